/*
 * Requests one page of the dealer promotion ranking from a signed web API, filtered by city and
 * serial id, and maps each element of the returned JSON array to a PromotionRank. getEntity
 * assembles the query, and parse2Object signs it with an MD5 over the query plus a key, then sends
 * the request. build copies the fields and composes a display title. A null or empty response
 * yields an empty list, while request and parse exceptions propagate.
 */
package com.drarono.price.parser;

import com.drarono.price.model.PromotionRank;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析经销商优惠排行
 */
public class PromotionRankParser {
	private static final String TAG = "DealerPromotionRankParser";
	
	/**经销商优惠排行列表*/
	private static final String NEWSID = "NewsID";
	private static final String REMAINDAY = "RemainDay";
	private static final String CARID = "CarID";
	private static final String CARNAME = "CarName";
	private static final String IAMGEURL = "IamgeUrl";
	private static final String REFERPRICE = "ReferPrice";
	private static final String FAVPRICE = "FavPrice";
	private static final String ACTPRICE = "ActPrice";
	private static final String DISCOUNT = "Discount";
	private static final String PICURL = "PicUrl";
	private static final String DEALERID = "DealerID";
	private static final String CITYID = "CityID";
	private static final String PROVINCEID = "ProvinceID";
	private static final String DEALERNAME = "DealerName";
   
    private String Title = CARNAME + "降" + FAVPRICE + "万";
	
	public PromotionRankParser(){

	}
	
	/**
	 * pageindex and pagesize are sent as given, while sourceid "28" and ordertype "1" are the same
	 * for every call.
	 */
	public ArrayList<PromotionRank> parse2Object(int serialflag, String cityid, 
			String serialid,int pageindex,int pagesize) throws Exception{
		ArrayList<PromotionRank> list = new ArrayList<PromotionRank>();
		PromotionRank promotionRank = null;
		String url = "http://api.carquote.example/webapi/dealerpromotionrank.ashx";
		String authcode = "YOUR_AUTHCODE";
		String sourceid = "28";
		String ordertype = "1";
		String entity = getEntity(serialflag, cityid, serialid, authcode, sourceid, ordertype, pageindex, pagesize);
		
		// The MD5 covers the full query including its leading '?', followed by the key. It is
		// computed before '&sign=' is added, so the sign parameter is not part of what it signs.
		String sign = MD5.getMD5(entity + "YOUR_SIGN_KEY");
		entity = entity + "&sign=" + sign;
		url = url + entity;
		String source = Caller.doGet(url);
		if (source!=null&&!source.equals("")) {
			JSONArray jArry = new JSONArray(source);
			if (jArry!=null) {
				int length = jArry.length();
				for (int i = 0; i < length; i++) {
					promotionRank = build(jArry.getJSONObject(i));
					list.add(promotionRank);
				}
			}
		}
		return list;
	}
	
	private PromotionRank build(JSONObject jObj){
		PromotionRank promotionRank = new PromotionRank();

		promotionRank.setNewsID(jObj.optString(NEWSID));
		promotionRank.setRemainDay(jObj.optString(REMAINDAY));
		promotionRank.setCarID(jObj.optString(CARID));
		promotionRank.setCarName(jObj.optString(CARNAME));
		promotionRank.setIamgeUrl(jObj.optString(IAMGEURL));
		promotionRank.setReferPrice(jObj.optString(REFERPRICE));
		
		promotionRank.setFavPrice(jObj.optString(FAVPRICE));
		promotionRank.setActPrice(jObj.optString(ACTPRICE));
		promotionRank.setDiscount(jObj.optString(DISCOUNT));
		promotionRank.setPicUrl(jObj.optString(PICURL));
		promotionRank.setDealerID(jObj.optString(DEALERID));
		promotionRank.setCityid(jObj.optString(CITYID));
		promotionRank.setProvinceid(jObj.optString(PROVINCEID));
		promotionRank.setDealerName(jObj.optString(DEALERNAME));
		promotionRank.setIsPresent(jObj.optString("IsPresent"));
		promotionRank.setPreInfo(jObj.optString("PreInfo"));
		promotionRank.setIs4s(jObj.optString("Is4s"));
		// Built from the element's values: CarName "X" with FavPrice "2.5" gives "X降2.5万". If both
		// keys are missing, each contributes an empty string, giving "降万".
		promotionRank.setTitle(jObj.optString(CARNAME) + "降" + jObj.optString(FAVPRICE) + "万");
		return promotionRank;
	}
	
	/**
	 * Produces
	 * '?op=list&cityid=…&serialid=…&skip=1&authcode=…&sourceid=…&ordertype=…&pageindex=…&pagesize=…'
	 * with each value UTF-8 URL-encoded; skip is always 1. The signature is taken over this exact
	 * text, so reordering the parameters changes it. A null cityid or serialid makes encode throw
	 * NullPointerException, which escapes because only UnsupportedEncodingException is caught.
	 */
	private String getEntity(int serialflag, String cityid, String serialid,
			String authcode, String sourceid, String ordertype, int pageindex,int pagesize) {
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("?op=list");
			sb.append("&cityid=").append(URLEncoder.encode(cityid, "UTF-8"));
			sb.append("&serialid=").append(URLEncoder.encode(serialid, "UTF-8"));
			sb.append("&skip=1");
			sb.append("&authcode=").append(URLEncoder.encode(authcode, "UTF-8"));
			sb.append("&sourceid=").append(URLEncoder.encode(sourceid, "UTF-8"));
			sb.append("&ordertype=").append(URLEncoder.encode(ordertype, "UTF-8"));
			sb.append("&pageindex=").append(URLEncoder.encode(pageindex + "", "UTF-8"));
			sb.append("&pagesize=").append(URLEncoder.encode(pagesize + "", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
