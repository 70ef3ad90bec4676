/*
 * Plain holder used for two different forum answers: the login or register reply fills status,
 * error or msg, uid, uname and account, while the profile reply fills the fields from userid
 * through money.
 */
package com.drarono.price.model;

/**
 * 论坛用户: the login / register answer (status, error or msg, uid, uname, account) and the
 * profile that BbsUserInfoParser reads (userid ... money). Login status "3" = accepted.
 */
public class BbsUser {

	private String status;
	private String error;
	/**
	 * uid comes from the login answer and userid from the profile; they are separate fields, so
	 * setting one leaves the other unchanged.
	 */
	private String uid;
	private String uname;
	/**
	 * Set-only here; no getter reads it back.
	 */
	private String account;
	private String msg;
	private String userid;
	private String username;
	private String usergrade;
	private String useravatar;
	private String postcount;
	/**
	 * Numbers such as postcount and money stay strings as parsed; parse them before doing
	 * arithmetic.
	 */
	private String money;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsergrade() {
		return usergrade;
	}

	public void setUsergrade(String usergrade) {
		this.usergrade = usergrade;
	}

	public String getUseravatar() {
		return useravatar;
	}

	public void setUseravatar(String useravatar) {
		this.useravatar = useravatar;
	}

	public String getPostcount() {
		return postcount;
	}

	public void setPostcount(String postcount) {
		this.postcount = postcount;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
