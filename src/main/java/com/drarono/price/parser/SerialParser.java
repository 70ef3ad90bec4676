/*
 * Produces the list of car series, either from JSON passed in or, when none is given, from url
 * after DES decryption. Each JSON element becomes a Serial through build. Every brand seen for the
 * first time also adds a brand entry Serial marked with "SerialList". build drops elements with a
 * non-empty "debug" value and sets the key to "1" for brands starting with "进口", otherwise "0";
 * brand entries follow the same rule.
 */
package com.drarono.price.parser;

import android.util.Log;

import com.drarono.price.model.Serial;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Decrypt;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SerialParser {

	/**
	 * Brand names that already have an entry; recreated on every Paser2Object call, so entries do
	 * not carry over between calls.
	 */
	private ArrayList<String> brandNameList;
	private String url = "";
	private String TAG = "SerialParser";

	public SerialParser(String url) {
		this.url = url;
	}

	/**
	 * A brand entry is added right after the first series of that brand, not before it. Brands A,
	 * A, 进口B give: A series, A entry with key "0", A series, 进口B series, 进口B entry with key "1".
	 * Request, decryption and parse failures propagate as exceptions.
	 */
	public ArrayList<Serial> Paser2Object(String json) throws Exception {
		ArrayList<Serial> serialList = new ArrayList<Serial>();// 初始化车系列表
		String str = null;
		if (json == null)// 本地无json数据时
		{
			String source = Caller.doGet(url);
			str = Decrypt.DESDecrypt(source);

		} else
		// 本地有json数据时
		{
			str = json;
			Logger.v(TAG, "json = " + json);
		}

		brandNameList = new ArrayList<String>();

		Logger.v(TAG, "str = " + str);
		if (str != null) {
			JSONArray jArray = new JSONArray(str);
			if (jArray != null) {
				for (int i = 0; i < jArray.length(); i++) {
					Serial serial = build(jArray.getJSONObject(i));
					if (serial != null) {
						serialList.add(serial);
						// 每个品牌首次出现时追加一条品牌条目
						if (!brandNameList.contains(serial.getBrandName())) {
							brandNameList.add(serial.getBrandName());
							// An empty brand name still gets an entry, with key "0".
							if (!"".equals(serial.getBrandName()) && serial.getBrandName().startsWith("进口")) {
								serialList.add(new Serial(serial.getBrandName(), "SerialList", "1",-10000.0));
							} else {
								serialList.add(new Serial(serial.getBrandName(), "SerialList", "0",-10000.0));
							}
						}
					}

				}
			}
		}

		return serialList;
	}

	/**
	 * 解析原始jsonobject数据并放入到实体
	 */
	public Serial build(JSONObject obj) {
		Serial serial = new Serial();
		serial.setAliasName(obj.optString("AliasName"));
		serial.setShowName(obj.optString("ShowName"));
		serial.setBrandName(obj.optString("BrandName"));
		serial.setCoverPhoto(ToolBox.getImage(obj.optString("CoverPhoto"), "1"));
		serial.setDisplacement(obj.optString("Displacement"));
		serial.setDealerPrice(obj.optString("DealerPrice"));
		serial.setFullSpelling(obj.optString("FullSpelling"));
		serial.setGfImgNum(obj.optString("GfImgNum"));
		serial.setInitial(obj.optString("Initial"));
		serial.setForumID(obj.optString("ForumID"));
		serial.setPicturesCount(obj.optString("PicturesCount"));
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

		// A missing MinPrice becomes 0.0; a present but non-numeric value gives NaN from
		// optDouble.
		if(obj.has("MinPrice")){
			serial.setMinPrice(obj.optDouble("MinPrice"));	
		}else{
			serial.setMinPrice(0.0);
		}

		// 品牌名以“进口”开头时 key 为 1，否则为 0
		if (!"".equals(obj.optString("BrandName")) && obj.optString("BrandName").startsWith("进口")) {
			serial.setKey("1");
			Logger.v(TAG, "key = 1");
		} else {
			serial.setKey("0");
			Logger.v(TAG, "key = 0");
		}

		// Returns null for elements with a non-empty "debug" value, after all fields are set.
		// Paser2Object then leaves them out, and no brand entry is added for them.
		if (!obj.optString("debug").equals("")) {
			Log.v(TAG, "obj.optString(debug) = " + obj.optString("debug"));
			return null;
		}

		return serial;
	}
}
