/*
 * Checks that BaseController ends each request with exactly one of its two result callbacks, and
 * that the callback runs on the main looper. A Recorder logs each stage together with its thread.
 * Each test waits through Wait.until until two stages have arrived and then compares the whole log
 * as a string. The failure case points the HTTP proxy at a closed port and restores the old port
 * in finally.
 */
package com.drarono.price.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.drarono.price.Wait;
import com.drarono.price.controller.BBSController;
import com.drarono.price.model.BBSforum;
import com.drarono.price.tool.WSError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** BaseController delivers exactly one of onPostExecute / onException, on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class BaseControllerTest {

	/** Records the stages a request reaches, noting any that run off the UI thread. */
	static class Recorder<T> extends CommonUpdateViewCallback<T> {
		final List<String> calls = new ArrayList<String>();
		T result;
		Exception error;

		private void record(String call) {
			// Tagging calls made off the main thread puts any wrong-thread delivery into the
			// logged list, so the string comparison catches it.
			calls.add(Looper.myLooper() == Looper.getMainLooper() ? call : call + " off UI thread");
		}

		@Override
		public void onPreExecute() {
			record("pre");
		}

		@Override
		public void onPostExecute(T result) {
			record("post");
			this.result = result;
		}

		@Override
		public void onException(Exception ie) {
			record("exception");
			error = ie;
		}
	}

	@Before
	public void setUp() {
		ApiServer.start().reset();
	}

	@Test
	public void failedRequestReachesOnExceptionOnly() throws Exception {
		String proxyPort = System.getProperty("http.proxyPort");
		// Binding port 0 and closing the socket again gives a port with nothing listening, so
		// requests sent through the proxy are refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		try {
			Recorder<ArrayList<BBSforum>> callback = new Recorder<ArrayList<BBSforum>>();
			new BBSController().getMoreBBSforum(callback, "1", "3012", 0, 20);
			Wait.until(() -> callback.calls.size() == 2);
			assertEquals("[pre, exception]", callback.calls.toString());
			assertTrue(callback.error instanceof WSError);
		} finally {
			// Restoring the original port in finally keeps later tests in the same JVM reaching
			// the server even when an assertion fails.
			System.setProperty("http.proxyPort", proxyPort);
		}
	}

	@Test
	public void argumentsReachTheWorkUnchangedOffTheUiThread() {
		Recorder<String> callback = new Recorder<String>();
		// A one-element array lets the anonymous worker record its thread, because an inner class
		// can only capture effectively final locals.
		final boolean[] offUiThread = new boolean[1];
		// A String-typed callback: its bridge method needs the String[] that the call site built.
		new BaseController() {
		}.doAsyncTask(callback, new DoAsyncTaskCallback<String, String>() {
			@Override
			public String doAsyncTask(String... params) throws Exception {
				offUiThread[0] = Looper.myLooper() != Looper.getMainLooper();
				return params[0] + params[1];
			}
		}, "a", "b");
		Wait.until(() -> callback.calls.size() == 2);
		assertEquals("[pre, post]", callback.calls.toString());
		assertEquals("ab", callback.result);
		assertTrue(offUiThread[0]);
	}
}
