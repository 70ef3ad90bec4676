/*
 * Refreshes the brand types of one serialid. It reads the stored rows and downloads the list. A
 * non-empty download is stored under serialid and read back. null is returned when the download is
 * null or empty. The fields keep the last call's url, lists and parser between calls.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalOnlyBrandTypeDao;
import com.drarono.price.model.OnlyBrandType;
import com.drarono.price.parser.OnlyBrandTypeParser;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class OnlyBrandTypeManager {
	private static final String TAG = "OnlyBrandTypeManager";
	private String url;
	private ArrayList<OnlyBrandType> list;
	private ArrayList<OnlyBrandType> localList;
	private OnlyBrandTypeParser parser;
	private LocalOnlyBrandTypeDao localDao = LocalOnlyBrandTypeDao.getInstance();
	private String serialid;
	
	
	public ArrayList<OnlyBrandType> getRefreshList(String serialid) throws Exception{
		url = "http://api.autoprice.example/webapi/list.ashx?queryid=14&serialid="+serialid;
		Logger.d(TAG, url);
		localList = localDao.queryDB(serialid);
		parser = new OnlyBrandTypeParser(url);
		list = parser.parse2Object();
		if ( list == null || list.size() <= 0) {
			localList = null;
		} else {
			localDao.setList(list);
			localDao.insertOrUpdate(localList, serialid);
			localList = localDao.queryDB(serialid);
		}
		return localList;
	}
}
