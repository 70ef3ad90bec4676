/*
 * Caches Image rows in the image table, keyed by serialId and groupid for lists and by imageId for
 * single lookups. insertOrUpdate first reads the rows already stored for a serial and group,
 * deletes them one by one by imageId, and then inserts the list held on the shared instance with
 * that group and serial attached. queryAllPic and queryOnePic read rows back through Cursor2List
 * into new Image objects.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.Image;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalImageDao extends BaseDao {
    private static final String TABLE_NAME = "image";
    private static final String TAG = "LocalAllImageDao";
    /**
     * One instance for the process; setList and insertOrUpdate act on its shared list field.
     */
    private static final LocalImageDao localAllImageDao = new LocalImageDao();
    private LocalImageDao() {
        
    }
    
    public static LocalImageDao getInstance(){
        return localAllImageDao;
    }
    private ArrayList<Image> list;
    public void setList(ArrayList<Image> list) {
        this.list = list;
    }
    /**
     * The rows already stored for this serial and group are deleted first, so the table then
     * holds the new list once.
     */
    public void insertOrUpdate(int groupid, String serialid) {
        // queryAllPic runs before the delete transaction opens, and the delete and the insert each
        // commit on their own.
        delete(queryAllPic(serialid, groupid));
        insert(groupid, serialid);         
    }

    public void insert(int groupid, String serialid){
        init();
        dbHandler.beginTransaction();
        // With no list set, nothing is inserted, so insertOrUpdate then only empties that serial
        // and group.
        if (list != null) {
            for(int i = 0; i < list.size(); i++) {
                Image image = list.get(i);
                ContentValues cv = build(image, groupid, serialid);                
                dbHandler.insert(TABLE_NAME,  cv);
            }
        }
        dbHandler.commitTransaction();
        dbHandler.endTransaction();        
    } 

    public ArrayList<Image> queryAllPic(String serialid, int groupid) {
        // step1:初始化数据库
        init();
        // groupid is an int and is joined into the text directly, so 7 gives " serialId=? and
        // groupid=7", while serialid is bound through selectionArgs.
        String selection = " serialId=? and groupid=" + groupid;
        String[] selectionArgs = { serialid };
        Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, selectionArgs,
                null, null, null);
        ArrayList<Image> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }
    
    public Image queryOnePic(String imageId) {
        // step1:初始化数据库
        init();
        String selection = " imageId = ?" ;
        String[] selectionArgs = { imageId };
        Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, selectionArgs,
                 null, null, null);
        ArrayList<Image> list = Cursor2List(cursor);
        cursor.close();
        // Returns the first matching row, or null when no row has that imageId.
        return list.size() > 0 ? list.get(0) : null;
    }
    
    /**
     * Each delete matches on imageId alone, so any row with that imageId is removed, whatever its
     * serial or group.
     */
    public void delete(ArrayList<Image> localImageList) {
        init();       
        dbHandler.beginTransaction();
        for(int i = 0; i < localImageList.size(); i++) {
            Image image = localImageList.get(i);
            String whereClause = " imageId=?";
            String[] whereArgs = { String.valueOf(image.getImageid()) };
            dbHandler.delete(TABLE_NAME, whereClause, whereArgs);            
        }        
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }
    
    /**
     * groupid and serialId come from the arguments, not from the Image, and updateTime is filled
     * from ToolBox.getDate.
     */
    private ContentValues build(Image image, int groupid, String serialId){
        ContentValues cv = new ContentValues();
        cv.put("groupid", groupid);
        cv.put("imageId", image.getImageid());
        cv.put("imagename", image.getName());
        cv.put("bigurl", image.getBigurl());
        cv.put("smallurl", image.getSmallurl());
        cv.put("serialId", serialId);
        cv.put("updateTime", ToolBox.getDate());
        return cv;
    } 
    
    private ArrayList<Image> Cursor2List(Cursor cursor) {
        ArrayList<Image> list = new ArrayList<Image>();
        while (cursor.moveToNext()) {
            Image image = new Image();            
            // groupid was written as an int but is read back here as a string.
            image.setGroupid(cursor.getString(cursor.getColumnIndex("groupid")));
            image.setImageid(cursor.getString(cursor.getColumnIndex("imageId")));
            image.setName(cursor.getString(cursor.getColumnIndex("imagename")));
            image.setBigurl(cursor.getString(cursor.getColumnIndex("bigurl")));
            image.setSmallurl(cursor.getString(cursor.getColumnIndex("smallurl")));
            image.setSerialid(cursor.getString(cursor.getColumnIndex("serialId")));
            image.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
            list.add(image);
        }
        return list;
    }
}
