// Stand-in for an SDK that no registry here serves (social sign-in): the error type the app's dialog listener takes.
package com.weibo.net;

/**
 * An error of the sign-in dialog. The stand-in's dialog never raises one.
 */
public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;
}
