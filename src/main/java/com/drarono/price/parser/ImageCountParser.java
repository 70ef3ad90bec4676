/*
 * Fetches an image-count summary from a caller-supplied URL. Each element of its "serialgroup"
 * array becomes an ImageCount holding id, name, count and url as strings.
 */
package com.drarono.price.parser;

import android.text.TextUtils;

import com.drarono.price.model.ImageCount;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片库图片数量解析类
 */
public class ImageCountParser {

	private static final String TAG = "ImageCountParser";

	public ImageCountParser() {

	}

	public ArrayList<ImageCount> parse2Object(String url) throws WSError, JSONException {
		ArrayList<ImageCount> list = new ArrayList<ImageCount>();

		String str = Caller.doGet(url);
		Logger.v("ImageCountParser", "str = " + str);
		
		// An empty or null body returns null. A body without a non-empty "serialgroup" array
		// returns an empty list, so callers can tell the two cases apart.
		if(TextUtils.isEmpty(str) == false){
			JSONObject jObj = new JSONObject(str);
			if(jObj.has("serialgroup")){
				JSONArray jArray = jObj.optJSONArray("serialgroup");
				if(jArray != null && jArray.length() > 0){
					
					// getJSONObject throws a JSONException when an element is not an object. That
					// exception propagates and the whole list is lost.
					for(int i = 0 ; i < jArray.length(); i++){
						ImageCount imgCount = build(jArray.getJSONObject(i));
						list.add(imgCount);
					}	
				}
			}
			Logger.v("ImageCountParser", "list.size()" + list.size());
		}else{
			list = null;
		}

		return list;
	}
	
	private ImageCount build(JSONObject jObj){
		ImageCount imgCount = new ImageCount();
		// count stays a string; no numeric parsing happens here.
		imgCount.setId(jObj.optString("id"));
		imgCount.setName(jObj.optString("name"));
		imgCount.setCount(jObj.optString("count"));
		imgCount.setUrl(jObj.optString("url"));
		
		return imgCount;
	}
}
