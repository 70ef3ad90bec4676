/*
 * Registers a user by passing account, username and password to a parser built with a fixed
 * endpoint, returning the parser's BbsUser.
 */
package com.drarono.price.manager;

import com.drarono.price.model.BbsUser;
import com.drarono.price.parser.UserRegisterParser;

public class UserRegisterManager 
{
	UserRegisterParser parser = new UserRegisterParser("http://api.price.example/webapi/user.ashx");
	
	public BbsUser register(String account,String username,String password)
	{
		BbsUser user = parser.Paser2Object(account, username, password);
		return user;
	}
}
