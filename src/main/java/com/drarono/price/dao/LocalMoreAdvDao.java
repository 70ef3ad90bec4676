/*
 * Replaces and reads the list of MoreAdvDetail items, each an ad cover and an ad URL, in the
 * moreadv table. No list is kept on the instance: insertOrUpdate takes the list as an argument,
 * clears the table and then inserts it, each step in its own transaction. queryMoreAdvDetail
 * returns every stored row.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.MoreAdvDetail;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class LocalMoreAdvDao extends BaseDao {
    private static final String TABLE_NAME = "moreadv";
    private static final String TAG = "LocalMoreAdvDao";

    private static final LocalMoreAdvDao localMoreAdvDao = new LocalMoreAdvDao();
    private LocalMoreAdvDao(){
        
    }
    public static LocalMoreAdvDao getInstance() {
        return localMoreAdvDao;
    }

    /**
     * 先删后插
     * 
     * @param list
     */
    public void insertOrUpdate(ArrayList<MoreAdvDetail> list) {
        delete();
        insert(list);
    }

    private void insert(ArrayList<MoreAdvDetail> list) {
        init();
        dbHandler.beginTransaction();
        // A null list writes nothing, so after insertOrUpdate's delete the table stays empty.
        if(list != null){
            ContentValues cv = null;
            for (int i = 0; i < list.size(); i++) {
                cv = build(list.get(i));
                // The empty string is passed as the null-column argument; build always sets both
                // columns, so the values are never empty.
                long count = dbHandler.insert(TABLE_NAME, "", cv);
                Logger.v(TAG, "count = " + count);
            }
        }
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    /**
     * No order is given, so rows come back in whatever order the database returns them.
     */
    public ArrayList<MoreAdvDetail> queryMoreAdvDetail() {
        init();
        Cursor cursor = dbHandler.query(TABLE_NAME, null, null, null, null, null, null);
        ArrayList<MoreAdvDetail> list = cursor2List(cursor);
        cursor.close();
        return list;
    }

    public void delete() {
        init();
        dbHandler.beginTransaction();

        dbHandler.delete(TABLE_NAME, null, null);

        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    private ContentValues build(MoreAdvDetail entity) {
        ContentValues cv = new ContentValues();
        cv.put("adcover", entity.getAdCover());
        cv.put("adurl", entity.getAdUrl());
        return cv;
    }

    private ArrayList<MoreAdvDetail> cursor2List(Cursor cursor) {
        ArrayList<MoreAdvDetail> list = new ArrayList<MoreAdvDetail>();
        while (cursor.moveToNext()) {
              MoreAdvDetail entity = new MoreAdvDetail();
              entity.setAdCover(cursor.getString(cursor.getColumnIndex("adcover")));
              entity.setAdUrl(cursor.getString(cursor.getColumnIndex("adurl")));
              list.add(entity);
        }
        return list;
    }
}
