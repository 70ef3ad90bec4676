/*
 * Sends one add request for a single apply number and stores the result as that number's flag,
 * through a new ApplyNumberController on the UI thread. A reply with Status "2" counts as success.
 * A null reply, JSON that fails to parse or a WSError leaves isSusses false.
 */
package com.drarono.price.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.drarono.price.controller.ApplyNumberController;
import com.drarono.price.model.ApplyNumber;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建或者恢复的申请摇号线程
 */
public class ApplySubmitTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private ApplyNumber appNum;
	private boolean isSusses = false;
	public ApplySubmitTask(ApplyNumber num,Context con) {
		this.context = con;
		this.appNum = num;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		String url = "http://api.carprice.example/webapi/CarNumberUser.ashx?op=add&ids=" + appNum.getApplyCode()
				+ "&CityID=201&AppID=YOUR_APP_ID";
		try {
			String s = Caller.doGet(url);
			if (s != null) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.optString("Status").equals("2")) {
						Logger.v("ApplySubmitTask", "提交申请摇号提交成功");
						isSusses = true;
					}

				} catch (JSONException e) {
					Logger.v("ApplySubmitTask", "提交申请摇号解析结果异常");

				}
			}

		} catch (WSError e) {
			Logger.v("ApplySubmitTask", "提交申请摇号号码异常");
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		ApplyNumberController controller = new ApplyNumberController();
		ApplyNumber number = new ApplyNumber();
		number.setApplyCode(appNum.getApplyCode());
		number.setApplyName(appNum.getApplyName());
		number.setApplyDel(appNum.getApplyDel());
		// Flag "0" marks a confirmed submission and "1" a failed one. "1" is the value
		// OpenApplySubmitTask looks for when it resends, and "0" is what it writes after a later
		// success.
		if(isSusses){
			number.setApplyFlag("0");
		}else{
			number.setApplyFlag("1");
		}
		// Only the flag and the apply code reach the controller, and the row is keyed by the code.
		controller.updateFlag(number.getApplyFlag(),number.getApplyCode());
		super.onPostExecute(result);
		Logger.v("ApplySubmitTask","提交申请摇号结束");
	}
}
