/*
 * Flat record tying one car and its series to one dealer, with that dealer's type, address, price
 * and smsprice. All fields are Strings with no initializer, so each getter returns null until its
 * setter is called. Setters store any value unchecked.
 */
package com.drarono.price.model;

public class DealerFav {
	/**
	 * Car and series are each carried as an id-and-name pair. The class does not keep an id and
	 * its name consistent, so callers must set both.
	 */
	private String carId;
	private String carName;
	private String serialId;
	private String serialName;

	private String dealerId;
	private String dealerName;
	private String dealerType;
	private String dealerAddr;

	/**
	 * The price is kept as raw text, and any numeric use must parse it first.
	 */
	private String dealerPrice;

	private String smsprice;


	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getDealerId() {
		return dealerId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getDealerType() {
		return dealerType;
	}

	public void setDealerType(String dealerType) {
		this.dealerType = dealerType;
	}

	public String getDealerAddr() {
		return dealerAddr;
	}

	public void setDealerAddr(String dealerAddr) {
		this.dealerAddr = dealerAddr;
	}

	public String getDealerPrice() {
		return dealerPrice;
	}

	public void setDealerPrice(String dealerPrice) {
		this.dealerPrice = dealerPrice;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getSerialName() {
		return serialName;
	}

	public void setSerialName(String serialName) {
		this.serialName = serialName;
	}

	public String getSmsprice() {
		return smsprice;
	}

	public void setSmsprice(String smsprice) {
		this.smsprice = smsprice;
	}

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}
}
