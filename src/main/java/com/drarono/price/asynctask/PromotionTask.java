/*
 * Loads one page of promotions for a city and serial id in the background and hands the result to
 * the observer on the UI thread. The result map holds the list under "list". Depending on refresh,
 * it may also hold a "tag" entry that lets the observer tell a refresh from a local load.
 */
package com.drarono.price.asynctask;

import android.os.AsyncTask;

import com.drarono.price.manager.PromotionManager;
import com.drarono.price.model.Promotion;
import com.drarono.price.observerinterface.IObservable;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.observerinterface.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class PromotionTask extends
		AsyncTask<String, Void, HashMap<String, Object>> implements
		IObservable {
	private PromotionManager manager;
	private int pageindex;
	private String cityId;
	private String serialid;
	private String refresh;
	private Observable observable = new Observable();

	public PromotionTask(PromotionManager manager, IObserver o, String cityId,
			String serialid, int pageindex, String refresh) {
		this.manager = manager;
		this.cityId = cityId;
		this.serialid = serialid;
		this.pageindex = pageindex;
		this.refresh = refresh;
		setObserver(o);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		ArrayList<Promotion> list = manager.getPromotion(cityId, serialid,
				pageindex, refresh);
		// A refresh of "true" tags the map "refresh" and "local" tags it "local". Any other value,
		// including null, leaves no "tag" key.
		if ("true".equals(refresh)) {
			hashMap.put("tag", "refresh");
		} else if ("local".equals(refresh)) {
			hashMap.put("tag", "local");
		}
		hashMap.put("list", list);
		return hashMap;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> hashMap) {
		super.onPostExecute(hashMap);
		// onPostExecute runs on the UI thread, so the observer is called there with the map built
		// in the background.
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
