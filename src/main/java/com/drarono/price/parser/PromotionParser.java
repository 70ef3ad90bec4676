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
	

	public Promotion build(JSONObject obj){
		Promotion str=new Promotion();	
		
		str.setID(obj.optString("ID"));		
		str.setTitle(obj.optString("Title"));
		str.setCityID(obj.optString("CityID"));
		str.setSerialID(obj.optString("SerialID")) ;
		str.setDealerID(obj.optString("DealerID"));
		str.setDealerName(obj.optString("DealerName"));
		str.setPublishTime(obj.optString("PublishTime"));
		str.setNewsUrl(obj.optString("NewsUrl"));
		str.setIndex(obj.optString("Index"));
		str.setNewsType(obj.optString("NewsType"));
		
		return str;
	}	
	
	

	
}
