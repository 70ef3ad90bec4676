/*
 * Holds one promotion's id, title, city, serial, dealer, publish time, link, position and type as
 * strings, passed in and out unchanged. The same class serves both the per-city list and the
 * per-dealer list, so which of cityID, serialID and dealerID are filled depends on where the
 * object is stored.
 */
package com.drarono.price.model;

/**
 * 促销: one dealer promotion (PromotionParser), kept per city/serial/page in table promotion and
 * per dealer in table dealerpromotion. PublishTime must have at least 10 characters (the date is cut from it).
 */
public class Promotion extends BaseModel {

	private String ID;
	private String title;
	private String cityID;
	private String serialID;
	private String dealerID;
	private String dealerName;
	/**
	 * The full timestamp is kept here; the date is cut from its first ten characters elsewhere, so
	 * a value shaped yyyy-MM-dd HH:mm gives yyyy-MM-dd.
	 */
	private String publishTime;
	private String newsUrl;
	/**
	 * The position is a string, so comparing two of them as text puts "10" before "9"; parse it
	 * before sorting by number.
	 */
	private String index;
	private String newsType;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getSerialID() {
		return serialID;
	}

	public void setSerialID(String serialID) {
		this.serialID = serialID;
	}

	public String getDealerID() {
		return dealerID;
	}

	public void setDealerID(String dealerID) {
		this.dealerID = dealerID;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
}
