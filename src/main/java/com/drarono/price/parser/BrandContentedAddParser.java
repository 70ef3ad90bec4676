/*
 * Builds the add-comment request URL, fetches it through Caller.doGet, and wraps the status field
 * of the JSON reply in a BrandContentAddReturn.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BrandContentAddReturn;
import com.drarono.price.tool.Caller;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 发表评测评论: sends one comment on an evaluation article.
 * <p>
 * Request: GET http://m.autoinfo.example/iphoneapi/v2/ext/comment.ashx?op=add&newsid=&content=&uname=&utype=
 * (content and uname URL-encoded as UTF-8, so neither may be null).
 * <br>
 * Expected body: {"status":"3"}; "3" means the comment was accepted. A null body gives null.
 */
public class BrandContentedAddParser {

	private static final String TAG = "BrandContentedAddParser";

	private static final String URL = "http://m.autoinfo.example/iphoneapi/v2/ext/comment.ashx?op=add";

	public BrandContentAddReturn parse2Object(String newsid, String message, String uname, String utype) throws Exception {
		// newsid and utype are appended unencoded, so they must already be URL-safe; only content
		// and uname go through URLEncoder.
		String str = Caller.doGet(URL + "&newsid=" + newsid + "&content=" + URLEncoder.encode(message, "UTF-8")
				+ "&uname=" + URLEncoder.encode(uname, "UTF-8") + "&utype=" + utype);
		if (str == null) {
			return null;
		}
		BrandContentAddReturn addReturn = new BrandContentAddReturn();
		// optString does not throw when status is missing, so such a reply still returns an
		// object, just with a status other than "3". Only a body that is not a JSON object throws.
		addReturn.setStatus(new JSONObject(str).optString("status"));
		return addReturn;
	}
}
