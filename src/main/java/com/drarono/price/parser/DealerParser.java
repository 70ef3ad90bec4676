/*
 * Fetches the dealer list for one car and city from a web API and turns each JSON entry into a
 * Dealer. Paser2Object builds the query string with getEntity and appends an MD5 signature
 * computed over that query plus a fixed key. It then issues a GET through Caller.doGet and passes
 * each element of the response's "List" array to build, together with the response-level
 * ProvinceID. An empty or null response yields null rather than an empty list, so callers must
 * tell "no reply" apart from "no dealers".
 */
package com.drarono.price.parser;

import android.text.TextUtils;

import com.drarono.price.model.Dealer;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.MD5;
import com.drarono.price.tool.WSError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealerParser {
	
	private String TAG = "DealerParser";

	public DealerParser() {

	}
	
	/**
	 * Only the first page of up to 100 dealers is requested. JSON errors from a malformed body
	 * propagate to the caller as exceptions.
	 */
	public ArrayList<Dealer> Paser2Object(String carid, String cityid) throws WSError, Exception {
		int pageindex = 1;
		int pagesize = 100;
		String entity = this.getEntity(carid, cityid, pageindex, pagesize);
		
		// The signature covers the whole query string, including the leading '?'. The parameter
		// order built in getEntity is therefore part of what gets signed.
		String sign = MD5.getMD5(entity + "YOUR_SIGN_KEY");
		entity = entity + "&sign=" + sign;
		
		String url = "http://api.carprice.example/webapi/dealerinfolist.ashx" + entity;
		String str = Caller.doGet(url);
		
		ArrayList<Dealer> list = new ArrayList<Dealer>();
		
		if (TextUtils.isEmpty(str) == false){
			JSONObject jObject = new JSONObject(str);
			
			if (jObject != null) {
				// optString returns an empty string when ProvinceID is absent, and every dealer
				// then gets "".
				String provinceId = jObject.optString("ProvinceID");
				
				// getJSONArray throws when "List" is missing, so a reply without it fails the
				// whole call.
				JSONArray array = jObject.getJSONArray("List");
				
				Logger.v(TAG, "array.length()=" + array.length());
				
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						Dealer Dealer = this.build(array.getJSONObject(i), provinceId);
						if (Dealer != null)
							list.add(Dealer);
					}
				}
			}
		}else{
			list = null;
		}

		return list;
	}

	/**
	 * Copies fields one for one with optString, so missing keys become empty strings and the
	 * result is never null. provinceId comes from the enclosing response, not from the entry
	 * itself.
	 */
	public Dealer build(JSONObject obj, String provinceId) {

		Dealer dealer = new Dealer();
		dealer.setDealerFullName(obj.optString("DealerFullName"));
		dealer.setDealerName(obj.optString("DealerName"));
		dealer.setCityID(obj.optString("CityID"));
		dealer.setCarID(obj.optString("CarID"));
		dealer.setDealerBizModeName(obj.optString("DealerBizModeName"));
		dealer.setDealerID(obj.optString("DealerID"));
		dealer.setDealerSaleAddr(obj.optString("DealerSaleAddr"));
		dealer.setDealerTel(obj.optString("DealerTel"));
		dealer.setCarVendorPrice(obj.optString("CarVendorPrice"));
		dealer.setFavourableItem(obj.optString("FavourableItem"));
		dealer.setDealerShopPic(obj.optString("DealerShopPic"));
		dealer.setWeighing(obj.optString("Weighing"));
		dealer.setSmsprice(obj.optString("SmsPrice"));
		
		
		dealer.setBaiduLongitude(obj.optString("BaiduMapLng"));
		dealer.setBaiduLatitude(obj.optString("BaiduMapLat"));
		dealer.setMobileSiteUrl(obj.optString("MobileSiteUrl"));
		
		dealer.setIsPromotion(obj.optString("IsPromotion"));
		dealer.setPresentInfo(obj.optString("PresentInfo"));
		dealer.setCarAdvicePrice(obj.optString("CarAdvicePrice"));
		
		dealer.setProvinceID(provinceId);

		return dealer;

	}

	/**
	 * 获取实体
	 */
	private String getEntity(String carid, String cityid, int pageindex, int pagesize){
		StringBuilder sb = new StringBuilder();

		try{
			// Produces, for example, "?carid=123&skip=1&cityid=45&pageindex=1&pagesize=100". The
			// ids are URL-encoded, and skip is always 1.
			sb.append("?carid=").append(URLEncoder.encode(carid, "UTF-8"));
			sb.append("&skip=1");
			sb.append("&cityid=").append(URLEncoder.encode(cityid, "UTF-8"));
			sb.append("&pageindex=").append(URLEncoder.encode(pageindex + "", "UTF-8"));
			sb.append("&pagesize=").append(URLEncoder.encode(pagesize + "", "UTF-8"));
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}
}
