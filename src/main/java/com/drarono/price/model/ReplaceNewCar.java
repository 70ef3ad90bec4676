/*
 * Holds the new car of a trade-in order together with its price, city, dealer and the buyer's
 * name, sex, mobile and email. Every value is a string, stored and returned with no checks or
 * conversion, so each reader must validate the values it needs.
 */
package com.drarono.price.model;

/**
 * 置换: the new car and the contact of a trade-in order (read by ReplaceParser).
 */
public class ReplaceNewCar {

	private String carid;
	private String carname;
	private String carcolor;
	/**
	 * The price is kept in whatever format the caller gave, so parse it before doing arithmetic or
	 * comparing amounts.
	 */
	private String carprice;
	private String cityid;
	private String uname;
	private String usersex;
	/**
	 * Because the mobile number is a string, leading zeros and a plus sign survive exactly as
	 * typed.
	 */
	private String usermobile;
	private String useremail;
	private String dealerid;
	private String typeid;
	private String authcode;

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getCarcolor() {
		return carcolor;
	}

	public String getCarprice() {
		return carprice;
	}

	public void setCarprice(String carprice) {
		this.carprice = carprice;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUsersex() {
		return usersex;
	}

	public void setUsersex(String usersex) {
		this.usersex = usersex;
	}

	public String getUsermobile() {
		return usermobile;
	}

	public void setUsermobile(String usermobile) {
		this.usermobile = usermobile;
	}

	public String getUseremail() {
		return useremail;
	}

	public String getDealerid() {
		return dealerid;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getAuthcode() {
		return authcode;
	}
}
