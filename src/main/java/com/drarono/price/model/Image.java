/*
 * Holds one picture's id, name, big and small URLs, and the group and serial it belongs to.
 * ImageParser fills only the first four from JSON, so groupid and serialid stay null until
 * something else sets them.
 */
package com.drarono.price.model;

/**
 * 车型图片: one picture of a serial's picture group (ImageParser, table image).
 */
public class Image extends BaseModel {

	private String imageid;
	private String name;
	private String bigurl;
	private String smallurl;
	private String groupid;
	private String serialid;

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBigurl() {
		return bigurl;
	}

	public void setBigurl(String bigurl) {
		this.bigurl = bigurl;
	}

	public String getSmallurl() {
		return smallurl;
	}

	public void setSmallurl(String smallurl) {
		this.smallurl = smallurl;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public void setSerialid(String serialid) {
		this.serialid = serialid;
	}
}
