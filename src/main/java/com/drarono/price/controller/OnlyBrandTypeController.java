/*
 * Fetches the model list for one series by running OnlyBrandTypeManager.getRefreshList as an
 * asynchronous job through BaseController.doAsyncTask. The caller's UpdateViewCallback is typed on
 * ArrayList<OnlyBrandType>.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.OnlyBrandTypeManager;
import com.drarono.price.model.OnlyBrandType;

import java.util.ArrayList;

/**
 * 车型
 * 
 * 
 */
public class OnlyBrandTypeController extends BaseController {

	private OnlyBrandTypeManager manager = new OnlyBrandTypeManager();

	/**
	 * 车型列表
	 * @param serialid 车系ID
	 * @param updateViewCallback
	 */
	public void getRefreshList(UpdateViewCallback<ArrayList<OnlyBrandType>> updateViewCallback, String serialid) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<OnlyBrandType>>() {
			
			@Override
			public ArrayList<OnlyBrandType> doAsyncTask(Object... params) throws Exception {
				// serialid is the only param, cast back to String.
				return manager.getRefreshList((String) params[0]);
			}
		}, serialid);

	}
}
