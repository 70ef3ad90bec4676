/*
 * Logs a user in by passing the name and password to a parser built once per instance for the user
 * service, and returns its BbsUser.
 */
package com.drarono.price.manager;

import com.drarono.price.model.BbsUser;
import com.drarono.price.parser.UserLoginParser;

/**
 *@category 登录业务管理类
*/
public class UserLoginManager {
	UserLoginParser parser = new UserLoginParser("http://api.autoprice.example/webapi/user.ashx");
    public BbsUser login(String username,String password){
    	BbsUser user = parser.Paser2Object(username, password);
    	return user;
    }
}
