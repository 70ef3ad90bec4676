/*
 * Dispatches on the intent action. The news action starts NewsTask, which downloads the hot-news
 * list and rewrites the local store; the apply action starts the lottery submit and delete tasks.
 * Any other action is ignored.
 */
package com.drarono.price.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.drarono.price.asynctask.OpenApplyDelTask;
import com.drarono.price.asynctask.OpenApplySubmitTask;
import com.drarono.price.dao.LocalHotNewsDao;
import com.drarono.price.model.HotNews;
import com.drarono.price.parser.HotNewsParser;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

/**
 * Receives the alarms that Alarm sets. The news push replaces the stored new-car news with the
 * server's list; the apply push resends the lottery numbers whose submit or deletion failed.
 */
public class PushReceiver extends BroadcastReceiver {

	private static final String TAG = "PushReceiver";

	/** 新车关注: a JSON array of news (HotNewsParser). */
	private static final String NEWS_URL = "http://api.app.carprice.example/webapi/piece.ashx?name=hotnews";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.v(TAG, "action = " + intent.getAction());
		if (Alarm.ACTION_NEWS.equals(intent.getAction())) {
			// onReceive runs on the main thread, so the network call is moved into an AsyncTask,
			// and the receiver returns before the task finishes.
			new NewsTask().execute();
		} else if (Alarm.ACTION_APPLY.equals(intent.getAction())) {
			new OpenApplySubmitTask(context).execute();
			new OpenApplyDelTask(context).execute();
		}
	}

	private static class NewsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				ArrayList<HotNews> list = new HotNewsParser(NEWS_URL).parse2Object();
				// An empty answer keeps the stored news.
				if (list.size() > 0) {
					LocalHotNewsDao dao = LocalHotNewsDao.getInstance();
					// insertOrUpdate takes no arguments, so it writes the list set just before it;
					// keep the two calls in this order.
					dao.setList(list);
					dao.insertOrUpdate();
				}
			} catch (Exception e) {
				// Download, parse and storage errors all end here: the task logs them, and the
				// next alarm tries again.
				Logger.e(TAG, "news push: " + e.getMessage());
			}
			return null;
		}
	}
}
