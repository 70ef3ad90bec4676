/*
 * Forwards each level to android.util.Log with the tag and message passed through String.valueOf.
 */
package com.drarono.price.tool;

import android.util.Log;

/**
 * Static logging over android.util.Log. A null tag or message is logged as "null" instead of
 * throwing, because some callers pass a null TAG or an unchecked response.
 */
public class Logger {

	/**
	 * Caller logs every requested URL at this verbose level.
	 */
	public static void v(String tag, String msg) {
		Log.v(String.valueOf(tag), String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(String.valueOf(tag), String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}
}
