// Stand-in for an SDK that no registry here serves (analytics): only the calls the app makes; nothing is recorded or sent.
package com.umeng.analytics;

import java.util.HashMap;

import android.content.Context;

/**
 * Analytics events. The app fires them and never reads anything back, so they go nowhere.
 */
public class MobclickAgent {

	/**
	 * Empty; the real SDK queues the event.
	 */
	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
	}
}
