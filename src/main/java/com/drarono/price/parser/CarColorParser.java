/*
 * Fetches a JSON array and reads only the first configuration's colours, following element 0, then
 * its List array, then that list's element 0, then CarColorList. Each entry becomes a CarColor. A
 * null response, an empty top-level array or a missing CarColorList returns an empty list. WSError
 * and JSONException are caught, and the list is returned as it stands.
 */
package com.drarono.price.parser;

import com.drarono.price.model.CarColor;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarColorParser {
	private String url;
	private static final String TAG = "CarParameterParser";

	private boolean flag;

	public CarColorParser(String url) {
		this.url = url;
	}

	public ArrayList<CarColor> parse2Object() {
		ArrayList<CarColor> list = new ArrayList<CarColor>();
		try {
			String result = Caller.doGet(url);

			if (result != null) {
				Logger.d(TAG, result);
			}

			if (url == null || result == null) {
				return list;
			}
			JSONArray jArry = new JSONArray(result);
			int length = jArry.length();

			Logger.d(TAG, "length = " + length);
			if (length > 0) {
				// Only the first element and its first List entry are read; any others are
				// ignored. An empty or missing List throws a JSONException, and the caller gets an
				// empty list.
				JSONObject param = jArry.getJSONObject(0);
				JSONArray colors = param.getJSONArray("List");
				

				JSONObject config = colors.getJSONObject(0);
				JSONArray color = config.optJSONArray("CarColorList");

				if (color != null && color.length() > 0) {
					for (int i = 0; i < color.length(); i++) {
						JSONObject colorObj = color.optJSONObject(i);
						CarColor carColor = build(colorObj);
						if(carColor != null){
							list.add(carColor);
						}
					}
				}
			}

		} catch (WSError e) {
			e.printStackTrace();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.d(TAG, "list.size() = " + list.size());
		return list;
	}

	public CarColor build(JSONObject obj) {
		CarColor carColor = new CarColor();
		carColor.setName(obj.optString("Name"));
		carColor.setRGB(obj.optString("RGB"));
		carColor.setColorid(obj.optString("ID"));
		carColor.setUrl(obj.optString("Url"));
		return carColor;
	}
	
}
