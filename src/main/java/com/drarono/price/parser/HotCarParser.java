/*
 * Fetches a flat JSON array of popular series from the constructor URL and maps each element to a
 * Serial via build, keeping server order. A null response gives an empty list. Any WSError or
 * other exception is logged and turns the result into null.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Serial;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotCarParser {
	
	private String url = "";
	
	private String TAG = "HotBrandParser";
	
	public HotCarParser(String url) {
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
						Serial serial = this.build(jArray.getJSONObject(i));
						if(serial != null)
							list.add(serial);
					}
				}
			}
		}catch (WSError e) {
			Logger.e(TAG, "error :" + e.getMessage());
			list = null;
		}catch (Exception e) {
			Logger.e(TAG, "error :" + e.toString());
			list = null;
		}
		return list;
	}
	
	/**
	 * Fills BrandName from "Name" and also sets ForumID, beyond the fields the brand parsers read.
	 * Picture is rewritten through ToolBox.getImage with "1".
	 */
	public Serial build(JSONObject obj) {

		Serial serial = new Serial();
		serial.setSerialID(obj.optString("SerialID"));
		serial.setAliasName(obj.optString("AliasName"));
		serial.setPicture(ToolBox.getImage(obj.optString("Picture"), "1"));
		serial.setDealerPrice(obj.optString("DealerPrice"));
		serial.setMasterID(obj.optString("MasterID"));
		serial.setBrandName(obj.optString("Name"));
		serial.setForumID(obj.optString("ForumID"));
		return serial;
	}
}
