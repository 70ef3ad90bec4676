/*
 * Stores HotNews items in the hotnews_pushservice table and reads them back, mapping each object
 * to a row by fixed column names. One eagerly created instance is reached through getInstance.
 * Callers hand it a list with setList and then call insertOrUpdate, which wipes the table and
 * writes that list, so the table mirrors the last list given. update rewrites rows matched by
 * RemindID, and the query methods return all rows, one page ordered by UpdateTime, or just the set
 * of RemindIDs. Each method calls init before using dbHandler, and each write runs between its own
 * begin, commit and end transaction calls.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.HotNews;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;
import java.util.HashSet;

public class LocalHotNewsDao extends BaseDao{
    private static final String TABLE_NAME = "hotnews_pushservice";
    private static final String TAG = "LocalHotNewsDao";
    
    /**
     * Created when the class loads, and the private constructor keeps it the only instance, so the
     * list set through setList is shared by every caller of getInstance.
     */
    private static final LocalHotNewsDao localHotNewsDao = new LocalHotNewsDao();

    private LocalHotNewsDao() {
        
    }
    
    public static LocalHotNewsDao getInstance(){
        return localHotNewsDao;
    }
    private HotNews hotNews;
    private ArrayList<HotNews> list;
    /**
     * Must be called before insert or insertOrUpdate, which read this list; the reference is
     * stored as given.
     */
    public void setList(ArrayList<HotNews> list) {
        this.list = list;
    }
    
    /**
     * Delete and insert each commit their own transaction, so the delete is committed before any
     * new row is written.
     */
    public void insertOrUpdate() {
        delete();
        insert();        
    }

    public void delete() {
        init();
        dbHandler.beginTransaction();
        dbHandler.delete(TABLE_NAME, null, null);
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }
    
    public void insert(){
        init();
        dbHandler.beginTransaction();
        for(int i = 0; i < list.size(); i++) {
            HotNews hotNews = list.get(i);
            ContentValues cv = bulid(hotNews);
            dbHandler.insert(TABLE_NAME,  null,  cv);
        }        
        dbHandler.commitTransaction();
        dbHandler.endTransaction();        
    }    
    
    /**
     * Matches rows by RemindID and overwrites every column that bulid fills, including a fresh
     * UpdateTime; an item whose RemindID has no row changes nothing, because this only updates.
     */
    public void update(ArrayList<HotNews> localList) {
        init();       
        dbHandler.beginTransaction();
        for(int i = 0; i < localList.size(); i++) {
            HotNews hotNews = localList.get(i);
            ContentValues cv = bulid(hotNews);
            String whereClause = "RemindID=?";
            String[] whereArgs = { String.valueOf(hotNews.getRemindID()) };
            dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);            
        }        
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }
    
    public ArrayList<HotNews> query(int pageindex, int pagesize) {
        // step1:初始化数据库
        init();
        String orderby = "UpdateTime desc";
        // Offset and count form: pageindex 2 with pagesize 10 gives "20,10", skipping the 20
        // newest rows and returning the next 10, while pageindex 0 gives the first page.
        String limit = pageindex * pagesize + "," + pagesize;
        Cursor cursor = dbHandler.query(false, TABLE_NAME, null, null, null,
                null, null, orderby, limit);
        ArrayList<HotNews> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }
    /**
     * Reads every row with no order and no paging.
     */
    public ArrayList<HotNews> query() {
        // step1:初始化数据库
        init();
        Cursor cursor = dbHandler.query(false, TABLE_NAME, null, null, null,
                null, null, null, null);
        ArrayList<HotNews> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }
    
    private HashSet<String> Cursor2IdList(Cursor cursor){
        HashSet<String> list =new HashSet<String>();
        while (cursor.moveToNext()) {
            HotNews hotNews = new HotNews();
            hotNews.setRemindID(cursor.getString(cursor.getColumnIndex("RemindID")));
            list.add(hotNews.getRemindID());
        }
        return list;
    }
    /**
     * The HashSet collapses duplicate RemindIDs and keeps no order, so the result only answers
     * whether an id is already stored.
     */
    public HashSet<String> queryId() {
        // step1:初始化数据库
        init();
        String orderby = "UpdateTime desc";
        Cursor cursor = dbHandler.query(TABLE_NAME, null, null, null,
                null, null, orderby);
        HashSet<String> list = Cursor2IdList(cursor);
        cursor.close();
        return list;
    }
    /**
     * Columns are read by name, so these strings must match those written in bulid, including the
     * lower-case filePath, pageindex and publishTime.
     */
    private ArrayList<HotNews> Cursor2List(Cursor cursor) {
        ArrayList<HotNews> list = new ArrayList<HotNews>();
        while (cursor.moveToNext()) {
            HotNews hotNews = new HotNews();
            hotNews.setRemindID(cursor.getString(cursor.getColumnIndex("RemindID")));
            hotNews.setCategoryID(cursor.getString(cursor.getColumnIndex("CategoryID")));
            hotNews.setProvinceID(cursor.getString(cursor.getColumnIndex("ProvinceID")));
            hotNews.setCityID(cursor.getString(cursor.getColumnIndex("CityID")));
            hotNews.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
            hotNews.setContent(cursor.getString(cursor.getColumnIndex("Content")));
            hotNews.setReferer(cursor.getString(cursor.getColumnIndex("Referer")));
            hotNews.setImage(cursor.getString(cursor.getColumnIndex("Image")));
            hotNews.setFilepath(cursor.getString(cursor.getColumnIndex("filePath")));
            hotNews.setPageIndex(cursor.getString(cursor.getColumnIndex("pageindex")));
            hotNews.setUpdateTime(cursor.getString(cursor.getColumnIndex("UpdateTime")));
            hotNews.setPublishTime(cursor.getString(cursor.getColumnIndex("publishTime")));
            list.add(hotNews);           
        }
        return list;
    }

    private ContentValues bulid(HotNews hotNews) {
        ContentValues cv = new ContentValues();   
        cv.put("RemindID", hotNews.getRemindID());
        cv.put("CategoryID", hotNews.getCategoryID());
        cv.put("ProvinceID", hotNews.getProvinceID());
        cv.put("CityID", hotNews.getCityID());
        cv.put("Title", hotNews.getTitle());
        cv.put("Content", hotNews.getContent());
        cv.put("Referer", hotNews.getReferer());
        cv.put("Image", hotNews.getImage());
        cv.put("filePath", hotNews.getFilepath());
        cv.put("pageindex", hotNews.getPageIndex());
        // UpdateTime takes the value ToolBox.getDate returns when the row is built, not a time
        // from the HotNews, and that stored value is what query's "UpdateTime desc" sorts on.
        cv.put("UpdateTime", ToolBox.getDate());
        cv.put("publishTime", hotNews.getPublishTime());
        return cv;
    }
    
    
}
