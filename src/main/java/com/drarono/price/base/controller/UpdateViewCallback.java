package com.drarono.price.base.controller;

/**
 * Receives the stages of a BaseController request, all on the UI thread.
 */
public interface UpdateViewCallback<Result> {

	/**
	 * Before the background work starts.
	 */
	void onPreExecute();

	/**
	 * The work's result as returned, null or empty included.
	 */
	void onPostExecute(Result result);

	/**
	 * The exception the work threw, instead of onPostExecute.
	 */
	void onException(Exception ie);

	/**
	 * The request was cancelled; neither onPostExecute nor onException follows.
	 */
	void onCancelled();
}
