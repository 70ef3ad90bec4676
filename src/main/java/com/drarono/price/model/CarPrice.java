/*
 * Adds the car id and its picture's URL and size to the price fields inherited from Price. Height
 * and width are kept as the given strings and are never parsed.
 */
package com.drarono.price.model;

/**
 * Prices of one car with its picture (CarPriceParser); the price figures are those of Price.
 */
public class CarPrice extends Price {

	private String carID;
	private String img;
	private String height;
	private String width;

	public void setCarID(String carID) {
		this.carID = carID;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
