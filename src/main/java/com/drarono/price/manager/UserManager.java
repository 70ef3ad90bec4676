/*
 * Fetches user info by token and logs in through two parsers. setInfoparser and setLoginparser
 * must create these parsers before getUserInfo and login are called. saveUserInfo copies the
 * user's fields into the "autodrive" preferences.
 */
package com.drarono.price.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarono.price.MainActivity;
import com.drarono.price.model.BbsUser;
import com.drarono.price.parser.BbsUserInfoParser;
import com.drarono.price.parser.UserLoginParser;

/**
 *@category 用户资料-资料类，用于解析并将其中资料保存到SharedPreferences
*/
public class UserManager {
	
	BbsUserInfoParser infoparser;
	UserLoginParser loginparser;
	
	public BbsUser getUserInfo(String token){
		BbsUser user = infoparser.getUser(token);
		return user;
	}
	public void saveUserInfo(BbsUser user){
		// Needs MainActivity.mainActivity to be set. Each field gets its own editor and commit, so
		// the keys are written synchronously, one at a time.
		SharedPreferences settings =  MainActivity.mainActivity.getSharedPreferences("autodrive", Context.MODE_PRIVATE); 
		settings.edit().putString("money", user.getMoney()).commit();
		settings.edit().putString("userid", user.getUserid()).commit();
		settings.edit().putString("usergrade", user.getUsergrade()).commit();
		settings.edit().putString("postcount", user.getPostcount()).commit();
		settings.edit().putString("username", user.getUsername()).commit();
		settings.edit().putString("useravatar", user.getUseravatar()).commit();
	}
	public BbsUser login(String username,String password){
		BbsUser user = loginparser.Paser2Object(username, password);
		return user;
	}
	public void setInfoparser() {
		this.infoparser = new BbsUserInfoParser("http://api.autoprice.example/webapi/user.ashx?op=get");
	}
	

	public void setLoginparser() {
		this.loginparser = new UserLoginParser("http://api.autoprice.example/webapi/user.ashx");
	}

}
