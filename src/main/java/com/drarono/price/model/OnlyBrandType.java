/*
 * Car-model record with id, name, year type, reference price, update time, series id and sale
 * status. Car_ID, Car_Name, Car_YearType, CarReferPrice and SaleStatus start null, while
 * updateTime and SerialID start as "". Callers must therefore allow for both kinds of missing
 * value.
 */
package com.drarono.price.model;

public class OnlyBrandType {

	private String Car_ID;
	private String Car_Name;
	private String Car_YearType;
	private String CarReferPrice;
	private String updateTime = "";
	private String SerialID = "";
	// 车型在售状态 1、在售 2、停销
	private String SaleStatus;

	public String getCar_ID() {
		return Car_ID;
	}

	public void setCar_ID(String car_ID) {
		Car_ID = car_ID;
	}

	public String getCar_Name() {
		return Car_Name;
	}

	public void setCar_Name(String car_Name) {
		Car_Name = car_Name;
	}

	public String getCar_YearType() {
		return Car_YearType;
	}

	public void setCar_YearType(String car_YearType) {
		Car_YearType = car_YearType;
	}

	public void setCarReferPrice(String carReferPrice) {
		CarReferPrice = carReferPrice;
	}

	public String getCarReferPrice() {
		return CarReferPrice;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

	public void setSerialID(String serialID) {
		SerialID = serialID;
	}

	public String getSerialID() {
		return SerialID;
	}

	/**
	 * Stored as given; the class does not restrict it to the codes listed on the field.
	 */
	public void setSaleStatus(String saleStatus) {
		SaleStatus = saleStatus;
	}

	public String getSaleStatus() {
		return SaleStatus;
	}
}
