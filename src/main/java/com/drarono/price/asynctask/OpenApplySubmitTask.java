/*
 * Resends every locally stored apply number whose flag is "1", one add request per code, all
 * within doInBackground. A code whose request returns Status "2" has its flag set to "0" with
 * update2Open. Failures leave the flag unchanged at "1".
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
 * 重新提交本地尚未提交成功的申请摇号号码
 */
public class OpenApplySubmitTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	LocalApplyNumberDao dao;

	public OpenApplySubmitTask(Context cn) {
		this.context = cn;
		dao = LocalApplyNumberDao.getInstance();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Rows are read on the background thread here, unlike OpenApplyDelTask, which reads in
		// onPreExecute.
		ArrayList<ApplyNumber> applyNumbers = dao.query();
		if (applyNumbers != null && applyNumbers.size() > 0) {
			for (int i = 0; i < applyNumbers.size(); i++) {
				if ("1".equals(applyNumbers.get(i)
						.getApplyFlag())) {
					postData(applyNumbers.get(i).getApplyCode());
				}
			}
		}
		return null;
	}

	/**
	 * Requests run one after another, so n pending codes make n sequential calls. A WSError or
	 * parse failure for one code does not stop the rest.
	 */
	private void postData(String applyCode) {
		boolean isSusses = false;
		String url = "http://api.carprice.example/webapi/CarNumberUser.ashx?op=add&ids=" + applyCode
				+ "&CityID=201&AppID=YOUR_APP_ID";
		try {
			String s = Caller.doGet(url);
			if (s != null) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.optString("Status").equals("2")) {
						Logger.v("OpenApplySubmitTask", "提交申请摇号提交成功");
						isSusses = true;
					}

				} catch (JSONException e) {
					Logger.v("OpenApplySubmitTask", "提交申请摇号解析结果异常");
				}
			}

		} catch (WSError e) {
			Logger.v("OpenApplySubmitTask", "提交申请摇号号码异常");
		}
		if (isSusses) {
			dao.update2Open("0", applyCode);
		}
	}

}
