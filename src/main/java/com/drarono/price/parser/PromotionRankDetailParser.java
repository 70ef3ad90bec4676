/*
 * Requests the detail of one dealer promotion by news id from a signed web API. It parses the
 * single JSON object returned into a PromotionRankDetail and attaches a PromotionCar for each
 * entry of its CarList array. getEntity builds the query, and parse2Object signs it with an MD5
 * over the query plus a key and appends it to the endpoint. Parsed cars build up in the instance
 * field carList, which getList exposes.
 */
package com.drarono.price.parser;

import com.drarono.price.model.PromotionCar;
import com.drarono.price.model.PromotionRankDetail;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析经销商优惠排行详情
 */
public class PromotionRankDetailParser {
	private static final String TAG = "PromotionRankDetailParser";
	
	/**经销商优惠排行详情*/
	private static final String NEWSID = "NewsID";
	private static final String CONTENT = "Content";
	private static final String SERIALID = "SerialID";
	private static final String SERIALNAME = "SerialName";
	private static final String SALETIME = "SaleTime";
	private static final String STARTTIME = "StartTime";
	private static final String ENDTIME = "EndTime";
	
	/**车辆信息*/
	private static final String CARID = "CarID";
	private static final String CARNAME = "CarName";
	private static final String REFERPRICE = "ReferPrice";
	private static final String ACTPRICE = "ActPrice";
	private static final String FAVPRICE = "FavPrice";
	private static final String DISCOUNT = "Discount";
   
    private static final String UPDATETIME = "UpdateTime";
	
    /**
     * Never cleared. A second parse2Object on the same instance appends to the first call's cars,
     * and both results hold this same list object.
     */
    private ArrayList<PromotionCar> carList = new ArrayList<PromotionCar>();
	public PromotionRankDetailParser(){

	}
	
	/**
	 * Returns null when the response is null or empty; otherwise a parse error in the top-level
	 * object propagates.
	 */
	public PromotionRankDetail parse2Object(String newsid) throws Exception{
		PromotionRankDetail promotionRankDetail = new PromotionRankDetail();
		String url = "http://api.carquote.example/webapi/dealerpromotionrank.ashx";
		String authcode = "YOUR_AUTHCODE";
		String sourceid = "28";
		String entity = getEntity(newsid, authcode, sourceid);
		
		// The MD5 covers the encoded query exactly as sent, leading '?' included, followed by the
		// key. It must be computed before '&sign=' is appended, and changing parameter order or
		// encoding changes it.
		String sign = MD5.getMD5(entity + "YOUR_SIGN_KEY");
		entity = entity + "&sign=" + sign;
		url = url + entity;
		String source = Caller.doGet(url);
		if (source!=null&&!source.equals("")) {
			JSONObject jObj = new JSONObject(source);
			promotionRankDetail = build(jObj);
		} else {
			promotionRankDetail = null;
		}
		return promotionRankDetail;
	}
	
	private PromotionRankDetail build(JSONObject jObj){
		PromotionRankDetail promotionRankDetail = new PromotionRankDetail();

		promotionRankDetail.setNewsID(jObj.optString(NEWSID));
		promotionRankDetail.setContent(jObj.optString(CONTENT));

		promotionRankDetail.setSerialID(jObj.optString(SERIALID));
		promotionRankDetail.setSerialName(jObj.optString(SERIALNAME));
		promotionRankDetail.setSaleTime(jObj.optString(SALETIME));
		promotionRankDetail.setStartTime(jObj.optString(STARTTIME));
		promotionRankDetail.setEndTime(jObj.optString(ENDTIME));
		
		String NewsID = jObj.optString(NEWSID);

		// If CarList is missing or not an array, getJSONArray throws JSONException, which is
		// printed and swallowed. The detail is still returned, with no car list set.
		try {
			JSONArray jArry = jObj.getJSONArray("CarList");
			if (jArry!=null) {
				int length = jArry.length();
				for (int i = 0; i < length; i++) {
					// Each car records the parent NewsID read above from the same object.
					PromotionCar promotionCar = build(jArry.getJSONObject(i),NewsID);
					carList.add(promotionCar);
				}
				promotionRankDetail.setCarlist(carList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return promotionRankDetail;
	}
	
	private PromotionCar build(JSONObject jObj,String NewsID){
		PromotionCar promotionCar = new PromotionCar();

		promotionCar.setCarID(jObj.optString(CARID));
		promotionCar.setCarName(jObj.optString(CARNAME));
		promotionCar.setReferPrice(jObj.optString(REFERPRICE));
		promotionCar.setActPrice(jObj.optString(ACTPRICE));
		
		promotionCar.setFavPrice(jObj.optString(FAVPRICE));
		promotionCar.setDiscount(jObj.optString(DISCOUNT));
		promotionCar.setNewsID(NewsID);
		return promotionCar;
	}
	
	public ArrayList<PromotionCar> getList(){
		return carList;
	}
	
	/**
	 * Yields '?op=detail&authcode=…&sourceid=…&newsid=…' with each value UTF-8 URL-encoded. The
	 * leading '?' lets it be appended straight to the bare endpoint. A null newsid makes encode
	 * throw NullPointerException, which is not caught here.
	 */
	private String getEntity(String newsid, String authcode,
			String sourceid) {
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("?op=detail");
			sb.append("&authcode=").append(URLEncoder.encode(authcode, "UTF-8"));
			sb.append("&sourceid=").append(URLEncoder.encode(sourceid, "UTF-8"));
			sb.append("&newsid=").append(URLEncoder.encode(newsid, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
