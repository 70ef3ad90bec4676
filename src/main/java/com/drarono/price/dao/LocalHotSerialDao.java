/*
 * Caches a list of Serial items in the hotserial table. setList stores the list on the single
 * shared instance, insertOrUpdate clears the table and writes that list, and query reads every row
 * back into new Serial objects. Each access goes through initHotSerial, which only calls init,
 * before dbHandler is used.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.Serial;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalHotSerialDao extends BaseDao {
    private static final String TABLE_NAME = "hotserial";
    private static final String TAG = "LocalHotSerialDao";
    /**
     * Eagerly created single instance; its list field is shared by all callers of getInstance.
     */
    private static LocalHotSerialDao localHotSerialDao = new LocalHotSerialDao();

    private LocalHotSerialDao() {

    }

    public static LocalHotSerialDao getInstance() {
        return localHotSerialDao;
    }

    private void initHotSerial() {
        // 初始化数据库
        init();
    }

    private ArrayList<Serial> list;

    public void setList(ArrayList<Serial> list) {
        this.list = list;
    }

    public void insertOrUpdate() {
        // 先删除数据，再插入
        delete();

        // The delete has already committed in its own transaction before this insert opens
        // another.
        insert();
    }

    public void insert() {
        initHotSerial();
        dbHandler.beginTransaction();
        // A null list still opens and commits an empty transaction, so after insertOrUpdate the
        // table is simply left empty.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Serial hotSerial = list.get(i);
                ContentValues cv = build(hotSerial);
                long count = dbHandler.insert(TABLE_NAME, cv);
                // count is the value dbHandler.insert returns for this row, logged at verbose
                // level.
                Logger.v(TAG, "count = " + count);
            }
        }
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    public ArrayList<Serial> query() {
        initHotSerial();
        Cursor cursor = dbHandler.query(TABLE_NAME, null, null, null, null,
                null, null);
        ArrayList<Serial> list = cursor2List(cursor);
        cursor.close();
        return list;
    }

    public void delete() {
        initHotSerial();
        dbHandler.beginTransaction();
        dbHandler.delete(TABLE_NAME, null, null);
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    private ContentValues build(Serial hotSerial) {
        ContentValues cv = new ContentValues();
        cv.put("BrandName", hotSerial.getBrandName());
        cv.put("MasterID", hotSerial.getMasterID());
        cv.put("AliasName", hotSerial.getAliasName());
        cv.put("Picture", hotSerial.getPicture());
        cv.put("DealerPrice", hotSerial.getDealerPrice());
        cv.put("SerialID", hotSerial.getSerialID());
        // updateTime is filled from ToolBox.getDate at write time, so any update time already on
        // the Serial is not stored.
        cv.put("updateTime", ToolBox.getDate());
        return cv;
    }

    /**
     * Column names must match those in build, including the lower-case updateTime, and every value
     * is read back as a string.
     */
    private ArrayList<Serial> cursor2List(Cursor cursor) {
        ArrayList<Serial> list = new ArrayList<Serial>();
        while (cursor.moveToNext()) {
            Serial hotSerial = new Serial();
            hotSerial.setMasterID(cursor.getString(cursor
                    .getColumnIndex("MasterID")));
            hotSerial.setBrandName(cursor.getString(cursor
                    .getColumnIndex("BrandName")));
            hotSerial.setAliasName(cursor.getString(cursor
                    .getColumnIndex("AliasName")));
            hotSerial.setDealerPrice(cursor.getString(cursor
                    .getColumnIndex("DealerPrice")));
            hotSerial.setSerialID(cursor.getString(cursor
                    .getColumnIndex("SerialID")));
            hotSerial.setPicture(cursor.getString(cursor
                    .getColumnIndex("Picture")));
            hotSerial.setUpdateTime(cursor.getString(cursor
                    .getColumnIndex("updateTime")));
            list.add(hotSerial);
        }
        return list;

    }
}
