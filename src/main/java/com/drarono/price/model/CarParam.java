/*
 * Holds one comparison header row as four strings, plus the month it was stored. The class does no
 * parsing or formatting, so updateMonth keeps whatever form the caller gave it, and later month
 * comparisons see exactly that text.
 */
package com.drarono.price.model;

/**
 * 参数配置表头: one row of the comparison headers (CarParamHeaderParser: group name, key,
 * title, units), kept in table carParameter; updateMonth is the month the headers were stored.
 */
public class CarParam {

	private String name;
	private String key;
	private String title;
	private String units;
	private String updateMonth;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getUpdateMonth() {
		return updateMonth;
	}

	public void setUpdateMonth(String updateMonth) {
		this.updateMonth = updateMonth;
	}
}
