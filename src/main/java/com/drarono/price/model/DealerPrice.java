/*
 * Mutable record of one price quote: the price, the vendor and car it belongs to, a favourable
 * note and its time, a promotion flag, an advice price, city and province, plus a click value and
 * its time. Every field is a String starting as null. Each accessor pair reads or writes its field
 * directly, with no parsing.
 */
package com.drarono.price.model;

public class DealerPrice {
	
	private String price;
	private String venderid;
	private String carid;
	private String fav;
	private String favtime;
	private String cityid;
	/**
	 * Stored as text with no check on its value; the codes it carries are set by whoever fills the
	 * object.
	 */
	private String isPromotion;
	private String carAdvicePrice;
	private String provinceid;
	
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getVenderid() {
		return venderid;
	}
	public void setVenderid(String venderid) {
		this.venderid = venderid;
	}
	public String getCarid() {
		return carid;
	}
	public void setCarid(String carid) {
		this.carid = carid;
	}
	public String getFav() {
		return fav;
	}
	public void setFav(String fav) {
		this.fav = fav;
	}
	public String getFavtime() {
		return favtime;
	}
	public void setFavtime(String favtime) {
		this.favtime = favtime;
	}
	public String getCityid() {
		return cityid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public String getIsPromotion() {
		return isPromotion;
	}
	public void setIsPromotion(String isPromotion) {
		this.isPromotion = isPromotion;
	}
	public String getCarAdvicePrice() {
		return carAdvicePrice;
	}
	public void setCarAdvicePrice(String carAdvicePrice) {
		this.carAdvicePrice = carAdvicePrice;
	}
	public String getProvinceid() {
		return provinceid;
	}
	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
	/**
	 * click and clickTime are declared after the methods above. Java member order does not affect
	 * access, so they behave like the other fields.
	 */
	private String click;
	public String getClick() {
		return click;
	}
	public void setClick(String click) {
		this.click = click;
	}

	private String clickTime;
	public String getClickTime() {
		return clickTime;
	}
	public void setClickTime(String clickTime) {
		this.clickTime = clickTime;
	}


	
	
}
