/*
 * Holds one advertisement's status and picture url as set by its parser; it has no getters.
 */
package com.drarono.price.model;

/**
 * 广告: status "0" means the url was picked for the screen density (AdverParser).
 */
public class Adv {

	private String status;
	private String url;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
