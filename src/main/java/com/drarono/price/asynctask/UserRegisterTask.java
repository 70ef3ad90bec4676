/*
 * Registers a new account in the background through UserRegisterManager and passes the resulting
 * user, under the "user" key, to the observer on the UI thread.
 */
package com.drarono.price.asynctask;

import android.os.AsyncTask;

import com.drarono.price.manager.UserRegisterManager;
import com.drarono.price.model.BbsUser;
import com.drarono.price.observerinterface.IObservable;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.observerinterface.Observable;

import java.util.HashMap;

public class UserRegisterTask extends
		AsyncTask<String, Void, HashMap<String, Object>> implements
		IObservable {
	private UserRegisterManager manager;
	private Observable observable;

	public UserRegisterTask(UserRegisterManager manager, IObserver o) {
		this.manager = manager;
		this.observable = new Observable();
		setObserver(o);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		// params must hold account, username and password in that order; fewer than three throws
		// ArrayIndexOutOfBoundsException.
		String account = params[0];
		String username = params[1];
		String password = params[2];
		BbsUser user = manager.register(account, username, password);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// This is the same "user" key that UserLoginTask uses, so code that reads one result map
		// can read the other.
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
