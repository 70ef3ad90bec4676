/*
 * Refreshes the exclusive brand list. It reads the stored brands and downloads the list. On a
 * non-empty download it stores the list and returns the rows read back from the store. When the
 * download is null or empty it returns null, not the stored rows.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalOnlyBrandDao;
import com.drarono.price.model.OnlyBrand;
import com.drarono.price.parser.OnlyBrandParser;

import java.util.ArrayList;

/**
 *@category 独家相关：品牌列表信息业务管理类
*/
public class OnlyBrandManager
{
    @SuppressWarnings("unused")
    private static final String TAG = "OnlyBrandManager";
    private String url;
    private ArrayList<OnlyBrand> list;
    private ArrayList<OnlyBrand> localList;
    private LocalOnlyBrandDao localDao = LocalOnlyBrandDao.getInstance();
    private OnlyBrandParser parser;

    public ArrayList<OnlyBrand> getRefreshList() throws Exception
    {
        url = "http://api.autoprice.example/webapi/list.ashx?queryid=12";
        localList = localDao.query();
        parser = new OnlyBrandParser(url);
        list = parser.parse2Object();
        if (list == null || list.size() <= 0)
        {
            localList = null;
        }
        else
        {
            localDao.setList(list);
            // setList above supplies the downloaded rows; the rows stored before the download are
            // passed alongside them.
            localDao.insertOrUpdate(localList);
            localList = localDao.query();
        }
        
        return localList;
    }

}
