/*
 * Loads forum posts for a series through BaseController.doAsyncTask. Each public method wraps one
 * BBSManager call in a DoAsyncTaskCallback and passes it, together with the caller's
 * UpdateViewCallback and the request values as untyped params. The refresh and load-more methods
 * take the same four arguments and differ only in the manager method they run.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.BBSManager;
import com.drarono.price.model.BBSforum;

import java.util.ArrayList;

/**
 * BBS相关Controller
 * 
 * 
 * 
 */
public class BBSController extends BaseController {

	protected static final String TAG = "BBSController";
	
	BBSManager manager = new BBSManager();

	/**
	 * 刷新数据
	 * 
	 * @param updateViewCallback
	 */
	public void getRefreshBBSforum(UpdateViewCallback<ArrayList<BBSforum>> updateViewCallback, String serialId, String type, int pageindex, int pagesize) {
		// serialId, type, pageindex and pagesize follow the worker in this order, and the worker
		// casts them back by position. The two ints are boxed to Integer, so reordering the
		// trailing arguments would throw ClassCastException.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<BBSforum>>() {
			@Override
			public ArrayList<BBSforum> doAsyncTask(Object... params) throws Exception {
				return manager.getRefreshBBSforum((String)params[0], (String)params[1], (Integer)params[2], (Integer)params[3]);
			}
		}, serialId, type, pageindex, pagesize);
	}

	/**
	 * 加载更多数据
	 * 
	 * @param updateViewCallback
	 */
	public void getMoreBBSforum(UpdateViewCallback<ArrayList<BBSforum>> updateViewCallback, String serialId, String type, int pageindex, int pagesize) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<BBSforum>>() {

			@Override
			public ArrayList<BBSforum> doAsyncTask(Object... params) throws Exception {
				// Uses the same positional contract as the refresh worker, but calls
				// getMoreBBSforum.
				return manager.getMoreBBSforum((String)params[0], (String)params[1], (Integer)params[2], (Integer)params[3]);
			}
		}, serialId, type, pageindex, pagesize);
	}

}
