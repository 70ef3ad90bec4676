/*
 * Logs a user in: builds a "?op=login" query from the name and password, signs it with MD5, sends
 * it with a GET and parses the reply through BbsUserParser.getUser. When the returned status is
 * "3", status, uname, error and uid are saved in the "autodrive" preferences of
 * MainActivity.mainActivity.
 */
package com.drarono.price.parser;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarono.price.MainActivity;
import com.drarono.price.model.BbsUser;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.MD5;
import com.drarono.price.tool.WSError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserLoginParser {

	private String url = "";
	private String TAG = "BrandParser";
	
	public UserLoginParser(String url) {
		this.url = url;
	}
	
	public BbsUser Paser2Object(String uname,String upass){
		
		
		try {
			String entity = getEntity(uname, upass);
			
			String sign = MD5.getMD5(entity + "YOUR_SIGN_KEY");
			
			entity += "&sign=" + sign ;
			
			// The full address is held in a local variable, so the url field stays unchanged and
			// the parser can be called again.
			String url = this.url + entity;

			String userInfo = Caller.doGet(url);
			Logger.v(TAG,"userInfo = " + userInfo);
			// A null or empty reply returns null. Any parsed user is returned whatever its status,
			// but only status "3" is saved.
			if(userInfo != null && !userInfo.equals("")){
				BbsUser bbsUser = BbsUserParser.getUser(userInfo);
				// 登录成功时保存用户信息
				if(bbsUser != null && "3".equals(bbsUser.getStatus())){
					// MainActivity.mainActivity must be non-null whenever a login succeeds.
					SharedPreferences settings = MainActivity.mainActivity.getSharedPreferences(
							"autodrive", Context.MODE_PRIVATE);
					// Each value goes through its own edit and synchronous commit, so four
					// separate writes happen.
					settings.edit().putString("status", bbsUser.getStatus()).commit();
					settings.edit().putString("uname", bbsUser.getUname()).commit();
					settings.edit().putString("error", bbsUser.getError()).commit();
					settings.edit().putString("uid", bbsUser.getUid()).commit();
				}
				return bbsUser;
			}
		} catch (WSError e) {
			Logger.e(TAG, "error :" + e.getMessage());
		}

		return null;
	}
	
	/**
	 * A null or empty name or password is left out, so "?op=login" alone can still be signed and
	 * sent.
	 */
	private String getEntity(String uname,String upass) {
		
		StringBuilder sb = new StringBuilder();

		try {
			sb.append("?op=login");
			if(uname != null && !uname.equals("")){
				sb.append("&uname=").append(URLEncoder.encode(uname, "UTF-8"));
			}
			if(upass != null && !upass.equals("")){
				sb.append("&upass=").append(URLEncoder.encode(upass, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return sb.toString();
	}
}
