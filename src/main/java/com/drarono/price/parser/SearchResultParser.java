/*
 * Fetches search suggestions from url and turns each element of the "sugforapp" array into a
 * SearchResult holding its name and id.
 */
package com.drarono.price.parser;

import com.drarono.price.model.SearchResult;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultParser {

	private String url = "";
	private String TAG = "SearchResultParser";

	public SearchResultParser(String url) {
		this.url = url;
	}

	/**
	 * Returns an empty list when the reply is null, but null when any exception occurs. Exceptions
	 * include a failed request, text that is not a JSON object, or an object without "sugforapp",
	 * since getJSONArray throws on a missing key. Callers must handle both results.
	 */
	public ArrayList<SearchResult> Paser2Object() {
		try {

			String str = Caller.doGet(url);
			ArrayList<SearchResult> serialList = new ArrayList<SearchResult>();// 初始化搜索结果列表
			if (str != null) {
				JSONObject jObject = new JSONObject(str);
				if (jObject != null) {
					JSONArray jArray = jObject.getJSONArray("sugforapp");
					if (jArray != null) {
						for (int i = 0; i < jArray.length(); i++) {
							SearchResult searchResult = build(jArray.getJSONObject(i));
							if (searchResult != null)
								serialList.add(searchResult);
						}
					}

				}

			}

			return serialList;

		} catch (Exception e) {
			Logger.e(TAG, "error :" + e.toString());
		}

		return null;

	}

	/**
	 * 解析原始jsonobject数据并放入到实体
	 */
	public SearchResult build(JSONObject obj) {
		// Missing keys become "" through optString, so this never returns null.
		SearchResult searchResult = new SearchResult();
		searchResult.setName(obj.optString("name"));
		searchResult.setId(obj.optString("id"));
		return searchResult;
	}
}
