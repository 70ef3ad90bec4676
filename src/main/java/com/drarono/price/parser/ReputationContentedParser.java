/*
 * Keeps the full request URL given at construction, fetches it on every parse2Object call, and
 * maps each array element to a ReputationContented.
 */
package com.drarono.price.parser;

import com.drarono.price.model.ReputationContented;
import com.drarono.price.tool.Caller;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 口碑回复解析类: the replies under one review topic (reviewpost.ashx?op=get&topicid=&pageindex=&pagesize=).
 * <p>
 * Expected body (a JSON array, like the review list; every value a string):
 * [{"author":"…","content":"…","updated":"2013-05-01 10:00"}]
 * A null body gives an empty list.
 */
public class ReputationContentedParser {

	private static final String TAG = "ReputationContentedParser";

	/**
	 * The URL is used as given, so the caller must build the query string, including topicid and
	 * paging, before constructing the parser.
	 */
	private String url;

	public ReputationContentedParser(String url) {
		this.url = url;
	}

	public ArrayList<ReputationContented> parse2Object() throws Exception {
		ArrayList<ReputationContented> list = new ArrayList<ReputationContented>();
		String str = Caller.doGet(url);
		if (str != null) {
			// A body that is not a JSON array throws. A field missing from an element does not,
			// because optString supplies an empty value.
			JSONArray jArray = new JSONArray(str);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObj = jArray.getJSONObject(i);
				ReputationContented contented = new ReputationContented();
				contented.setAuthor(jObj.optString("author"));
				contented.setContent(jObj.optString("content"));
				contented.setUpdated(jObj.optString("updated"));
				list.add(contented);
			}
		}
		return list;
	}
}
