/*
 * Holds a whole review topic: id, author, text, title, update time, reply and view counts, level,
 * car, URL and tag, all as strings. Only author, content, title and updated can be read back; the
 * other fields are only set while parsing.
 */
package com.drarono.price.model;

/**
 * 口碑详情: one review topic in full (ReputationDetailParser).
 */
public class ReputationDetail {

	private String id;
	private String author;
	private String content;
	private String title;
	private String updated;
	/**
	 * The reply count is the server's string, so parse it before adding to it or comparing it.
	 */
	private String postsum;
	private String viewsum;
	private String level;
	private String carname;
	private String carid;
	private String url;
	private String tag;

	public void setId(String id) {
		this.id = id;
	}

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public void setPostsum(String postsum) {
		this.postsum = postsum;
	}

	public void setViewsum(String viewsum) {
		this.viewsum = viewsum;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
