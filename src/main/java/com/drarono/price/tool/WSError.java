/*
 * Checked exception whose message is the failing URL and whose cause is the underlying
 * IOException, so callers must catch or declare it.
 */
package com.drarono.price.tool;

/**
 * Web service error: a request that failed in transport (bad URL, refused connection, timeout,
 * broken read). Thrown by Caller.
 */
public class WSError extends Exception {

	private static final long serialVersionUID = 1L;

	public WSError(String message, Throwable cause) {
		super(message, cause);
	}
}
