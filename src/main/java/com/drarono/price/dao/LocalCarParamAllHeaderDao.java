/*
 * Caches the comparison header rows in SQLite. A caller stages the parsed list with setList, then
 * calls insertOrUpdate, which swaps the whole table inside one transaction; query reads the rows
 * back as CarParam objects. The list field is shared singleton state, so setList and
 * insertOrUpdate must run as a pair with no other setList in between.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.CarParam;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

/**
 * <h1>参数配置表头</h1> Singleton over table carParameter: the header rows of the comparison, kept in
 * the order the parser gave them, since the value lists are matched to them by index.
 */
public class LocalCarParamAllHeaderDao extends BaseDao {

	private static final String TAG = "LocalCarParamAllHeaderDao";

	private static final String TABLE_NAME = "carParameter";

	private static final LocalCarParamAllHeaderDao localDao = new LocalCarParamAllHeaderDao();

	/**
	 * Holds the rows for the next insertOrUpdate and is not cleared afterwards, so a second
	 * insertOrUpdate without setList writes the same rows again.
	 */
	private ArrayList<CarParam> list;

	private LocalCarParamAllHeaderDao() {
	}

	public static LocalCarParamAllHeaderDao getInstance() {
		return localDao;
	}

	public void setList(ArrayList<CarParam> list) {
		this.list = list;
	}

	/**
	 * Replaces every header row with the list given to setList, stamped with the current month. A
	 * null or empty list (failed download) keeps the stored rows.
	 */
	public void insertOrUpdate() {
		if (list == null || list.size() == 0) {
			return;
		}
		init();
		dbHandler.beginTransaction();
		// A null where clause deletes every row, so the table only ever holds the headers of one
		// download.
		dbHandler.delete(TABLE_NAME, null, null);
		for (int i = 0; i < list.size(); i++) {
			long count = dbHandler.insert(TABLE_NAME, "", build(list.get(i)));
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * All header rows in insertion order; an empty table gives an empty list.
	 */
	public ArrayList<CarParam> query() {
		init();
		// Ordering by id returns rows as they were inserted; for example, the third header
		// inserted comes back at index 2.
		Cursor cursor = dbHandler.query(TABLE_NAME, null, null, null, "id asc");
		ArrayList<CarParam> result = new ArrayList<CarParam>();
		while (cursor.moveToNext()) {
			CarParam carParam = new CarParam();
			carParam.setName(cursor.getString(cursor.getColumnIndex("name")));
			carParam.setKey(cursor.getString(cursor.getColumnIndex("key")));
			carParam.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			carParam.setUnits(cursor.getString(cursor.getColumnIndex("units")));
			carParam.setUpdateMonth(cursor.getString(cursor.getColumnIndex("updateTime")));
			result.add(carParam);
		}
		cursor.close();
		return result;
	}

	private ContentValues build(CarParam carParam) {
		ContentValues cv = new ContentValues();
		cv.put("name", carParam.getName());
		cv.put("key", carParam.getKey());
		cv.put("title", carParam.getTitle());
		cv.put("units", carParam.getUnits());
		// The month comes from ToolBox when the row is written, not from the CarParam, so every
		// row of one insertOrUpdate shares the same stamp.
		cv.put("updateTime", ToolBox.getMonth());
		return cv;
	}
}
