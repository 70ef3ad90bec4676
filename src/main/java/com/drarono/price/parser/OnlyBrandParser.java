/*
 * Downloads a DES-encrypted brand list, decrypts it and sorts the brands by their Initial. It then
 * returns a new list in which a header OnlyBrand is inserted before the first brand of each
 * initial. Each header is built from the upper-cased initial and an empty second argument. An
 * empty array returns an empty list, and errors from fetching, decrypting or parsing propagate to
 * the caller.
 */
package com.drarono.price.parser;

import com.drarono.price.model.OnlyBrand;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Decrypt;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlyBrandParser {
	
	private static final String TAG = "OnlyBrandParser";
	
	private static final String NAME = "Name";
	private  static final String SPELLING = "Spelling";
	private static final String INITIAL = "Initial";
	private static final String MASTERID = "MasterID";
	private String url;

	public OnlyBrandParser(String url) {
		this.url = url;
	}

	public ArrayList<OnlyBrand> parse2Object() throws Exception {
		ArrayList<OnlyBrand> list = new ArrayList<OnlyBrand>();
		ArrayList<OnlyBrand> list2 = new ArrayList<OnlyBrand>();
		String source = Caller.doGet(url);
		String str = Decrypt.DESDecrypt(source);
		
		if (str != null && url != null) {			
			
			JSONArray jArry = new JSONArray(str);
			
			int length = jArry.length();
			if (jArry != null && length > 0) {
				String flag = "";
				for (int i = 0; i < length; i++) {
					OnlyBrand onlyBrand = build(jArry.getJSONObject(i));
					list.add(onlyBrand);
				}
				if (list != null && list.size() > 0){
					// The comparison uses String.compareTo on the raw initial, so it is
					// case-sensitive.
					Collections.sort(list, new Comparator<OnlyBrand>(){
						@Override
						public int compare(OnlyBrand lhs, OnlyBrand rhs) {
							return lhs.getInitial().compareTo(rhs.getInitial());
						}});
				}
				
				// 每个首字母前插入一个分组标题项
				for (int i = 0; i < length; i++) {
					// For example, sorted initials A, A, B produce header "A", brand, brand,
					// header "B", brand. flag starts as the empty string, so the first brand with
					// a non-empty initial opens a group.
					OnlyBrand onlyBrand = list.get(i);
					if (onlyBrand != null && !flag.equals(onlyBrand.getInitial().toUpperCase())) {
						flag = onlyBrand.getInitial().toUpperCase();
						OnlyBrand o = new OnlyBrand(flag, "");
						list2.add(o);
					}
					list2.add(onlyBrand);
				}
				
				Logger.d(TAG, "list2.size() = " + list2.size());
				// This reads element 0, which is reached only when the array was non-empty.
				Logger.d(TAG, "masterid = " + list2.get(0).getMasterID());
			}
			
		}

		return list2;
	}

	/**
	 * Missing keys become empty strings, and MasterID is kept as a string.
	 */
	private OnlyBrand build(JSONObject jsonObject) {
		OnlyBrand onlyBrand = new OnlyBrand();
		onlyBrand.setName(jsonObject.optString(NAME));
		onlyBrand.setSpelling(jsonObject.optString(SPELLING));
		onlyBrand.setInitial(jsonObject.optString(INITIAL));
		onlyBrand.setMasterID(jsonObject.optString(MASTERID));
		return onlyBrand;
	}

}
