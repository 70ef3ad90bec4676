/*
 * Keeps car-to-city links in the "dealer_city" table, each row holding a carid, a cityid and an
 * isprovince flag. insert adds a link, queryDealerCity looks one up by the car and city pair, and
 * delete drops every link of a car. Each call runs init() before using dbHandler.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.DealerCity;

public class LocalDealerCityDao extends BaseDao {
    private static final LocalDealerCityDao localDealerCityDao = new LocalDealerCityDao();

    private static final String TABLE_NAME = "dealer_city";
    private static final String TAG = "LocalDealerCityDao";

    private LocalDealerCityDao() {

    }

    public static LocalDealerCityDao getInstance() {
        return localDealerCityDao;
    }

    public void insert(String carid, String cityid, String isProvin) {
        init();
        dbHandler.beginTransaction();
        ContentValues cv = build(carid, cityid, isProvin);
        // Nothing checks for an existing carid and cityid pair, so inserting the same pair twice
        // leaves two rows, and queryDealerCity then returns only the first.
        dbHandler.insert(TABLE_NAME, "", cv);
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    public DealerCity queryDealerCity(String carid, String cityid) {
        init();
        String selection = " carid=? and cityid=? ";
        String[] selectionArgs = new String[]{carid, cityid};
        Cursor cursor = dbHandler.query(TABLE_NAME, null, selection,
                selectionArgs, null, null, null);
        DealerCity dealerCity = cursor2List(cursor);
        cursor.close();
        return dealerCity;
    }

    public void delete(String carid) {
        init();
        dbHandler.beginTransaction();
        // Matches on carid alone, so all cities linked to that car are removed at once.
        String whereClause = " carid=?";
        String[] whereArgs = new String[]{String.valueOf(carid)};
        dbHandler.delete(TABLE_NAME, whereClause, whereArgs);
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    private ContentValues build(String carid, String cityid, String isProvin) {
        ContentValues cv = new ContentValues();
        cv.put("cityid", cityid);
        cv.put("isprovince", isProvin);
        cv.put("carid", carid);
        return cv;
    }

    /**
     * Never returns null: with no matching row the DealerCity comes back with none of its setters
     * called, so callers must test its fields, not the reference. A fresh cursor sits before the
     * first row, so one moveToNext reads the first match only.
     */
    private DealerCity cursor2List(Cursor cursor) {
        DealerCity dealerCity = new DealerCity();
        if (cursor.moveToNext()) {
            dealerCity.setCityid(cursor.getString(cursor.getColumnIndex("cityid")));
            dealerCity.setIsProvince(cursor.getString(cursor.getColumnIndex("isprovince")));
            dealerCity.setCarid(cursor.getString(cursor.getColumnIndex("carid")));
        }
        return dealerCity;
    }

}
