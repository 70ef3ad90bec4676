/*
 * Holds one reply's author, text and update time as strings copied straight from the server. Since
 * updated is not parsed, sorting replies by it compares text, which gives the right order only for
 * fixed-width timestamps.
 */
package com.drarono.price.model;

/**
 * One reply under a review topic (ReputationContentedParser, reviewpost.ashx).
 */
public class ReputationContented {

	private String author;
	private String content;
	private String updated;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}
}
