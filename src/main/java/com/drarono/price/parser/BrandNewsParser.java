/*
 * Fetches a news listing as JSON and turns each entry of NewDataSet.listNews into a BrandNews.
 * parse2Object does the fetch and walks the array, and build copies eight fields from each item.
 * Every item gets the same total, taken from NewDataSet.newsAllCount.allcount. A null response, or
 * a body without NewDataSet, returns an empty list; exceptions from the fetch or from malformed
 * JSON pass to the caller.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BrandNews;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandNewsParser {
	private static final String TAG = "BrandNewsParser";
	private String url;

	private static final String NEWSID = "newsid";
	private static final String PUBLISHTIME = "publishtime";
	private static final String AUTHOR = "author";
	private static final String CREATETIME = "createtime";
	private static final String MODIFYTIME = "modifytime";
	private static final String TITLE = "title";
	private static final String CONTENT = "content";
	private static final String FILEPATH = "filepath";
	private static final String FACETITLE = "facetitle";
	private static final String CATEGORYNAME = "categoryname";
	private static final String PICTURE = "picture";
	private static final String RELATEDCITYNAME = "relatedcityname";
	private static final String RELATEDCITYID = "relatedcityid";
	private static final String SUMMARY = "summary";
	private static final String CATEGORYID = "categoryId";
	private static final String ALLCOUNT = "allcount";
	private static final String FIRSTPICURL = "firstPicUrl";
	private static final String RELATEDBRAND = "relatedBrand";
	private static final String RELATEDBIGBRAND = "relatedBigBrand";
	private static final String RELATEDMAINBRAND = "relatedMainBrand";
	private static final String CREATIVETYPE = "CreativeType";
	private static final String SOURCENAME = "sourceName";
	private static final String SOURCEURL = "sourceUrl";
	private static final String PICCOVER = "PicCover";
	private static final String PAGECOUNT = "PageCount";
	private static final String SEOKEYWORD = "SeoKeyWord";

	public BrandNewsParser(String url) {
		// Spaces in the URL are percent-encoded as %20 before any request is made; a null url
		// fails here with a NullPointerException.
		this.url = url.replace(" ", "%20");
	}

	public ArrayList<BrandNews> parse2Object() throws Exception {
		ArrayList<BrandNews> newsList = new ArrayList<BrandNews>();

		String result = Caller.doGet(url);
		Logger.d("BrandNewsParser", "url = "+url);
		Logger.d("BrandNewsParser", "str = "+result);
		if (url == null || result == null) {
			return newsList;
		}

		JSONObject jobj = new JSONObject(result);
		JSONObject newDataset = jobj.optJSONObject("NewDataSet");
		if (newDataset == null) {
			return newsList;
		}
		// listNews may be missing; length then stays 0 and the loop adds nothing, so the caller
		// gets an empty list.
		JSONArray jArry = newDataset.optJSONArray("listNews");

		// The count object is read once and passed to every build call, so all items in one
		// response carry the same allcount.
		JSONObject newsAllCount = newDataset.optJSONObject("newsAllCount");
		int length = 0;
		if (jArry != null) {
			length = jArry.length();
		}
		Logger.d(TAG, "length = " + length);
		for (int i = 0; i < length; i++) {
			JSONObject jObj = jArry.getJSONObject(i);

			BrandNews news = build(jObj, newsAllCount);
			newsList.add(news);
		}
		
		Logger.d(TAG, "newsList.size() = " + newsList.size());

		return newsList;
	}

	/**
	 * Fields are read with optString, so a missing key becomes an empty string rather than an
	 * error, and every array element yields a BrandNews.
	 */
	private BrandNews build(JSONObject jObj, JSONObject newsAllCount) {
		BrandNews news = new BrandNews();
		news.setNewsid(jObj.optString(NEWSID));
		news.setPublishtime(jObj.optString(PUBLISHTIME));
		news.setCreatetime(jObj.optString(CREATETIME));
		news.setTitle(jObj.optString(TITLE));
		news.setFilepath(jObj.optString(FILEPATH));
		news.setFacetitle(jObj.optString(FACETITLE));
		news.setContent(jObj.optString(CONTENT));
		news.setFirstPicUrl(jObj.optString(FIRSTPICURL));
		
		// A missing newsAllCount or a missing or non-numeric allcount counts as 0.
		news.setAllcount(newsAllCount == null ? 0 : newsAllCount.optInt(ALLCOUNT));
		return news;
	}

}
