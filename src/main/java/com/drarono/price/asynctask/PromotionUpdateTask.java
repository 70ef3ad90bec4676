/*
 * Fetches a page of promotions with the refresh argument fixed to "false" and always tags the
 * result "update". It passes the result to the observer set at construction once the background
 * work ends. It builds the same "tag" and "list" map as PromotionTask, so one observer can handle
 * both and branch on the tag.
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

public class PromotionUpdateTask extends
		AsyncTask<String, Void, HashMap<String, Object>> implements
		IObservable {
	private PromotionManager manager;
	private int pageindex;
	private String cityId;
	private String serialid;
	private Observable observable = new Observable();

	public PromotionUpdateTask(PromotionManager manager, IObserver o,
			String cityId, String serialid, int pageindex) {
		this.manager = manager;
		this.cityId = cityId;
		this.serialid = serialid;
		this.pageindex = pageindex;
		setObserver(o);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// The varargs params are ignored; every input comes from the constructor.
		ArrayList<Promotion> list = manager.getPromotion(cityId, serialid,
				pageindex, "false");
		hashMap.put("tag", "update");
		hashMap.put("list", list);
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
