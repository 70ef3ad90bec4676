/*
 * Stores one joined comparison string per car. setObject stages the string in the singleton,
 * insertOrUpdate(carid) writes it as that car's only row in one transaction, and queryDB reads it
 * back with its month stamp so callers can judge how old it is.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.CarParamValue;
import com.drarono.price.tool.ToolBox;

/**
 * <h1>配置对比值</h1> Singleton over table comp_carparam: one row per car holding its comparison
 * values joined into one string, stamped with the month it was stored.
 */
public class LocalCompCarParamDao extends BaseDao {

	private static final String TABLE_NAME = "comp_carparam";

	private static final LocalCompCarParamDao localDao = new LocalCompCarParamDao();

	/**
	 * Staged between setObject and insertOrUpdate; it is shared by every caller of the singleton
	 * and is not cleared after writing.
	 */
	private String value;

	private LocalCompCarParamDao() {
	}

	public static LocalCompCarParamDao getInstance() {
		return localDao;
	}

	/** The joined value string that insertOrUpdate stores. */
	public void setObject(String value) {
		this.value = value;
	}

	/**
	 * Replaces the car's row with the string given to setObject.
	 */
	public void insertOrUpdate(String carid) {
		init();
		dbHandler.beginTransaction();
		// Deleting first keeps at most one row per carid, so queryDB's moveToFirst always sees the
		// latest write.
		dbHandler.delete(TABLE_NAME, "carid=?", new String[] { carid });
		ContentValues cv = new ContentValues();
		cv.put("carid", carid);
		cv.put("key", value);
		cv.put("updateTime", ToolBox.getMonth());
		dbHandler.insert(TABLE_NAME, "", cv);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * The car's stored values; never null: with no row, key and updateTime stay null.
	 */
	public CarParamValue queryDB(String carid) {
		init();
		Cursor cursor = dbHandler.query(TABLE_NAME, null, "carid=?", new String[] { carid }, null);
		CarParamValue paramValue = new CarParamValue();
		if (cursor.moveToFirst()) {
			paramValue.setKey(cursor.getString(cursor.getColumnIndex("key")));
			paramValue.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
		}
		cursor.close();
		return paramValue;
	}
}
