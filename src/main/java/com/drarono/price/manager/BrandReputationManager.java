/*
 * Fetches owner reviews for a serial id by level and page, and caches each page locally; it also
 * fetches one review's detail and its paged replies. The list path reads the page from the DAO,
 * downloads it, splits the remote items into updates and inserts by id, writes both, and then
 * queries the page again.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalBrandReputationDao;
import com.drarono.price.model.BrandReputation;
import com.drarono.price.model.ReputationContented;
import com.drarono.price.model.ReputationDetail;
import com.drarono.price.parser.BrandReputationParser;
import com.drarono.price.parser.ReputationContentedParser;
import com.drarono.price.parser.ReputationDetailParser;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class BrandReputationManager
{
	private static final String TAG = "BrandReputationManager";

	/**
	 * This is reassigned on each getBrandReputation call; the detail and reply methods build their
	 * own local url.
	 */
	private String url;
	
	private LocalBrandReputationDao localDao;

	private BrandReputationParser parser;
	
	public BrandReputationManager()
	{
		localDao = LocalBrandReputationDao.getInstance();
	}
	public ArrayList<BrandReputation> getBrandReputation(String serialid,int level,int pageindex,int pagesize) throws Exception
	{
		// pageindex and pagesize go to the server unchanged, unlike the forum list, which adds one
		// to the page.
		url = "http://api.app.carprice.example/webapi/reviewtopic.ashx?op=get&serialid=" + serialid + "&level=" + level + "&pageindex=" + pageindex + "&pagesize=" + pagesize;
		Logger.d(TAG,url);
		ArrayList<BrandReputation> insertList = new ArrayList<BrandReputation>();
		ArrayList<BrandReputation> updateList = new ArrayList<BrandReputation>();
		ArrayList<BrandReputation> localList = localDao.query(serialid, level, pageindex, pagesize);
		parser = new BrandReputationParser(url);
		ArrayList<BrandReputation> refreshList = parser.parse2Object();
		if (refreshList != null && refreshList.size() > 0)
		{
			for (int i = 0; i < refreshList.size(); i++)
			{
				BrandReputation remoteReputation = refreshList.get(i);
				boolean flag = false;
				for (int j = 0; j < localList.size(); j++)
				{
					BrandReputation localReputation = localList.get(j);
					// A remote review whose id equals any cached id on this page goes to
					// updateList, otherwise to insertList. For example, remote ids 5 and 9 against
					// a cached 5 give updates [5] and inserts [9].
					if (remoteReputation.getId() == localReputation.getId())
					{
						updateList.add(remoteReputation);
						flag = true;
						break;
					}
				}
				if (!flag) insertList.add(remoteReputation);
			}
			localDao.setList(insertList);
			// The write takes serialid, level and pageindex, but not pagesize, which only the
			// queries use. A null or empty download skips it and returns the earlier cached page.
			localDao.insertOrUpdate(updateList,serialid,level,pageindex);
			localList = localDao.query(serialid,level,pageindex,pagesize);
		}
		return localList;
	}
	public ReputationDetail getReputationDetail(String newsid) throws Exception
	{
		String url = "http://api.app.carprice.example/webapi/reviewtopic.ashx?op=get&topicid=" + newsid;
		ReputationDetailParser newsParser = new ReputationDetailParser(url);
		ReputationDetail reputationDetail = newsParser.parse2Object();
		return reputationDetail;
	}
	public ArrayList<ReputationContented> getReputationComment(String topicId,String index,String size) throws Exception
	{
		// Replies are not cached, and index and size are passed on as the given strings.
		String url = "http://api.app.carprice.example/webapi/reviewpost.ashx?op=get&topicid=" + topicId + "&pageindex=" + index + "&pagesize=" + size;
		ReputationContentedParser detailParser = new ReputationContentedParser(url);
		ArrayList<ReputationContented> detailList = detailParser.parse2Object();
		return detailList;
	}
}
