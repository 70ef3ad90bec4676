/*
 * Fetches brand groups and flattens them into one list of Serial items, where each group's header
 * comes before its series. A header is a Serial whose brand and alias names hold the group's
 * "name" and whose picture is the marker string "SerialList", so list consumers can tell headers
 * from real series. Any failure returns null instead of a partial list.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Serial;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotBrandParser {
	
	private String url = "";
	
	private String TAG = "HotBrandParser";
	
	public HotBrandParser(String url) {
		this.url = url;
	}
	
	public ArrayList<Serial> Paser2Object() {
		ArrayList<Serial> list = null;
		try {
			String str = Caller.doGet(url);
			list = new ArrayList<Serial>();
			
			if(str != null){
				JSONArray jArray = new JSONArray(str);
				if(jArray != null){
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject obj = jArray.getJSONObject(i);
					
						Serial byBrand = new Serial();
						byBrand.setBrandName(obj.optString("name"));
						byBrand.setAliasName(obj.optString("name"));
						byBrand.setPicture("SerialList");
						
						list.add(byBrand);
						// Only the first inner array of "list" is read. A group whose "list" is
						// missing or empty throws, and the catch then discards the whole result.
						JSONArray array = obj.getJSONArray("list");
						JSONArray serialArray = array.getJSONArray(0);
						for(int j=0;j<serialArray.length();j++){
							Serial serial = build(serialArray.getJSONObject(j));
							if(byBrand != null)
								list.add(serial);
						}
					}
				}
			}
		}catch (WSError e) {
			e.printStackTrace();
			list = null;
		}catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * Picture is passed through ToolBox.getImage with "1" before it is stored. Missing keys become
	 * empty strings.
	 */
	public Serial build(JSONObject obj) {

		Serial serial = new Serial();
		serial.setAliasName(obj.optString("AliasName"));
		serial.setMasterID(obj.optString("MasterID"));
		serial.setDealerPrice(obj.optString("DealerPrice"));
		serial.setPicture(ToolBox.getImage(obj.optString("Picture"), "1"));
		serial.setSerialID(obj.optString("SerialID"));
		return serial;
	}
}
