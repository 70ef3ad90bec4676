/*
 * Fetches the list for one dealer by wrapping DealerSingleManager.getRefreshList in a
 * DoAsyncTaskCallback and running it through BaseController.doAsyncTask with the caller's
 * UpdateViewCallback.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.DealerSingleManager;
import com.drarono.price.model.DealerSingle;

import java.util.ArrayList;

/**
 * Dealer相关Controller
 * 
 * 
 * 
 */
public class DealerSingleController extends BaseController {

	private DealerSingleManager manager = new DealerSingleManager();

	/**
	 * 刷新数据
	 * 
	 * @param updateViewCallback
	 */
	public void getRefreshList(UpdateViewCallback<ArrayList<DealerSingle>> updateViewCallback, String dealerId) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<DealerSingle>>() {
			
			@Override
			public ArrayList<DealerSingle> doAsyncTask(Object... params) throws Exception {
				// dealerId is the sole param, read back as a String.
				return manager.getRefreshList((String) params[0]);
			}
		}, dealerId);

	}
}
