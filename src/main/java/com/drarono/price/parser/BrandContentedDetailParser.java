/*
 * Fetches one page of comments through Caller.doGet and turns each element of the JSON array into
 * a BrandContentedDetail, keeping the server's order.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BrandContentedDetail;
import com.drarono.price.tool.Caller;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评测评论解析类: the comments under one evaluation article.
 * <p>
 * Request: GET http://m.autoinfo.example/iphoneapi/v2/ext/comment.ashx?op=get&newsid=&pageindex=&pagesize=
 * <br>
 * Expected body (a JSON array; every value a string):
 * [{"username":"…","content":"…","publishtime":"2013-05-01 10:00"}]
 * Never returns null: a null body gives an empty list.
 */
public class BrandContentedDetailParser {

	private static final String TAG = "BrandContentedDetailParser";

	private static final String URL = "http://m.autoinfo.example/iphoneapi/v2/ext/comment.ashx?op=get";

	public ArrayList<BrandContentedDetail> parse2Object(String newsid, String pageindex, String pagesize) throws Exception {
		ArrayList<BrandContentedDetail> list = new ArrayList<BrandContentedDetail>();
		// The three arguments are appended unencoded, so they must already be URL-safe ids or
		// numbers.
		String str = Caller.doGet(URL + "&newsid=" + newsid + "&pageindex=" + pageindex + "&pagesize=" + pagesize);
		if (str != null) {
			// A body that is not a JSON array, or an element that is not an object, throws out of
			// the method, and any comments read so far are lost.
			JSONArray jArray = new JSONArray(str);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObj = jArray.getJSONObject(i);
				BrandContentedDetail detail = new BrandContentedDetail();
				// optString never throws on a missing key, so a comment that lacks a field is
				// still listed, with that field empty.
				detail.setUserName(jObj.optString("username"));
				detail.setContent(jObj.optString("content"));
				detail.setPublishTime(jObj.optString("publishtime"));
				list.add(detail);
			}
		}
		return list;
	}
}
