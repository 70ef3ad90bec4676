/*
 * Fetches one reputation entry from url and copies its JSON fields into a ReputationDetail.
 * Network and JSON errors are not caught and reach the caller through the declared Exception.
 */
package com.drarono.price.parser;

import com.drarono.price.model.ReputationDetail;
import com.drarono.price.tool.Caller;

import org.json.JSONObject;

public class ReputationDetailParser {

	private static final String TAG = "ReputationDetailParser";

	private String url;

	public ReputationDetailParser(String url) {
		this.url = url;
	}

	/**
	 * A null reply yields an empty ReputationDetail rather than null. Any key absent from the JSON
	 * object is set to "" by optString.
	 */
	public ReputationDetail parse2Object() throws Exception {
		ReputationDetail detail = new ReputationDetail();
		// 从网络上获取数据
		String str = Caller.doGet(url);
		// 将获取到的数据赋值到口碑详情的实体类上
		if (str != null) {
			JSONObject jObj = new JSONObject(str);
			detail.setId(jObj.optString("id"));
			detail.setAuthor(jObj.optString("author"));
			detail.setContent(jObj.optString("content"));
			detail.setTitle(jObj.optString("title"));
			detail.setUpdated(jObj.optString("updated"));
			detail.setPostsum(jObj.optString("postsum"));
			detail.setViewsum(jObj.optString("viewsum"));
			detail.setLevel(jObj.optString("level"));
			detail.setCarname(jObj.optString("carname"));
			detail.setCarid(jObj.optString("carid"));
			detail.setUrl(jObj.optString("url"));
			detail.setTag(jObj.optString("tag"));
		}
		return detail;
	}
}
