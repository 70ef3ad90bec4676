/*
 * Sends a URL-encoded form body by POST and returns the whole reply as UTF-8 text through
 * ToolBox.convertStreamToString; the connection is disconnected afterwards.
 */
package com.drarono.price.tool;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Form POST helper.
 */
public class HttpsPostGet {

	/**
	 * POSTs entity (a form body, key=value&...) to url and returns the answer's body; throws when
	 * the request fails.
	 */
	public static String postData(String url, String entity) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// The method, the output flag and the header must all be set before getOutputStream
			// opens the connection.
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(entity.getBytes(StandardCharsets.UTF_8));
			out.close();
			// No timeouts are set here. For an error status getInputStream throws, so the caller
			// gets an exception rather than the error body.
			return ToolBox.convertStreamToString(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
