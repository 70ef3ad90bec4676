/*
 * Setter-only record for one row of the picture brand list; the same class serves both brand
 * header rows and serial rows.
 */
package com.drarono.price.model;

/**
 * 品牌/车系 row of the picture brand list; a brand header row has null serial fields (Brand2Parser).
 */
public class Brand2 {

	private String brandname;
	private String brandid;
	private String serialname;
	private String serialid;
	private String image;
	/**
	 * The picture count is kept as text, as it was parsed.
	 */
	private String imagecount;
	private String photoexplain;

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public void setSerialname(String serialname) {
		this.serialname = serialname;
	}

	public void setSerialid(String serialid) {
		this.serialid = serialid;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImagecount(String imagecount) {
		this.imagecount = imagecount;
	}

	public void setPhotoexplain(String photoexplain) {
		this.photoexplain = photoexplain;
	}
}
