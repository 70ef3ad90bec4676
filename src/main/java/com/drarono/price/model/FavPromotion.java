/*
 * Associates a series and a city with a news count, all held as strings, so NewsCount must be
 * parsed before any arithmetic.
 */
package com.drarono.price.model;

public class FavPromotion {

	private String SerialID;
	private String CityID;
	private String NewsCount;


	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		this.CityID = cityID;
	}

	public String getNewsCount() {
		return NewsCount;
	}

	public void setNewsCount(String newsCount) {
		NewsCount = newsCount;
	}

	public String getSerialID() {
		return SerialID;
	}

	public void setSerialID(String serialID) {
		SerialID = serialID;
	}
}
