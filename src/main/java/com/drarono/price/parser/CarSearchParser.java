/*
 * Fetches a JSON object and returns its "url" value. Any failure in the request or in parsing
 * returns null, while a missing "url" key gives empty text through optString.
 */
package com.drarono.price.parser;

import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import org.json.JSONObject;

public class CarSearchParser {
	private String url = "";//请求的网址
	private String TAG = "CarSearchParser";
	public CarSearchParser(String url){
		this.url = url;
	}
	
	public String Paser2Object(){
		
		try {
			String searchurl = null;
			String str = Caller.doGet(url);
			JSONObject jObject = new JSONObject(str);
				searchurl = "";
			if(jObject != null){
				searchurl = jObject.optString("url");
			}
			return searchurl;
		} catch (WSError e) {
			Logger.e(TAG, "error :" + e.getMessage());
			return null;
		} catch(Exception e){
			Logger.e(TAG, "error :" + e.toString());
			return null;
		}
	}
}
