package com.drarono.price.model;

/**
 * Prices of one car with its picture (CarPriceParser); the price figures are those of Price.
 */
public class CarPrice extends Price {

	private String carID;
	private String img;
	private String height;
	private String width;

	public String getCarID() {
		return carID;
	}

	public void setCarID(String carID) {
		this.carID = carID;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
