/*
 * Plain holder for a price inquiry and its reply. The request side (car, city, dealer, user
 * contact, source and version fields) is set before sending and read by the sender, and the reply
 * side (id, status, message) is filled in afterwards. It has no logic; dealerid holds one dealer,
 * while dealerids can list several for an inquiry sent to more than one dealer.
 */
package com.drarono.price.model;

import java.util.ArrayList;

/**
 * 询底价: the request AskPriceActivity fills and AskPriceParser sends (dealerorder.ashx),
 * and the reply fields that AskPriceParser sets on the object it returns (status "2" = accepted).
 */
public class AskPrice {

	/**
	 * Filled from the reply; it has no getter.
	 */
	private String id;
	private String status;
	private String message;
	/**
	 * carcolor, remark and useremail have getters but no setters in this class.
	 */
	private String carcolor;
	private String carid;
	private String cityid;
	private String dealerid;
	private String remark;
	private String sourceid;
	private String typeid;
	/**
	 * uname, usersex and usertel are sent with the request alongside the car and dealer fields.
	 */
	private String uname;
	private String useremail;
	private String usersex;
	private String usertel;
	/**
	 * actionSource, versionName and channalId are set before sending, like the other request
	 * fields.
	 */
	private String actionSource;
	private String versionName;
	private String channalId;
	/** 询价的多个经销商 */
	private ArrayList<String> dealerids;

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCarcolor() {
		return carcolor;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getDealerid() {
		return dealerid;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public String getRemark() {
		return remark;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUseremail() {
		return useremail;
	}

	public String getUsersex() {
		return usersex;
	}

	public void setUsersex(String usersex) {
		this.usersex = usersex;
	}

	public String getUsertel() {
		return usertel;
	}

	public void setUsertel(String usertel) {
		this.usertel = usertel;
	}

	public String getActionSource() {
		return actionSource;
	}

	public void setActionSource(String actionSource) {
		this.actionSource = actionSource;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getChannalId() {
		return channalId;
	}

	public void setChannalId(String channalId) {
		this.channalId = channalId;
	}

	public ArrayList<String> getDealerids() {
		return dealerids;
	}

	public void setDealerids(ArrayList<String> dealerids) {
		this.dealerids = dealerids;
	}
}
