/*
 * Exposes brand and series lookups as asynchronous jobs. Each method wraps a single BrandManager
 * call in a DoAsyncTaskCallback and hands it, with the caller's UpdateViewCallback, to
 * BaseController.doAsyncTask. Methods come in pairs: one calls the manager's plain variant, and
 * the other calls its Local variant, which also needs a Context. Any values the worker needs
 * travel as untyped params and are cast back by index.
 */
package com.drarono.price.controller;

import android.content.Context;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.BrandManager;
import com.drarono.price.model.Brand;
import com.drarono.price.model.Serial;

import java.util.ArrayList;

/**
 * Brand相关Controller
 * 
 * 
 * 
 */
public class BrandController extends BaseController {

	protected static final String TAG = "BBSController";

	/**
	 * A single manager instance serves every request from this controller; the anonymous workers
	 * reach it through the enclosing instance.
	 */
	BrandManager manager = new BrandManager();

	/**
	 * 车型数据
	 * 
	 * @param updateViewCallback
	 */
	public void getBrand(UpdateViewCallback<ArrayList<Brand>> updateViewCallback) {
		// No params follow the worker, so the worker must not index into params.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Brand>>() {
			@Override
			public ArrayList<Brand> doAsyncTask(Object... params) throws Exception {
				return manager.getBrand();
			}
		});
	}

	/**
	 * 车型数据，可选择性加载（源自数据库）
	 * 
	 * @param updateViewCallback
	 */
	public void getBrandLocal(UpdateViewCallback<ArrayList<Brand>> updateViewCallback, final Context context) {
		// The Context is passed as the only param and read back from params[0].
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Brand>>() {
			@Override
			public ArrayList<Brand> doAsyncTask(Object... params) throws Exception {
				return manager.getBrandLocal((Context) params[0]);
			}
		}, context);
	}

	/**
	 * 热门车型品牌
	 * 
	 * @param updateViewCallback
	 */
	public void getHotBrand(UpdateViewCallback<ArrayList<Brand>> updateViewCallback) {
		// Like getBrand, this takes no params.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Brand>>() {

			@Override
			public ArrayList<Brand> doAsyncTask(Object... params) throws Exception {
				return manager.getHotBrand();
			}
		});
	}

	/**
	 * 热门车型品牌 ,可选择性加载（源自数据库）
	 * 
	 * @param updateViewCallback
	 */
	public void getHotBrandLocal(UpdateViewCallback<ArrayList<Brand>> updateViewCallback, Context context) {
		// Same shape as getBrandLocal: the Context is the sole param.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Brand>>() {

			@Override
			public ArrayList<Brand> doAsyncTask(Object... params) throws Exception {
				return manager.getHotBrandLocal((Context) params[0]);
			}
		}, context);
	}

	/**
	 * 通过品牌ID获得相关的车系
	 * 
	 * @param updateViewCallback
	 * @param masterId
	 */
	public void getSerial(UpdateViewCallback<ArrayList<Serial>> updateViewCallback, String masterId) {
		// masterId is the only param, cast back to String.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Serial>>() {

			@Override
			public ArrayList<Serial> doAsyncTask(Object... params) throws Exception {
				return manager.getSerial((String) params[0]);
			}
		}, masterId);
	}

	/**
	 * 通过品牌ID获得相关的车系,可选择性加载（源自数据库）
	 * 
	 * @param updateViewCallback
	 * @param masterId
	 */
	public void getSerialLocal(UpdateViewCallback<ArrayList<Serial>> updateViewCallback, Context context, String masterId) {
		// Order matters here: Context must come first and masterId second, to match the casts on
		// params[0] and params[1]. Swapping them throws ClassCastException.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Serial>>() {

			@Override
			public ArrayList<Serial> doAsyncTask(Object... params) throws Exception {
				return manager.getSerialLocal((Context) params[0], (String) params[1]);
			}
		}, context, masterId);
	}

	/**
	 * 热门车型
	 * 
	 * @param updateViewCallback
	 */
	public void getHotSerial(UpdateViewCallback<ArrayList<Serial>> updateViewCallback) {
		// Takes no params, like getBrand and getHotBrand.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Serial>>() {

			@Override
			public ArrayList<Serial> doAsyncTask(Object... params) throws Exception {
				return manager.getHotSerial();
			}
		});
	}

	/**
	 * 
	 * 热门车型,可选择性加载（源自数据库）
	 * 
	 * @param updateViewCallback
	 */
	public void getHotSerialLocal(UpdateViewCallback<ArrayList<Serial>> updateViewCallback, Context context) {
		// The Context is the only param, cast back from params[0].
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Serial>>() {
			
			@Override
			public ArrayList<Serial> doAsyncTask(Object... params) throws Exception {
				return manager.getHotSerialLocal((Context)params[0]);
			}
		}, context);
		
	}
}
