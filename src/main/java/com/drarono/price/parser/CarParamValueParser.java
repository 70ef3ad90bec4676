/*
 * Fetches one car's configuration and turns it into display strings for a given list of CarParam
 * definitions. When parsing succeeds, the result has one string per entry of mList, in the same
 * order, with "-" for any missing value, so a caller can pair it index by index with the header
 * list.
 */
package com.drarono.price.parser;

import com.drarono.price.model.CarParam;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//车型参数对比
/**
 * 直接拼接url地址进行网络请求返回的Json数据转换成对象
 */
public class CarParamValueParser{
	private String url;//请求的网址
	private static final String TAG = "CarParameterParser";
	private boolean flag;
	public void setUrl(String url){
		this.url = url;
	}
	
	/**
	 * mList must be non-null once the response holds data, because its size is read outside any
	 * null check. A request failure or JSON error returns the strings added so far, and an empty
	 * array returns an empty list.
	 */
	public ArrayList<String> parse2Object(ArrayList<CarParam> mList){
		
		ArrayList<String> list = new ArrayList<String>();

		try {
			String str = Caller.doGet(url);
			
			if(str != null){
				Logger.d(TAG,str);
			}
			
			if(url != null && str != null){
				JSONArray jArry = new JSONArray(str);
				int length = jArry.length();
				Logger.d(TAG, "length = " + length);
				if(length > 0){
					JSONObject config = jArry.getJSONObject(0).getJSONArray("List").getJSONObject(0);
					Logger.v(TAG, "mList.size()=" + mList.size());
					for (int i = 0; i < mList.size(); i++) {
						String key = null;
						String value = null;
						String units = null;
						key = mList.get(i).getKey();
						units = mList.get(i).getUnits();
						if(key != null && !key.equals("")){
							// Position 4 joins gear count and transmission type from their own
							// fields and picks the form by which of them are present. Both present
							// gives gear+units+type, only gear gives gear+units, only type gives
							// the type without units, and neither gives "-". For example, with
							// only a type "AT" the value is "AT".
							if(i == 4){
								
								if(config.has("UnderPan_ForwardGearNum") && config.has("UnderPan_TransmissionType")){
									value = config.optString("UnderPan_ForwardGearNum") + units + config.optString("UnderPan_TransmissionType"); 
								}
								else if(config.has("UnderPan_ForwardGearNum") && !config.has("UnderPan_TransmissionType")){
									value = config.optString("UnderPan_ForwardGearNum") + units;
								}
								else if(!config.has("UnderPan_ForwardGearNum") && config.has("UnderPan_TransmissionType")){
									value = config.optString("UnderPan_TransmissionType");
								}else{
									value = "-";
								}
								Logger.d(TAG, "key = " + key + " value = " + value);
								list.add(value);
								continue;
							}
							// Unlike the brand parser, a key missing from the config object still
							// yields "-" here, which keeps the output aligned with mList.
							if(config.has(key)){
								value =  config.optString(key) + units;
							}else{
								value = "-";
							}
							Logger.d(TAG, "key = " + key + " value = " + value);
							list.add(value);
						}else{
							value = "-";
							Logger.d(TAG, "value = " + value);
							list.add(value);
						}
					}
				}
			}
		} catch (WSError e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(list != null && list.size() > 0){
			Logger.d(TAG, "list.size() = " + list.size());
		}
		return list;
	}
}
