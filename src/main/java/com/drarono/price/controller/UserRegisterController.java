/*
 * Registers a user: each register call builds a new UserRegisterTask from the one
 * UserRegisterManager made in the constructor and the observer passed in, then hands account,
 * username and password to its execute method, with the task field keeping only the latest task.
 */
package com.drarono.price.controller;

import com.drarono.price.asynctask.UserRegisterTask;
import com.drarono.price.manager.UserRegisterManager;
import com.drarono.price.observerinterface.IObserver;

/**
 * 用户注册
 */
public class UserRegisterController {

	IObserver observer;

	UserRegisterTask task;

	UserRegisterManager manager;

	public UserRegisterController(IObserver observer) {
		this.observer = observer;
		manager = new UserRegisterManager();
	}

	/**
	 * 注册用户
	 * 
	 * @param account
	 * @param username
	 * @param password
	 */
	public void register(String account, String username, String password) {
		task = new UserRegisterTask(manager, observer);
		task.execute(account, username, password);
	}
}
