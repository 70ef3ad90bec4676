/*
 * Keeps apply_number rows in a local table through one shared instance. insert writes a row built
 * from an ApplyNumber, and the query methods read rows back by city and by the apply_del value.
 * The update methods change apply_del or apply_flag on rows that match an apply_code. Every method
 * calls init() before it touches dbHandler, and every write runs between beginTransaction and the
 * commitTransaction/endTransaction pair. Rows become objects through cursor2List, or through
 * cursor2idsList when only the codes are needed.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.ApplyNumber;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class LocalApplyNumberDao extends BaseDao {

	private static final String TAG = "LocalApplyNumberDao";

	private static final String TABLE_NAME = "apply_number";

	/**
	 * Created once when the class loads; the private constructor leaves getInstance as the only
	 * way to reach it.
	 */
	private static final LocalApplyNumberDao localApplyNumberDao = new LocalApplyNumberDao();

	private LocalApplyNumberDao() {
	}

	public static LocalApplyNumberDao getInstance() {
		return localApplyNumberDao;
	}

	/**
	 * 插入
	 * 
	 * @param applyNumber
	 */
	public void insert(ApplyNumber applyNumber) {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = build(applyNumber);
		long count = dbHandler.insert(TABLE_NAME, "", cv);
		Logger.v(TAG, "count = " + count);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * Returns the city's rows whose apply_del is "0"; the flag is written into the SQL text, while
	 * the city id is bound as the only argument.
	 */
	public ArrayList<ApplyNumber> queryApplyNumber(String cityid) {
		String del = "0";
		String selection = "apply_del = " + "'" + del + "'" + " and apply_city = ?";
		init();
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, new String[] { cityid }, null, null, null);
		ArrayList<ApplyNumber> list = cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 查询
	 */
	public ArrayList<ApplyNumber> query() {
		// Uses the same apply_del filter as queryApplyNumber but drops the city test, so it
		// returns rows from every city.
		String del = "0";
		String sql = "apply_del = " + "'" + del + "'";
		init();
		Cursor cursor = dbHandler.query(TABLE_NAME, null, sql, null, null, null, null);
		ArrayList<ApplyNumber> list = cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 查询需要提交的数据
	 */
	public ArrayList<ApplyNumber> querySubmitCode() {
		String del = "1";
		init();
		// The rows whose deletion has still to reach the server (apply_del "1", see ApplyDelTask).
		String where = "apply_del=" + del;
		Cursor cursor = dbHandler.query(TABLE_NAME, null, where, null, null, null, null);
		ArrayList<ApplyNumber> list = cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 查询
	 */
	public ArrayList<String> queryIds(String cityid) {
		// Matches on city only, so rows with any apply_del value are included, and the result
		// holds their apply_code strings rather than the id column.
		init();
		String selection = " apply_city=?";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, new String[] { cityid }, null, null, null);
		ArrayList<String> list = cursor2idsList(cursor);
		Logger.v(TAG, "list.size = " + list.size());
		cursor.close();
		return list;
	}

	/**
	 * Removes the row whose id column equals applyNumber.getId(), turned into text for the bound
	 * argument; the id is filled in by cursor2List.
	 */
	public void delete(ApplyNumber applyNumber) {
		init();
		dbHandler.beginTransaction();
		String selection = " id=?";
		dbHandler.delete(TABLE_NAME, selection, new String[] { String.valueOf(applyNumber.getId()) });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 根据报名码删除
	 * 
	 * @param code
	 */
	public void delete2Del(String code) {
		// Removes every row carrying this apply_code, whatever its apply_del value.
		init();
		dbHandler.beginTransaction();
		String selection = "apply_code=?" ;
		dbHandler.delete(TABLE_NAME, selection, new String[] { code });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 根据apply_code更新数据
	 */
	public void update(String falg, String code) {
		// Writes falg into apply_del, not apply_flag, for every row with this apply_code;
		// querySubmitCode later picks up rows set to "1".
		String selection = "apply_code=?";
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put("apply_del", falg);
		dbHandler.update(TABLE_NAME, cv, selection, new String[] { code });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 根据apply_code更新数据
	 */
	public void updateflag(String falg, String code) {
		// Writes falg into apply_flag for rows with this apply_code; update2Open below does
		// exactly the same.
		String selection = "apply_code=?";
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put("apply_flag", falg);
		dbHandler.update(TABLE_NAME, cv, selection, new String[] { code });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 根据apply_code更新数据
	 */
	public void update2Open(String falg, String code) {
		String selection = "apply_code=?";
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put("apply_flag", falg);
		dbHandler.update(TABLE_NAME, cv, selection, new String[] { code });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * Copies the five data fields; id is left out of the values.
	 */
	private ContentValues build(ApplyNumber applyNumber) {
		ContentValues cv = new ContentValues();
		cv.put("apply_name", applyNumber.getApplyName());
		cv.put("apply_code", applyNumber.getApplyCode());
		cv.put("apply_flag", applyNumber.getApplyFlag());
		cv.put("apply_del", applyNumber.getApplyDel());
		cv.put("apply_city", applyNumber.getApplyCity());
		Logger.v(TAG, "cityid = " + applyNumber.getApplyCity());
		return cv;
	}

	/**
	 * Reads only apply_code from each row, in cursor order; an empty cursor gives an empty list.
	 */
	private ArrayList<String> cursor2idsList(Cursor cursor) {
		ArrayList<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String code = cursor.getString(cursor.getColumnIndex("apply_code"));
			list.add(code);
		}
		return list;
	}

	/**
	 * Maps each row to a new ApplyNumber, including the id that delete(ApplyNumber) relies on;
	 * column indexes are looked up again for every row.
	 */
	private ArrayList<ApplyNumber> cursor2List(Cursor cursor) {
		ArrayList<ApplyNumber> list = new ArrayList<ApplyNumber>();
		while (cursor.moveToNext()) {
			ApplyNumber applyNumber = new ApplyNumber();
			applyNumber.setId(cursor.getInt(cursor.getColumnIndex("id")));
			applyNumber.setApplyName(cursor.getString( cursor.getColumnIndex("apply_name")));
			applyNumber.setApplyCode(cursor.getString( cursor.getColumnIndex("apply_code")));
			applyNumber.setApplyFlag(cursor.getString( cursor.getColumnIndex("apply_flag")));
			applyNumber.setApplyDel(cursor.getString( cursor.getColumnIndex("apply_del")));
			applyNumber.setApplyCity(cursor.getString( cursor.getColumnIndex("apply_city")));
			list.add(applyNumber);
		}
		return list;
	}

}
