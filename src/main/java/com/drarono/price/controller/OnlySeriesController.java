/*
 * Fetches the series list for one brand id by running OnlySeriesManager.getRefreshList as an
 * asynchronous job through BaseController.doAsyncTask. The caller's UpdateViewCallback is typed on
 * ArrayList<OnlySeries>.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.OnlySeriesManager;
import com.drarono.price.model.OnlySeries;

import java.util.ArrayList;

/**
 * 车系
 * 
 * 
 */
public class OnlySeriesController extends BaseController {

	private OnlySeriesManager manager = new OnlySeriesManager();

	/**
	 * 车系
	 * 
	 * @param updateViewCallback
	 * @param masterId 品牌ID 
	 */
	public void getRefreshList(UpdateViewCallback<ArrayList<OnlySeries>> updateViewCallback,String masterId) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<OnlySeries>>() {
			
			@Override
			public ArrayList<OnlySeries> doAsyncTask(Object... params) throws Exception {
				// masterId is the only param, cast back to String.
				return manager.getRefreshList((String) params[0]);
			}
		}, masterId);

	}
}
