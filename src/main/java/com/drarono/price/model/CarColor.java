/*
 * Plain holder for one body colour's name, RGB value, id and picture URL, each stored exactly as
 * given.
 */
package com.drarono.price.model;

/**
 * 车身颜色 (CarColorParser, CarParamBrandValueParser).
 */
public class CarColor {

	private String name;
	private String RGB;
	private String colorid;
	private String url;

	public void setName(String name) {
		this.name = name;
	}

	public void setRGB(String RGB) {
		this.RGB = RGB;
	}

	public void setColorid(String colorid) {
		this.colorid = colorid;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
