/*
 * Base class for controllers that run a unit of work off the UI thread and report back through an
 * UpdateViewCallback. doAsyncTask wraps the work in a new AsyncTask. The task catches any
 * exception the work throws, keeps it in a field, and decides in onPostExecute whether the
 * callback gets the result or the exception.
 */
package com.drarono.price.base.controller;

import android.os.AsyncTask;

/**
 * Base of the controllers: runs a request's work off the UI thread and reports to its
 * UpdateViewCallback on the UI thread.
 */
public abstract class BaseController {

	/**
	 * Call from the UI thread. Runs doAsyncTaskCallback with params (the same array, unchanged) in
	 * the background; updateViewCallback gets onPreExecute first, then exactly one of
	 * onPostExecute(result) or onException(e).
	 */
	protected <Params, Result> void doAsyncTask(final UpdateViewCallback<Result> updateViewCallback,
			final DoAsyncTaskCallback<Params, Result> doAsyncTaskCallback, Params... params) {
		// A new task is made on every call, because each AsyncTask can run only once.
		new AsyncTask<Params, Void, Result>() {

			// Written in doInBackground and read in onPostExecute. AsyncTask makes fields set in
			// the background visible to the UI-thread callbacks.
			private Exception exception;

			@Override
			protected void onPreExecute() {
				updateViewCallback.onPreExecute();
			}

			@Override
			protected Result doInBackground(Params... params) {
				try {
					return doAsyncTaskCallback.doAsyncTask(params);
				} catch (Exception e) {
					// The result becomes null, so the exception field, not the result, tells
					// success from failure. Work that returns null without throwing still reaches
					// onPostExecute(null).
					exception = e;
					return null;
				}
			}

			@Override
			protected void onPostExecute(Result result) {
				if (exception != null) {
					updateViewCallback.onException(exception);
				} else {
					updateViewCallback.onPostExecute(result);
				}
			}

			@Override
			protected void onCancelled() {
				// If the task is cancelled, the callback receives onCancelled, because AsyncTask
				// then skips onPostExecute.
				updateViewCallback.onCancelled();
			}
		}.execute(params);
	}
}
