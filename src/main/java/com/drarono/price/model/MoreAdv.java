/*
 * Groups the More page's ad list with its status, version, display time and autoplay setting, all
 * kept as strings. setList stores the caller's ArrayList itself rather than a copy, so later
 * changes to that list show here too.
 */
package com.drarono.price.model;

import java.util.ArrayList;

/**
 * "More" page ads: the ads version and its list (MoreAdvParser).
 */
public class MoreAdv {

	private String status;
	private String version;
	private String adTime;
	private String autoPlay;
	private ArrayList<MoreAdvDetail> list;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAdTime(String adTime) {
		this.adTime = adTime;
	}

	public void setAutoPlay(String autoPlay) {
		this.autoPlay = autoPlay;
	}

	public ArrayList<MoreAdvDetail> getList() {
		return list;
	}

	public void setList(ArrayList<MoreAdvDetail> list) {
		this.list = list;
	}
}
