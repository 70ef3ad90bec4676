/*
 * Holds only updateTime, a string whose form is set by whoever writes it, such as the day from
 * ToolBox.getDate() that the promotion DAOs store.
 */
package com.drarono.price.model;

import java.io.Serializable;

/**
 * Base of the list models that the DAOs stamp with the day or month they were stored; callers
 * compare getUpdateTime() with ToolBox's dates to decide whether to download again.
 * Serializable so that a subclass sent in an Intent (Dealer) keeps its updateTime.
 */
public class BaseModel implements Serializable {

	/** 存储日期 */
	private String updateTime;

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
