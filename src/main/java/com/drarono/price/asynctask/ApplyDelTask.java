/*
 * Sends one edit request listing the apply code of every number in the passed list, then, back on
 * the UI thread, records the outcome through the controller for the row keyed by delCode. A reply
 * whose Status field is "2" counts as success. No reply, unparsable JSON or a WSError all count as
 * failure. After the outcome is written, the push alarm is cancelled if the controller reports no
 * apply numbers left.
 */
package com.drarono.price.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.drarono.price.controller.ApplyNumberController;
import com.drarono.price.model.ApplyNumber;
import com.drarono.price.pushservice.Alarm;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除申请摇号提交类
 */
public class ApplyDelTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private ApplyNumberController controller;
	private ArrayList<ApplyNumber> querylist;
	/**
	 * Set only in doInBackground and read in onPostExecute; AsyncTask makes the background write
	 * visible to the UI-thread callback.
	 */
	private boolean isDelSusses = false;
	private String delCode;
	public ApplyDelTask(ArrayList<ApplyNumber> querylist, ApplyNumberController controller,String delCode,Context context) {
		this.querylist = querylist;
		this.controller = controller;
		this.delCode = delCode;
		this.context = context;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Joins the codes with commas, so codes 11 and 22 give "11,22". An empty list gives an
		// empty ids value, and the request is still sent.
		int count = querylist.size();
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i <count; i++){
			sb.append(querylist.get(i).getApplyCode());
			if(i != count -1){
				sb.append(",");
			}
			else{
				break;
			}
		}
		Logger.v("ApplyDelTask",sb.toString());
		String url = "http://api.carprice.example/webapi/CarNumberUser.ashx?op=edit&ids=" + sb.toString()
				+ "&CityID=201&AppID=YOUR_APP_ID";
		try {
			String s = Caller.doGet(url);
			if (s != null) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.optString("Status").equals("2")) {
						Logger.v("ApplyDelTask", "删除申请摇号提交成功");
						isDelSusses = true;
					}

				} catch (JSONException e) {
					Logger.v("ApplyDelTask", "删除申请摇号解析结果异常");

				}
			}

		} catch (WSError e) {
			Logger.v("ApplyDelTask", "删除申请摇号号码异常");

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// On success the row is marked "2" and then removed with delete2Del. On failure it is only
		// marked "1".
		if(isDelSusses){
			controller.update("2", delCode);
			controller.delete2Del(delCode);
			Logger.v("ApplyDelTask", "删除申请摇号号码成功");
		}else{
			controller.update("1", delCode);
			Logger.v("ApplyDelTask", "删除申请摇号号码失败");
			
		}
		// The list is re-read after the update so that the alarm check sees the result of this
		// deletion.
		ArrayList<ApplyNumber> list = controller.getApplyNumbers();
		Logger.v("ApplyNumberActivity","list.size() = "+ list.size());
		if(list != null && list.size() == 0){
			Alarm.cancelApplyPushAlarm(context);
		}
		super.onPostExecute(result);
	}

}
