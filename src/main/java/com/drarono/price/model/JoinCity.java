/*
 * Holds one city name with two phone fields, call and number. All three are plain strings set as
 * given, with no format check.
 */
package com.drarono.price.model;

/**
 * 加盟城市: a city where dealers can join, with its phone number (asset "join").
 */
public class JoinCity {

	private String call;
	private String name;
	private String number;

	public String getCall() {
		return call;
	}

	public void setCall(String call) {
		this.call = call;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
