/*
 * Parses the album body that BaseParser hands in into Image objects, one per element of imagelist,
 * with build copying four string fields into each.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Image;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图片解析类: the pictures of one group of a serial (album.aspx?serialid=&groupid=).
 * <p>
 * Expected body (a JSON object; every value a string):
 * {"imagelist":[{"imageid":"1","name":"…","bigurl":"http://…","smallurl":"http://…"}]}
 * A null or empty body, or a missing imagelist, gives an empty list (the caller then keeps its cache).
 */
public class ImageParser extends BaseParser<ArrayList<Image>> {

	private static final String TAG = "ImageParser";

	public ImageParser(String url) {
		super(url);
	}

	@Override
	public ArrayList<Image> Paser2Object(String str) throws Exception {
		ArrayList<Image> list = new ArrayList<Image>();
		if (str != null && str.length() > 0) {
			// optJSONArray returns null instead of throwing when imagelist is missing or is not an
			// array. A body that is not a JSON object still throws.
			JSONArray jArray = new JSONObject(str).optJSONArray("imagelist");
			if (jArray != null) {
				for (int i = 0; i < jArray.length(); i++) {
					list.add(build(jArray.getJSONObject(i)));
				}
			}
		}
		return list;
	}

	/**
	 * Leaves groupid and serialid unset; a caller that needs them must add them itself.
	 */
	private Image build(JSONObject jObj) {
		Image image = new Image();
		image.setImageid(jObj.optString("imageid"));
		image.setName(jObj.optString("name"));
		image.setBigurl(jObj.optString("bigurl"));
		image.setSmallurl(jObj.optString("smallurl"));
		return image;
	}
}
