/*
 * Groups six price strings: ReferPrice, MinPrice and MaxPrice, ReferSalePrice, and the MsMinPrice
 * and MsMaxPrice pair. All start null and are stored as given. The class does not compare a
 * minimum with its maximum or relate the two pairs, so range checks belong to callers.
 */
package com.drarono.price.model;

public class Price {
	
	private String ReferPrice;
	private String MinPrice;
	private String MaxPrice;
	private String ReferSalePrice;
	private String MsMinPrice;
	private String MsMaxPrice;
	
	public String getMsMinPrice() {
		return MsMinPrice;
	}

	public void setMsMinPrice(String msMinPrice) {
		MsMinPrice = msMinPrice;
	}

	public String getMsMaxPrice() {
		return MsMaxPrice;
	}

	public void setMsMaxPrice(String msMaxPrice) {
		MsMaxPrice = msMaxPrice;
	}

	public String getReferSalePrice() {
		return ReferSalePrice;
	}

	public void setReferSalePrice(String referSalePrice) {
		ReferSalePrice = referSalePrice;
	}

	public String getMinPrice() {
		return MinPrice;
	}

	public void setMinPrice(String minPrice) {
		this.MinPrice =minPrice;
	}

	public String getMaxPrice() {
		return MaxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.MaxPrice = maxPrice;
	}

	public String getReferPrice() {
		return this.ReferPrice;
	}

	public void setReferPrice(String referPrice) {
		this.ReferPrice = referPrice;
	}
}
