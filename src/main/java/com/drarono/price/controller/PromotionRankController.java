/*
 * Loads price-drop rankings and details as asynchronous jobs. Each method wraps one
 * PromotionRankManager call in a DoAsyncTaskCallback and passes it, with the caller's
 * UpdateViewCallback, to BaseController.doAsyncTask. Details come back as HashMap<String, Object>
 * and lists as ArrayList<PromotionRank>. The list and load-more methods take the same six
 * arguments and differ only in the manager method they call.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.PromotionRankManager;
import com.drarono.price.model.PromotionRank;
import com.drarono.price.observerinterface.IObserver;

import java.util.ArrayList;
import java.util.HashMap;

public class PromotionRankController extends BaseController {
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	IObserver observer;
	PromotionRankManager manager;

	public PromotionRankController(IObserver observer) {
		this.observer = observer;
		manager = new PromotionRankManager();
	}

	/**
	 * Builds the manager like the other constructor, but does not assign observer.
	 */
	public PromotionRankController() {
		manager = new PromotionRankManager();
	}

	/**
	 * 降价详情
	 * 
	 * @param updateViewCallback
	 */
	public void getPromotionRankDetail(UpdateViewCallback<HashMap<String, Object>> updateViewCallback, String newsid) {
		// newsid is the sole param, cast back to String.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, HashMap<String, Object>>() {
			@Override
			public HashMap<String, Object> doAsyncTask(Object... params) throws Exception {
				return manager.getPromotionRankDetail((String) params[0]);
			}
		}, newsid);
	}

	/**
	 * 降价详情刷新
	 * 
	 * @param updateViewCallback
	 */
	public void getPromotionRankRefreshDetail(UpdateViewCallback<HashMap<String, Object>> updateViewCallback, String newsid) {
		// Same single-param shape as getPromotionRankDetail, but calls
		// getPromotionRankRefreshDetail.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, HashMap<String, Object>>() {

			@Override
			public HashMap<String, Object> doAsyncTask(Object... params) throws Exception {
				return manager.getPromotionRankRefreshDetail((String) params[0]);
			}
		}, newsid);
	}

	/**
	 * 降价排行列表
	 * 
	 * @param updateViewCallback
	 */
	public void getRefreshList(UpdateViewCallback<ArrayList<PromotionRank>> updateViewCallback, int serialflag, String cityid, String serialid, int pageindex, int pagesize, String isProvin) {
		// The six params keep a fixed order: serialflag, cityid, serialid, pageindex, pagesize,
		// isProvin. The ints box to Integer, so a call like (1, "c", "s", 2, 10, "0") is read as
		// Integer, String, String, Integer, Integer, String at indexes 0 to 5; reordering them
		// throws ClassCastException.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<PromotionRank>>() {

			@Override
			public ArrayList<PromotionRank> doAsyncTask(Object... params) throws Exception {
				return manager.getPromotionRank((Integer) params[0], (String) params[1], (String) params[2], (Integer) params[3], (Integer) params[4], (String) params[5]);
			}
		}, serialflag, cityid, serialid, pageindex, pagesize, isProvin);

	}

	/**
	 * 降价排行−加载更多
	 */
	public void getMoreList(UpdateViewCallback<ArrayList<PromotionRank>> updateViewCallback, int serialflag, String cityid, String serialid, int pageindex, int pagesize, String isProvin) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<PromotionRank>>() {

			@Override
			public ArrayList<PromotionRank> doAsyncTask(Object... params) throws Exception {
				// Same positional contract as getRefreshList, but calls getMorePromotionRank.
				return manager.getMorePromotionRank((Integer) params[0], (String) params[1], (String) params[2], (Integer) params[3], (Integer) params[4], (String) params[5]);
			}
		}, serialflag, cityid, serialid, pageindex, pagesize, isProvin);
	}
}
