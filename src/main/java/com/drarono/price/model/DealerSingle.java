/*
 * Full profile of a single dealer: identity and business mode, location ids and names, status and
 * last-modify time, a map flag and map data, address, web, email and domain, brand grouping, phone
 * numbers with a display choice, and Google and Baidu coordinates. It is a plain mutable bean with
 * no field initializers, so every getter returns null until its setter runs, and setters copy the
 * argument in without validation. Setters assign the capitalized field from a lowercase parameter
 * without this. That works because Java names are case-sensitive, so the parameter does not shadow
 * the field.
 */
package com.drarono.price.model;

public class DealerSingle {
	
	/**
	 * IDs are held as text. Compare them with equals, not ==, because two equal IDs may be
	 * distinct String objects.
	 */
	private String DealerID;

	private String DealerName;
	private String DealerBizMod;
	private String CityID;
	private String ProvinceID;
    private String DealerTel;
    // 1: 正常 2:无效
    private String DealerStatus;
    
	/**
	 * LastModifyTime is text in whatever format the source supplies; nothing here parses or orders
	 * it.
	 */
	private String LastModifyTime;
	/**
	 * IsShowMap is separate from the map id and picture below, and setting one does not change the
	 * others.
	 */
	private String IsShowMap;
	private String DealerMapID;
	
	private String DealerMapPic;
	private String DealerFullName;
	/**
	 * DealerBizModeOld is kept alongside DealerBizMod as its own field, and neither setter touches
	 * the other.
	 */
	private String DealerBizModeOld;
	private String DealerSaleAddr;
	private String DealerWebSite;
	private String DealerEmail;
	private String DomainName;
	private String Weighing;
	private String BrandGroupID;
	private String MainBrand;
	private String MainSerial;

