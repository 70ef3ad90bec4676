/*
 * Serves forum post lists by forum id and page. A refresh reads the cached page, downloads the
 * same page, and on a non-empty download replaces the forum's stored posts before it queries the
 * page again. Loading more only downloads.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalBBSforumDao;
import com.drarono.price.model.BBSforum;
import com.drarono.price.parser.BBSforumParser;
import com.drarono.price.tool.LinkURL;

import java.util.ArrayList;
import java.util.HashMap;

public class BBSManager
{
	private static final String TAG = "BBSManager";
	
	private LocalBBSforumDao dao;

	public BBSManager()
	{
		dao = LocalBBSforumDao.getInstance();
	}
	public ArrayList<BBSforum> getRefreshBBSforum(String type, String fgid, int pageindex, int pagesize) throws Exception
	{
		// 首先取得本地数据
		ArrayList<BBSforum> localList = dao.query(type, fgid, pageindex, pagesize);
		// The server page is one more than the caller's pageindex, so a caller index of 0 requests
		// page 1.
		String url = LinkURL.BBS_TICHE + fgid + "&pageindex=" + (pageindex + 1);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("count", "" + pagesize);
		hashMap.put("cate", "1");
		hashMap.put("order", "0");
		hashMap.put("bbsid",fgid);
		hashMap.put("pageindex",String.valueOf(pageindex+1));
		// 下载
		BBSforumParser parser = new BBSforumParser(url);
		ArrayList<BBSforum> refreshList = parser.Paser2Object();
		// Only a non-empty download touches the cache; on null or empty, the local page read first
		// is returned unchanged.
		if (refreshList != null && refreshList.size() > 0)
		{
			dao.delete(fgid);
			dao.insert(refreshList, type);
			localList = dao.query(type, fgid, pageindex, pagesize);
		}
		return localList;
	}
	public ArrayList<BBSforum> getMoreBBSforum(String type, String fgid, int pageindex, int pagesize) throws Exception
	{
		String url = LinkURL.BBS_TICHE + fgid + "&pageindex=" + (pageindex + 1);
		// 下载
		BBSforumParser parser = new BBSforumParser(url);
		// The result is not cached, so the downloaded page goes straight back and may be null.
		ArrayList<BBSforum> moreList = parser.Paser2Object();
		return moreList;
	}
}
