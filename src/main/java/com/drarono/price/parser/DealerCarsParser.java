/*
 * Looks up a dealer and returns its site domain. The request runs once in the constructor and its
 * body is kept in str. Paser2website then parses that stored body without calling the network
 * again.
 */
package com.drarono.price.parser;

import com.drarono.price.model.CarType;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealerCarsParser {
	private String url = "";//请求的网址
	private String TAG = "DealerCarsParser";
	private String str = "";
	public DealerCarsParser(String url){
		this.url = url;
		try {
			// A WSError is only printed, and str then keeps its initializer.
			str = Caller.doGet(this.url);
		} catch (WSError e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads vendorinfo[0].AutoSiteDomain. A missing or empty vendorinfo array, or any other parse
	 * error, returns null, while a missing domain key returns empty text.
	 */
	public String Paser2website(){
		
		try {
			String website = "";
			if(str != null){
				JSONObject jObj = new JSONObject(str);
				JSONArray jarr = jObj.getJSONArray("vendorinfo");
				JSONObject dealerobj = jarr.getJSONObject(0);
				website = dealerobj.optString("AutoSiteDomain");
				Logger.v(TAG, "s = " + website);
			}
			return website;
		} catch(Exception e){
			Logger.e(TAG, "error :" + e.toString());
			return null;
		}
	}
	
	/**
	 * Maps a dealer car entry into a CarType: EName to name, Image to picture, ReferPriceRange to
	 * dealer price and Id to master ID.
	 */
	public CarType build(JSONObject obj){
		CarType car = new CarType();
		car.setName(obj.optString("EName"));
		car.setPicture(obj.optString("Image"));
		car.setDealerPrice(obj.optString("ReferPriceRange"));
		car.setMasterID(obj.optString("Id"));
		
		return car;
	}
	
}
