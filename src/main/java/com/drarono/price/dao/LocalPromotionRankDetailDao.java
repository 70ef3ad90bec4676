/*
 * Keeps the detail record for a promotion in promotionrank_detail, keyed by NewsID. insertOrUpdate
 * deletes any row with that NewsID, inserts a fresh row built from the object given earlier to
 * setObject, and then stamps its UpdateTime. queryDB reads the first row for a NewsID back into an
 * object, and deleteDate blanks UpdateTime on all rows. Each step calls init() and runs in its own
 * transaction.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.PromotionRankDetail;
import com.drarono.price.tool.ToolBox;

/**
 * <h1>降价详情数据库操作</h1>
 */

public class LocalPromotionRankDetailDao extends BaseDao {

	/**
	 * insert and update read this field, so setObject must be called with the matching detail
	 * before insertOrUpdate.
	 */
	private PromotionRankDetail promotionRankDetail;

	private static final String TABLE_NAME = "promotionrank_detail";
	private final static String TAG = "LocalPromotionRankDetailDao";
	private static LocalPromotionRankDetailDao localDao = new LocalPromotionRankDetailDao();

	private LocalPromotionRankDetailDao() {
	}

	public static LocalPromotionRankDetailDao getInstance() {
		return localDao;
	}

	public void setObject(PromotionRankDetail object) {
		this.promotionRankDetail = object;
	}

	public void insertOrUpdate(PromotionRankDetail object, String newsid) {
		// Deleting before inserting means repeated calls for one NewsID leave a single fresh row
		// instead of stacking copies.
		delete(newsid);
		insert(newsid);
		update(promotionRankDetail, newsid);
	}

	private void delete(String newsid) {
		init();
		dbHandler.beginTransaction();
		String whereClause = "NewsID=?";
		dbHandler.delete(TABLE_NAME, whereClause,
				new String[] { String.valueOf(newsid) });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	private void insert(String newsid) {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = this.build(promotionRankDetail, newsid);
		dbHandler.insert(TABLE_NAME, "", cv);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * @Title: deleteDate
	 * @Description: 删除时间
	 * @return void 返回类型
	 */
	public void deleteDate() {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put("UpdateTime", "");
		dbHandler.update(TABLE_NAME, cv, null, null);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	private void update(PromotionRankDetail object, String newsid) {
		init();
		dbHandler.beginTransaction();
		// The update sets only UpdateTime, so the row just inserted gets its timestamp in a second
		// write.
		ContentValues cv = buildupdate(newsid);
		String whereClause = "NewsID=?";
		dbHandler.update(TABLE_NAME, cv, whereClause,
				new String[] { String.valueOf(newsid) });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public PromotionRankDetail queryDB(String newsid) {
		init();
		String whereClause = "NewsID=?";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, whereClause,
				new String[] { String.valueOf(newsid) }, null, null, null);
		PromotionRankDetail c = cursor2Object(cursor);
		cursor.close();
		return c;
	}

	private ContentValues build(PromotionRankDetail p, String newsid) {
		ContentValues cv = new ContentValues();
		// NewsID is taken from the argument, not from the detail object, so the row's key is
		// always the one that insertOrUpdate deleted and updates.
		cv.put("NewsID", newsid);
		cv.put("SerialID", p.getSerialID());
		cv.put("SerialName", p.getSerialName());
		cv.put("SaleTime", p.getSaleTime());
		cv.put("Content", p.getContent());
		cv.put("EndTime", p.getEndTime());
		cv.put("StartTime", p.getStartTime());
		return cv;
	}

	private ContentValues buildupdate(String newsid) {
		ContentValues cv = new ContentValues();
		cv.put("UpdateTime", ToolBox.getDate());
		return cv;
	}

	/**
	 * Reads only the first row; when nothing matches it returns an empty object rather than null,
	 * so callers should check fields such as NewsID.
	 */
	private PromotionRankDetail cursor2Object(Cursor cursor) {
		PromotionRankDetail p = new PromotionRankDetail();
		if (cursor.moveToFirst()) {
			p.setNewsID(cursor.getString(cursor.getColumnIndex("NewsID")));
			p.setSerialID(cursor.getString(cursor.getColumnIndex("SerialID")));
			p.setSerialName(cursor.getString(cursor
					.getColumnIndex("SerialName")));
			p.setSaleTime(cursor.getString(cursor.getColumnIndex("SaleTime")));
			p.setContent(cursor.getString(cursor.getColumnIndex("Content")));
			p.setStartTime(cursor.getString(cursor.getColumnIndex("StartTime")));
			p.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
			p.setUpdateTime(cursor.getString(cursor.getColumnIndex("UpdateTime")));
		}
		return p;
	}

}
