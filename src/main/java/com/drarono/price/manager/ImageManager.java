/*
 * Serves a car series' album images and per-group image counts. Each method reads the local store
 * first, then downloads from the album service. When the download returns anything, it writes the
 * rows through the shared DAO singletons and reads the store again. The local copy is read before
 * the download, so it is returned unchanged when the remote list is null or empty.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalImageCountDao;
import com.drarono.price.dao.LocalImageDao;
import com.drarono.price.model.Image;
import com.drarono.price.model.ImageCount;
import com.drarono.price.parser.ImageCountParser;
import com.drarono.price.parser.ImageParser;

import java.util.ArrayList;

/**
 *@category 图片管理类
*/
public class ImageManager
{
    /** LOGCAT */
    @SuppressWarnings("unused")
    private static final String TAG = "ImageManager";
    /**
     * Shared singleton for image rows. setList must run before insertOrUpdate, because
     * insertOrUpdate receives only the group and series keys, not the rows.
     */
    private LocalImageDao dao;
    private LocalImageCountDao mLocalImageCountDao;

    public ImageManager()
    {
        dao = LocalImageDao.getInstance();
        mLocalImageCountDao = LocalImageCountDao.getInstance();
    }

    public ArrayList<Image> getAllImage(String serialid, int groupid) throws Exception
    {
        ArrayList<Image> localList = dao.queryAllPic(serialid, groupid);
        String url = "http://m.autoalbum.example/iphoneapi/v2/ext/album.aspx?" + "serialid=" + serialid + "&groupid=" + groupid;
        ImageParser parser = new ImageParser(url);
        ArrayList<Image> remoteList = parser.Paser2Object();
        if (remoteList != null && remoteList.size() > 0)
        {
            dao.setList(remoteList);
            dao.insertOrUpdate(groupid, serialid);
            // Query again so the result is what the store now holds, not the raw download.
            localList = dao.queryAllPic(serialid, groupid);
        }
        return localList;
    }
    
    public ArrayList<ImageCount> getAllImageCount(String serialid) throws Exception
    {
        ArrayList<ImageCount> localList = mLocalImageCountDao.queryDB(serialid);
        String url = "http://m.autoalbum.example/iphoneapi/v2/ext/album.aspx?" + "serialid=" + serialid;
        ImageCountParser parser = new ImageCountParser();
        ArrayList<ImageCount> remoteList = parser.parse2Object(url);
        if (remoteList != null && remoteList.size() > 0)
        {
            mLocalImageCountDao.setList(remoteList);
            mLocalImageCountDao.insertOrUpdate(serialid);
            localList = mLocalImageCountDao.queryDB(serialid);
        }
        return localList;
    }

}
