package com.drarono.price.model;

/**
 * 车身颜色 (CarColorParser, CarParamBrandValueParser).
 */
public class CarColor {

	private String name;
	private String RGB;
	private String colorid;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRGB() {
		return RGB;
	}

	public void setRGB(String RGB) {
		this.RGB = RGB;
	}

	public String getColorid() {
		return colorid;
	}

	public void setColorid(String colorid) {
		this.colorid = colorid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
