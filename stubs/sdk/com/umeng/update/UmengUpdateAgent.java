// Stand-in for an SDK that no registry here serves (update check): only the calls the app makes; it asks no server.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Update check. Every check answers "no update" (status 1) through the listener on the main
 * thread, after the caller's current work, so a listener set right after update() still gets it.
 */
public class UmengUpdateAgent {

	/** Status of a check that found no update. */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	/**
	 * The context is ignored, while the real agent reads the app key and version through it.
	 */
	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			public void run() {
				UmengUpdateListener l = listener;
				if (l != null) {
					l.onUpdateReturned(NO_UPDATE, null);
				}
			}
		});
	}

	/** There is never an update to pop up, so this has no effect. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	/** No network is used, so this has no effect. */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}
}
