/*
 * Fetches evaluation articles for a series, the detail of one article and its comment pages, and
 * posts a new comment. Each is an asynchronous job built from one BrandEvaluateManager call and
 * run through BaseController.doAsyncTask. Some workers are typed DoAsyncTaskCallback<String, ...>,
 * so every value they take, page numbers included, is turned into a String before being passed.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.BrandEvaluateManager;
import com.drarono.price.model.BrandContentAddReturn;
import com.drarono.price.model.BrandContentedDetail;
import com.drarono.price.model.BrandEvaDetil;
import com.drarono.price.model.BrandNews;

import java.util.ArrayList;

public class BrandEvaluationController extends BaseController {
	private BrandEvaluateManager manager;

	public BrandEvaluationController() { 
		this.manager = new BrandEvaluateManager();
	}
	
	public void getBrandEvaluation(UpdateViewCallback<ArrayList<BrandNews>> updateViewCallback,String serialid) {
		// The worker is typed on String, so params needs no casts.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<String, ArrayList<BrandNews>>() {
			@Override
			public ArrayList<BrandNews> doAsyncTask(String... params) throws Exception {
				return manager.getRefreshBrandEvaluation(params[0]);
			}
		}, serialid);
	}

	public void getBrandEvaluateDetail(UpdateViewCallback<BrandEvaDetil> updateViewCallback,String newsId) {
		// Unlike its neighbours, this worker is typed on Object, so newsId is cast back to String.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, BrandEvaDetil>() {
			@Override
			public BrandEvaDetil doAsyncTask(Object... params) throws Exception {
				return manager.getBrandEvaluateDetail((String) params[0]);
			}
		}, newsId);
	}
	
	public void getBrandEvaluateDetailComment(UpdateViewCallback<ArrayList<BrandContentedDetail>> updateViewCallback,String newsid,int pageindex,int pagesize) {
		// Page values are converted with String.valueOf: page 2 of size 20 arrives as "2" in
		// params[1] and "20" in params[2].
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<String, ArrayList<BrandContentedDetail>>() {
			@Override
			public ArrayList<BrandContentedDetail> doAsyncTask(String... params) throws Exception {
				return manager.getBrandEvaluateDetailComment(params[0], params[1], params[2]);
			}
		}, newsid, String.valueOf(pageindex), String.valueOf(pagesize));
	}
	
	public void addBrandEvaluateDetailComment(UpdateViewCallback<BrandContentAddReturn> updateViewCallback,String newsid,String message, String uname, String utype) {
		// The four strings must stay in the order newsid, message, uname, utype. They share one
		// type, so a swap would not fail a cast but would send the fields in the wrong places.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<String, BrandContentAddReturn>() {
			@Override
			public BrandContentAddReturn doAsyncTask(String... params) throws Exception {
				return manager.addBrandEvaluateDetailComment(params[0], params[1], params[2], params[3]);
			}
		}, newsid, message, uname, utype);
	}
}
