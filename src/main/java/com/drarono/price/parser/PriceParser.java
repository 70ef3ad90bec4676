/*
 * Fetches JSON from the stored URL and turns the first element of the returned array into a Price
 * with six string price fields. Paser2Object logs failures and returns null; build also works on
 * any single JSONObject.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Price;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceParser {
	private String url="";
	private String TAG="PriceParser";
	public PriceParser(String url){
		this.url=url;
	}	
	
	/**
	 * Only index 0 is read, so an empty array makes getJSONObject(0) throw, which the outer catch
	 * logs before returning null.
	 */
	public Price Paser2Object(int flag){
		Price price=null;
		String json=null;	
		try {
			
			// A WSError is only printed and leaves json null, so the JSONArray parse below fails
			// and the outer catch handles it.
			try {
				json = Caller.doGet(this.url);
			} catch (WSError e) {
				
				e.printStackTrace();
			}			
			
			JSONArray jArr=new JSONArray(json);
		
			if(jArr!=null){
				
				price= build(jArr.getJSONObject(0));
				
			}			
				return price;			
			
		} catch (Exception e) {			
			
			Logger.e(TAG,"error :"+e.toString());
			e.printStackTrace();
			
			try {
				return null;
			} catch (Exception e2) {				
				
			}
		}
		return price;
		
	}	
		
	
	////生成一条价格信息
	public Price build(JSONObject obj){
		Price price=new Price();	
		
		price.setMsMinPrice(obj.optString("MsMinPrice"));	
		price.setMsMaxPrice(obj.optString("MsMaxPrice"));
		price.setReferSalePrice(obj.optString("ReferSalePrice"));
		price.setMinPrice(obj.optString("MinPrice"));
		price.setMaxPrice(obj.optString("MaxPrice"));
		price.setReferPrice(obj.optString("ReferPrice"));
		
		return price;
	}		
	
	
	
	
}
