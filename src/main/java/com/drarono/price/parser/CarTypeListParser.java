package com.drarono.price.parser;

import com.drarono.price.model.CarType;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Decrypt;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarTypeListParser {
	
	private static final String TAG = null;
	private String url;//请求的网址
	private ArrayList<CarType> list;//返回的车型实体List
	public CarTypeListParser(String url){
		this.url = url;
	}
	
	/**
	 * The body goes through DESDecrypt before it is read as a JSON array, so the order matters.
	 * Returns null on any exception. Returns an empty list when the decrypted text is null or the
	 * array is empty. getList() returns the same result afterwards.
	 */
	public ArrayList<CarType> parse2OBject(){
		
		list = new ArrayList<CarType>();
		try {
			
			String source = Caller.doGet(url);
			String de_result = Decrypt.DESDecrypt(source);
			
			if(de_result != null && url != null){
				JSONArray jArry = new JSONArray(de_result);
				int length = jArry.length();
				if(length > 0){
					for (int i = 0; i < length; i++) {
						JSONObject jObj = jArry.getJSONObject(i);
						CarType carType = build(jObj);
						if(carType != null){
							list.add(carType);
						}
					}
				}
			}
		} catch (WSError wse){
			wse.printStackTrace();
			list = null;
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * Returns null only for a null object. Missing fields become "".
	 */
	private CarType build(JSONObject jObj){
		CarType carType = null;
		if(jObj != null){
			carType = new CarType();
			carType.setCar_ID(jObj.optString("Car_ID"));
			carType.setCar_Name(jObj.optString("Car_Name"));
			carType.setCar_YearType(jObj.optString("Car_YearType"));
			carType.setAveragePrice(jObj.optString("AveragePrice"));
			carType.setCarReferPrice(jObj.optString("CarReferPrice"));
			carType.setEngine_MaxPower(jObj.optString("Engine_MaxPower"));
			carType.setUnderPan_ForwardGearNum(jObj.optString("UnderPan_ForwardGearNum"));
			carType.setEngine_ExhaustForFloat(jObj.optString("Engine_ExhaustForFloat"));
			carType.setUnderPan_TransmissionType(jObj.optString("UnderPan_TransmissionType"));
			
			carType.setMinPrice(jObj.optString("MinPrice"));
			carType.setMaxValue(jObj.optString("MaxValue"));
			carType.setCar_SaleState(jObj.optString("Car_SaleState"));
			
			carType.setSaleStatus(jObj.optString("SaleStatus"));
		}
		return carType;
	}
	public ArrayList<CarType> getList(){
		return list;
	}
}
