/*
 * Fetches the list from OnlyBrandManager.getRefreshList, which takes no arguments. It runs as an
 * asynchronous job through BaseController.doAsyncTask, and the result type is
 * ArrayList<OnlyBrand>.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.OnlyBrandManager;
import com.drarono.price.model.OnlyBrand;

import java.util.ArrayList;

/**
 * 厂商
 * 
 * 
 */
public class OnlyBrandController extends BaseController {

	/**
	 * Created with the controller and reused for every call.
	 */
	private OnlyBrandManager manager = new OnlyBrandManager();

	/**
	 * 厂商
	 * 
	 * @param updateViewCallback
	 */
	public void getRefreshList(UpdateViewCallback<ArrayList<OnlyBrand>> updateViewCallback) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<OnlyBrand>>() {
			
			@Override
			public ArrayList<OnlyBrand> doAsyncTask(Object... params) throws Exception {
				return manager.getRefreshList();
			}
		}, new Object());

	}
}
