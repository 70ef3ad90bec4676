/*
 * Records, per series and serialflag, which city or province rankings were loaded for, in
 * promotionrank_serial_city, and looks that record up again. insert writes one row from its
 * arguments, queryRankSerialCity returns the first row that matches series, city and flag, and
 * delete removes rows by their carid column. Each write calls init() and runs in its own
 * transaction.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.PromotionRankSerialCity;

public class LocalPromotionRankSerialCityDao extends BaseDao {

	private final static String TABLE_NAME = "promotionrank_serial_city";
	private final static String TAG = "LocalPromotionRankSerialCityDao";

	private static final LocalPromotionRankSerialCityDao localPromotionRankSerialCityDao = new LocalPromotionRankSerialCityDao();

	private LocalPromotionRankSerialCityDao() {
	}

	public static LocalPromotionRankSerialCityDao getInstance() {
		return localPromotionRankSerialCityDao;
	}

	public void insert(String serialid, String cityid, String isProvin,
			int serialflag) {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = this.build(serialid, cityid, isProvin, serialflag);
		dbHandler.insert(TABLE_NAME, "", cv);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public PromotionRankSerialCity queryRankSerialCity(String serialid,
			String cityid, int serialflag) {
		init();
		String sql;
		Cursor cursor;
		// Any serialflag other than 0 is looked up as 1; for example, 2 matches rows stored with
		// serialflag=1.
		if (serialflag == 0) {
			sql = " serialflag=0 and serialid=? and cityid=? ";
			cursor = dbHandler.query(TABLE_NAME, null, sql, new String[] {
					serialid, cityid }, null, null, null);
		} else {
			sql = " serialflag=1 and serialid=? and cityid=? ";
			cursor = dbHandler.query(TABLE_NAME, null, sql, new String[] {
					serialid, cityid }, null, null, null);
		}

		PromotionRankSerialCity p = cursor2List(cursor);
		cursor.close();
		return p;
	}

	public void delete(String carid) {
		init();
		dbHandler.beginTransaction();
		String whereClause = " carid=?";
		dbHandler.delete(TABLE_NAME, whereClause,
				new String[] { String.valueOf(carid) });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	private ContentValues build(String serialid, String cityid,
			String isProvin, int serialflag) {
		ContentValues cv = new ContentValues();
		cv.put("cityid", cityid);
		// isProvin is stored as given in the isprovince column and comes back through
		// setIsProvince.
		cv.put("isprovince", isProvin);
		cv.put("serialid", serialid);
		cv.put("serialflag", serialflag);
		return cv;
	}

	private PromotionRankSerialCity cursor2List(Cursor cursor) {
		PromotionRankSerialCity p = new PromotionRankSerialCity();
		// Reads only the first matching row; with no match it returns an empty object rather than
		// null, so a missing record shows up as null fields.
		if (cursor.moveToNext()) {
			p.setCityid(cursor.getString(cursor.getColumnIndex("cityid")));
			p.setIsProvince(cursor.getString(cursor
					.getColumnIndex("isprovince")));
			p.setSerialid(cursor.getString(cursor.getColumnIndex("serialid")));
			p.setSerialflag(cursor.getInt(cursor.getColumnIndex("serialflag")));
		}
		return p;
	}

}
