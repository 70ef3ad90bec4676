/*
 * AsyncTask that runs one ask-price request through AskPriceManager. It sends the AskPrice and the
 * server id on a background thread, then wraps whatever comes back in a map. Back on the UI
 * thread, it passes that map to the one observer held by the inner Observable.
 */
package com.drarono.price.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.drarono.price.manager.AskPriceManager;
import com.drarono.price.model.AskPrice;
import com.drarono.price.observerinterface.IObservable;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.observerinterface.Observable;

import java.util.HashMap;

/**
 * Sends an ask-price order in the background and passes the server's answer to the observer on
 * the UI thread under key "backPrice" (null when there was no answer).
 */
public class AskPriceTask extends AsyncTask<Void, Void, HashMap<String, Object>> implements IObservable {

	private AskPriceManager manager;
	private AskPrice askPrice;
	private int serverId;
	/**
	 * Holds the observer given to the constructor, and every notification is passed on to it.
	 */
	private Observable observable = new Observable();

	public AskPriceTask(IObserver o, AskPriceManager manager, AskPrice askPrice, int serverId, Context context) {
		this.manager = manager;
		this.askPrice = askPrice;
		this.serverId = serverId;
		setObserver(o);
	}

	@Override
	protected HashMap<String, Object> doInBackground(Void... params) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// Runs on the background thread. The manager's return value is put in the map as is, null
		// included.
		hashMap.put("backPrice", manager.downLoadData(askPrice, serverId));
		return hashMap;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> hashMap) {
		super.onPostExecute(hashMap);
		// Runs on the UI thread, so the observer can update views directly.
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
