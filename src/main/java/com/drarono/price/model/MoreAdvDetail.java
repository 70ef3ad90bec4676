/*
 * Pairs an ad's cover image URL with the URL the ad links to. Both are stored as given and may be
 * null.
 */
package com.drarono.price.model;

/**
 * One ad of the "More" page banner: picture and link (table moreadv).
 */
public class MoreAdvDetail {

	private String adCover;
	private String adUrl;

	public String getAdCover() {
		return adCover;
	}

	public void setAdCover(String adCover) {
		this.adCover = adCover;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
}
