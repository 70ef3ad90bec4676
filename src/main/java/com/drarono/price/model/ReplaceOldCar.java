/*
 * Holds the old car of a trade-in order: its id, colour, own and reference prices, mileage,
 * purchase year and month, city and a remark, all as strings.
 */
package com.drarono.price.model;

/**
 * 置换: the old car of a trade-in order (read by ReplaceParser).
 */
public class ReplaceOldCar {

	private String recarid;
	private String recarcolor;
	private String recarprice;
	private String recarreferprice;
	/**
	 * Mileage is a string and is not range-checked here, so parse it before comparing or computing
	 * with it.
	 */
	private String miles;
	/**
	 * Purchase year and month are kept as two separate strings. Combining them into one date is
	 * left to the reader, and neither is checked for range.
	 */
	private String recarbuyyear;
	private String recarbuymonth;
	private String recityid;
	private String remark;

	public String getRecarid() {
		return recarid;
	}

	public void setRecarid(String recarid) {
		this.recarid = recarid;
	}

	public String getRecarcolor() {
		return recarcolor;
	}

	public String getRecarprice() {
		return recarprice;
	}

	public String getRecarreferprice() {
		return recarreferprice;
	}

	public void setRecarreferprice(String recarreferprice) {
		this.recarreferprice = recarreferprice;
	}

	public String getMiles() {
		return miles;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	public String getRecarbuyyear() {
		return recarbuyyear;
	}

	public void setRecarbuyyear(String recarbuyyear) {
		this.recarbuyyear = recarbuyyear;
	}

	public String getRecarbuymonth() {
		return recarbuymonth;
	}

	public void setRecarbuymonth(String recarbuymonth) {
		this.recarbuymonth = recarbuymonth;
	}

	public String getRecityid() {
		return recityid;
	}

	public void setRecityid(String recityid) {
		this.recityid = recityid;
	}

	public String getRemark() {
		return remark;
	}
}
