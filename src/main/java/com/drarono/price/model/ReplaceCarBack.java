/*
 * Carries the server's reply to a trade-in order. Status and message can be read back, while id is
 * only stored; all three are strings set as given.
 */
package com.drarono.price.model;

/**
 * Answer to a trade-in order (ReplaceParser).
 */
public class ReplaceCarBack {

	private String id;
	private String status;
	private String message;

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
