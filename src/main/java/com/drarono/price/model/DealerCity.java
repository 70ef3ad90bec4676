/*
 * Ties a car to the place whose dealers were stored for it. All three values are strings set as
 * given, and isProvince is read back together with cityid to tell which kind of place the id
 * names.
 */
package com.drarono.price.model;

/**
 * The city (or province) whose dealers were last stored for a car (table dealer_city).
 */
public class DealerCity {

	private String cityid;
	private String isProvince;
	private String carid;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getIsProvince() {
		return isProvince;
	}

	public void setIsProvince(String isProvince) {
		this.isProvince = isProvince;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}
}
