/*
 * Keeps ImageCount rows per serial in the imagecount table. The caller sets the list on the shared
 * instance, then insertOrUpdate replaces only the rows whose serialid matches: it first deletes
 * them, then inserts the list, tagging each row with that serialid. queryDB reads one serial's
 * rows back. Rows of other serials are left as they are by these calls.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.ImageCount;

import java.util.ArrayList;

public class LocalImageCountDao extends BaseDao {

	private static final String TABLE_NAME = "imagecount";
	private static final String TAG = "LocalImageCountDao";

	private static final LocalImageCountDao localImageCountDao = new LocalImageCountDao();

	private LocalImageCountDao() {

	}

	public static LocalImageCountDao getInstance() {
		return localImageCountDao;
	}

	private ArrayList<ImageCount> list;

	/**
	 * insertOrUpdate reads this list, so it must be set first, once for each serial being written.
	 */
	public void setList(ArrayList<ImageCount> list) {
		this.list = list;
	}

	public void insertOrUpdate(String serialid) {
		// 先删除数据，再插入
		delete(serialid);

		insert(serialid);
	}

	/**
	 * Private, like insert, so insertOrUpdate is the only way this class removes or adds rows.
	 */
	private void delete(String serialid) {
		init();
		dbHandler.beginTransaction();
		String whereClause = "serialid=?";
		String[] whereArgs = { serialid };
		dbHandler.delete(TABLE_NAME, whereClause, whereArgs);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	private void insert(String serialid) {
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < list.size(); i++) {
			ImageCount imageCount = list.get(i);
			ContentValues cv = build(imageCount, serialid);
			dbHandler.insert(TABLE_NAME, cv);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * The serialid comes from the argument, not from the ImageCount, and the item's id is stored
	 * under the groupid column, which cursor2List maps back through setId.
	 */
	private ContentValues build(ImageCount imageCount, String serialid) {
		ContentValues cv = new ContentValues();
		cv.put("serialid", serialid);
		cv.put("groupid", imageCount.getId());
		cv.put("name", imageCount.getName());
		cv.put("url", imageCount.getUrl());
		cv.put("count", imageCount.getCount());
		return cv;
	}

	public ArrayList<ImageCount> queryDB(String serialid) {
		init();
		String selection = "serialid=?";
		// The serial id is bound as an argument instead of being joined into the SQL text.
		String[] selectionArgs = { serialid };

		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection,
				selectionArgs, null);
		ArrayList<ImageCount> list = cursor2List(cursor);
		cursor.close();
		return list;
	}

	private ArrayList<ImageCount> cursor2List(Cursor cursor) {
		ArrayList<ImageCount> list = new ArrayList<ImageCount>();
		while (cursor.moveToNext()) {
			ImageCount imgCount = new ImageCount();
			imgCount.setSerialid(cursor.getString(cursor
					.getColumnIndex("serialid")));
			imgCount.setId(cursor.getString(cursor
					.getColumnIndex("groupid")));
			imgCount.setName(cursor.getString(cursor
					.getColumnIndex("name")));
			imgCount.setUrl(cursor.getString(cursor
					.getColumnIndex("url")));
			imgCount.setCount(cursor.getString(cursor
					.getColumnIndex("count")));
			list.add(imgCount);
		}
		return list;
	}
}
