/*
 * Holds one car serial's catalogue data: IDs, brand and alias names, pictures and image counts,
 * fuel, transmission, displacement, level, sale state, prices, and a set of time, view and click
 * values. Almost every value is a String; MinPrice is the only number. Fields are read and written
 * through plain accessors that neither check nor convert. The short constructor fills just the
 * brand name, picture, key and minimum price.
 */
package com.drarono.price.model;

public class Serial {
	
	private String serialID;
	private String ForumID;
	private String PicturesCount;
	private String OfficialFuel;
	private String Transmission;
	/**
	 * MinPrice is the only numeric field. It is 0.0 after the no-argument constructor, so a 0.0
	 * here can't be told apart from an unset price.
	 */
	private double MinPrice;
	private String brandName;
	private String picture;
	private String hotbrand;
	private String aliasName;
	private String displacement;
	private String fullSpelling;
	/**
	 * The image counts here, like PicturesCount, pv and click, are kept as text. Converting them
	 * to numbers is left to callers, who must handle null or empty values.
	 */
	private String gfImgNum;
	private String initial;
	private String kjImgNum;
	private String level;
	private String nsImgNum;
	private String saleState;
	private String tjImgNum;
	private String wgImgNum;
	private String coverPhoto;
	private String masterID;
	/**
	 * dealerPrice is text while MinPrice is a double, so comparing the two needs a conversion that
	 * can fail on empty or non-numeric text.
	 */
	private String dealerPrice;
	private String fav;
	private String read;
	/**
	 * time, favTime, clickTime, searchtime, updateTime and updateHotTime are all stored as text,
	 * and this class enforces no format on them.
	 */
	private String time;
	// 存放key
	private String key;
	private String favTime;
	private String click;
	private String clickTime;
	private String hotorder;
	private String pv;
	private String searchtime;
	private String hotflag;
	private String updateTime;
	private String filepath;
	private String updateHotTime;
	private String ShowName;

	/**
	 * Every field other than these four stays null. The super() call runs Object's constructor,
	 * since Serial extends nothing.
	 */
	public Serial(String brandName, String picture, String key, double minPrice) {
		super();
		this.brandName = brandName;
		this.picture = picture;
		this.key = key;
		this.MinPrice = minPrice;
	}

	/**
	 * Leaves all String fields null and MinPrice at 0.0, to be filled through the setters.
	 */
	public Serial() {
		super();
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCoverPhoto() {
		return coverPhoto;
	}

	public void setCoverPhoto(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public String getDisplacement() {
		return displacement;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public String getFullSpelling() {
		return fullSpelling;
	}

	public void setFullSpelling(String fullSpelling) {
		this.fullSpelling = fullSpelling;
	}

	public String getGfImgNum() {
		return gfImgNum;
	}

	public void setGfImgNum(String gfImgNum) {
		this.gfImgNum = gfImgNum;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public String getKjImgNum() {
		return kjImgNum;
	}

	public void setKjImgNum(String kjImgNum) {
		this.kjImgNum = kjImgNum;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getNsImgNum() {
		return nsImgNum;
	}

	public void setNsImgNum(String nsImgNum) {
		this.nsImgNum = nsImgNum;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getSaleState() {
		return saleState;
	}

	public void setSaleState(String saleState) {
		this.saleState = saleState;
	}

	public String getSerialID() {
		return serialID;
	}

	public void setSerialID(String serialID) {
		this.serialID = serialID;
	}

	public String getTjImgNum() {
		return tjImgNum;
	}

	public void setTjImgNum(String tjImgNum) {
		this.tjImgNum = tjImgNum;
	}

	public String getWgImgNum() {
		return wgImgNum;
	}

	public void setWgImgNum(String wgImgNum) {
		this.wgImgNum = wgImgNum;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getMasterID() {
		return masterID;
	}

	public void setMasterID(String masterID) {
		this.masterID = masterID;
	}

	public String getDealerPrice() {
		return dealerPrice;
	}

	public void setDealerPrice(String dealerPrice) {
		this.dealerPrice = dealerPrice;
	}

	public String getUpdateHotTime() {
		return updateHotTime;
	}

	public void setUpdateHotTime(String updateHotTime) {
		this.updateHotTime = updateHotTime;
	}

	public String getFav() {
		return fav;
	}

	public void setFav(String fav) {
		this.fav = fav;
	}

	public String getSearchtime() {
		return searchtime;
	}

	public void setSearchtime(String searchtime) {
		this.searchtime = searchtime;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFavTime() {
		return favTime;
	}

	public void setFavTime(String favTime) {
		this.favTime = favTime;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getClickTime() {
		return clickTime;
	}

	public void setClickTime(String clickTime) {
		this.clickTime = clickTime;
	}

	public String getHotflag() {
		return hotflag;
	}

	public void setHotflag(String hotflag) {
		this.hotflag = hotflag;
	}

	public String getHotorder() {
		return hotorder;
	}

	public void setHotorder(String hotorder) {
		this.hotorder = hotorder;
	}

	/**
	 * Capitalised fields such as ForumID, PicturesCount, OfficialFuel, Transmission and ShowName
	 * keep their names but are reached through getForumID-style accessors, so JavaBeans
	 * introspection sees them as properties like forumID.
	 */
	public String getForumID() {
		return ForumID;
	}

	public void setForumID(String forumID) {
		ForumID = forumID;
	}

	public String getPicturesCount() {
		return PicturesCount;
	}

	public void setPicturesCount(String picturesCount) {
		PicturesCount = picturesCount;
	}

	public String getOfficialFuel() {
		return OfficialFuel;
	}

	public void setOfficialFuel(String officialFuel) {
		OfficialFuel = officialFuel;
	}

	public String getTransmission() {
		return Transmission;
	}

	public void setTransmission(String transmission) {
		Transmission = transmission;
	}

	/**
	 * Accepts any double, including negatives and NaN; no range check is done.
	 */
	public void setMinPrice(double minPrice) {
		this.MinPrice = minPrice;
	}

	public double getMinPrice() {
		return MinPrice;
	}

	/**
	 * Overwrites the key passed to the four-argument constructor, if any.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public String getHotbrand() {
		return hotbrand;
	}

	public void setHotbrand(String hotbrand) {
		this.hotbrand = hotbrand;
	}

	public String getShowName() {
		return ShowName;
	}

	public void setShowName(String showName) {
		ShowName = showName;
	}

	

}
