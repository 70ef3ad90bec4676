// Stand-in for an SDK that no registry here serves (social sign-in): only the calls the app makes; it reaches no service.
package com.weibo.net;

import android.app.Activity;

/**
 * Sign-in entry point. There is no service to sign in to, so the sign-in dialog reports that the
 * user cancelled.
 */
public class Weibo {

	private static Weibo instance;

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	/** There is no service to sign in to, so this has no effect. */
	public void setupConsumerConfig(String appKey, String appSecret) {
	}

	/** There is no service to sign in to, so this has no effect. */
	public void setRedirectUrl(String redirectUrl) {
	}

	/** There is no service to sign in to, so this has no effect. */
	public void setAccessToken(AccessToken accessToken) {
	}

	public void authorize(Activity activity, WeiboDialogListener listener) {
		// Runs at once, before authorize returns; the real SDK shows a web dialog first.
		listener.onCancel();
	}
}
