/*
 * Keeps a local copy of series rows in the only_series table, grouped by MasterID and reached
 * through one shared instance. The caller first hands over rows with setList, then calls
 * insertOrUpdate. That call removes the MasterID's rows, inserts the pending list tagged with the
 * MasterID, and then stamps updateTime on the result. queryDB returns the rows for one MasterID as
 * OnlySeries objects. Every write opens and closes its own transaction on dbHandler after init().
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.OnlySeries;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalOnlySeriesDao extends BaseDao {
	private static final String TAG = "LocalOnlySeriesDao";
	
	private static final LocalOnlySeriesDao localOnlySeriesDao = new LocalOnlySeriesDao();
	private static final String TABLE_NAME = "only_series";
	/**
	 * Pending rows for insert. setList must be called first, because insert reads this list
	 * without a null check.
	 */
	private ArrayList<OnlySeries> list;

	private LocalOnlySeriesDao() {

	}

	public static LocalOnlySeriesDao getInstance() {
		return localOnlySeriesDao;
	}

	public void setList(ArrayList<OnlySeries> list) {
		this.list = list;
	}

	/**
	 * Delete comes before insert so a refresh replaces the MasterID's rows instead of adding to
	 * them. Update comes last because build leaves updateTime unset.
	 */
	public void insertOrUpdate(ArrayList<OnlySeries> localList, String MasterID) {
		delete(localList, MasterID);
		insert(MasterID);
		update(localList, MasterID);
	}

	public void insert(String MasterID) {
		init();
		dbHandler.beginTransaction();

		for (int i = 0; i < list.size(); i++) {
			OnlySeries onlySeries = list.get(i);
			// MasterID comes from the argument, while SerialID and the names come from each item.
			ContentValues cv = build(onlySeries, MasterID);
			long count = dbHandler.insert(TABLE_NAME, "", cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public void update(ArrayList<OnlySeries> localList, String MasterID) {
		init();
		dbHandler.beginTransaction();

		for (int i = 0; i < localList.size(); i++) {
			OnlySeries onlySeries = localList.get(i);
			ContentValues cv = buildupdate(onlySeries);
			// Only MasterID is matched, so each loop pass gives every row of the group the same
			// date. A list of two items stamps them twice, and an empty list stamps nothing.
			String whereClause = " MasterID=?";
			String[] whereArgs = {String.valueOf(MasterID)};
			dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public void delete(ArrayList<OnlySeries> localList, String MasterID) {
		init();
		dbHandler.beginTransaction();
		String whereClause = " MasterID=?";
		String[] whereArgs = {String.valueOf(MasterID)};
		dbHandler.delete(TABLE_NAME, whereClause, whereArgs);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public ArrayList<OnlySeries> queryDB(String MasterID) {
		init();
		String sql = "select * from " + TABLE_NAME + " where MasterID=?";
		String[] selectionArgs = {String.valueOf(MasterID)};
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		ArrayList<OnlySeries> list = cursor2List(cursor);
		cursor.close();
		return list;
	}

	/**
	 * Reads updateTime, which only update writes, along with the columns that build stores.
	 */
	private ArrayList<OnlySeries> cursor2List(Cursor cursor) {
		ArrayList<OnlySeries> list = new ArrayList<OnlySeries>();
		while (cursor.moveToNext()) {
			OnlySeries onlySeries = new OnlySeries();
			onlySeries.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			onlySeries.setAliasName(cursor.getString(cursor.getColumnIndex("AliasName")));
			onlySeries.setName(cursor.getString(cursor.getColumnIndex("Name")));
			onlySeries.setSerialID(cursor.getString(cursor.getColumnIndex("SerialID")));
			onlySeries.setSpelling(cursor.getString(cursor.getColumnIndex("Spelling")));
			onlySeries.setMasterID(cursor.getString(cursor.getColumnIndex("MasterID")));
			list.add(onlySeries);
		}
		return list;
	}

	private ContentValues build(OnlySeries onlySeries, String MasterID) {
		ContentValues cv = new ContentValues();
		cv.put("MasterID", MasterID);
		cv.put("AliasName", onlySeries.getAliasName());
		cv.put("Name", onlySeries.getName());
		cv.put("SerialID", onlySeries.getSerialID());
		cv.put("Spelling", onlySeries.getSpelling());
		return cv;
	}
	
	private ContentValues buildupdate(OnlySeries onlySeries) {
		ContentValues cv = new ContentValues();
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}
}
