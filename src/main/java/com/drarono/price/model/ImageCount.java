/*
 * Describes one picture group of a serial: its id, name, picture count and URL. The count is kept
 * as the server's string, so a caller must parse it before doing arithmetic; serialid ties the row
 * to its serial.
 */
package com.drarono.price.model;

/**
 * 图片分组: a picture group of a serial with its picture count (ImageCountParser, table imagecount).
 */
public class ImageCount {

	private String id;
	private String name;
	private String count;
	private String url;
	private String serialid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSerialid(String serialid) {
		this.serialid = serialid;
	}
}
