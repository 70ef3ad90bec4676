/*
 * Stores comments in the local "evatable" table, grouped by evaid. Comments come in either from a
 * map of fetched fields or as a message the user posts, and queryDB and queryCount read them back
 * per evaid. Each method runs init() before using dbHandler, and both inserts run between
 * beginTransaction, commitTransaction and endTransaction.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.BrandContentedDetail;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalEvalDao extends BaseDao {
    private final static String TAG = "LocalEvalDao";
    private static final LocalEvalDao localEvalDao = new LocalEvalDao();
    //表名称
    private static final String TABLE_NAME = "evatable";
    //用户名
    public static final String NAME_STRING = "names";
    //评论内容
    public static final String CONTENT_STRING = "content";
    //评论时间
    public static final String TIME_STRING = "times";
    //评论图片url
    public static final String URL_STRING = "imgurl";

    private LocalEvalDao() {
    }

    public static LocalEvalDao getInstance() {
        return localEvalDao;
    }

    public void insert(String tableName, HashMap<String, String> map) {
        init();
        dbHandler.beginTransaction();
        ContentValues cv = new ContentValues();
        Logger.v(TAG, "imgurl= " + map.get("imgurl"));
        Logger.v(TAG, "name= " + map.get("name"));
        Logger.v(TAG, "time= " + map.get("time"));
        Logger.v(TAG, "content= " + map.get("content"));
        Logger.v(TAG, "evaid= " + map.get("evaid"));
        // Two map keys differ from their columns: "name" goes to names and "time" to times; a key
        // absent from the map puts a null value for that column.
        cv.put("imgurl", map.get("imgurl"));
        cv.put("names", map.get("name"));
        cv.put("times", map.get("time"));
        cv.put("content", map.get("content"));
        cv.put("evaid", map.get("evaid"));
        dbHandler.insert(TABLE_NAME, null, cv);

        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

    /**
     * 查询车型评论数量。
     *
     * @param evaid
     * @return
     */
    public int queryCount(String evaid) {
        init();
        // count(*) always yields exactly one row, so moveToNext succeeds and the result is 0 when
        // no comment has that evaid.
        String sql = "select count(*) counts from evatable where evaid=?";
        String[] selectionArgs = new String[]{String.valueOf(evaid)};
        Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
        cursor.moveToNext();
        int count = cursor.getInt(cursor.getColumnIndex("counts"));
        cursor.close();
        return count;
    }

    /**
     * 查询车型评论。
     *
     * @param evaid
     * @return
     */
    public ArrayList<BrandContentedDetail> queryDB(String evaid) {
        init();
        String selection = " evaid=?";
        String[] selectionArgs = new String[]{String.valueOf(evaid)};
        // No orderBy is given, so comments come back in whatever order the table returns them.
        Cursor cursor = dbHandler.query(TABLE_NAME, null, selection,
                selectionArgs, null, null, null);
        ArrayList<BrandContentedDetail> contentDetail = Cursor2List(cursor);
        cursor.close();
        return contentDetail;
    }

    /**
     * 数据库数据转为BrandContentedDetail对象。
     *
     * @param cursor
     * @return
     */
    private ArrayList<BrandContentedDetail> Cursor2List(Cursor cursor) {
        // Only names, content and times are read; imgurl and evaid are stored but not mapped onto
        // BrandContentedDetail.
        ArrayList<BrandContentedDetail> detail = new ArrayList<BrandContentedDetail>();
        while (cursor.moveToNext()) {
            BrandContentedDetail contentDetail = new BrandContentedDetail();
            contentDetail.setUserName(cursor.getString(cursor.getColumnIndex("names")));
            contentDetail.setContent(cursor.getString(cursor.getColumnIndex("content")));
            Logger.v(TAG, "content = " + cursor.getString(cursor.getColumnIndex("content")));
            contentDetail.setPublishTime(cursor.getString(cursor.getColumnIndex("times")));
            detail.add(contentDetail);
        }
        return detail;
    }

    public void insert(String newsid, String message, String uname) {

        init();
        dbHandler.beginTransaction();

        ContentValues cv = new ContentValues();

        cv.put("names", uname);
        // The time comes from ToolBox.getDate() at the moment of posting, and no imgurl is put for
        // a posted comment.
        cv.put("times", ToolBox.getDate());
        cv.put("content", message);
        cv.put("evaid", newsid);
        Logger.v(TAG, "message = " + message);
        dbHandler.insert(TABLE_NAME, null, cv);

        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

}
