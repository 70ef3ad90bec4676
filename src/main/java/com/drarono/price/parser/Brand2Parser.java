/*
 * Fetches a JSON document from the URL and flattens its brandlist into Brand2 rows: each brand
 * yields one header row with only the brand name and id set, followed by one row per seriallist
 * entry that repeats the brand fields and adds the serial fields. Parse2Object does the fetch and
 * walks the brands, while build turns one brand object into its rows. A null response, or a
 * JSONException or WSError raised outside build, makes Parse2Object return null instead of a list.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Brand2;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Brand2Parser {
	private static final String BRNADNAME = "brandname";
	private static final String BRNADID = "brandid";

	private static final String SERIEALNAME = "serialname";
	private static final String SERIALID = "serialid";
	private static final String IMAGE = "image";
	private static final String IMAGECOUNT = "imagecount";
	private static final String PHOTOEXPLAIN = "photoexplain";
	private String url = "";
	private String TAG = "Brand2Parser";

	public Brand2Parser(String url) {
		this.url = url;
	}

	public ArrayList<Brand2> Parse2Object() {
		ArrayList<Brand2> list = new ArrayList<Brand2>();

		try {
			String result = Caller.doGet(url);
			// A null url or response sets list to null; the following block is then skipped, so
			// the method returns null.
			if (url == null || result == null) {
				list = null;
			}

			if (url != null && result != null) {
				JSONObject jobj = new JSONObject(result);
				JSONArray array = jobj.getJSONArray("brandlist");

				for (int i = 0; i < array.length(); i++) {
					JSONObject jObj = array.getJSONObject(i);
					// build never returns null: if a brand has no seriallist, build catches the
					// JSONException and returns just the header row it already added.
					ArrayList<Brand2> brandTwoList = build(jObj);
					Logger.d(TAG, "brandTwoList.size() = "+brandTwoList.size());
					list.addAll(brandTwoList);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		} catch (WSError e) {
			e.printStackTrace();
			list = null;
		}

		return list;
	}

	private ArrayList<Brand2> build(JSONObject jObj) {
		ArrayList<Brand2> brand2List = new ArrayList<Brand2>();
		Brand2 brand2 = new Brand2();
		try {
			brand2.setBrandname(jObj.optString(BRNADNAME));
			brand2.setBrandid(jObj.optString(BRNADID));
			brand2.setSerialname(null);
			brand2.setSerialid(null);
			brand2.setImage(null);
			brand2.setImagecount(null);
			brand2.setPhotoexplain(null);
			
			// The header row is added before seriallist is read, so it survives even when
			// getJSONArray throws because that key is missing.
			brand2List.add(brand2);
			
				JSONArray jArray = jObj.getJSONArray("seriallist");
				

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObj2 = jArray.getJSONObject(i);
					Brand2 brandTwo = new Brand2();
					brandTwo.setBrandname(jObj.optString(BRNADNAME));
					brandTwo.setBrandid(jObj.optString(BRNADID));
					brandTwo.setSerialname(jObj2.optString(SERIEALNAME));
					brandTwo.setSerialid(jObj2.optString(SERIALID));
					brandTwo.setImage(jObj2.optString(IMAGE));
					brandTwo.setImagecount(jObj2.optString(IMAGECOUNT));
					brandTwo.setPhotoexplain(jObj2.optString(PHOTOEXPLAIN));
					brand2List.add(brandTwo);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return brand2List;
	}

}
