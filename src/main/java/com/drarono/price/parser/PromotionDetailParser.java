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
		Promotion str=new Promotion();	
		
		str.setID(obj.optString("ID"));		
		str.setTitle(obj.optString("Title"));
		str.setCityID(obj.optString("CityID"));
		str.setSerialID(obj.optString("SerialID"));
		str.setDealerID(obj.optString("DealerID"));
		str.setDealerName(obj.optString("DealerName"));
		str.setPublishTime(obj.optString("PublishTime"));
		str.setNewsUrl(obj.optString("NewsUrl"));
		str.setIndex(obj.optString("Index"));
		
		return str;
	}	
	
	

	
}
