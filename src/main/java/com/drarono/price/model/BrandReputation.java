/*
 * Carries one review's fields between parsing and storage; every value is set and read back
 * exactly as given, with no checks or conversion. Only reputationid and pageindex are numbers; the
 * other ids, such as carid and serialid, stay strings, so comparing them with numeric ids needs a
 * parse first.
 */
package com.drarono.price.model;

/**
 * 口碑: one review topic of a serial (BrandReputationParser, table brand_reputation).
 * The review id is reputationid; getId() returns it, as it is the id that BrandReputationManager
 * matches downloaded and stored reviews by.
 */
public class BrandReputation extends BaseModel {

	/** review id (topicid) */
	private int reputationid;
	private String author;
	private String content;
	private String title;
	private String updated;
	private String carid;
	private String carname;
	private String url;
	private String level;
	private String serialid;
	private int pageindex;

	public int getReputationid() {
		return reputationid;
	}

	public void setReputationid(int reputationid) {
		this.reputationid = reputationid;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setSerialid(String serialid) {
		this.serialid = serialid;
	}

	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}

	/**
	 * Reads the same field as getReputationid, so setting reputationid also changes the id used
	 * for matching. A review that was never given one has id 0, the int default.
	 */
	public int getId() {
		return reputationid;
	}
}
