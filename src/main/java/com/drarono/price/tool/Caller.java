package com.drarono.price.tool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET helper. The url is used as given (callers have already built the query string).
 * Call it off the UI thread only: it blocks until the answer has been read.
 */
public class Caller {

	private static final String TAG = "Caller";

	private static final int TIMEOUT = 20000;

	/**
	 * Returns the body of a 200 answer as UTF-8 text, or null for any other status or an empty
	 * body; throws WSError when the request fails in transport.
	 */
	public static String doGet(String url) throws WSError {
		return get(url, TIMEOUT);
	}

	/**
	 * Same request as doGet but with no time limit, for orders that must not be cut off
	 * half way.
	 */
	public static String doGetNoTime(String url) throws WSError {
		return get(url, 0);
	}

	private static String get(String url, int timeout) throws WSError {
		Logger.v(TAG, url);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			String body = ToolBox.convertStreamToString(in);
			return body.length() == 0 ? null : body;
		} catch (IOException e) {
			throw new WSError(url, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
