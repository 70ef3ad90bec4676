/*
 * Describes a car series and, in the same object, one car: the series fields (MasterID, Name,
 * Picture, DealerPrice, MinValue, MaxValue, SerialID) and the remaining fields are independent and
 * are set one by one through setters. Nothing links the two groups or checks that they agree, and
 * no setter validates or converts its text. The class extends BaseModel and adds nothing beyond
 * accessors, two constructors and a toString that prints only the series fields.
 */
package com.drarono.price.model;

/**
 * 车系
 * 
 */
public class CarType extends BaseModel {
    public CarType() {
    }

    /**
     * Fills only Car_Name and Car_YearType; the series Name stays empty, so toString on new
     * CarType("A", "2012") prints Name= with nothing after it.
     */
    public CarType(String name, String year) {
        Car_Name = name;
        Car_YearType = year;
    }
    
    /**
     * Starts null, unlike the five series strings below it that start empty, so MasterID can print
     * as null in toString while Name does not unless set to null.
     */
    private String MasterID;
    private String Name = "";//车系名
    private String Picture = "";//车系图片
    private String DealerPrice = "";
    /**
     * MinValue and MaxValue are separate strings; nothing checks that the minimum is not above the
     * maximum or that either is a number.
     */
    private String MinValue = "";//年款最小值
    private String MaxValue = "";//年款最大值
    
    private String Car_ID;//车款ID
    private String Car_Name;
    private String Car_YearType;//车款年份
    private String AveragePrice;
    private String CarReferPrice;
    private String Engine_ExhaustForFloat;
    private String UnderPan_TransmissionType;//变速箱
    private String Engine_MaxPower;          //功率
    private String UnderPan_ForwardGearNum;//齿轮
    private String filepath;
    /**
     * MaxPrice and MinPrice, like every field from Car_ID down, start null, so a fresh object
     * returns null from their getters, not an empty string.
     */
    private String MaxPrice;
    private String MinPrice;
    /**
     * Car_SaleState and SaleStatus are two separate fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    private String Car_SaleState;
    private String SaleStatus;
	private String SerialID;//车系ID
    
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        this.Picture = picture;
    }

    public String getDealerPrice() {
        return DealerPrice;
    }

    public void setDealerPrice(String dealerPrice) {
        this.DealerPrice = dealerPrice;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        this.MasterID = masterID;
    }

    public String getMinValue() {
        return MinValue;
    }

    public void setMinValue(String minValue) {
        this.MinValue = minValue;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(String maxValue) {
        this.MaxValue = maxValue;
    }

    @Override
    public String toString() {
        // Covers only series fields; Car_ fields, prices, filepath and the rest are left out. For
        // a fresh CarType() it yields CarType [SerialID=null, Name=, Picture=, DealerPrice=,
        // MasterID=null, MinValue=, MaxValue=].
        return "CarType [SerialID=" + SerialID + ", Name=" + Name + ", Picture=" + Picture
                + ", DealerPrice=" + DealerPrice + ", MasterID=" + MasterID + ", MinValue="
                + MinValue + ", MaxValue=" + MaxValue + "]";
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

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

    public String getAveragePrice() {
        return AveragePrice;
    }

    public void setAveragePrice(String averagePrice) {
        AveragePrice = averagePrice;
    }

    public String getCarReferPrice() {
        return CarReferPrice;
    }

    public void setCarReferPrice(String carReferPrice) {
        CarReferPrice = carReferPrice;
    }

    public String getEngine_ExhaustForFloat() {
        return Engine_ExhaustForFloat;
    }

    public void setEngine_ExhaustForFloat(String engine_ExhaustForFloat) {
        Engine_ExhaustForFloat = engine_ExhaustForFloat;
    }

    public String getUnderPan_TransmissionType() {
        return UnderPan_TransmissionType;
    }

    public void setUnderPan_TransmissionType(String underPan_TransmissionType) {
        UnderPan_TransmissionType = underPan_TransmissionType;
    }

    public String getEngine_MaxPower() {
        return Engine_MaxPower;
    }

    public void setEngine_MaxPower(String engine_MaxPower) {
        Engine_MaxPower = engine_MaxPower;
    }

    public String getUnderPan_ForwardGearNum() {
		return UnderPan_ForwardGearNum;
	}

	public void setUnderPan_ForwardGearNum(String underPan_ForwardGearNum) {
		UnderPan_ForwardGearNum = underPan_ForwardGearNum;
	}

	/**
     * @param maxPrice
     *            the maxPrice to set
     */
    public void setMaxPrice(String maxPrice) {
        this.MaxPrice = maxPrice;
    }

    /**
     * @return the maxPrice
     */
    public String getMaxPrice() {
        return MaxPrice;
    }

    /**
     * @param minPrice
     *            the minPrice to set
     */
    public void setMinPrice(String minPrice) {
        this.MinPrice = minPrice;
    }

    /**
     * @return the minPrice
     */
    public String getMinPrice() {
        return MinPrice;
    }

    /**
     * @param car_SaleState
     *            the car_SaleState to set
     */
    public void setCar_SaleState(String car_SaleState) {
        this.Car_SaleState = car_SaleState;
    }

    /**
     * @return the car_SaleState
     */
    public String getCar_SaleState() {
        return Car_SaleState;
    }

    /**
     * @param saleStatus
     *            the saleStatus to set
     */
    public void setSaleStatus(String saleStatus) {
        this.SaleStatus = saleStatus;
    }

    /**
     * @return the saleStatus
     */
    public String getSaleStatus() {
        return SaleStatus;
    }

    /**
     * @param serialID the serialID to set
     */
    public void setSerialID(String serialID) {
        this.SerialID = serialID;
    }

    /**
     * @return the serialID
     */
    public String getSerialID() {
        // Returns whatever setSerialID last stored, null by default; this value is printed first
        // in toString.
        return this.SerialID;
    }

    
}
