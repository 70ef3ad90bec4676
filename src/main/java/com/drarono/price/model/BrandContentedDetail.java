/*
 * Plain record for one comment: the author's name, the text and the publish time, all strings as
 * parsed or stored, with getters and setters and no other logic.
 */
package com.drarono.price.model;

/**
 * One comment under an evaluation article (BrandContentedDetailParser, table evatable).
 */
public class BrandContentedDetail {

	private String userName;
	private String content;
	private String publishTime;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
}
