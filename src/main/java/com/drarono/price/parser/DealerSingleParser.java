/*
 * Downloads a DES-encrypted payload from the URL given at construction and decrypts it with
 * Decrypt.DESDecrypt. It then parses the plaintext as a top-level JSON array and maps each object
 * to a DealerSingle via build. Every error, whether from the network (WSError) or from parsing, is
 * caught and printed. parse2Object therefore always returns a list: empty on early failure, or
 * holding whatever entries were added before the failing element. Each instance is bound to one
 * URL and refetches on every call.
 */
package com.drarono.price.parser;

import com.drarono.price.model.DealerSingle;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Decrypt;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealerSingleParser {

	private String url = "";
	private String TAG = "DealerParser";

	public DealerSingleParser (String url) {
		this.url = url;
	}

	public ArrayList<DealerSingle> parse2Object(){

		ArrayList<DealerSingle> list = new ArrayList<DealerSingle>();

		try {
			String source = Caller.doGet(url);
			String str = Decrypt.DESDecrypt(source);

			// A null or empty plaintext yields an empty list without any attempt at JSON parsing.
			if(str != null && !str.equals("")){

				JSONArray jArry = new JSONArray(str);

				if(jArry != null) {
					int length = jArry.length();

					Logger.v(TAG, "jArry.length = " + length);

					// Entries are added in server order, with no filtering or deduplication.
					for (int i = 0; i < length; i++) {

						DealerSingle dealer = build(jArry.getJSONObject(i));

						list.add(dealer);
					}
				}
			}
		}catch (WSError e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	/**
	 * Every field is read with optString, so absent keys become empty strings. Several setters
	 * receive a key with a different name: setAutoSiteDomain gets "MobileSiteDomain" and
	 * setBaiduMapLn gets "BaiduMapLng". Keep the key strings, not the setter names, in step with
	 * the server.
	 */
	private DealerSingle build(JSONObject jObj){

		DealerSingle dealer = new DealerSingle();

		dealer.setDealerID(jObj.optString("DealerID"));
		dealer.setDealerName(jObj.optString("DealerName"));
		dealer.setDealerBizMod(jObj.optString("DealerBizMode"));
		dealer.setCityID(jObj.optString("CityID"));
		dealer.setProvinceID(jObj.optString("ProvinceID"));
		dealer.setDealerTel(jObj.optString("DealerTel"));
		dealer.setDealerStatus(jObj.optString("DealerStatus"));
		dealer.setLastModifyTime(jObj.optString("LastModifyTime"));
		dealer.setIsShowMap(jObj.optString("IsShowMap"));
		dealer.setDealerMapID(jObj.optString("DealerMapID"));
		dealer.setDealerMapPic(jObj.optString("DealerMapPic"));
		dealer.setDealerFullName(jObj.optString("DealerFullName"));
		dealer.setDealerBizModeOld(jObj.optString("DealerBizModeOld"));
		dealer.setDealerSaleAddr(jObj.optString("DealerSaleAddr"));
		dealer.setDealerWebSite(jObj.optString("DealerWebSite"));
		dealer.setDealerEmail(jObj.optString("DealerEmail"));
		dealer.setDomainName(jObj.optString("DomainName"));
		dealer.setWeighing(jObj.optString("Weighing"));
		dealer.setBrandGroupID(jObj.optString("BrandGroupID"));
		dealer.setMainBrand(jObj.optString("MainBrand"));
		dealer.setMainSerial(jObj.optString("MainSerial"));
		dealer.setAutoSiteDomain(jObj.optString("MobileSiteDomain"));
		dealer.setCallCenterNumber(jObj.optString("CallCenterNumber"));
		dealer.setCallCenterOtherNumber(jObj.optString("CallCenterOtherNumber"));
		dealer.setTelShowType(jObj.optString("TelShowType"));
		dealer.setCityName(jObj.optString("CityName"));
		dealer.setProvinceName(jObj.optString("ProvinceName"));
		dealer.setIconProportion(jObj.optString("IconProportion"));
		dealer.setGoogleMapLat(jObj.optString("GoogleMapLat"));
		dealer.setGoogleMapLng(jObj.optString("GoogleMapLng"));
		dealer.setBaiduMapLat(jObj.optString("BaiduMapLat"));
		dealer.setBaiduMapLn(jObj.optString("BaiduMapLng"));

		return dealer;
	}
}
