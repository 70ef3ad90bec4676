/*
 * Fetches a price summary and copies the first object of the returned array into a CarPrice, one
 * string field per JSON key. Network and parsing failures both yield null.
 */
package com.drarono.price.parser;

import com.drarono.price.model.CarPrice;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarPriceParser {
	private String url = "";//请求的网址
	private String TAG = "CarPriceParser";
	public CarPriceParser(String url){
		this.url = url;
	}

	/**
	 * Returns null for a null body, a WSError or any other exception. An empty array makes
	 * getJSONObject(0) throw, and that lands in the general catch.
	 */
	public CarPrice Paser2Object(){
		try {
			CarPrice carPrice = null;
			String str = Caller.doGet(url);
			carPrice = new CarPrice();
			if(str != null){
				JSONArray jArray = new JSONArray(str);
				if(jArray != null){
					JSONObject jObject = jArray.getJSONObject(0);
					
					if(jObject != null){
						
						// optString stores empty text for any key the response lacks, so a
						// returned CarPrice may have blank fields.
						carPrice.setCarID(jObject.optString("CarID"));
						carPrice.setMsMinPrice(jObject.optString("MsMinPrice"));
						carPrice.setMsMaxPrice(jObject.optString("MsMaxPrice"));
						carPrice.setReferSalePrice(jObject.optString("ReferSalePrice"));
						carPrice.setMinPrice(jObject.optString("MinPrice"));
						carPrice.setMaxPrice(jObject.optString("MaxPrice"));
						carPrice.setReferPrice(jObject.optString("ReferPrice"));
						
						carPrice.setImg(jObject.optString("Img"));
						carPrice.setHeight(jObject.optString("Height"));
						carPrice.setWidth(jObject.optString("Width"));
						
					}
				}
			
			}else{
				carPrice = null;
			}
			return carPrice;
		} catch (WSError e) {
			Logger.e(TAG, "error :" + e.getMessage());
			return null;
		} catch(Exception e){
			Logger.e(TAG, "error :" + e.toString());
			return null;
		}
	}
}
