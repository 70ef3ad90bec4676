/*
 * Fetches one car series from url, DES-decrypts the reply and builds a Serial from the first
 * element of the resulting JSON array. Any failure is logged and yields null.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Serial;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Decrypt;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleSerialParser {

	private String url = "";
	/**
	 * Same tag text as SerialParser, so log lines from both classes share one tag.
	 */
	private String TAG = "SerialParser";

	public SingleSerialParser(String url) {
		this.url = url;
	}

	public Serial Paser2Object() {

		try {
			Logger.v(TAG, "url" + url);

			String source = Caller.doGet(url);

			String str = Decrypt.DESDecrypt(source);
			
			if (str != null) {
				JSONArray jArray = new JSONArray(str);
				if (jArray != null) {
					// Only element 0 is read and later elements are ignored. An empty array makes
					// getJSONObject throw, and the catch turns that into null.
					Serial serial = build(jArray.getJSONObject(0));
					return serial;
				}

			}
		} catch (Exception e) {
			Logger.e(TAG, "error :" + e.toString());
		}

		return null;
	}

	/**
	 * 解析原始jsonobject数据并放入到实体
	 */
	public Serial build(JSONObject obj) {
		// Fills fewer fields than SerialParser.build. CoverPhoto is stored as received, without
		// ToolBox.getImage. ShowName, MinPrice, the key and the "debug" check are not handled, so
		// those stay as Serial's no-argument constructor leaves them.
		Serial serial = new Serial();
		serial.setAliasName(obj.optString("AliasName"));
		serial.setBrandName(obj.optString("BrandName"));
		serial.setCoverPhoto(obj.optString("CoverPhoto"));
		serial.setDisplacement(obj.optString("Displacement"));
		serial.setDealerPrice(obj.optString("DealerPrice"));
		serial.setFullSpelling(obj.optString("FullSpelling"));
		serial.setGfImgNum(obj.optString("GfImgNum"));
		serial.setInitial(obj.optString("Initial"));
		serial.setKjImgNum(obj.optString("KjImgNum"));
		serial.setLevel(obj.optString("Level"));
		serial.setNsImgNum(obj.optString("NsImgNum"));
		serial.setPicture(ToolBox.getImage(obj.optString("Picture"), "1"));
		serial.setSaleState(obj.optString("SaleState"));
		serial.setSerialID(obj.optString("SerialID"));
		serial.setTjImgNum(obj.optString("TjImgNum"));
		serial.setWgImgNum(obj.optString("WgImgNum"));
		serial.setOfficialFuel(obj.optString("OfficialFuel"));
		serial.setTransmission(obj.optString("Transmission"));
		serial.setPv(obj.optString("PV"));
		serial.setForumID(obj.optString("ForumID"));

		return serial;
	}
}
