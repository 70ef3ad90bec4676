/*
 * Performs blocking HTTP GETs. doGet and doGetNoTime differ only in the timeout they hand to get,
 * which decodes the bytes from getBytes as UTF-8 text. getBytes opens the connection and returns
 * null for any status but 200; otherwise it reads the whole body into memory. The connection is
 * always disconnected, and transport failures become WSError carrying the URL as message.
 */
package com.drarono.price.tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP GET helper. The url is used as given (callers have already built the query string).
 * Call it off the UI thread only: it blocks until the answer has been read.
 */
public class Caller {

	private static final String TAG = "Caller";

	/**
	 * Milliseconds, applied separately to connecting and to reading, so a slow answer can take
	 * well over 20 seconds in total.
	 */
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
		// A timeout of 0 makes HttpURLConnection wait indefinitely for both the connection and
		// each read.
		return get(url, 0);
	}

	private static String get(String url, int timeout) throws WSError {
		byte[] body = getBytes(url, timeout);
		// An empty 200 body also gives null, so callers cannot tell it apart from a non-200
		// answer.
		return body == null || body.length == 0 ? null : new String(body, StandardCharsets.UTF_8);
	}

	/**
	 * The body of a 200 answer, or null for any other status; throws WSError when the request
	 * fails in transport. BitmapManager loads its images through here too.
	 */
	static byte[] getBytes(String url, int timeout) throws WSError {
		Logger.v(TAG, url);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			// getResponseCode sends the request; for a non-200 answer the body is never read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// MalformedURLException and SocketTimeoutException are IOExceptions too, so a bad
			// address or a timeout ends here as well.
			throw new WSError(url, e);
		} finally {
			if (conn != null) {
				// Runs on every path, including the early null return and a thrown WSError.
				conn.disconnect();
			}
		}
	}
}
