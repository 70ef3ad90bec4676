/*
 * Plain record for one stored lottery registration, filled from table apply_number and handed to
 * ApplyNumberController callers; the flag and deletion strings hold the values the class comment
 * lists.
 */
package com.drarono.price.model;

/**
 * 摇号报名号 (table apply_number). applyFlag "0" = submitted, "1" = to be resent;
 * applyDel "0" = active, "1" = its deletion still has to reach the server.
 */
public class ApplyNumber {

	/** row id */
	private int id;
	private String applyName;
	private String applyCode;
	private String applyFlag;
	private String applyDel;
	/**
	 * The city the number belongs to, needed because getApplyNumbers returns the numbers of every
	 * city in one list.
	 */
	private String applyCity;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public String getApplyFlag() {
		return applyFlag;
	}

	public void setApplyFlag(String applyFlag) {
		this.applyFlag = applyFlag;
	}

	public String getApplyDel() {
		return applyDel;
	}

	public void setApplyDel(String applyDel) {
		this.applyDel = applyDel;
	}

	public String getApplyCity() {
		return applyCity;
	}

	public void setApplyCity(String applyCity) {
		this.applyCity = applyCity;
	}
}
