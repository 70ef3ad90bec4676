/*
 * Fetches review articles for a serial id and caches them locally, plus one article's detail, its
 * comments and the posting of new comments. Downloaded articles are merged into the cache by
 * newsid, and the cache is then read again. A comment the server accepts is also stored locally,
 * so the first comment page can show it before the server lists it.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalBrandCommentDao;
import com.drarono.price.dao.LocalEvalDao;
import com.drarono.price.model.BrandContentAddReturn;
import com.drarono.price.model.BrandContentedDetail;
import com.drarono.price.model.BrandEvaDetil;
import com.drarono.price.model.BrandNews;
import com.drarono.price.parser.BrandContentedAddParser;
import com.drarono.price.parser.BrandContentedDetailParser;
import com.drarono.price.parser.BrandEvaDetilParser;
import com.drarono.price.parser.BrandNewsParser;

import java.util.ArrayList;

public class BrandEvaluateManager
{
	private static final String TAG = "BrandCommentManager";

	public BrandEvaluateManager()
	{
	}
	public ArrayList<BrandNews> getRefreshBrandEvaluation(String serialid) throws Exception
	{
		String url = "http://m.autoinfo.example/iphoneapi/v2/autotest/?count=&width=300&height=&carid=" + serialid;
		LocalBrandCommentDao localDao = LocalBrandCommentDao.getInstance();
		ArrayList<BrandNews> insertList = new ArrayList<BrandNews>();
		ArrayList<BrandNews> updateList = new ArrayList<BrandNews>();
		ArrayList<BrandNews> localList = localDao.queryComment(serialid);
		BrandNewsParser parser = new BrandNewsParser(url);
		ArrayList<BrandNews> refreshList = parser.parse2Object();
		if (refreshList != null && refreshList.size() > 0)
		{
			for (int i = 0; i < refreshList.size(); i++)
			{
				BrandNews remoteNews = refreshList.get(i);
				boolean flag = false;
				// Each remote item is searched for linearly in the cached list. For example,
				// remote newsids A and B with only A stored give updateList [A] and insertList
				// [B].
				for (int j = 0; j < localList.size(); j++)
				{
					BrandNews localNews = localList.get(j);
					if (remoteNews.getNewsid().equals(localNews.getNewsid()))
					{
						updateList.add(remoteNews);
						flag = true;
						break;
					}
				}
				if (!flag) insertList.add(remoteNews);
			}
			// New items reach the DAO through setList, and insertOrUpdate gets the matching items
			// with serialid. On a null or empty download neither call runs, and the earlier cached
			// list is returned.
			localDao.setList(insertList);
			localDao.insertOrUpdate(updateList,serialid);
			localList = localDao.queryComment(serialid);
		}
		return localList;
	}
	public BrandEvaDetil getBrandEvaluateDetail(String newsid) throws Exception
	{
		String url = "http://m.autoinfo.example/iphoneapi/v2/ext/news.ashx?newsid=" + newsid;
		BrandEvaDetilParser newsParser = new BrandEvaDetilParser(url);
		BrandEvaDetil evaDetail = newsParser.parse2Object();
		return evaDetail;
	}

	/**
	 * Remote comments come first; on the first page the comments stored locally for the same
	 * newsid are appended after them, unless the server already lists them.
	 */
	public ArrayList<BrandContentedDetail> getBrandEvaluateDetailComment(String newsid, String pageindex,String pagesize) throws Exception
	{
		BrandContentedDetailParser detailParser = new BrandContentedDetailParser();
		ArrayList<BrandContentedDetail> newsList = detailParser.parse2Object(newsid, pageindex, pagesize);
		
		//首先从本地的DB中取出数据
		LocalEvalDao localDao = LocalEvalDao.getInstance();
		ArrayList<BrandContentedDetail> localList = localDao.queryDB(newsid);
		
		// Local comments are merged only when pageindex is exactly the string "1"; later pages
		// return the server's list alone.
		if ("1".equals(pageindex))
		{
			for (BrandContentedDetail local : localList)
			{
				boolean listed = false;
				for (BrandContentedDetail remote : newsList)
				{
					// String.valueOf turns a null local content or name into the text "null" so
					// that equals can be called on it. A local comment that matches a remote one
					// on both content and user name is treated as already listed.
					if (String.valueOf(local.getContent()).equals(remote.getContent()) && String.valueOf(local.getUserName()).equals(remote.getUserName()))
					{
						listed = true;
						break;
					}
				}
				if (!listed) newsList.add(local);
			}
		}
		return newsList;
	}
	
	public BrandContentAddReturn addBrandEvaluateDetailComment(String newsid, String message,String uname, String utype) throws Exception
	{
		BrandContentedAddParser detailParser = new BrandContentedAddParser();
		BrandContentAddReturn addReturn = detailParser.parse2Object(newsid, message, uname, utype);
		// Only status "3" stores the comment locally. Any other status or a null reply leaves the
		// cache alone, and the reply is returned either way.
		if(addReturn != null && "3".equals(addReturn.getStatus()))
		{
			LocalEvalDao localDao = LocalEvalDao.getInstance();
			localDao.insert(newsid, message, uname);
		}
		return addReturn;
	}
}
