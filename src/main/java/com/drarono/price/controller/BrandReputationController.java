/*
 * Loads reputation reviews for a series page by page, the detail of one review and the comments
 * under it. Each is an asynchronous BrandReputationManager call passed to
 * BaseController.doAsyncTask with the caller's UpdateViewCallback. The list worker takes mixed
 * params cast back by index, while the comment worker takes strings only.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.BrandReputationManager;
import com.drarono.price.model.BrandReputation;
import com.drarono.price.model.ReputationContented;
import com.drarono.price.model.ReputationDetail;
import com.drarono.price.observerinterface.IObserver;

import java.util.ArrayList;

/**
 * 口碑Controller
 * 
 * 
 * 
 */
public class BrandReputationController extends BaseController {

	private BrandReputationManager manager = new BrandReputationManager();
	private IObserver observer;

	/**
	 * 口碑列表
	 * 
	 * @param updateViewCallback
	 */
	public void getRefreshList(UpdateViewCallback<ArrayList<BrandReputation>> updateViewCallback, String serialId, int type, int pageindex, int pagesize) {
		// type and both paging values are ints boxed to Integer. For example, serialId, 0, 1, 20
		// arrive as String, Integer, Integer, Integer at indexes 0 to 3, matching the casts.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<BrandReputation>>() {

			@Override
			public ArrayList<BrandReputation> doAsyncTask(Object... params) throws Exception {
				return manager.getBrandReputation((String) params[0], (Integer) params[1], (Integer) params[2], (Integer) params[3]);
			}
		}, serialId, type, pageindex, pagesize);
	}

	/**
	 * 口碑Item详情
	 * 
	 * @param updateViewCallback
	 */
	public void getReputationDetail(UpdateViewCallback<ReputationDetail> updateViewCallback, String newsId) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ReputationDetail>() {

			@Override
			public ReputationDetail doAsyncTask(Object... params) throws Exception {
				return manager.getReputationDetail((String) params[0]);
			}
		}, newsId);
	}

	/**
	 * 口碑Item详情及评论
	 * 
	 * @param updateViewCallback
	 */
	public void getReputationComment(UpdateViewCallback<ArrayList<ReputationContented>> updateViewCallback, String newsid, int pageindex, int pagesize) {
		// Paging numbers are converted with String.valueOf because this worker is typed on String.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<String, ArrayList<ReputationContented>>() {

			@Override
			public ArrayList<ReputationContented> doAsyncTask(String... params) throws Exception {
				return manager.getReputationComment(params[0], params[1], params[2]);
			}

		}, newsid, String.valueOf(pageindex), String.valueOf(pagesize));
	}

}
