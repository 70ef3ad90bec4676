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

	public ReputationDetail parse2Object() throws Exception {
		ReputationDetail detail = new ReputationDetail();
		// 从网络上获取数据
		String str = Caller.doGet(url);
		// 将获取到的数据赋值到口碑详情的实体类上
		if (str != null) {
			JSONObject jObj1 = new JSONObject(str);
			detail.setId(jObj1.optString("id"));
			detail.setAuthor(jObj1.optString("author"));
			detail.setContent(jObj1.optString("content"));
			detail.setTitle(jObj1.optString("title"));
			detail.setUpdated(jObj1.optString("updated"));
			detail.setPostsum(jObj1.optString("postsum"));
			detail.setViewsum(jObj1.optString("viewsum"));
			detail.setLevel(jObj1.optString("level"));
			detail.setCarname(jObj1.optString("carname"));
			detail.setCarid(jObj1.optString("carid"));
			detail.setUrl(jObj1.optString("url"));
			detail.setTag(jObj1.optString("tag"));
		}
		return detail;
	}
}
