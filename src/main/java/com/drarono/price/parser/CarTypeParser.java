/*
 * Loads series lists either from the network or from cache files and maps each "List" element to a
 * CarType with serial ID, name, picture, dealer price and master ID. getCount reads only the total
 * "SerialCount" from the same url. parse2OBject returns its own list, whereas Paser2ObjectByCache
 * stores its result in the field that getList returns, so getList reflects only the cache path.
 */
package com.drarono.price.parser;

import com.drarono.price.model.CarType;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarTypeParser {
	/**
	 * Written only by Paser2ObjectByCache, which sets it to null after a JSON error.
	 */
	private ArrayList<CarType> list;//返回的车型实体List
	private String url;//请求的网址
	private static final String TAG = "CarTypeParser";
	private static final String SERIALID = "SerialID";
	private static final String NAME = "Name";
	private static final String PICTURE = "Picture";
	private static final String DEALERPRICE = "DealerPrice";
	private static final String MASTERID = "MasterID";
	private static final String CARCOUNT = "CarCount";
	private static final String SERIALCOUNT = "SerialCount";
	
	public void setUrl(String url){
		
		this.url = url;
		
	}
	
	/**
	 * Stays "0" when the request fails, the body is not JSON, or SerialCount is absent, because
	 * getString throws in that case. A number is read as its text.
	 */
	public String getCount(){
		String serialCount = "0";
		try {
			String str = Caller.doGet(url);
			if(url != null && str != null){
				
				JSONObject jObj = new JSONObject(str);
				serialCount = jObj.getString(SERIALCOUNT);
			}
		} catch (WSError wse) {
			wse.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return serialCount;
		
	}
	
	/**
	 * The local list shadows the field, so this result is not visible through getList. Returns
	 * null on a request or JSON failure, and an empty list for a null body or an empty "List".
	 */
	public ArrayList<CarType> parse2OBject(){
		
		ArrayList<CarType> list = new ArrayList<CarType>();
		try {
			
			Logger.d(TAG, "url = " + url);
			String str = Caller.doGet(url);
			Logger.d(TAG, "str = " + str);
			
			if(url != null && str != null){
				
				JSONObject json = new JSONObject(str);
				JSONArray jArry = json.getJSONArray("List");
				
				int length = jArry.length();
				
				if(length > 0){
					for (int i = 0; i < length; i++) {
						CarType carType = build(jArry.getJSONObject(i));
						list.add(carType);
					}
				}
			}

		} catch (WSError wse){
			wse.printStackTrace();
			list = null;
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	/**
	 * url must be non-null, because only JSONException is caught. The url's last character picks
	 * the cache file: a trailing "/" maps to "car00", and digits 1 to 5 map to "car01" through
	 * "car05", so ".../3" reads "car03".
	 */
	public void Paser2ObjectByCache(String url){
		try {
			list = new ArrayList<CarType>();
			String str = "";
			if(url.endsWith("/")){
				str = "car00";
			}else if(url.endsWith("1")){
				str = "car01";
			}else if(url.endsWith("2")){
				str = "car02";
			}else if(url.endsWith("3")){
				str = "car03";
			}else if(url.endsWith("4")){
				str = "car04";
			}else if(url.endsWith("5")){
				str = "car05";
			}
			// The cache file must hold the same object shape as the network response, with its
			// entries under "List".
			JSONArray jArr = new JSONObject(ToolBox.readCacheFile(str)).getJSONArray("List");
			Logger.i(TAG, "Length : " + jArr.length());
			for (int i = 0; i < jArr.length(); i++) {
				CarType car = build(jArr.getJSONObject(i));
				list.add(car);
			}
		} catch (JSONException e) {
			Logger.e(TAG, "error :" + e.toString());
			list = null;
			e.printStackTrace();
		}
	}
	/**
	 * SerialID is read with getString, which throws when the key is absent. The catch then returns
	 * the CarType with none of the later fields set, because the remaining setters are skipped.
	 */
	private CarType build(JSONObject jObj){
		CarType carType = null;
		if(jObj != null){
			carType = new CarType();
			try {
				carType.setSerialID(jObj.getString(SERIALID));
				carType.setName(jObj.optString(NAME));
				carType.setPicture(jObj.optString(PICTURE));
				carType.setDealerPrice(jObj.optString(DEALERPRICE));
				carType.setMasterID(jObj.optString(MASTERID));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return carType;
	}
	public ArrayList<CarType> getList(){
		return list;
	}
}
