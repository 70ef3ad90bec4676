/*
 * Carries one news item and extends BaseModel: reminder, category, province and city ids, title,
 * content, referer, image and publish time, plus a page index and a file path. The fields behind
 * most accessors are declared at the end of the class, and Java resolves them regardless of order.
 * Every field is a String starting as null, and setters store values without checks.
 */
package com.drarono.price.model;

public class HotNews extends BaseModel {

	/**
	 * PageIndex is text, so paging code must parse it; null means it was never set.
	 */
	private String PageIndex;
	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	private String filepath;
	
	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getRemindID() {
		return RemindID;
	}

	public void setRemindID(String remindID) {
		RemindID = remindID;
	}

	public String getCategoryID() {
		return CategoryID;
	}

	public void setCategoryID(String categoryID) {
		CategoryID = categoryID;
	}

	public String getProvinceID() {
		return ProvinceID;
	}

	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
	
	public String getReferer() {
		return Referer;
	}

	public void setReferer(String referer) {
		Referer = referer;
	}
	
	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}
	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	private String RemindID;	
	private String CategoryID;
	private String ProvinceID;
	private String CityID;
	private String Title;
	private String Content;
	private String Referer;
	private String Image;
	private String publishTime;
}
