/*
 * Starts a login by creating a new UserLoginTask from the shared UserManager and the constructor's
 * observer, then executing it with the user name and password.
 */
package com.drarono.price.controller;

import com.drarono.price.asynctask.UserLoginTask;
import com.drarono.price.manager.UserManager;
import com.drarono.price.observerinterface.IObserver;

/**
 * 用户登录Controller
 * 
 *
 */
public class UserLoginController{
	IObserver observer;
	UserManager manager;
	UserLoginTask loginTask;
	
	public UserLoginController(IObserver observer){
		this.observer = observer;
		manager = new UserManager();
	}
	
	public void login(String userName, String pwd){
		loginTask = new UserLoginTask(manager, observer);
		loginTask.execute(userName, pwd);
	}

}
