/*
 * Refreshes the exclusive series of one masterid. It reads the stored rows and downloads the list.
 * A non-empty download is stored under masterid and the re-read rows are returned. A null or empty
 * download yields null.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalOnlySeriesDao;
import com.drarono.price.model.OnlySeries;
import com.drarono.price.parser.OnlySeriesParser;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class OnlySeriesManager {
	
	private static final String TAG = "OnlySeriesManager";
	private String url;
	private ArrayList<OnlySeries> list;
	private ArrayList<OnlySeries> localList;
	private OnlySeriesParser parser;
	private LocalOnlySeriesDao localDao = LocalOnlySeriesDao.getInstance();
	
	
	public ArrayList<OnlySeries> getRefreshList(String masterid) throws Exception{
		url = "http://api.autoprice.example/webapi/list.ashx?queryid=13&masterid="
			+masterid;
		
		Logger.d(TAG, url);
		localList = localDao.queryDB(masterid);
		parser = new OnlySeriesParser(url);
		list = parser.parse2Object();
		if ( list == null || list.size() <= 0) {
			localList = null;
		} else {
			localDao.setList(list);
			// setList just above supplies the downloaded rows for this call, which also receives
			// the rows stored before the download.
			localDao.insertOrUpdate(localList,masterid);
			localList = localDao.queryDB(masterid);
		}
		return localList;
		
		
	}
	
}
