/*
 * Replays deletions stored locally. The codes returned by querySubmitCode are sent in one edit
 * request, and each is removed from the local store with delete2Del once the service answers with
 * Status "2". A null reply, a parse error, a WSError or any other status leaves the rows
 * untouched.
 */
package com.drarono.price.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.drarono.price.dao.LocalApplyNumberDao;
import com.drarono.price.model.ApplyNumber;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交本地记录的待删除申请摇号号码
 */
public class OpenApplyDelTask extends AsyncTask<Void, Void, Void> {
	private LocalApplyNumberDao dao;
	private ArrayList<ApplyNumber> list;
	private Context context;

	public OpenApplyDelTask(Context cn) {
		this.context = cn;
		dao = LocalApplyNumberDao.getInstance();
	}
	
	@Override
	protected void onPreExecute() {
		// The list is read in onPreExecute, on the UI thread, before doInBackground starts, and
		// doInBackground uses it unchanged.
		list = dao.querySubmitCode();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A null or empty list skips the request entirely, so no call is made when nothing is
		// pending.
		if(list != null && list.size() > 0){
			int size = list.size();
			StringBuffer sb = new StringBuffer();
			for(int i = 0;i < size; i++){
				sb.append(list.get(i).getApplyCode());
				if(i != size - 1){
					sb.append(",");
				}
				else{
					break;
				}
			}
			Logger.v("OpenApplyDelTask= ", sb.toString());
			String url = "http://api.carprice.example/webapi/CarNumberUser.ashx?op=edit&ids=" + sb.toString()
					+ "&CityID=201&AppID=YOUR_APP_ID";
			try {
				String s = Caller.doGet(url);
				if (s != null) {
					try {
						JSONObject jsonObject = new JSONObject(s);
						// Once the server has the deletions (Status "2"), their rows go here too.
						if (jsonObject.optString("Status").equals("2")) {
							Logger.v("OpenApplyDelTask", "删除申请摇号提交成功");
							// size is the same count used to build the ids string, so every code
							// that was sent is deleted.
							for (int i = 0; i < size; i++) {
								dao.delete2Del(list.get(i).getApplyCode());
							}
						}

					} catch (JSONException e) {
						Logger.v("OpenApplyDelTask", "删除申请摇号解析结果异常");

					}
				}

			} catch (WSError e) {
				Logger.v("OpenApplyDelTask", "删除申请摇号号码异常");

			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}

}
