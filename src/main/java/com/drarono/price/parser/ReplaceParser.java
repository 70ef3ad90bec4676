/*
 * Sends a trade-in request to a dealer and turns the reply into a ReplaceCarBack. send has
 * getEntity build a URL-encoded query from the new-car and old-car models, signs it, and appends
 * the query and signature to url. It then performs a GET through Caller and hands the raw reply to
 * getReplaceCarBack. The reply may be a JSON object, or a JSON array whose first element carries
 * the result; any other reply gives null.
 */
package com.drarono.price.parser;

import com.drarono.price.model.ReplaceCarBack;
import com.drarono.price.model.ReplaceNewCar;
import com.drarono.price.model.ReplaceOldCar;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.MD5;
import com.drarono.price.tool.WSError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到经销商 置换
 */
public class ReplaceParser {
	
	private static final String TAG = "ReplaceParser";
	/**
	 * Base address that the query is appended to. getEntity's output starts with "?", so this
	 * value must not already hold a query string.
	 */
	private String url = "";
	
	public ReplaceParser(String url) {
		this.url = url;
	}
	
	/**
	 * 发送到经销商 置换
	 */
	public ReplaceCarBack send(ReplaceNewCar newCar
			,ReplaceOldCar oldCar){
		
		String entity = getEntity(newCar,oldCar);
		
		// 签名：参数串加密钥后取MD5
		String sign = MD5.getMD5(entity + "YOUR_SIGN_KEY");
		
		// The signature is the MD5 of the query text exactly as built, including the leading "?"
		// and the encoded values, so it has to be computed before "&sign=" is added. Reordering
		// getEntity's parameters or changing their encoding changes the signature.
		entity += "&sign=" + sign ;
		
		url += entity;
		
		Logger.v(TAG,"entity = " + entity);
		Logger.v(TAG,"url = " + url);
		
		String str = "";
		// If doGet throws WSError, the stack trace is printed and str stays "". That fails both
		// JSON parses in getReplaceCarBack, so send returns null instead of throwing.
		try {
			str = Caller.doGet(url);
		} catch (WSError e) {
			e.printStackTrace();
		}
		
		Logger.v(TAG,"str = " + str);
		//json字符串转对象
		ReplaceCarBack replaceCarBack = getReplaceCarBack(str);
		
		return replaceCarBack;
	}
	
	
	/**
	 * Parses in two tries: first as a JSON object, then, when that throws, as a JSON array whose
	 * element 0 is read. Keys missing from the reply become "" through optString. Returns null for
	 * a null string, an empty array, or text that is neither form. For example, "[]" gives null,
	 * while "[{\"Status\":\"1\"}]" gives a result with Status "1" and empty ID and Message.
	 */
	public ReplaceCarBack getReplaceCarBack(String str) {
		ReplaceCarBack replaceCarBack = null;
		if (str != null) {
			try {
				JSONObject jObject = new JSONObject(str);
				if (jObject != null) {
					replaceCarBack = new ReplaceCarBack();
					replaceCarBack.setId(jObject.optString("ID"));
					replaceCarBack.setStatus(jObject.optString("Status"));
					replaceCarBack.setMessage(jObject.optString("Message"));
				}
			} catch (JSONException e) {
				// 不是对象时按数组解析，取第一个元素
				if (str != null) {
					try {
						JSONArray jArray = new JSONArray(str);
						if (jArray != null && jArray.length() > 0) {
							JSONObject jObject = jArray.getJSONObject(0);
							replaceCarBack = new ReplaceCarBack();
							replaceCarBack.setId(jObject.optString("ID"));
							replaceCarBack.setStatus(jObject.optString("Status"));
							replaceCarBack.setMessage(jObject.optString("Message"));
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
		return replaceCarBack;

	}
	
	/**
	 * Builds the query starting with "?op=add", with new-car fields first and old-car fields
	 * after, each value URL-encoded as UTF-8; both arguments must be non-null. Most fields are
	 * left out when null or empty, but recarreferprice, miles and remark are always sent, empty if
	 * unset. For example, carid "12" and carname "A B" with nothing else set give
	 * "?op=add&carid=12&carname=A+B&recarreferprice=&miles=&remark=".
	 */
	private String getEntity(ReplaceNewCar newCar,ReplaceOldCar oldCar) {

		StringBuilder sb = new StringBuilder();

		try {
			sb.append("?op=add");
			if (newCar.getCarid() != null && !newCar.getCarid().equals("")) {
				sb.append("&carid=").append(URLEncoder.encode(newCar.getCarid(), "UTF-8"));
			}
			if (newCar.getCarname() != null && !newCar.getCarname().equals("")) {
				sb.append("&carname=").append(URLEncoder.encode(newCar.getCarname(), "UTF-8"));
			}
			if (newCar.getCarcolor() != null && !newCar.getCarcolor().equals("")) {
				sb.append("&carcolor=").append(URLEncoder.encode(newCar.getCarcolor(), "UTF-8"));
			}
			if (newCar.getCarprice() != null && !newCar.getCarprice().equals("")) {
				sb.append("&carprice=").append(URLEncoder.encode(newCar.getCarprice(), "UTF-8"));
			}
			if (newCar.getCityid() != null && !newCar.getCityid().equals("")) {
				sb.append("&cityid=").append(URLEncoder.encode(newCar.getCityid(), "UTF-8"));
			}
			if (newCar.getUname() != null && !newCar.getUname().equals("")) {
				sb.append("&uname=").append(URLEncoder.encode(newCar.getUname(), "UTF-8"));
			}
			if (newCar.getUsersex() != null && !newCar.getUsersex().equals("")) {
				sb.append("&usersex=").append(URLEncoder.encode(newCar.getUsersex(), "UTF-8"));
			}
			if (newCar.getUsermobile() != null && !newCar.getUsermobile().equals("")) {
				sb.append("&usermobile=").append(URLEncoder.encode(newCar.getUsermobile(), "UTF-8"));
			}
			if (newCar.getUseremail() != null && !newCar.getUseremail().equals("")) {
				sb.append("&useremail=").append(URLEncoder.encode(newCar.getUseremail(), "UTF-8"));
			}
			if (newCar.getDealerid() != null && !newCar.getDealerid().equals("")) {
				sb.append("&dealerid=").append(URLEncoder.encode(newCar.getDealerid(), "UTF-8"));
			}
			if (newCar.getTypeid() != null && !newCar.getTypeid().equals("")) {
				sb.append("&typeid=").append(URLEncoder.encode(newCar.getTypeid(), "UTF-8"));
			}
			if (newCar.getAuthcode() != null && !newCar.getAuthcode().equals("")) {
				sb.append("&authcode=").append(URLEncoder.encode(newCar.getAuthcode(), "UTF-8"));
			}
			
			
			// Old-car fields always follow the new-car fields, and this order is part of the
			// signed text.
			if (oldCar.getRecarid() != null && !oldCar.getRecarid().equals("")) {
				sb.append("&recarid=").append(URLEncoder.encode(oldCar.getRecarid(), "UTF-8"));
			}
			if (oldCar.getRecarcolor() != null && !oldCar.getRecarcolor().equals("")) {
				sb.append("&recarcolor=").append(URLEncoder.encode(oldCar.getRecarcolor(), "UTF-8"));
			}
			if (oldCar.getRecarprice() != null && !oldCar.getRecarprice().equals("")) {
				sb.append("&recarprice=").append(URLEncoder.encode(oldCar.getRecarprice(), "UTF-8"));
			}
			if (oldCar.getRecarreferprice() != null && !oldCar.getRecarreferprice().equals("")) {
				sb.append("&recarreferprice=").append(URLEncoder.encode(oldCar.getRecarreferprice(), "UTF-8"));
			}else{
				sb.append("&recarreferprice=").append(URLEncoder.encode("", "UTF-8"));
			}
			if (oldCar.getMiles() != null && !oldCar.getMiles().equals("")) {
				sb.append("&miles=").append(URLEncoder.encode(oldCar.getMiles(), "UTF-8"));
			}else{
				sb.append("&miles=").append(URLEncoder.encode("", "UTF-8"));
			}
			if (oldCar.getRecarbuyyear() != null && !oldCar.getRecarbuyyear().equals("")) {
				sb.append("&recarbuyyear=").append(URLEncoder.encode(oldCar.getRecarbuyyear(), "UTF-8"));
			}
			if (oldCar.getRecarbuymonth() != null && !oldCar.getRecarbuymonth().equals("")) {
				sb.append("&recarbuymonth=").append(URLEncoder.encode(oldCar.getRecarbuymonth(), "UTF-8"));
			}
			if (oldCar.getRecityid() != null && !oldCar.getRecityid().equals("")) {
				sb.append("&recityid=").append(URLEncoder.encode(oldCar.getRecityid(), "UTF-8"));
			}
			if (oldCar.getRemark() != null && !oldCar.getRemark().equals("")) {
				sb.append("&remark=").append(URLEncoder.encode(oldCar.getRemark(), "UTF-8"));
			}else{
				sb.append("&remark=").append(URLEncoder.encode("", "UTF-8"));
			}

		} catch (UnsupportedEncodingException e) {
			// If encoding fails, the part of the query built so far is still returned and signed
			// by send.
			e.printStackTrace();
		}

		return sb.toString();
	}
	
}
