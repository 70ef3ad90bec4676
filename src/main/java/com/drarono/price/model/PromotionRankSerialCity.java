/*
 * Records the city or province whose price cuts were last stored for a serial. If serialflag is
 * never set it stays 0. Only cityid and isProvince can be read back from this class.
 */
package com.drarono.price.model;

/**
 * The city (or province) whose price cuts were last stored for a serial (table promotionrank_serial_city).
 */
public class PromotionRankSerialCity {

	private String cityid;
	private String isProvince;
	private String serialid;
	private int serialflag;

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

	public void setSerialid(String serialid) {
		this.serialid = serialid;
	}

	public void setSerialflag(int serialflag) {
		this.serialflag = serialflag;
	}
}
