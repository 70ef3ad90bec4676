// Stand-in for an SDK that no registry here serves (social sign-in): only the members the app calls.
package com.weibo.net;

/**
 * A signed-in user's token. Nothing here talks to the service, so it keeps nothing.
 */
public class AccessToken {

	public AccessToken(String token, String secret) {
	}

	/** There is no service to sign in to, so this has no effect. */
	public void setExpiresIn(String expiresIn) {
	}
}
