/*
 * Fetches a grouped parameter catalogue and flattens it into CarParam entries. Each array element
 * is a group with a "Name" and a "Fields" array. Every field becomes one CarParam that carries the
 * group name plus its own Key, Title and Units, in response order.
 */
package com.drarono.price.parser;

import com.drarono.price.model.CarParam;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//品牌参数对比
public class CarParamHeaderParser{
	private ArrayList<CarParam> paraList;
	private String url = "";//请求的网址
	
	private static final String TITLE = "Title";
	private static final String KEY = "Key";
	private static final String UNITS = "Units";
	public CarParamHeaderParser(String url){
		this.url = url;
	}
	
	/**
	 * A failed request returns null, while a JSONException returns the entries built before the
	 * error. A null body returns an empty list.
	 */
	public ArrayList<CarParam> Parser2Object(){
		ArrayList<CarParam> paraList = new ArrayList<CarParam>();
		
		try {
			String str = Caller.doGet(url);
			
			if(url != null && str != null){
				
				JSONArray jArray = new JSONArray(str);
				
				for (int i = 0; i < jArray.length(); i++) {
					
					JSONObject jObj = jArray.getJSONObject(i);
					
					String name = jObj.optString("Name");
					
					// getJSONArray throws when a group lacks "Fields", so such a group ends
					// parsing at that point and the entries of earlier groups are kept.
					JSONArray jArray2 = jArray.getJSONObject(i).getJSONArray("Fields");
					if(jArray2 != null && jArray2.length() > 0){
						for (int j = 0; j < jArray2.length(); j++) {
							JSONObject jObj2 = jArray2.getJSONObject(j);
							CarParam carPara = build(jObj2, name);
							paraList.add(carPara);
						}
					}
				}
			}
			
		} catch (WSError e) {
			e.printStackTrace();
			paraList = null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paraList;
	}
	
	private CarParam build(JSONObject jsonObject, String name){
		CarParam carPara = new CarParam();
		carPara.setName(name);
		carPara.setKey(jsonObject.optString(KEY));
		carPara.setTitle(jsonObject.optString(TITLE));
		carPara.setUnits(jsonObject.optString(UNITS));
		return carPara;
	}
}
