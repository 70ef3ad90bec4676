/*
 * Fetches a JSON array from the stored URL and builds a list of Promotion objects, each carrying
 * ten string fields read by build. Failures are absorbed: paser2Object logs the error and returns
 * null instead of throwing.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Promotion;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionParser {
	private String url="";
	private String TAG="PromotionParser";
	public PromotionParser(String url){
		this.url=url;
	}	
	
	/**
	 * Has three outcomes: a filled list; an empty list when the body is null or the array is
	 * empty; and null when fetching or parsing throws. Callers must tell null apart from empty.
	 */
	public ArrayList<Promotion> paser2Object(){
		ArrayList<Promotion> mList;
		String  json=null;	
		try {
			json=Caller.doGet(this.url);
			
			mList=new ArrayList<Promotion>();
			if(json!=null){
				
				JSONArray jArray =new JSONArray(json);				
				

				if(jArray!=null && jArray.length()>0){	
					for (int i = 0; i < jArray.length(); i++) {
						
						Promotion promotion = build(jArray.getJSONObject(i));
						if (promotion!=null) {
							mList.add(promotion);
						}
					}
				}
			}
		} catch (Exception e) {			
			mList=null;
			Logger.e(TAG,"error :"+e.toString());
		}
		return mList;
	}	
	

	/**
	 * optString turns absent keys into empty strings, so no setter receives null.
	 */
	public Promotion build(JSONObject obj){
		Promotion promotion=new Promotion();	
		
		promotion.setID(obj.optString("ID"));		
		promotion.setTitle(obj.optString("Title"));
		promotion.setCityID(obj.optString("CityID"));
		promotion.setSerialID(obj.optString("SerialID")) ;
		promotion.setDealerID(obj.optString("DealerID"));
		promotion.setDealerName(obj.optString("DealerName"));
		promotion.setPublishTime(obj.optString("PublishTime"));
		promotion.setNewsUrl(obj.optString("NewsUrl"));
		promotion.setIndex(obj.optString("Index"));
		promotion.setNewsType(obj.optString("NewsType"));
		
		return promotion;
	}	
	
	

	
}
