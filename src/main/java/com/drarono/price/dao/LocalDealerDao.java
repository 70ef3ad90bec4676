/*
 * Stores dealers and reads them back joined with their quotes. Rows to write are handed over first
 * through setList and kept in the instance's list field; insert, delete and insertOrUpdate then
 * walk that list, so setList must come before any of them. Every read joins dealer with the price
 * table on venderid and maps rows with Cursor2List, except queryVendor with flag 1, which reads
 * dealer alone through Cursor2List2. The four query4s and queryzh variants split one car and
 * city's dealers by business type and by whether smsprice is set, and the favour methods toggle a
 * per-city mark.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.Dealer;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class LocalDealerDao extends BaseDao {
    private final static String TAG = "LocalDealerDao";
    private static final LocalDealerDao localDealerDao = new LocalDealerDao();

    /**
     * Batch handed in by setList and read in place by insert and delete; it is not cleared
     * afterwards, and because the instance is shared, every caller of getInstance sees the same
     * list.
     */
    private ArrayList<Dealer> list;
    private static final String TABLE_NAME = "dealer";

    private LocalDealerDao() {

    }

    public static LocalDealerDao getInstance() {
        return localDealerDao;
    }

    public void setList(ArrayList<Dealer> list) {
        this.list = list;
    }

    /**
     * Replaces rather than updates: each dealer's existing rows are removed by venderid, then the
     * list is inserted. The two steps run in separate transactions, and a venderid that appears
     * twice in the list ends up with two rows.
     */
    public void insertOrUpdate() {
        delete();
        insert();
    }

    public void insert() {
        init();
        dbHandler.beginTransaction();
        // All inserts share one transaction, committed once after the loop.
        for (int i = 0; i < list.size(); i++) {
            Dealer dealer = list.get(i);
            ContentValues cv = build(dealer);
            dbHandler.insert(TABLE_NAME, "", cv);
        }
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    /**
     * 根据车型、城市查询经销商时查询本地数据库适用。
     *
     * @param carid
     * @param cityId
     * @return
     */
    public ArrayList<Dealer> query(String carid, String cityId) {
        Logger.v(TAG, "cityId=" + cityId);
        Logger.v(TAG, "carid=" + carid);
        init();
        // Filters on the dealer's own cityId (a.cityId) and sorts by the quote's price_weighing,
        // highest first; a dealer with several matching price rows for the car appears once per
        // row.
        String sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid and b.carid=? and a.cityId=? order by b.price_weighing desc ";
        String[] selectionArgs = new String[]{carid, cityId};
        Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
        Logger.v(TAG, "cursor.getCount()=" + cursor.getCount());
        ArrayList<Dealer> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }

    /**
     * 根据车型、城市查询经销商时查询本地数据库适用。
     *
     * @param carid
     * @param cityId
     * @return
     */
    public ArrayList<Dealer> queryByCity(String carid, String cityId) {
        Logger.v(TAG, "cityId=" + cityId);
        Logger.v(TAG, "carid=" + carid);
        init();
        // Differs from query only in filtering on the price row's cityId (b.cityId) instead of the
        // dealer's.
        String sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid and b.carid=? and b.cityId=? order by b.price_weighing desc ";
        String[] selectionArgs = new String[]{carid, cityId};
        Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
        Logger.v(TAG, "cursor.getCount()=" + cursor.getCount());
        ArrayList<Dealer> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }

    /**
     * 根据车型、城市查询经销商时查询本地数据库适用。
     *
     * @param carid
     * @param cityId
     * @return
     */
    public ArrayList<Dealer> queryByProvince(String carid, String cityId) {
        Logger.v(TAG, "cityId=" + cityId);
        Logger.v(TAG, "carid=" + carid);
        init();
        // The province id is the city id with its last two characters cut off, e.g. "123456"
        // becomes "1234"; a cityId shorter than two characters throws
        // StringIndexOutOfBoundsException and a null one a NullPointerException.
        String provinceid = cityId.substring(0, cityId.length() - 2);
        String sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid and b.carid=? and b.provinceid=? order by b.price_weighing desc ";
        String[] selectionArgs = new String[]{carid, provinceid};
        Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
        Logger.v(TAG, "cursor.getCount()=" + cursor.getCount());
        ArrayList<Dealer> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }

    public ArrayList<Dealer> query() {
        init();
        // No filter at all: every dealer paired with every one of its quotes.
        String sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid";
        Cursor cursor = dbHandler.rawQuery(sql, null);
        ArrayList<Dealer> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }

    public ArrayList<Dealer> query4s(String carid, String cityId) {
        init();
        // query4s, query4sNow, queryzh and queryzhnow split one car and city's dealers into four
        // groups: bizType other than '综合店' or equal to it, crossed with smsprice null or not null.
        // Rows whose bizType is NULL fall into none of them, since SQL's = and != both fail on
        // NULL. Ordering by bizType keeps dealers of one business type together.
        String sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid and b.carid=?"
                + " and a.cityId=?"
                + " and bizType!='综合店' and smsprice is null order by bizType ";
        String[] selectionArgs = new String[]{String.valueOf(carid), String.valueOf(cityId)};
        Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
        ArrayList<Dealer> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }

    public ArrayList<Dealer> query4sNow(String carid, String cityId) {
        init();
        // Same as query4s but keeps only rows that have an smsprice; build stores an empty
        // smsprice as NULL, so an empty one counts as absent.
        String sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid and b.carid=?"
                + " and a.cityId=?"
                + " and bizType!='综合店' and smsprice is not null order by bizType ";
        String[] selectionArgs = new String[]{String.valueOf(carid), String.valueOf(cityId)};
        Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
        ArrayList<Dealer> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }

    public ArrayList<Dealer> queryzh(String carid, String cityId) {
        init();
        String sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid and b.carid=?"
                + " and a.cityId=?"
                + " and bizType='综合店' and smsprice is null order by bizType ";
        String[] selectionArgs = new String[]{String.valueOf(carid), String.valueOf(cityId)};
        Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
        ArrayList<Dealer> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }

    public ArrayList<Dealer> queryzhnow(String carid, String cityId) {
        init();
        String sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid and b.carid=?"
                + " and a.cityId=?"
                + " and bizType='综合店' and smsprice is not null order by bizType ";
        String[] selectionArgs = new String[]{String.valueOf(carid), String.valueOf(cityId)};
        Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
        ArrayList<Dealer> list = Cursor2List(cursor);
        cursor.close();
        return list;
    }

    public void delete() {
        init();
        dbHandler.beginTransaction();
        // Deletes by venderid only, so that dealer's rows in every city are removed, not just the
        // row for the list entry's city.
        for (int i = 0; i < list.size(); i++) {
            Dealer dealer = list.get(i);
            String whereClause = " venderid= ?";
            String[] whereArgs = new String[]{dealer.getDealerID()};
            dbHandler.delete(TABLE_NAME, whereClause, whereArgs);
        }
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    public String getfavorate(String cityId, String venderid) {
        init();
        String selection = " cityId=? and venderid=?";
        String[] selectionArgs = new String[]{String.valueOf(cityId), String.valueOf(venderid)};
        Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, selectionArgs,
                null, null, null);
        // Default when no row matches the city and dealer; a matching row whose favour column is
        // NULL returns null instead.
        String favorate = "";
        if (cursor.moveToFirst()) {
            favorate = cursor.getString(cursor.getColumnIndex("favour"));
        }
        cursor.close();
        return favorate;
    }

    public int favorate(String cityId, String venderid) {
        init();
        ContentValues cv = new ContentValues();
        cv.put("favour", 1);
        // favTime records when the mark last changed, in milliseconds since the epoch; unfavorate
        // stamps it the same way.
        cv.put("favTime", System.currentTimeMillis());
        String where = " cityId=? and venderid=?";
        String[] whereArgs = new String[]{String.valueOf(cityId), String.valueOf(venderid)};
        // Runs outside a transaction, unlike the batch writes; flag is the value dbHandler.update
        // returns, handed to the caller unchanged.
        int flag = dbHandler.update(TABLE_NAME, cv, where, whereArgs);
        return flag;
    }

    public int unfavorate(String cityId, String venderid) {
        init();
        ContentValues cv = new ContentValues();
        cv.put("favour", 0);
        cv.put("favTime", System.currentTimeMillis());
        String where = " cityId=? and venderid=?";
        String[] whereArgs = new String[]{String.valueOf(cityId), String.valueOf(venderid)};
        int flag = dbHandler.update(TABLE_NAME, cv, where, whereArgs);
        return flag;
    }

    private ContentValues build(Dealer dealer) {
        ContentValues cv = new ContentValues();
        cv.put("cityId", dealer.getCityID());
        cv.put("name", dealer.getDealerName());
        cv.put("bizType", dealer.getDealerBizModeName());
        cv.put("venderId", dealer.getDealerID());
        cv.put("longitude", dealer.getBaiduLongitude());
        cv.put("latitude", dealer.getBaiduLatitude());
        cv.put("address", dealer.getDealerSaleAddr());
        String smsprice = dealer.getSmsprice();
        // An empty smsprice is stored as NULL so that the "smsprice is null" and "is not null"
        // filters in the query4s and queryzh methods treat it as no price.
        if ("".equals(smsprice)) {
            smsprice = null;
        }
        cv.put("smsprice", smsprice);
        cv.put("fullName", dealer.getDealerFullName());
        cv.put("image", dealer.getDealerShopPic());
        cv.put("telephone", dealer.getDealerTel());
        cv.put("weighing", dealer.getWeighing());
        cv.put("website", dealer.getMobileSiteUrl());

        return cv;
    }

    /**
     * 转话成经销商对象List
     *
     * @param cursor
     * @return
     */
    private ArrayList<Dealer> Cursor2List(Cursor cursor) {
        // Reads columns from both sides of the join (provinceid, price, trendDate, isPromotion,
        // carAdvicePrice, presentInfo besides the dealer columns), so it expects cursors from the
        // joined queries; weighing is not read here.
        ArrayList<Dealer> list = new ArrayList<Dealer>();
        while (cursor.moveToNext()) {
            Dealer dealer = new Dealer();
            dealer.setCityID(cursor.getString(cursor.getColumnIndex("cityId")));
            dealer.setProvinceID(cursor
                    .getString(cursor.getColumnIndex("provinceid")));
            dealer.setBaiduLatitude(cursor.getString(cursor
                    .getColumnIndex("latitude")));
            dealer.setBaiduLongitude(cursor.getString(cursor
                    .getColumnIndex("longitude")));
            dealer.setDealerShopPic(cursor.getString(cursor
                    .getColumnIndex("image")));

            dealer.setSmsprice(cursor.getString(cursor.getColumnIndex("smsprice")));
            dealer.setCarVendorPrice(cursor.getString(cursor.getColumnIndex("price")));
            dealer.setDealerBizModeName(cursor.getString(cursor.getColumnIndex("bizType")));
            dealer.setDealerFullName(cursor.getString(cursor.getColumnIndex("fullName")));
            dealer.setDealerID(cursor.getString(cursor.getColumnIndex("venderId")));
            dealer.setDealerName(cursor.getString(cursor.getColumnIndex("name")));
            dealer.setDealerSaleAddr(cursor
                    .getString(cursor.getColumnIndex("address")));
            dealer.setMobileSiteUrl(cursor.getString(cursor
                    .getColumnIndex("website")));

            dealer.setDealerTel(cursor.getString(cursor
                    .getColumnIndex("telephone")));
            dealer.setUpdateTime(cursor.getString(cursor
                    .getColumnIndex("trendDate")));
            dealer.setIsPromotion(cursor.getString(cursor
                    .getColumnIndex("isPromotion")));//是否有促销活动
            dealer.setCarAdvicePrice(cursor.getString(cursor
                    .getColumnIndex("carAdvicePrice")));//厂商指导价
            dealer.setPresentInfo(cursor.getString(cursor
                    .getColumnIndex("presentInfo")));//赠品信息

            list.add(dealer);
        }
        return list;
    }

    private ArrayList<Dealer> Cursor2List2(Cursor cursor) {
        // Maps only dealer-table columns, weighing among them, for the dealer-only lookup in
        // queryVendor.
        ArrayList<Dealer> list = new ArrayList<Dealer>();
        while (cursor.moveToNext()) {
            Dealer dealer = new Dealer();
            dealer.setCityID(cursor.getString(cursor.getColumnIndex("cityId")));
            dealer.setBaiduLatitude(cursor.getString(cursor
                    .getColumnIndex("latitude")));
            dealer.setBaiduLongitude(cursor.getString(cursor
                    .getColumnIndex("longitude")));

            dealer.setDealerBizModeName(cursor.getString(cursor
                    .getColumnIndex("bizType")));

            dealer.setDealerFullName(cursor.getString(cursor
                    .getColumnIndex("fullName")));
            dealer.setDealerID(cursor.getString(cursor.getColumnIndex("venderId")));
            dealer.setDealerName(cursor.getString(cursor.getColumnIndex("name")));
            dealer.setDealerSaleAddr(cursor
                    .getString(cursor.getColumnIndex("address")));
            dealer.setMobileSiteUrl(cursor.getString(cursor
                    .getColumnIndex("website")));

            dealer.setDealerTel(cursor.getString(cursor
                    .getColumnIndex("telephone")));

            dealer.setWeighing(cursor.getString(cursor
                    .getColumnIndex("weighing")));

            list.add(dealer);
        }
        return list;
    }

    /**
     * 根据经销商ID查询经销商
     *
     * @param vendorid
     * @param flag     0 时连同报价一起查询，1 时只查询经销商表
     * @return
     */
    public Dealer queryVendor(String vendorid, int flag) {
        Dealer dealer = null;
        init();
        String sql = "";
        Cursor cursor = null;
        ArrayList<Dealer> list = null;
        String[] selectionArgs = new String[]{String.valueOf(vendorid)};
        // flag 0 joins with price and maps with Cursor2List; flag 1 reads dealer alone and maps
        // with Cursor2List2.
        if (flag == 0) {
            sql = "select a.*,b.* from dealer a, price b where a.venderid = b.venderid and a.venderid=?";
            cursor = dbHandler.rawQuery(sql, selectionArgs);
            list = Cursor2List(cursor);
        } else if (flag == 1) {
            sql = "select a.* from dealer a where  a.venderid=?";
            cursor = dbHandler.rawQuery(sql, selectionArgs);
            list = Cursor2List2(cursor);
        }

        cursor.close();

        // Only the first row is kept; with flag 0 a dealer with several quotes yields the first
        // joined row, and no row yields null.
        if (list != null && list.size() > 0) {
            dealer = list.get(0);
        }
        return dealer;
    }

    public void updateWebSite(String url, String venderid) {
        init();
        ContentValues cv = new ContentValues();
        cv.put("website", url);
        // Updates by venderid alone, so every city's row for the dealer gets the new url.
        String where = " venderid=?";
        String[] whereArgs = new String[]{String.valueOf(venderid)};
        dbHandler.update(TABLE_NAME, cv, where, whereArgs);
    }

}
