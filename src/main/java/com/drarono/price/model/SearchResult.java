/*
 * Pairs one suggested serial's id with its name; both are strings, set and returned unchanged.
 */
package com.drarono.price.model;

/**
 * 搜索联想: one suggested serial (SearchResultParser).
 */
public class SearchResult {

	private String id;
	private String name;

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
}
