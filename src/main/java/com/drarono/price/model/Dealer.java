/*
 * Holds one dealer's listing data as a mutable bean: contact and address text, shop and site
 * links, a quoted price with a favourable-offer note, the car, city and province it applies to,
 * and Baidu map coordinates. Every value is a String, so numeric IDs and prices pass through
 * unparsed and unchecked. Each setter stores whatever it is given, null included. It extends
 * BaseModel and is Serializable, so its own String fields travel with a serialized instance.
 */
package com.drarono.price.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming a field changes that value, and older serialized forms stop matching.
 */
public class Dealer extends BaseModel implements Serializable {
	
	/**
	 * The fields from here through smsprice start as empty strings, so their getters return ""
	 * rather than null until a setter runs. A caller can still set null explicitly.
	 */
	private String DealerID = "";
	private String DealerName = "";
	private String DealerFullName = "";
	private String DealerTel = "";
	private String DealerSaleAddr = "";
	private String DealerBizModeName = "";
	private String MobileSiteUrl = "";
	private String DealerShopPic = "";

	private String CarVendorPrice = "";
	private String FavourableItem = "";

	private String CarID = "";
	private String cityID = "";
	private String provinceID = "";
    private String Weighing = "";
    private String smsprice="";
    
    
    /**
     * These three fields, like the two Baidu coordinates below, have no initializer and read as
     * null until set, unlike the empty-string fields above.
     */
    private String carAdvicePrice;
    private String isPromotion;        // 1.有促销，2.无促销
    private String PresentInfo;

    
	public String getDealerID() {
		return DealerID;
	}

	public void setDealerID(String dealerID) {
		this.DealerID = dealerID;
	}

	public String getDealerName() {
		return DealerName;
	}

	public void setDealerName(String dealerName) {
		this.DealerName = dealerName;
	}

	public String getDealerFullName() {
		return DealerFullName;
	}

	public void setDealerFullName(String dealerFullName) {
		this.DealerFullName = dealerFullName;
	}

	public String getDealerTel() {
		return DealerTel;
	}

	public void setDealerTel(String dealerTel) {
		this.DealerTel = dealerTel;
	}

	public String getDealerSaleAddr() {
		return DealerSaleAddr;
	}

	public void setDealerSaleAddr(String dealerSaleAddr) {
		this.DealerSaleAddr = dealerSaleAddr;
	}

	public String getDealerBizModeName() {
		return DealerBizModeName;
	}

	public void setDealerBizModeName(String dealerBizModeName) {
		this.DealerBizModeName = dealerBizModeName;
	}

	public String getMobileSiteUrl() {
		return MobileSiteUrl;
	}

	public void setMobileSiteUrl(String mobileSiteUrl) {
		this.MobileSiteUrl = mobileSiteUrl;
	}

	public String getDealerShopPic() {
		return DealerShopPic;
	}

	public void setDealerShopPic(String dealerShopPic) {
		this.DealerShopPic = dealerShopPic;
	}

	public String getCarVendorPrice() {
		return CarVendorPrice;
	}

	/**
	 * The parameter name differs from the field, but this is the same direct store as the other
	 * setters, with no formatting or numeric check.
	 */
	public void setCarVendorPrice(String price) {
		this.CarVendorPrice = price;
	}

	public String getFavourableItem() {
		return FavourableItem;
	}

	public void setFavourableItem(String favourableItem) {
		this.FavourableItem = favourableItem;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		this.CarID = carID;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getWeighing() {
		return Weighing;
	}

	public void setWeighing(String weighing) {
		this.Weighing = weighing;
	}

	public String getSmsprice() {
		return smsprice;
	}

	public void setSmsprice(String smsprice) {
		this.smsprice = smsprice;
	}

	/**
	 * Longitude and latitude are two independent strings, and nothing here checks that both are
	 * present or in range.
	 */
	private String baiduLongitude;
	private String baiduLatitude;

	public String getBaiduLongitude() {
		return baiduLongitude;
	}

	public void setBaiduLongitude(String baiduLongitude) {
		this.baiduLongitude = baiduLongitude;
	}

	public String getBaiduLatitude() {
		return baiduLatitude;
	}

	public void setBaiduLatitude(String baiduLatitude) {
		this.baiduLatitude = baiduLatitude;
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

	public String getPresentInfo() {
		return PresentInfo;
	}

	public void setPresentInfo(String presentInfo) {
		PresentInfo = presentInfo;
	}
}
