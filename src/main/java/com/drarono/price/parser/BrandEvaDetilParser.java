/*
 * Fetches one JSON object from the URL and copies ten string fields into a BrandEvaDetil;
 * optString turns any missing key into an empty string. A null response returns an empty
 * BrandEvaDetil rather than null, while exceptions from Caller.doGet or from parsing a malformed
 * body pass to the caller.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BrandEvaDetil;
import com.drarono.price.tool.Caller;

import org.json.JSONObject;

public class BrandEvaDetilParser {
	
	private String url;
	private static final String TAG = "BrandEvaDetilParser";
	public BrandEvaDetilParser(String url) {
		this.url = url;
	}
	
	
	public BrandEvaDetil parse2Object() throws Exception{
		BrandEvaDetil detil = new BrandEvaDetil();
		String result = Caller.doGet(url);
		if (url == null || result == null) {
			return detil;
		}	
			
			JSONObject jobj = new JSONObject(result);
					
			detil.setTitle(jobj.optString("title"));
			detil.setSource(jobj.optString("source"));
			detil.setAuthor(jobj.optString("author"));
			detil.setPublishtime(jobj.optString("publishtime"));
			detil.setFacetitle(jobj.optString("facetitle"));
			detil.setFilepath(jobj.optString("filepath"));
			detil.setContent(jobj.optString("content"));
			detil.setTemplate(jobj.optString("template"));
			detil.setTemplateHD(jobj.optString("templateHD"));
			detil.setTemplateWP(jobj.optString("templateWP"));
		
		
		
		return detil;
	}

	
	

}
