/*
 * Keeps a local copy of brand-type rows in the only_brandtype table, grouped by SerialID and
 * reached through one shared instance. A caller first passes the rows through setList, then calls
 * insertOrUpdate, which removes the rows for that SerialID, inserts the pending list stamped with
 * it, and then sets updateTime on them. queryDB reads the rows back as OnlyBrandType objects. Each
 * method calls init() before it uses dbHandler, and each write step runs in its own
 * begin/commit/end transaction.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.OnlyBrandType;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalOnlyBrandTypeDao extends BaseDao {
	private static final String TAG = "LocalOnlyBrandTypeDao";
	/**
	 * Created when the class loads. The private constructor leaves getInstance as the only way to
	 * reach it, so every caller shares the pending list.
	 */
	private static final LocalOnlyBrandTypeDao localOnlyBrandTypeDao = new LocalOnlyBrandTypeDao();
	private static final String TABLE_NAME = "only_brandtype";
	/**
	 * Rows waiting to be written by insert. This stays null until setList is called, and insert
	 * reads it without checking.
	 */
	private ArrayList<OnlyBrandType> list;

	private LocalOnlyBrandTypeDao() {

	}

	public static LocalOnlyBrandTypeDao getInstance() {
		return localOnlyBrandTypeDao;
	}

	public void setList(ArrayList<OnlyBrandType> list) {
		this.list = list;
	}

	/**
	 * Order matters. Delete runs first so old rows don't stay next to the new ones, and update
	 * runs last because build writes no updateTime.
	 */
	public void insertOrUpdate(ArrayList<OnlyBrandType> localList, String SerialID) {
		delete(localList, SerialID);
		insert(SerialID);
		update(localList, SerialID);
	}

	public void insert(String SerialID) {
		init();
		dbHandler.beginTransaction();

		for (int i = 0; i < list.size(); i++) {
			OnlyBrandType onlyBrandType = list.get(i);
			// Each row gets the SerialID argument, not a SerialID taken from the item.
			ContentValues cv = build(onlyBrandType, SerialID);
			long count = dbHandler.insert(TABLE_NAME, "", cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public void update(ArrayList<OnlyBrandType> localList, String SerialID) {
		init();
		dbHandler.beginTransaction();

		for (int i = 0; i < localList.size(); i++) {
			OnlyBrandType onlyBrandType = localList.get(i);
			ContentValues cv = buildupdate(onlyBrandType);
			// The match is on SerialID only, so each pass writes the same date to every row of
			// that SerialID. With three items the rows are stamped three times; with an empty
			// localList, updateTime is never set.
			String whereClause = " SerialID=?";
			String[] whereArgs = {String.valueOf(SerialID)};
			dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public void delete(ArrayList<OnlyBrandType> localList, String SerialID) {
		init();
		dbHandler.beginTransaction();
		String whereClause = " SerialID=?";
		String[] whereArgs = {String.valueOf(SerialID)};
		dbHandler.delete(TABLE_NAME, whereClause, whereArgs);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public ArrayList<OnlyBrandType> queryDB(String SerialID) {
		init();
		String sql = "select * from " + TABLE_NAME + " where SerialID=?";
		String[] selectionArgs = {String.valueOf(SerialID)};
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		ArrayList<OnlyBrandType> list = cursor2List(cursor);
		cursor.close();
		return list;
	}

	private ArrayList<OnlyBrandType> cursor2List(Cursor cursor) {
		ArrayList<OnlyBrandType> list = new ArrayList<OnlyBrandType>();
		// Columns are found by name on each row. updateTime is read back even though build never
		// supplies it.
		while (cursor.moveToNext()) {
			OnlyBrandType onlyBrandType = new OnlyBrandType();
			onlyBrandType.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			onlyBrandType.setCar_ID(cursor.getString(cursor.getColumnIndex("Car_ID")));
			onlyBrandType.setCar_Name(cursor.getString(cursor.getColumnIndex("Car_Name")));
			onlyBrandType.setCar_YearType(cursor.getString(cursor.getColumnIndex("Car_YearType")));
			onlyBrandType.setCarReferPrice(cursor.getString(cursor.getColumnIndex("CarReferPrice")));
			onlyBrandType.setSaleStatus(cursor.getString(cursor.getColumnIndex("SaleStatus")));
			onlyBrandType.setSerialID(cursor.getString(cursor.getColumnIndex("SerialID")));
			list.add(onlyBrandType);
		}
		return list;
	}

	private ContentValues build(OnlyBrandType onlyBrandType, String SerialID) {
		ContentValues cv = new ContentValues();
		cv.put("SerialID", SerialID);
		cv.put("Car_ID", onlyBrandType.getCar_ID());
		cv.put("Car_Name", onlyBrandType.getCar_Name());
		cv.put("Car_YearType", onlyBrandType.getCar_YearType());
		cv.put("CarReferPrice", onlyBrandType.getCarReferPrice());
		cv.put("SaleStatus", onlyBrandType.getSaleStatus());
		return cv;
	}
	
	private ContentValues buildupdate(OnlyBrandType onlyBrandType) {
		ContentValues cv = new ContentValues();
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}
}
