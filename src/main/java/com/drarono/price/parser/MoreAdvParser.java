/*
 * Downloads an advertising configuration and builds one MoreAdv holding its state, version,
 * display time, autoplay flag and list of ads. Each ad's cover URL is a template whose "{0}" and
 * "{1}" placeholders build fills according to the scale the caller passes in. A null body returns
 * a MoreAdv with no fields set, and JSON errors propagate.
 */
package com.drarono.price.parser;

import com.drarono.price.model.MoreAdv;
import com.drarono.price.model.MoreAdvDetail;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 其他广告解析
 */
public class MoreAdvParser {
	
	private String url = "";
	
	private String TAG = "MoreAdvParser";
	
	public MoreAdvParser(String url) {
		this.url = url;
	}
	
	public MoreAdv Paser2Object(float scale) throws Exception {
		MoreAdv adv = new MoreAdv();
		String str = Caller.doGet(url);
		ArrayList<MoreAdvDetail> list = new ArrayList<MoreAdvDetail>();
		if(str != null){
			JSONObject object = new JSONObject(str);
			String status = object.optString("adState");
			String version = object.optString("version");
			String adTime = object.optString("adTime");
			String autoPlay = object.optString("autoPlay");
			JSONArray jArray = object.optJSONArray("list");
			// The null test in the loop condition lets a missing "list" key produce an empty list
			// instead of failing.
			for(int i = 0;jArray != null && i < jArray.length(); i++){
				MoreAdvDetail detail = build(jArray.getJSONObject(i),scale);
				list.add(detail);
			}
			adv.setStatus(status);	
			adv.setVersion(version);
			adv.setAdTime(adTime);
			adv.setAutoPlay(autoPlay);
			adv.setList(list);
		}
		return adv;
	}
	
	private MoreAdvDetail build(JSONObject jObject,float scale){
		MoreAdvDetail detail = new MoreAdvDetail();
		detail.setAdCover(jObject.optString("adImage"));
		detail.setAdUrl(jObject.optString("adUrl"));
		// For example, with scale 1.75 the second branch applies, so "{0}" becomes "400" and "{1}"
		// becomes "300". With a scale of 0 or below no branch matches, and the template is stored
		// unchanged.
		String adCover = jObject.optString("adCover");
		Logger.v(TAG, "scale = " + scale);
		// 按屏幕密度填入图片尺寸
		if(scale > 0 && scale < 1.5){
			adCover = adCover.replace("{0}", "500").replace("{1}", "300");
		}else if(scale >= 1.5 && scale < 2.0){
			adCover = adCover.replace("{0}", "400").replace("{1}", "300");
		}else if(scale >= 2.0 && scale < 3.0){
			adCover = adCover.replace("{0}", "500").replace("{1}", "300");
		}else if(scale >= 3.0){
			adCover = adCover.replace("{0}", "600").replace("{1}", "300");
		}
		// This replaces the value stored from "adImage" above, so the final cover always comes
		// from "adCover".
		detail.setAdCover(adCover);
		
		return detail;
	}
	
}
