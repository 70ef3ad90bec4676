/*
 * Reads and writes single dealer records in the local "dealer" table, one row per venderId. insert
 * and updateDealer turn a DealerSingle into column values with build, and queryDealer turns the
 * first matching row back into a DealerSingle with parse, so the two helpers must keep the same
 * column-to-field mapping. Each call runs init() from BaseDao before touching dbHandler, and both
 * writes run between beginTransaction, commitTransaction and endTransaction.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.DealerSingle;
import com.drarono.price.tool.Logger;

public class LocalDealerAllDao extends BaseDao {
    private final static String TAG = "LocalDealerSingleDao";
    /**
     * One shared instance is created when the class loads; the private constructor leaves
     * getInstance as the only way to reach it.
     */
    private static final LocalDealerAllDao localDealerAllDao = new LocalDealerAllDao();

    /**
     * LocalDealerDao fills this same table with its own set of columns, so rows written here can
     * be read there and the reverse.
     */
    private static final String TABLE_NAME = "dealer";

    private LocalDealerAllDao() {

    }

    public static LocalDealerAllDao getInstance() {
        return localDealerAllDao;
    }

    /**
     * Single Vender
     *
     * @param dealer
     */
    public void insert(DealerSingle dealer) {
        init();
        dbHandler.beginTransaction();
        ContentValues contentValues = build(dealer);
        // Writes every column produced by build as a new row; k is the row id the insert reports,
        // and it is only logged.
        long k = dbHandler.insert(TABLE_NAME, null, contentValues);
        Logger.v(TAG, "dbHandler.insert(TABLE_NAME,null, contentValues)" + k);
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    public void updateDealer(DealerSingle dealer, String dealerID) {
        init();
        dbHandler.beginTransaction();
        ContentValues contentValues = build(dealer);
        String whereClause = "venderId=?";
        // Every column from build is replaced, venderId included, so a dealer whose ID differs
        // from dealerID moves the row to the new ID; String.valueOf of a null id gives the text
        // "null".
        String[] whereArgs = new String[]{String.valueOf(dealerID)};
        dbHandler.update(TABLE_NAME, contentValues, whereClause, whereArgs);
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    public DealerSingle queryDealer(String dealerID) {
        init();
        String selection = "venderId=?";
        String[] selectionArgs = new String[]{String.valueOf(dealerID)};
        Cursor cursor = dbHandler.query(TABLE_NAME, null, selection,
                selectionArgs, null, null, null);
        // parse reads only the first row: if several rows share the venderId the rest are ignored,
        // and an empty result yields null.
        DealerSingle dealer = parse(cursor);
        cursor.close();
        return dealer;
    }

    private DealerSingle parse(Cursor cursor) {
        DealerSingle dealer = null;
        // Returns null rather than an empty DealerSingle, so callers must check for null before
        // use.
        if (cursor == null || cursor.getCount() < 1) {
            return null;
        }
        dealer = new DealerSingle();
        cursor.moveToFirst();
        dealer.setDealerID(cursor.getString(cursor.getColumnIndex("venderId")));// 经销商ID
        dealer.setDealerName(cursor.getString(cursor.getColumnIndex("name")));// 经销商名称
        dealer.setDealerBizMod(cursor.getString(cursor.getColumnIndex("bizType")));// 经营模式名称(4s店
        // 厂商店)
        dealer.setCityID(cursor.getString(cursor.getColumnIndex("cityId")));// 城市ID
        dealer.setDealerTel(cursor.getString(cursor.getColumnIndex("telephone")));// 经销商电话
        dealer.setDealerFullName(cursor.getString(cursor.getColumnIndex("fullName")));// 经销商全称
        dealer.setDealerSaleAddr(cursor.getString(cursor.getColumnIndex("address")));// 销售地址
        dealer.setAutoSiteDomain(cursor.getString(cursor.getColumnIndex("website")));// 网址

        dealer.setWeighing(cursor.getString(cursor.getColumnIndex("weighing")));// 权重
        dealer.setCallCenterNumber(cursor.getString(cursor
                .getColumnIndex("callCenterNumber")));// 经销商全国热线号码
        dealer.setBaiduMapLat(cursor.getString(cursor.getColumnIndex("latitude")));// 百度纬度

        dealer.setBaiduMapLn(cursor.getString(cursor.getColumnIndex("longitude")));// 百度经度


        return dealer;
    }

    private ContentValues build(DealerSingle dealer) {
        // These keys are the column names parse reads back; renaming one side without the other
        // breaks the round trip.
        ContentValues contentValues = new ContentValues();
        contentValues.put("venderId", dealer.getDealerID());//经销商ID
        contentValues.put("name", dealer.getDealerName());// 经销商名称
        contentValues.put("bizType", dealer.getDealerBizMod());// 经营模式名称(4s店
        // 厂商店)
        contentValues.put("cityId", dealer.getCityID());// 城市ID
        contentValues.put("telephone", dealer.getDealerTel());// 经销商电话
        contentValues.put("fullName", dealer.getDealerFullName());// 经销商全称
        contentValues.put("address", dealer.getDealerSaleAddr());// 销售地址
        contentValues.put("website", dealer.getAutoSiteDomain());// 网址
        contentValues.put("weighing", dealer.getWeighing());// 权重
        contentValues.put("callCenterNumber", dealer.getCallCenterNumber());// 经销商全国热线号码
        contentValues.put("latitude", dealer.getBaiduMapLat());// 百度纬度
        contentValues.put("longitude", dealer.getBaiduMapLn());// 百度经度
        return contentValues;
    }
}
