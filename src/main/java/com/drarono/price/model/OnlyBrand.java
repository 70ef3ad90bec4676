/*
 * Brand record of name, spelling, initial, master id and update time. All fields default to empty
 * strings, so getters return null only if null is set.
 */
package com.drarono.price.model;

public class OnlyBrand {
	private String Name = "";
	private String Spelling = "";
	private String Initial = "";
	private String MasterID = "";
	private String updateTime = "";

	public OnlyBrand() {
	}

	/**
	 * Fills only Initial and MasterID. For example, new OnlyBrand("A", "8") leaves getName()
	 * returning "".
	 */
	public OnlyBrand(String initial, String masterid) {
		Initial = initial;
		MasterID = masterid;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSpelling() {
		return Spelling;
	}

	public void setSpelling(String spelling) {
		Spelling = spelling;
	}

	public String getInitial() {
		return Initial;
	}

	public void setInitial(String initial) {
		Initial = initial;
	}

	public String getMasterID() {
		return MasterID;
	}

	public void setMasterID(String masterID) {
		MasterID = masterID;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

}
