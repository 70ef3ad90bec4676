/*
 * Fetches raw text from the stored URL and returns it unparsed. build separately maps one
 * JSONObject into a Promotion with nine string fields.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Promotion;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;

import org.json.JSONObject;

public class PromotionDetailParser {
	private String url="";
	private String TAG="PromotionParser";
	public PromotionDetailParser(String url){
		this.url=url;
	}	
	
	/**
	 * Returns the response body as a string, or null when the request throws; the exception is
	 * logged, not rethrown.
	 */
	public String Paser2Object(){
		String  json=null;	
		try {
			json=Caller.doGet(this.url);			
				
		} catch (Exception e) {			
			
			Logger.e(TAG,"error :"+e.toString());
		}
		return json;
	}		
	
	
	
	////生成一条优惠信息
	public Promotion build(JSONObject obj){
		Promotion promotion=new Promotion();	
		
		promotion.setID(obj.optString("ID"));		
		promotion.setTitle(obj.optString("Title"));
		promotion.setCityID(obj.optString("CityID"));
		promotion.setSerialID(obj.optString("SerialID"));
		promotion.setDealerID(obj.optString("DealerID"));
		promotion.setDealerName(obj.optString("DealerName"));
		promotion.setPublishTime(obj.optString("PublishTime"));
		promotion.setNewsUrl(obj.optString("NewsUrl"));
		promotion.setIndex(obj.optString("Index"));
		
		return promotion;
	}	
	
	

	
}
