// Stand-in for an SDK that no registry here serves (social sign-in): only the members the app calls.
package com.weibo.net;

/**
 * A signed-in user's token. Only kept; nothing here talks to the service.
 */
public class AccessToken {

	private String token;

	private String secret;

	private String expiresIn;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
}
