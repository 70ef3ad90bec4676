// Stand-in for an SDK that no registry here serves (user feedback): only the call the app makes; nothing is opened or sent.
package com.umeng.fb;

import android.content.Context;

/**
 * Feedback entry point. The app reads nothing back, and there is no feedback service to reach.
 */
public class UMFeedbackService {

	public static void openUmengFeedbackSDK(Context context) {
	}
}
