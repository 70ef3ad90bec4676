/*
 * Builds a list of Brand objects from a JSON array of brand objects. Both Paser2Object overloads
 * start with an empty list. When hot is false, they first insert two fixed entries with initials
 * "#" and "##". They then append one Brand for each array element that has a non-empty Name. The
 * URL overload fetches the body itself and, when hot is false, passes it through
 * Decrypt.DESDecrypt first; the String overload parses the json it is given. build maps the JSON
 * keys onto the Brand fields.
 */
package com.drarono.price.parser;

import com.drarono.price.model.Brand;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Decrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌库的解析类 Brand
 */
public class BrandParser {
	private String url = "";
	private String json = "";
	private String TAG = "BrandParser";

	public BrandParser() {

	}

	public BrandParser(String url) {
		this.url = url;
	}

	public ArrayList<Brand> Paser2Object(boolean hot) throws Exception {
		ArrayList<Brand> result = new ArrayList<Brand>();
		{// 热门品牌
			Brand hotbrand = new Brand();
			hotbrand.setName("热门品牌");
			hotbrand.setInitial("#");
			hotbrand.setCoverPhoto("http");
			hotbrand.setPv("0");
			hotbrand.setMasterId("0");
			Brand hotserial = new Brand();
			hotserial.setName("热门车型");
			hotserial.setInitial("##");
			hotserial.setCoverPhoto("http");
			hotserial.setPv("2");
			hotserial.setMasterId("0");
			String json = "";
			// Only the hot == false path decrypts: with hot true the fetched body is parsed as
			// plain JSON, with hot false it is parsed as DES-decrypted text.
			if (hot == false) {
				result.add(hotbrand);
				result.add(hotserial);
				json = Caller.doGet(this.url);
				json = Decrypt.DESDecrypt(json);
			} else {
				json = Caller.doGet(this.url);
			}
			// With hot false, a null url or body still returns the two fixed entries; with hot
			// true, it returns an empty list.
			if (url == null || json == null) {
				return result;
			}
			JSONArray array = new JSONArray(json);
			int length = array.length();

			if (array != null && length > 0) {
				for (int i = 0; i < array.length(); i++) {
					Brand brand = build(array.getJSONObject(i));
					// Entries whose Name is missing or empty are skipped, so they never appear in
					// the result.
					if (brand == null || brand.getName() == null
							|| brand.getName().equals("")) {
						continue;
					}
					result.add(brand);
				}
			}
		}

		return result;
	}

	public ArrayList<Brand> Paser2Object(String json, boolean hot)
			throws Exception {
		ArrayList<Brand> result = new ArrayList<Brand>();
		{// 热门品牌
			Brand hotbrand = new Brand();
			hotbrand.setName("热门品牌");
			hotbrand.setInitial("#");
			hotbrand.setCoverPhoto("http");
			hotbrand.setPv("0");
			hotbrand.setMasterId("0");
			Brand hotserial = new Brand();
			hotserial.setName("热门车型");
			hotserial.setInitial("##");
			hotserial.setCoverPhoto("http");
			hotserial.setPv("2");
			hotserial.setMasterId("0");

			if (hot == false) {
				result.add(hotbrand);
				result.add(hotserial);
			}
			// This overload still checks the url field: a parser made with the no-argument
			// constructor (url "") parses the given json, while one built with a null url returns
			// early.
			if (url == null || json == null) {
				return result;
			}
			JSONArray array = new JSONArray(json);
			int length = array.length();

			if (array != null && length > 0) {
				for (int i = 0; i < array.length(); i++) {
					Brand brand = build(array.getJSONObject(i));
					if (brand == null || brand.getName() == null
							|| brand.getName().equals("")) {
						continue;
					}
					result.add(brand);
				}
			}
		}

		return result;
	}

	private Brand build(JSONObject object) {
		Brand brand = new Brand();
		brand.setName(object.optString("Name"));
		brand.setInitial(object.optString("Initial"));
		// The literal "{0}" token in CoverPhoto is replaced with "3"; for example "a_{0}.jpg"
		// becomes "a_3.jpg".
		brand.setCoverPhoto(object.optString("CoverPhoto").replace("{0}", "3"));
		brand.setMasterId(object.optString("MasterID"));
		brand.setPv(object.optString("PV"));
		return brand;
	}

}
