/*
 * Fetches text from the URL given at construction, DES-decrypts it through Decrypt, and turns the
 * resulting JSON array into a list of OnlyBrandType objects, one per element in array order.
 * parse2Object runs the fetch and the loop, and build copies the five string fields from each
 * element.
 */
package com.drarono.price.parser;

import com.drarono.price.model.OnlyBrandType;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Decrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析品牌接口
 */
public class OnlyBrandTypeParser {
	private static final String TAG = "OnlyBrandTypeParser";
	
	// JSONArray中的 key:
	private static final String CAR_ID = "Car_ID";
	private static final String CAR_NAME = "Car_Name";
	private static final String CAR_YEARTYPE = "Car_YearType";
	private static final String CARREFERPRICE = "CarReferPrice";
	private static final String SALESTATUS = "SaleStatus";
	private String url = "";
	public OnlyBrandTypeParser(String url){
		this.url = url;
	}
	
	/**
	 * Returns an empty list, never null, when the decrypted text is null or empty; network,
	 * decryption and JSON errors propagate to the caller.
	 */
	public ArrayList<OnlyBrandType> parse2Object() throws Exception{
		OnlyBrandType onlyBrandType = null;
		ArrayList<OnlyBrandType> list = new ArrayList<OnlyBrandType>();
		String source = Caller.doGet(url);
		source = Decrypt.DESDecrypt(source);
		if (source!=null&&!source.equals("")) {
			JSONArray jArry = new JSONArray(source);
			if (jArry!=null&&jArry.length()>0) {
				for (int i = 0; i < jArry.length(); i++) {
					onlyBrandType = build(jArry.getJSONObject(i));
					list.add(onlyBrandType);
				}
			}
		}
		return list;
	}
	
	/**
	 * optString yields an empty string for a missing key, so absent fields never leave nulls in
	 * the model.
	 */
	private OnlyBrandType build(JSONObject jObj){
		OnlyBrandType onlyBrandType = new OnlyBrandType();

		onlyBrandType.setCar_ID(jObj.optString(CAR_ID));
		onlyBrandType.setCar_Name(jObj.optString(CAR_NAME));
		onlyBrandType.setCar_YearType(jObj.optString(CAR_YEARTYPE));
		onlyBrandType.setCarReferPrice(jObj.optString(CARREFERPRICE));
		onlyBrandType.setSaleStatus(jObj.optString(SALESTATUS));
		return onlyBrandType;
	}
	
}