	/** 经销商手机站域名*/
	private String AutoSiteDomain;
	/** 400电话*/
	private String CallCenterNumber;
	/** 经销商归属电话*/
	private String CallCenterOtherNumber;
	/** 电话显示样式: 1.显示400电话，2:显示归属电话*/
	private String TelShowType;
	/**
	 * City and province names sit beside CityID and ProvinceID. The class does not derive one from
	 * the other, so both must be set together to stay in step.
	 */
	private String CityName;
	private String ProvinceName;
	/**
	 * IconProportion is stored as text and never interpreted here.
	 */
	private String IconProportion;
	/** googleMap坐标*/
	private String GoogleMapLat;
	/**
	 * Each coordinate is its own string, so a latitude can be set without its longitude. Readers
	 * should check both before using a point.
	 */
	private String GoogleMapLng;
	/** 百度地图坐标*/
	private String BaiduMapLat;
	private String BaiduMapLng;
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
	public String getDealerBizMod() {
		return DealerBizMod;
	}
	public void setDealerBizMod(String dealerBizMod) {
		DealerBizMod = dealerBizMod;
	}
	public String getCityID() {
		return CityID;
	}
	public void setCityID(String cityID) {
		CityID = cityID;
	}
	public String getProvinceID() {
		return ProvinceID;
	}
	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}
	public String getDealerTel() {
		return DealerTel;
	}
	public void setDealerTel(String dealerTel) {
		DealerTel = dealerTel;
	}
	public String getDealerStatus() {
		return DealerStatus;
	}
	public void setDealerStatus(String dealerStatus) {
		DealerStatus = dealerStatus;
	}
	public String getLastModifyTime() {
		return LastModifyTime;
	}
	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}
	public String getIsShowMap() {
		return IsShowMap;
	}
	public void setIsShowMap(String isShowMap) {
		IsShowMap = isShowMap;
	}
	public String getDealerMapID() {
		return DealerMapID;
	}
	public void setDealerMapID(String dealerMapID) {
		DealerMapID = dealerMapID;
	}
	public String getDealerMapPic() {
		return DealerMapPic;
	}
	public void setDealerMapPic(String dealerMapPic) {
		DealerMapPic = dealerMapPic;
	}
	public String getDealerFullName() {
		return DealerFullName;
	}
	public void setDealerFullName(String dealerFullName) {
		DealerFullName = dealerFullName;
	}
	public String getDealerBizModeOld() {
		return DealerBizModeOld;
	}
	public void setDealerBizModeOld(String dealerBizModeOld) {
		DealerBizModeOld = dealerBizModeOld;
	}
	public String getDealerSaleAddr() {
		return DealerSaleAddr;
	}
	public void setDealerSaleAddr(String dealerSaleAddr) {
		DealerSaleAddr = dealerSaleAddr;
	}
	public String getDealerWebSite() {
		return DealerWebSite;
	}
	public void setDealerWebSite(String dealerWebSite) {
		DealerWebSite = dealerWebSite;
	}
	public String getDealerEmail() {
		return DealerEmail;
	}
	public void setDealerEmail(String dealerEmail) {
		DealerEmail = dealerEmail;
	}
	public String getDomainName() {
		return DomainName;
	}
	public void setDomainName(String domainName) {
		DomainName = domainName;
	}
	public String getWeighing() {
		return Weighing;
	}
	public void setWeighing(String weighing) {
		Weighing = weighing;
	}
	public String getBrandGroupID() {
		return BrandGroupID;
	}
	public void setBrandGroupID(String brandGroupID) {
		BrandGroupID = brandGroupID;
	}
	public String getMainBrand() {
		return MainBrand;
	}
	public void setMainBrand(String mainBrand) {
		MainBrand = mainBrand;
	}
	public String getMainSerial() {
		return MainSerial;
	}
	public void setMainSerial(String mainSerial) {
		MainSerial = mainSerial;
	}
	public String getAutoSiteDomain() {
		return AutoSiteDomain;
	}
	public void setAutoSiteDomain(String autoSiteDomain) {
		AutoSiteDomain = autoSiteDomain;
	}
	public String getCallCenterNumber() {
		return CallCenterNumber;
	}
	public void setCallCenterNumber(String callCenterNumber) {
		CallCenterNumber = callCenterNumber;
	}
	public String getCallCenterOtherNumber() {
		return CallCenterOtherNumber;
	}
	public void setCallCenterOtherNumber(String callCenterOtherNumber) {
		CallCenterOtherNumber = callCenterOtherNumber;
	}
	/**
	 * The code is a string, so test it as "1".equals(getTelShowType()) rather than parsing it. The
	 * class does not enforce the two listed values.
	 */
	public String getTelShowType() {
		return TelShowType;
	}
	public void setTelShowType(String telShowType) {
		TelShowType = telShowType;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getProvinceName() {
		return ProvinceName;
	}
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
	public String getIconProportion() {
		return IconProportion;
	}
	public void setIconProportion(String iconProportion) {
		IconProportion = iconProportion;
	}
	public String getGoogleMapLat() {
		return GoogleMapLat;
	}
	public void setGoogleMapLat(String googleMapLat) {
		GoogleMapLat = googleMapLat;
	}
	public String getGoogleMapLng() {
		return GoogleMapLng;
	}
	public void setGoogleMapLng(String googleMapLng) {
		GoogleMapLng = googleMapLng;
	}
	public String getBaiduMapLat() {
		return BaiduMapLat;
	}
	public void setBaiduMapLat(String baiduMapLat) {
		BaiduMapLat = baiduMapLat;
	}
	/**
	 * This pair reads and writes BaiduMapLng under the name BaiduMapLn. JavaBeans introspection
	 * therefore reports the property as baiduMapLn, not baiduMapLng.
	 */
	public String getBaiduMapLn() {
		return BaiduMapLng;
	}
	public void setBaiduMapLn(String baiduMapLn) {
		BaiduMapLng = baiduMapLn;
	}

}
