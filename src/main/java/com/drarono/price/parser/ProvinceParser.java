/*
 * Parses the JSON text passed in at construction, reading CityValueSet.CityItem into Province
 * objects whose id and name come from CityId and CityName. CityItem may be an array or a single
 * object, and both shapes are handled.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Province;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析所有城市
 */
public class ProvinceParser {
	private String json="";
	private String TAG = "ProvinceParser";

	public ProvinceParser(String json){
		this.json=json;
	}
	
	public ArrayList<Province> paser2Object(){
		ArrayList<Province> mList = null;
		
		try {
			JSONObject jObj = new JSONObject(json);
			
			
			if(jObj!=null){
				mList=new ArrayList<Province>();
				
				try {
					// When CityItem is a single object, getJSONArray throws and the catch below
					// reads it as one object instead. Only the array path drops entries whose id
					// is "0".
					JSONArray jArr = jObj.getJSONObject("CityValueSet").getJSONArray("CityItem");
					
					if (jArr.length()>0) {
						for (int j = 0; j < jArr.length(); j++) {
							Province province = createProvince(jArr.getJSONObject(j));
							
							if (province!=null && !province.getProvinceId().equals("0")) {
								mList.add(province);
								
							}
						}
					}
				} catch (Exception e) {							//一个城市时
					JSONObject jO = jObj.getJSONObject("CityValueSet").getJSONObject("CityItem");
					Province province = createProvince(jO);
					mList.add(province);;
				}
			}
		}
		 catch (Exception e) {			
			mList=null;
			Logger.e(TAG,"error :"+e.toString());
			e.printStackTrace();
		}
		return mList;
	}
	
	/**
	 * For the four names listed, the CityId from the data is replaced by a fixed id; every other
	 * entry keeps CityId as given.
	 */
	private Province createProvince(JSONObject obj){
		Province province = new Province();
		province.setProvinceId(obj.optString("CityId"));
		province.setProvinceName(obj.optString("CityName"));
		
		if ("北京".equals(province.getProvinceName())) {
			province.setProvinceId("201");
		}else if ("上海".equals(province.getProvinceName())) {
			province.setProvinceId("2401");
		}else if ("天津".equals(province.getProvinceName())) {
			province.setProvinceId("2601");
		}else if ("重庆".equals(province.getProvinceName())) {
			province.setProvinceId("3101");
		}
		return province;
	}
}
