package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.DealerManager;
import com.drarono.price.model.Dealer;

import java.util.ArrayList;

/**
 * Dealer相关Controller
 * 
 * 
 * 
 */
public class DealerController extends BaseController {

	protected static final String TAG = "DealerController";

	DealerManager manager = new DealerManager();

	/**
	 * 刷新数据
	 * 
	 * @param updateViewCallback
	 */
	public void getRefreshDealer(UpdateViewCallback<ArrayList<Dealer>> updateViewCallback, String cityId, String serialId, final String report) {
		// report goes through params like the ids; the order cityId, serialId, report must match
		// the casts.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Dealer>>() {

			@Override
			public ArrayList<Dealer> doAsyncTask(Object... params) throws Exception {
				return manager.getRefreshDealer((String)params[0], (String)params[1], (String)params[2]);
			}
		}, cityId, serialId, report);

	}

	

	/**
	 * 最近更新经销商
	 * 
	 * @param updateViewCallback
	 */
	public void getNewDealer(UpdateViewCallback<ArrayList<Dealer>> updateViewCallback, String cityId, String serialId) {
		// Only two params here: cityId, then serialId.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Dealer>>() {

			@Override
			public ArrayList<Dealer> doAsyncTask(Object... params) throws Exception {
				return manager.getNewDealer((String)params[0], (String)params[1]);
			}
		}, cityId, serialId);
	}

}
