/*
 * Fetches and DES-decrypts the response at the stored URL, then maps each element of the JSON
 * array to an OnlySeries holding name, spelling, alias and serial id. parse2Object logs the list
 * size before returning it.
 */
package com.drarono.price.parser;

import com.drarono.price.model.OnlySeries;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Decrypt;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析子品牌
 */
public class OnlySeriesParser {
	private static final String TAG = "OnlySeriesParser";
	
	// JSONArray中的 key:
	private static final String NAME = "Name";
	private static final String SPELLING = "Spelling";
	private static final String ALIASNAME = "AliasName";
	private static final String SERIALID = "SerialID";
	
	private String url = "";
	public OnlySeriesParser(String url){
		this.url = url;
	}
	
	public ArrayList<OnlySeries> parse2Object() throws Exception{
		ArrayList<OnlySeries> list = new ArrayList<OnlySeries>();
		OnlySeries onlySeries = null;
		String source = Caller.doGet(url);
		source = Decrypt.DESDecrypt(source);
		// Any exception from fetching, decrypting or parsing propagates out of parse2Object, so
		// callers must handle failure. On success the list holds one entry per array element, in
		// server order.
		if (source!=null&&url!=null) {
			JSONArray jArry = new JSONArray(source);
			int length = jArry.length();
			
			for (int i = 0; i < length; i++) {
				onlySeries = build(jArry.getJSONObject(i));
				list.add(onlySeries);
			}
		}
		Logger.d(TAG, "list.size() = " + list.size());
		return list;
	}
	
	/**
	 * Missing keys become empty strings through optString.
	 */
	private OnlySeries build(JSONObject jsonObject){
		OnlySeries onlySeries = new OnlySeries();

		onlySeries.setName(jsonObject.optString(NAME));
		onlySeries.setSpelling(jsonObject.optString(SPELLING));
		onlySeries.setAliasName(jsonObject.optString(ALIASNAME));
		onlySeries.setSerialID(jsonObject.optString(SERIALID));
		return onlySeries;
	}
}
