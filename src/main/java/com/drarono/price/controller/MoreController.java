/*
 * Requests an advertisement by wrapping MoreManager.getMoreAdv in an asynchronous job run through
 * BaseController.doAsyncTask with the caller's UpdateViewCallback.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.MoreManager;
import com.drarono.price.model.MoreAdv;

/**
 * More相关Controller
 * 
 * 
 * 
 */
public class MoreController extends BaseController {

	protected static final String TAG = "BBSController";

	MoreManager manager = new MoreManager();

	/**
	 * 更多页广告
	 * 
	 * @param updateViewCallback
	 */
	public void getMoreAdv(UpdateViewCallback<MoreAdv> updateViewCallback, float density, String adversion) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, MoreAdv>() {

			@Override
			public MoreAdv doAsyncTask(Object... params) throws Exception {
				// The float density is autoboxed to Float when passed, so params[0] must be cast
				// to Float; a cast to Double would throw ClassCastException.
				return manager.getMoreAdv((Float)params[0], (String)params[1]);
			}
		}, density, adversion);

	}

}
