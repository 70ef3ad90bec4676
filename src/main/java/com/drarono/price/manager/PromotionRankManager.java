/*
 * Serves promotion rankings per series flag, city, series and page, plus the detail and car list
 * of one ranking item. The rank methods download a page and split its rows into new and existing
 * ones against every stored ranking for the flag and series. getPromotionRank also settles whether
 * the data is city- or province-scoped and returns the stored page for that scope.
 * getMorePromotionRank returns the downloaded rows directly. The detail methods return the detail
 * under "object" and its cars under "list".
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalPromotionCarDao;
import com.drarono.price.dao.LocalPromotionRankDao;
import com.drarono.price.dao.LocalPromotionRankDetailDao;
import com.drarono.price.dao.LocalPromotionRankSerialCityDao;
import com.drarono.price.model.PromotionCar;
import com.drarono.price.model.PromotionRank;
import com.drarono.price.model.PromotionRankDetail;
import com.drarono.price.model.PromotionRankSerialCity;
import com.drarono.price.parser.PromotionRankDetailParser;
import com.drarono.price.parser.PromotionRankParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;
import java.util.HashMap;

public class PromotionRankManager {
    private static final String TAG = "PromotionRankManager";

    /**
     * isProvin is "0" for city scope and any other non-empty value for province scope; null or
     * empty means the scope is inferred from the download. Returns an empty list when the download
     * is null or empty.
     */
    public ArrayList<PromotionRank> getPromotionRank(int serialflag, String cityid,
                                                     String serialid, int pageindex, int pagesize, String isProvin)
                                                             throws Exception
    {
        ArrayList<PromotionRank> insertList = new ArrayList<PromotionRank>();
        ArrayList<PromotionRank> updateList = new ArrayList<PromotionRank>();
        ArrayList<PromotionRank> localList = new ArrayList<PromotionRank>();
        String provinceid = "";
        LocalPromotionRankDao localDao = LocalPromotionRankDao.getInstance();
        // Matches are sought among all stored rankings for the flag and series, so a row stored
        // under another page or city still counts as existing.
        ArrayList<PromotionRank> localAllList = localDao.queryAllRankList(serialflag, serialid);
        PromotionRankParser parser = new PromotionRankParser();
        ArrayList<PromotionRank> refreshList =  parser.parse2Object(serialflag, cityid,
                serialid, pageindex, pagesize);
        if (refreshList != null && refreshList.size() > 0)
        {
            for (int i = 0; i < refreshList.size(); i++)
            {
                PromotionRank remotePromotionRank = refreshList.get(i);
                // After the loop, provinceid holds the last downloaded row's value, which decides
                // the inferred scope below.
                provinceid = remotePromotionRank.getProvinceid();
                boolean isUpdateFlag = false;

                for (int j = 0; j < localAllList.size(); j++)
                {
                    PromotionRank localPromotionRank = localAllList.get(j);
                    // Rows match only when both news ID and car ID are equal. For example, one
                    // news item covering two cars gives two separate rows.
                    if (remotePromotionRank.getNewsID().equals(
                            localPromotionRank.getNewsID())
                            && remotePromotionRank.getCarID().equals(localPromotionRank.getCarID()))
                    {
                        updateList.add(remotePromotionRank);
                        isUpdateFlag = true;
                        break;
                    }
                }

                if (!isUpdateFlag)
                {
                    insertList.add(remotePromotionRank);
                }

            }
            
            for (int i = 0; i < insertList.size(); i++) {
                PromotionRank rank = insertList.get(i);
                Logger.v(TAG, "insert" + rank.getCarName() + " " + rank.getCarID() + " " + rank.getDealerName());
            }
            for (int i = 0; i < updateList.size(); i++) {
                PromotionRank rank = updateList.get(i);
                Logger.v(TAG, "updateList " + rank.getCarName() + " " + rank.getCarID() + " " + rank.getDealerName());
            }
            // 删除指定区域内的所有历史数据
            if (isProvin == null || "".equals(isProvin))
            {
                if (provinceid == null || "".equals(provinceid))
                {
                    isProvin = "0";
                }
                else
                {
                    isProvin = "1";
                }
                LocalPromotionRankSerialCityDao rankSerialCityDao = LocalPromotionRankSerialCityDao.getInstance();
                // The scope is recorded only when no serial-city record with a city ID exists for
                // this series, city and flag; an existing record is left as it is.
                PromotionRankSerialCity promotionRankSerialCity = rankSerialCityDao.queryRankSerialCity(serialid, cityid, serialflag);
                if ("".equals(promotionRankSerialCity.getCityid()) || promotionRankSerialCity.getCityid() == null)
                {
                    rankSerialCityDao.insert(serialid, cityid, isProvin, serialflag);
                }
            }
            else
            {
            	// Only the first page clears old rows, by city or by province according to
            	// isProvin. Later pages therefore add to the fresh data instead of wiping earlier
            	// pages.
            	if(pageindex == 1){
            		if ("0".equals(isProvin))
            		{
            			localDao.deleteDatebyCity(serialflag,cityid,serialid);
            		}
            		else
            		{
            			localDao.deleteDatebyProvince(serialflag,cityid,serialid);
            		}
            	}
            }     
            localDao.setList(insertList);
            localDao.insertOrUpdate(updateList, serialflag, cityid, serialid, pagesize, pageindex);
            // The page is read back by the same scope, so it reflects the deletions and writes
            // above.
            if ("0".equals(isProvin))
            {
                localList =  localDao.queryByCity(serialflag, cityid, serialid, pageindex, pagesize);
            }
            else
            {
                localList =  localDao.queryByProvince(serialflag, cityid, serialid, pageindex, pagesize);
            }
        }
        return localList;
        

    }
    /**
     * Used for further pages. It does the same download and split as getPromotionRank, but with no
     * scope inference or deletion. It returns the downloaded list itself, possibly null, instead
     * of a re-read.
     */
    public ArrayList<PromotionRank> getMorePromotionRank(int serialflag, String cityid,
            String serialid, int pageindex, int pagesize, String isProvin)
                    throws Exception
    {
        ArrayList<PromotionRank> insertList = new ArrayList<PromotionRank>();
        ArrayList<PromotionRank> updateList = new ArrayList<PromotionRank>();
        LocalPromotionRankDao localDao = LocalPromotionRankDao.getInstance();
        ArrayList<PromotionRank> localAllList = localDao.queryAllRankList(serialflag, serialid);
        PromotionRankParser parser = new PromotionRankParser();
        ArrayList<PromotionRank> refreshList =  parser.parse2Object(serialflag, cityid,
                serialid, pageindex, pagesize);
        if (refreshList != null && refreshList.size() > 0)
        {
            for (int i = 0; i < refreshList.size(); i++)
            {
                PromotionRank remotePromotionRank = refreshList.get(i);
                remotePromotionRank.getProvinceid();
                boolean isUpdateFlag = false;

                for (int j = 0; j < localAllList.size(); j++)
                {
                    PromotionRank localPromotionRank = localAllList.get(j);
                    if (remotePromotionRank.getNewsID().equals(
                            localPromotionRank.getNewsID())
                            && remotePromotionRank.getCarID().equals(localPromotionRank.getCarID()))
                    {
                        updateList.add(remotePromotionRank);
                        isUpdateFlag = true;
                        break;
                    }
                }

                if (!isUpdateFlag)
                {
                    insertList.add(remotePromotionRank);
                }

            }
            
            localDao.setList(insertList);
            localDao.insertOrUpdate(updateList, serialflag, cityid, serialid, pagesize, pageindex);
        }
        return refreshList;
    }
    /**
     * Returns the stored detail and cars for newsid, downloading fresh ones first when today's
     * date differs from the stored update time. Any exception is caught and printed rather than
     * thrown.
     */
    public HashMap<String, Object> getPromotionRankDetail(String newsid){
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {

            String curDate = ToolBox.getDate();
            String lastDate = "";

            LocalPromotionCarDao localPromotionCarDao = LocalPromotionCarDao.getInstance();
            LocalPromotionRankDetailDao localPromotionRankDetailDao = LocalPromotionRankDetailDao.getInstance();

            ArrayList<PromotionCar> localList = localPromotionCarDao.queryDB(newsid);
            PromotionRankDetail localPromotionRankDetail = localPromotionRankDetailDao.queryDB(newsid);
            // The stored detail and cars stay in the map if the download below fails.
            hashMap.put("object", localPromotionRankDetail);
            hashMap.put("list", localList);

            // With no stored detail, lastDate stays "", so a download happens whenever curDate is
            // non-empty.
            if (localPromotionRankDetail != null) {
                lastDate = localPromotionRankDetail.getUpdateTime();
            } 
            
            if (curDate != null && !curDate.equals(lastDate)) {
                
                PromotionRankDetailParser parser = new PromotionRankDetailParser();
                
                PromotionRankDetail promotionRankDetail = parser.parse2Object(newsid);   
                
                // The downloaded detail goes to setObject before insertOrUpdate is called with the
                // stored detail. The cars follow the same setList then insertOrUpdate order.
                localPromotionRankDetailDao.setObject(promotionRankDetail);
                localPromotionRankDetailDao.insertOrUpdate(localPromotionRankDetail, newsid);
                localPromotionRankDetail = localPromotionRankDetailDao.queryDB(newsid);
                
                // getList reads the cars gathered by the parse2Object call above, so it must come
                // after that call.
                ArrayList<PromotionCar> remotelist = parser.getList();

                localPromotionCarDao.setList(remotelist);
                localPromotionCarDao.insertOrUpdate(localList, newsid);
                localList = localPromotionCarDao.queryDB(newsid);
            } 
            // Replaces the entries put before the download with the values read back from the
            // store.
            hashMap.put("object", localPromotionRankDetail);
            hashMap.put("list", localList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Forced refresh that always downloads the detail for newsid. Exceptions reach the caller.
     */
    public HashMap<String, Object> getPromotionRankRefreshDetail(String newsid) throws Exception {
        HashMap<String, Object> hashMap;
        hashMap = new HashMap<String, Object>();

        LocalPromotionCarDao localPromotionCarDao = LocalPromotionCarDao.getInstance();
        LocalPromotionRankDetailDao localPromotionRankDetailDao = LocalPromotionRankDetailDao.getInstance();

        ArrayList<PromotionCar> localList = localPromotionCarDao.queryDB(newsid);

        PromotionRankDetail localPromotionRankDetail = localPromotionRankDetailDao.queryDB(newsid);

        PromotionRankDetailParser parser = new PromotionRankDetailParser();
        
        PromotionRankDetail promotionRankDetail = parser.parse2Object(newsid);
        
        if (promotionRankDetail != null) {
        	localPromotionRankDetailDao.setObject(promotionRankDetail);
        	localPromotionRankDetailDao.insertOrUpdate(localPromotionRankDetail, newsid);
        	localPromotionRankDetail = localPromotionRankDetailDao.queryDB(newsid);

        	ArrayList<PromotionCar> remotelist = parser.getList();

        	localPromotionCarDao.setList(remotelist);
        	localPromotionCarDao.insertOrUpdate(localList, newsid);
        	localList = localPromotionCarDao.queryDB(newsid);

        	hashMap.put("object", localPromotionRankDetail);
        	hashMap.put("list", localList);
        } else {
        	
        	// null tells the caller no detail was parsed, whereas getPromotionRankDetail falls
        	// back to the stored data.
        	hashMap = null;
        }

        return hashMap;
    }
}
