/*
 * Loads dealer lists for a car and city through BaseController.doAsyncTask. One method calls
 * getRefreshDealer with an extra province flag, and the other calls getNewDealer without it. Both
 * wrap a DealerManager call in a DoAsyncTaskCallback whose params are cast back to String by
 * position.
 */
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

	/**
	 * One manager instance is shared by both requests.
	 */
	DealerManager manager = new DealerManager();

	/**
	 * 刷新数据
	 * 
	 * @param updateViewCallback
	 */
	public void getRefreshDealer(UpdateViewCallback<ArrayList<Dealer>> updateViewCallback, String carid, String cityId, final String isProvince) {
		// isProvince goes through params like the ids; the order carid, cityId, isProvince must match
		// the casts.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Dealer>>() {

			@Override
			public ArrayList<Dealer> doAsyncTask(Object... params) throws Exception {
				// All three casts are to String, so swapping carid and cityId would still compile
				// and run, but would query with the ids exchanged.
				return manager.getRefreshDealer((String)params[0], (String)params[1], (String)params[2]);
			}
		}, carid, cityId, isProvince);

	}

	

	/**
	 * 最近更新经销商
	 * 
	 * @param updateViewCallback
	 */
	public void getNewDealer(UpdateViewCallback<ArrayList<Dealer>> updateViewCallback, String carid, String cityId) {
		// Only two params here: carid, then cityId.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Dealer>>() {

			@Override
			public ArrayList<Dealer> doAsyncTask(Object... params) throws Exception {
				// As in getRefreshDealer, a swap of the two string ids would not be caught by the
				// casts.
				return manager.getNewDealer((String)params[0], (String)params[1]);
			}
		}, carid, cityId);
	}

}
