/*
 * Returns dealer promotion news for a city, series and page. The refresh argument chooses between
 * reading only the local store, forcing a download, or downloading only when the stored update
 * time differs from today's date. Downloaded items are split by ID: new ones go to the DAO's
 * setList, and ones already stored go to insertOrUpdate. After a download the page is queried
 * again, so the caller gets what the store holds. The parser field is replaced on each download.
 */
package com.drarono.price.manager;

import android.util.Log;

import com.drarono.price.dao.LocalPromotionDao;
import com.drarono.price.model.Promotion;
import com.drarono.price.parser.PromotionParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class PromotionManager 
{
    private static final String TAG = "PromotionManager";
    
    private PromotionParser parser;
    
    private LocalPromotionDao localDao = LocalPromotionDao.getInstance();
    
    /**
     * refresh is compared as a string. "local" reads only the store, "true" forces a download, and
     * anything else, including null, takes the date check.
     */
    public ArrayList<Promotion> getPromotion(String cityid,String serialid,int pageindex,String refresh){
        
        String curDate = ToolBox.getDate();
        String lastDate = "";
        String url = "http://api.autoprice.example/webapi/dealernews.ashx?"
            +"categoryid=2&cityid="+cityid+"&serialid="+serialid
            +"&pageindex="+pageindex;
        
        ArrayList<Promotion> insertList = new ArrayList<Promotion>();
        ArrayList<Promotion> updateList = new ArrayList<Promotion>();
        // Read up front so every branch can return it unchanged when no download happens or the
        // download is empty.
        ArrayList<Promotion> localList = localDao.query(cityid,serialid,pageindex);
        
        if ("local".equals(refresh)) {
            Logger.v(TAG,"local-------------");
            
        } else if ("true".equals(refresh)) {
            Logger.v(TAG,"refresh-----------------");
            parser = new PromotionParser(url);
            ArrayList<Promotion> refreshList = parser.paser2Object();
            
            if(refreshList != null && refreshList.size()>0){
                
                // Each remote item goes to updateList if some stored item has the same ID,
                // otherwise to insertList. For example, stored IDs {1,2} and remote IDs {2,3} give
                // update [2] and insert [3]. The inner loop is linear, so the split takes remote ×
                // stored comparisons.
                for (int i = 0; i < refreshList.size(); i++) {
                    Promotion remotePromotion = refreshList.get(i);
                    boolean isUpdateFlag = false;
                    for (int j = 0; j < localList.size(); j++) {
                        Promotion localPromotion = localList.get(j);
                        if(remotePromotion.getID().equals(localPromotion.getID())){
                            updateList.add(remotePromotion);
                            isUpdateFlag = true;
                            break;
                        }
                    }
                    if(!isUpdateFlag){
                        insertList.add(remotePromotion);
                    }
                }
                
                // These three loops only log titles and do not affect the result.
                for (int i = 0; i < insertList.size(); i++) {
                    Promotion insertPromotion = insertList.get(i);
                    Logger.d(TAG, "insertPromotion.getTitle() = "+insertPromotion.getTitle());
                }
                
                for (int i = 0; i < updateList.size(); i++) {
                    Promotion updatePromotion = updateList.get(i);
                    Logger.d(TAG, "updatePromotion.getTitle() = "+updatePromotion.getTitle());
                }
                
                for (int i = 0; i < localList.size(); i++) {
                    Promotion localPromotion = localList.get(i);
                    Logger.d(TAG, "localPromotion.getTitle() = "+localPromotion.getTitle());
                }
                
                // setList hands the DAO the new items before insertOrUpdate is called with the
                // updates and the city, series and page key.
                localDao.setList(insertList);
                localDao.insertOrUpdate(updateList, cityid, serialid, pageindex);
                localList = localDao.query(cityid,serialid,pageindex);
            }
            
        } else {
        	// The first stored row's update time stands for the whole page. With no stored rows,
        	// lastDate stays "", which differs from any non-empty curDate.
        	if(localList!=null && localList.size()>0){
        		lastDate = localList.get(0).getUpdateTime();
        	} 
        	Log.v(TAG, "lastDate = "+lastDate);
        	
            // A download happens only when today's date string differs from the stored update
            // time. If they are equal, the stored page is returned as it is.
            if (curDate!=null && !curDate.equals(lastDate)) {
                
                Logger.v(TAG,"curDate------------------");
                parser = new PromotionParser(url);
                
                ArrayList<Promotion> remoteList = parser.paser2Object();

                if (remoteList != null && remoteList.size() > 0) {

                    // Same ID-based split into updates and inserts as in the forced refresh
                    // branch.
                    for (int i = 0; i < remoteList.size(); i++) {
                        Promotion remotePromotion = remoteList.get(i);
                        boolean isUpdateFlag = false;
                        for (int j = 0; j < localList.size(); j++) {
                            Promotion localPromotion = localList.get(j);
                            if (remotePromotion.getID().equals(localPromotion.getID())) {
                                updateList.add(remotePromotion);
                                isUpdateFlag = true;
                                break;
                            }
                        }
                        if (!isUpdateFlag) {
                            insertList.add(remotePromotion);
                        }
                    }

                    for (int i = 0; i < insertList.size(); i++) {
                        Promotion insertPromotion = insertList.get(i);
                        Logger.d(TAG, "insertPromotion.getTitle() = "+insertPromotion.getTitle());
                    }

                    for (int i = 0; i < updateList.size(); i++) {
                        Promotion updatePromotion = updateList.get(i);
                        Logger.d(TAG, "updatePromotion.getTitle() = "+updatePromotion.getTitle());
                    }

                    for (int i = 0; i < localList.size(); i++) {
                        Promotion localPromotion = localList.get(i);
                        Logger.d(TAG, "localPromotion.getTitle() = "+localPromotion.getTitle());
                    }

                    localDao.setList(insertList);
                    localDao.insertOrUpdate(updateList, cityid, serialid, pageindex);
                    localList = localDao.query(cityid, serialid, pageindex);
                }
            }
        }
        return localList;
    }
}
