/*
 * Parses a JSON text given at construction into City objects from CityValueSet.CityItem. Unlike
 * the network city parser, this one requires CityItem to be an array. Names and IDs come straight
 * from the JSON, except that four named cities always receive fixed IDs.
 */
package com.drarono.price.parser;

import com.drarono.price.model.City;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityParser {
	private String json = "";
	private static final String CITYID = "CityId";
	private static final String CITYNAME = "CityName";
	private String TAG = "CityParser";
	public CityParser(String json){
		this.json = json;
	}
	/**
	 * Each call parses json again and returns a new list.
	 */
	public ArrayList<City> paser2Object(){
		ArrayList<City> list = new ArrayList<City>();
		try {
			JSONObject jObj = new JSONObject(json);
			if(jObj != null){
				JSONArray jArr = jObj.getJSONObject("CityValueSet").getJSONArray("CityItem");
				if(jArr.length() > 0){
					for (int i = 0; i < jArr.length(); i++) {
						City city = createCity(jArr.getJSONObject(i));
						//跳过ID为0的城市
						if(city != null && !city.getCityId().equals("0")){
							list.add(city);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as CityItem being a single object or the text not being JSON,
			// discards the cities already collected and returns null.
			list = null;
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * optString gives empty text for a missing CityId, and that city is kept because its ID is not
	 * "0".
	 */
	public City createCity(JSONObject obj){
		City city = new City();
		city.setCityId(obj.optString(CITYID));
		city.setCityName(obj.optString(CITYNAME));
		//直辖市使用固定的城市ID
		if("北京".equals(city.getCityName())){
			city.setCityId("201");
		}else if("上海".equals(city.getCityName())){
			city.setCityId("2401");
		}else if("天津".equals(city.getCityName())){
			city.setCityId("2601");
		}else if("重庆".equals(city.getCityName())){
			city.setCityId("3101");
		}
		return city;
	}
}
