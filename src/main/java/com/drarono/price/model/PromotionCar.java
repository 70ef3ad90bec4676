/*
 * Links a news item to a car, with the car's name, ReferPrice, FavPrice, ActPrice, Discount and an
 * update time. Every value is a String starting as null.
 */
package com.drarono.price.model;

public class PromotionCar {
	
	private String NewsID;
	private String CarID;
	private String CarName;
	private String ReferPrice;
	/**
	 * FavPrice, ActPrice and Discount are independent stored values, and none is computed from
	 * ReferPrice here. A caller changing one must update the others itself.
	 */
	private String FavPrice;
	private String ActPrice;
	private String Discount;
	private String UpdateTime;

	public String getNewsID() {
		return NewsID;
	}

	public void setNewsID(String newsID) {
		NewsID = newsID;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getCarName() {
		return CarName;
	}

	public void setCarName(String carName) {
		CarName = carName;
	}

	public String getReferPrice() {
		return ReferPrice;
	}

	public void setReferPrice(String referPrice) {
		ReferPrice = referPrice;
	}

	public String getFavPrice() {
		return FavPrice;
	}

	public void setFavPrice(String favPrice) {
		FavPrice = favPrice;
	}

	public String getActPrice() {
		return ActPrice;
	}

	public void setActPrice(String actPrice) {
		ActPrice = actPrice;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}
	
	
	public String getUpdateTime() {
		return this.UpdateTime;
	}
	public void setUpdateTime(String updateTime){
		this.UpdateTime=updateTime;
	}

	
}
