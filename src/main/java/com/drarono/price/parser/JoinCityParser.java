/*
 * Parses an already loaded JSON array of groups, each holding a "cities" array, into one flat list
 * of JoinCity entries carrying call, name and number. No network access happens here.
 */
package com.drarono.price.parser;

import com.drarono.price.model.JoinCity;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinCityParser {
	
	private String TAG = "DealerParser";

	public JoinCityParser() {

	}
	
	public ArrayList<JoinCity> Paser2Object(String str) {
		ArrayList<JoinCity> list = null;
		try {
			list = new ArrayList<JoinCity>();
			if(str != null){
				JSONArray array = new JSONArray(str);
				if(array != null){
					for(int i=0;i< array.length();i++){
						// build returns null when a group lacks "cities". addAll(null) then
						// throws, and the outer catch turns the whole result into null.
						ArrayList<JoinCity> joincitys = build(array.getJSONObject(i));
						list.addAll(joincitys);
					}
				}
			}
		
		}catch (Exception e) {
			Logger.e(TAG, "error :" + e.toString());
			list = null;
		}

		return list;
	}

	/**
	 * Returns the list for one group, or null when "cities" is missing or one of its elements is
	 * not an object.
	 */
	public ArrayList<JoinCity> build(JSONObject obj) {

		ArrayList<JoinCity> joincities = new ArrayList<JoinCity>();
		try {
			JSONArray array = obj.getJSONArray("cities");
			Logger.v(TAG, "array.length()=" + array.length());
			if(array != null){
				for(int i=0;i<array.length();i++){
					JoinCity city = new JoinCity();
					JSONObject object = array.getJSONObject(i);
					city.setCall(object.optString("call"));
					city.setName(object.optString("name"));
					Logger.v(TAG, "name = " + object.optString("name"));
					city.setNumber(object.optString("number"));
					joincities.add(city);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			joincities = null;
		}
		return joincities;
	}
}
