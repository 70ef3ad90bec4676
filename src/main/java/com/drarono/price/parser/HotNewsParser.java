/*
 * Downloads a JSON array of news items from the URL given at construction and converts each object
 * into a HotNews through build. parse2Object catches nothing, so network and JSON errors reach the
 * caller. A null or empty body simply yields an empty list.
 */
package com.drarono.price.parser;

import com.drarono.price.model.HotNews;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotNewsParser {

	private String url;
	
	private static final String TAG = "HotNewsParser";
	
	/**
	 * These are the JSON key names build reads, and they must match the server's casing exactly:
	 * "filePath" starts lower-case while the others start with a capital.
	 */
	private String REMINDID = "RemindID";
	private String CATEGORYID = "CategoryID";
	private String PROVINCEID = "ProvinceID";
	private String CITYID = "CityID";
	private String TITLE = "Title";
	private String CONTENT = "Content";
	private String REFERER = "Referer";
	private String IMAGE = "Image";
	private String FILEPATH = "filePath";
	private String PAGEINDEX = "pageindex";
	private String UPDATETIME = "UpdateTime";
        
	public HotNewsParser(String url) {
		this.url = url;
	}

	public ArrayList<HotNews> parse2Object() throws Exception {
		ArrayList<HotNews> list = new ArrayList<HotNews>();
		
		String str = Caller.doGet(url);
		
		if(str != null && !str.equals("")){
			JSONArray jArry = new JSONArray(str);
			if(jArry != null) {
				int length = jArry.length();
				Logger.v(TAG, "jArry.length = " + length);
				for (int i = 0; i < length; i++) {
					HotNews orgnews = build(jArry.getJSONObject(i));
					list.add(orgnews);
				}
			}
			
		}	
		return list;
	}
	
	/**
	 * @return HotNews实体
	 */
	private HotNews build(JSONObject jObj) {
		// The publish time is filled from the "UpdateTime" key. optString turns any missing key
		// into an empty string.
		HotNews orgnews = new HotNews();
		orgnews.setRemindID(jObj.optString(REMINDID));
		orgnews.setCategoryID(jObj.optString(CATEGORYID));
		orgnews.setProvinceID(jObj.optString(PROVINCEID));
		orgnews.setCityID(jObj.optString(CITYID));
		orgnews.setTitle(jObj.optString(TITLE));
		orgnews.setContent(jObj.optString(CONTENT));
		orgnews.setReferer(jObj.optString(REFERER));
		orgnews.setImage(jObj.optString(IMAGE));
		orgnews.setFilepath(jObj.optString(FILEPATH));
		orgnews.setPublishTime(jObj.optString(UPDATETIME));
		return orgnews;
	}
}
