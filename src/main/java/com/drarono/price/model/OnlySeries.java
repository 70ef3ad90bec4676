/*
 * Series record of alias, name, id, spelling, update time and master id. AliasName, Name, SerialID
 * and Spelling start null, while updateTime and MasterID start as "". An unset MasterID therefore
 * reads as an empty string and passes a null check.
 */
package com.drarono.price.model;

public class OnlySeries {

	private String AliasName;
	private String Name;
	private String SerialID;
	private String Spelling;
	private String updateTime = "";
	private String MasterID = "";

	public String getAliasName() {
		return AliasName;
	}

	public void setAliasName(String aliasName) {
		AliasName = aliasName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSerialID() {
		return SerialID;
	}

	public void setSerialID(String serialID) {
		SerialID = serialID;
	}

	public String getSpelling() {
		return Spelling;
	}

	public void setSpelling(String spelling) {
		Spelling = spelling;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

	public void setMasterID(String masterID) {
		MasterID = masterID;
	}

	public String getMasterID() {
		return MasterID;
	}
}
