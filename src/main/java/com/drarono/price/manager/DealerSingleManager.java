/*
 * Returns a one-element list with a dealer's details. It uses the stored copy when there is one,
 * and otherwise downloads the dealer and stores it.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalDealerAllDao;
import com.drarono.price.model.DealerSingle;
import com.drarono.price.parser.DealerSingleParser;

import java.util.ArrayList;

public class DealerSingleManager
{
	private DealerSingleParser dealerSingleParser;
	private String url;
	private ArrayList<DealerSingle> arrayList;
	private LocalDealerAllDao localDealerSingleDao;
	
	private DealerSingle dealerSingle;
	private ArrayList<DealerSingle> localList;

	
	public DealerSingleManager()
	{
		localDealerSingleDao = LocalDealerAllDao.getInstance();
	}
	
	public ArrayList<DealerSingle> getRefreshList(String dealerId) throws Exception
	{
		localList = new ArrayList<DealerSingle>();
		url = "http://api.app.carprice.example/webapi/list.ashx?queryid=30&dealerid=" + dealerId;
		
		dealerSingle = localDealerSingleDao.queryDealer(dealerId);
		
		// Only a dealer missing from the database triggers a download; a stored dealer is not
		// refreshed here.
		if(dealerSingle == null)
		{
			dealerSingleParser = new DealerSingleParser(url);
			arrayList = dealerSingleParser.parse2Object();
			
			if(arrayList != null && arrayList.size() > 0)
			{
				// Only the first parsed dealer is stored, then read back so that the returned
				// object is the database copy. A null or empty download returns null rather than
				// an empty list.
				localDealerSingleDao.insert(arrayList.get(0));
				
				dealerSingle = localDealerSingleDao.queryDealer(dealerId);
				localList.add(dealerSingle);
			}else
			{
				return null;
			}
		}else
		{
			localList.add(dealerSingle);
		}
		return localList;
	}
}
