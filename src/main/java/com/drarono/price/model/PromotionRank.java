/*
 * Holds one promotion listing entry: news, car, dealer, price and discount values, plus the
 * paging, city, province, file-path and picture values that travel with it. Every field has a
 * plain getter and setter that store or return the value as given, with no checks or parsing. All
 * values are text except serialflag, which is an int.
 */
package com.drarono.price.model;

public class PromotionRank extends BaseModel {
	private String NewsID; // newsID―资讯ID
	private String RemainDay; // remainDay―剩余天数
	private String CarID;
	private String CarName;
	private String IamgeUrl;
	/**
	 * ReferPrice, FavPrice, ActPrice and Discount are kept as text, so any arithmetic needs
	 * parsing by the caller, which must allow for null, empty or non-numeric values.
	 */
	private String ReferPrice;
	private String FavPrice;
	private String ActPrice;
	private String Discount;
	private String DealerID;
	private String DealerName;
	/**
	 * Is4s is a flag held as a string; comparing it to a value is left to callers.
	 */
	private String Is4s;
	private String Title;

	/**
	 * PageIndex and PageSize are strings too, so whatever text was set is carried along unchecked,
	 * including empty or non-numeric values.
	 */
	private String PageIndex;
	private String PageSize;
	private String FilePath;
	private String cityid;
	private String PicUrl;
	// 车型标识
	private int serialflag;
	/**
	 * endTime and RemainDay are separate text values; nothing in this class keeps them consistent
	 * with each other.
	 */
	private String endTime;
	private String provinceid;
	//IsPresent 是否带赠保盒的标志（True）
	private String IsPresent;
	//	PreInfo 预约提车的前景信息
	private String PreInfo;

	public String getNewsID() {
		return NewsID;
	}

	public void setNewsID(String newsID) {
		NewsID = newsID;
	}

	public String getRemainDay() {
		return RemainDay;
	}

	public void setRemainDay(String remainDay) {
		RemainDay = remainDay;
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

	public String getIamgeUrl() {
		return IamgeUrl;
	}

	public void setIamgeUrl(String iamgeUrl) {
		IamgeUrl = iamgeUrl;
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

	public String getDealerID() {
		return DealerID;
	}

	public void setDealerID(String dealerID) {
		DealerID = dealerID;
	}

	public String getDealerName() {
		return DealerName;
	}

	public void setDealerName(String dealerName) {
		DealerName = dealerName;
	}

	public String getIs4s() {
		return Is4s;
	}

	public void setIs4s(String is4s) {
		Is4s = is4s;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public void setFilePath(String filePath) {
		FilePath = filePath;
	}

	public String getFilePath() {
		return FilePath;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setSerialflag(int serialflag) {
		this.serialflag = serialflag;
	}

	public int getSerialflag() {
		return serialflag;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	/**
	 * Returns the raw text rather than a boolean, so callers decide how to compare it with the
	 * flag value.
	 */
	public String getIsPresent() {
		return IsPresent;
	}

	public void setIsPresent(String isPresent) {
		IsPresent = isPresent;
	}

	public String getPreInfo() {
		return PreInfo;
	}

	public void setPreInfo(String preInfo) {
		PreInfo = preInfo;
	}
}
