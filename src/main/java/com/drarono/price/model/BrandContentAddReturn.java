/*
 * Holds only the status string of the answer to a comment submission, which callers compare as
 * text.
 */
package com.drarono.price.model;

/**
 * Answer to adding a comment to an evaluation article; status "3" = accepted.
 */
public class BrandContentAddReturn {

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
