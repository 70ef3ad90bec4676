/*
 * Pairs one car's joined comparison values with the month they were stored. Splitting key back
 * into single values is left to the reader; this class never checks the separator.
 */
package com.drarono.price.model;

/**
 * One car's comparison values (table comp_carparam): key is the values joined, each followed
 * by " ;", updateTime the month they were stored.
 */
public class CarParamValue {

	private String key;
	private String updateTime;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
