// Stand-in for an SDK that no registry here serves (social sign-in): the error type the app's dialog listener takes.
package com.weibo.net;

/**
 * An error from the sign-in service. The stand-in never raises one.
 */
public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;
}
