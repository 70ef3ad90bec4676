package com.drarono.price.base.controller;

/**
 * The background work of a BaseController request.
 */
public interface DoAsyncTaskCallback<Params, Result> {

	/**
	 * Runs off the UI thread with the arguments given to BaseController.doAsyncTask.
	 */
	Result doAsyncTask(Params... params) throws Exception;
}
