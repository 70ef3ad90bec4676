/*
 * Fetches a JSON array of reputation entries and maps each element to a BrandReputation through
 * build. A null response returns an empty list. A body that is not a top-level JSON array, or an
 * element that is not an object, raises a JSONException to the caller.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BrandReputation;
import com.drarono.price.tool.Caller;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandReputationParser {
	private String url;
	private static final String TAG = "BrandReputationParser";

	private String ID = "id";
	private String AUTHOR = "author";
	private String CONTENT = "content";
	private String TITLE = "title";
	private String UPDATED = "updated";
	private String POSTSUM = "postsum";
	private String VIEWSUM = "viewsum";
	private String LEVEL = "level";
	private String CARNAME = "carname";
	private String CARID = "carid";
	private String URL = "url";

	public BrandReputationParser(String url) {
		this.url = url;
	}

	public ArrayList<BrandReputation> parse2Object() throws Exception {
		ArrayList<BrandReputation> list = new ArrayList<BrandReputation>();
		String result = Caller.doGet(url);
		if (result == null || url == null) {
			return list;
		}

		// The response must be a bare array; an object wrapper around it fails here with a
		// JSONException.
		JSONArray jArry = new JSONArray(result);

		int length = jArry.length();
		for (int i = 0; i < length; i++) {
			JSONObject jObj = jArry.getJSONObject(i);
			BrandReputation reputation = build(jObj);
			list.add(reputation);
		}

		return list;
	}

	public BrandReputation build(JSONObject jObj) {
		BrandReputation reputation = new BrandReputation();

		try {
			// id is the only field read with getInt: if it is missing or not numeric, the
			// exception skips every setter after it, yet the mostly unset object is still returned
			// and added to the list.
			reputation.setReputationid(jObj.getInt(ID));
			reputation.setAuthor(jObj.optString(AUTHOR));
			reputation.setContent(jObj.optString(CONTENT));
			reputation.setUpdated(jObj.optString(UPDATED));
			reputation.setCarid(jObj.optString(CARID));
			reputation.setCarname(jObj.optString(CARNAME));
			reputation.setLevel(jObj.optString(LEVEL));
			reputation.setTitle(jObj.optString(TITLE));
			reputation.setUrl(jObj.optString(URL));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return reputation;
	}

}
