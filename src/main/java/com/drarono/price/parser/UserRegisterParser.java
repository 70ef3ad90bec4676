/*
 * Registers a user: builds a signed "?op=reg" query from uauth, name and password, sends it with a
 * GET and maps the JSON object in the reply onto a BbsUser. Unlike login, nothing is stored in
 * preferences.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BbsUser;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.MD5;
import com.drarono.price.tool.WSError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterParser {
	private String url = "";
	private String TAG = "UserRegisterParser";

	public UserRegisterParser(String url) {
		this.url = url;
	}

	public BbsUser Paser2Object(String uauth, String uname, String upass) {

		try {
			String entity = getEntity(uauth, uname, upass);

			String sign = MD5.getMD5(entity + "YOUR_SIGN_KEY");

			entity += "&sign=" + sign;

			// The full address is built in a local variable, so this.url stays unchanged between
			// calls.
			String url = this.url + entity;

			String userInfo = Caller.doGet(url);
			Logger.v(TAG, "userInfo = " + userInfo);

			// An empty or non-object reply throws JSONException, which is printed, and the method
			// returns null. A WSError is logged and also gives null.
			if (userInfo != null) {
				try {
					JSONObject jObject = new JSONObject(userInfo);
					BbsUser bbsUser = getUser(jObject);
					return bbsUser;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} catch (WSError e) {
			Logger.e(TAG, "error :" + e.getMessage());
		}

		return null;
	}

	/**
	 * Parameters are added in the order uauth, uname, upass, skipping null or empty ones. The
	 * signature covers this exact text.
	 */
	private String getEntity(String uauth, String uname, String upass) {

		StringBuilder sb = new StringBuilder();

		try {
			sb.append("?op=reg");
			if (uauth != null && !uauth.equals("")) {
				sb.append("&uauth=").append(URLEncoder.encode(uauth, "UTF-8"));
			}
			if (uname != null && !uname.equals("")) {
				sb.append("&uname=").append(URLEncoder.encode(uname, "UTF-8"));
			}
			if (upass != null && !upass.equals("")) {
				sb.append("&upass=").append(URLEncoder.encode(upass, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * Reply keys differ from the BbsUser setters: userauth goes to account, userid to uid and
	 * username to uname. Missing keys become "", and no status is set here.
	 */
	private BbsUser getUser(JSONObject jObject) throws JSONException {

		BbsUser bbsUser = new BbsUser();

		bbsUser.setAccount(jObject.optString("userauth"));
		bbsUser.setMsg(jObject.optString("msg"));
		bbsUser.setUid(jObject.optString("userid"));
		bbsUser.setUname(jObject.optString("username"));

		return bbsUser;
	}
}
