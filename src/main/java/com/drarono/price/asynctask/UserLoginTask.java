/*
 * Logs a user in on a background thread. When the login yields a non-empty uid, it fetches and
 * saves that user's profile before reporting back. The observer receives a map whose "user" entry
 * is the login result, which may be null.
 */
package com.drarono.price.asynctask;

import android.os.AsyncTask;

import com.drarono.price.manager.UserManager;
import com.drarono.price.model.BbsUser;
import com.drarono.price.observerinterface.IObservable;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.observerinterface.Observable;

import java.util.HashMap;

public class UserLoginTask extends
		AsyncTask<String, Void, HashMap<String, Object>> implements
		IObservable {
	private UserManager manager;
	private Observable observable;

	public UserLoginTask(UserManager manager, IObserver o) {
		this.manager = manager;
		this.observable = new Observable();
		setObserver(o);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		// Callers must pass the username and then the password; fewer than two params throws
		// ArrayIndexOutOfBoundsException.
		String username = params[0];
		String password = params[1];
		manager.setInfoparser();
		manager.setLoginparser();
		// 第一步 login
		BbsUser user = manager.login(username, password);
		// 存储用户信息
		if (user != null && !user.getUid().equals("")) {
			// The saved profile comes from a second call keyed by uid and is not put in the result
			// map.
			BbsUser userinfo = manager.getUserInfo(user.getUid());
			manager.saveUserInfo(userinfo);
		}

		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("user", user);
		return hashMap;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> hashMap) {
		super.onPostExecute(hashMap);
		notifyObservers(hashMap);
	}

	@Override
	public void setObserver(IObserver o) {
		observable.setObserver(o);
	}

	@Override
	public void notifyObservers(HashMap<String, Object> hashmap) {
		observable.notifyObservers(hashmap);
	}

}
