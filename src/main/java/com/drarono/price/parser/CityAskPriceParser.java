/*
 * Fetches a city list and builds City objects, skipping any whose ID is "0". The value at
 * CityValueSet.CityItem may be an array or a single object. The array form is tried first, and any
 * exception there falls back to reading one object. The result is kept in a field that getList
 * returns after Paser2Object has run.
 */
package com.drarono.price.parser;

import com.drarono.price.model.City;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityAskPriceParser {
	private ArrayList<City> list;
	private String url = "";
	private static final String CITYID = "CityId";
	private static final String CITYNAME = "CityName";
	private String TAG = "CityParser";
	City mycity;
	public CityAskPriceParser(String url){
		this.url = url;
	}
	public ArrayList<City> getList(){
		return list;
	}
	/**
	 * flag is passed on to createCity, where 1 turns on fixed IDs for four cities. Any failure
	 * outside the inner fallback, including a body that is not a JSON object, leaves the list
	 * null.
	 */
	public void Paser2Object(int flag){
		
		try {
			list = new ArrayList<City>();
			String str = null;
			try {
				// A WSError is only printed here, and parsing then goes on with str still null.
				str = Caller.doGet(url);
			} catch (WSError e1) {
				e1.printStackTrace();
			}
			JSONObject jObj = new JSONObject(str);
			if(jObj != null){
				try{//CityItem里面是个jSONArray
					// If an element fails midway through the loop, the fallback below runs and
					// throws because CityItem is an array, so the whole list ends up null.
					JSONArray jArr = jObj.getJSONObject("CityValueSet").getJSONArray("CityItem");
					if(jArr.length() > 0){
						for (int i = 0; i < jArr.length(); i++) {
							City city = createCity(jArr.getJSONObject(i), flag);
							//跳过ID为0的城市
							if(city != null && !city.getCityId().equals("0")){
								list.add(city);
							}
							
						}
					}
				}catch(Exception e){//CityItem里面不是jsonArray
					// A single item is skipped when its ID is 0, as in the array form.
					JSONObject jO = jObj.getJSONObject("CityValueSet").getJSONObject("CityItem");
					City city = createCity(jO, flag);
					if(!city.getCityId().equals("0")){
						list.add(city);
					}
				}
	
			}
		} catch (Exception e) {
			Logger.e(TAG, "error :" + e.toString());
			list = null;
			e.printStackTrace();
		}
		
	}
	/**
	 * With flag 1, a city named 北京, 上海, 天津 or 重庆 gets a fixed ID whatever the server sent, so 上海
	 * becomes "2401". Any other flag keeps the server ID.
	 */
	public City createCity(JSONObject obj, int flag){
		City city = new City();
		city.setCityId(obj.optString(CITYID));
		city.setCityName(obj.optString(CITYNAME));
		if(flag == 1){
			if("北京".equals(city.getCityName())){
				city.setCityId("201");
			}else if("上海".equals(city.getCityName())){
				city.setCityId("2401");
			}else if("天津".equals(city.getCityName())){
				city.setCityId("2601");
			}else if("重庆".equals(city.getCityName())){
				city.setCityId("3101");
			}
		}
		return city;
	}
}
