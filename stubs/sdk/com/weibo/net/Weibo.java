// Stand-in for an SDK that no registry here serves (social sign-in): only the calls the app makes; it reaches no service.
package com.weibo.net;

import android.app.Activity;

/**
 * Sign-in entry point. There is no service to sign in to, so the sign-in dialog reports that the
 * user cancelled.
 */
public class Weibo {

	private static Weibo instance;

	private String appKey;

	private String appSecret;

	private String redirectUrl;

	private AccessToken accessToken;

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void authorize(Activity activity, WeiboDialogListener listener) {
		listener.onCancel();
	}
}
