/*
 * Stores promotion rank rows in the promotion_rank table and reads them back by series, city or
 * province, one page at a time. A caller first hands rows to setList. insertOrUpdate then writes
 * them as new rows and stamps the rows of a second list with province data, first-page flags and
 * the update time. The deleteDate methods blank columns rather than removing rows, so clearing
 * cityfirst or provincefirst hides rows from queryByCity and queryByProvince. updateHistory and
 * deleteHistory set the click flag that queryHistory joins against promotionrank_detail, and every
 * method calls init() before using dbHandler.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.PromotionRank;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalPromotionRankDao extends BaseDao {
	// 待插入的列表
	private ArrayList<PromotionRank> list;
	private final static String TABLE_NAME = "promotion_rank";
	private final static String TAG = "LocalPromotionRankDao";

	/**
	 * Created eagerly, and the constructor is private, so every caller of getInstance shares this
	 * one object and its list field.
	 */
	private static final LocalPromotionRankDao localDao = new LocalPromotionRankDao();

	private LocalPromotionRankDao() {
	}

	public static LocalPromotionRankDao getInstance() {
		return localDao;
	}

	public void setList(ArrayList<PromotionRank> list) {
		this.list = list;
	}

	/**
	 * insert runs first so that rows just added from list already exist when update looks for rows
	 * by serialflag, NewsID and CarID.
	 */
	public void insertOrUpdate(ArrayList<PromotionRank> updateList,
			int serialflag, String cityid, String serialid, int pagesize,
			int pageindex) {
		insert(serialflag, cityid, serialid, pageindex);
		update(updateList, serialflag, cityid, serialid, pageindex);
	}

	/**
	 * Adds one row per element of list, built by build, all inside one transaction; if setList was
	 * never called, list is null and list.size() throws NullPointerException.
	 */
	private void insert(int serialflag, String cityid, String serialid,
			int pageindex) {
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < list.size(); i++) {
			PromotionRank p = list.get(i);
			ContentValues cv = this.build(p, serialflag, cityid, serialid,
					pageindex);
			long count = dbHandler.insert(TABLE_NAME, cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * For each element, writes only the buildupdate fields onto existing rows with the same
	 * serialflag, NewsID and CarID, whether they were added by insert just now or by an earlier
	 * load.
	 */
	private void update(ArrayList<PromotionRank> updateList, int serialflag,
			String cityid, String serialid, int pageindex) {
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < updateList.size(); i++) {
			PromotionRank p = updateList.get(i);

			ContentValues cv = this.buildupdate(p, pageindex);
			Logger.v(TAG, "cv.size() = " + cv.size());
			if (cv.size() > 0) {
				String whereClause = "serialflag= ?  and NewsID=? and CarID=?";
				String[] whereArgs = { String.valueOf(serialflag),
						p.getNewsID(), p.getCarID() };

				long count = dbHandler.update(TABLE_NAME, cv, whereClause,
						whereArgs);
				Logger.v(TAG, "UPDATE count = " + count);
			}
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();

	}

	/**
	 * @Title: deleteDate
	 * @Description: 清空所有记录的更新时间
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

	/**
	 * @Title: deleteDatebyCity
	 * @Description: 清除该城市、车系下记录的城市首页标记
	 * @return void 返回类型
	 */
	public void deleteDatebyCity(int serialflag, String cityid, String serialid) {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		// Blanking cityfirst keeps the rows but drops them from queryByCity, which only returns
		// rows with cityfirst='1'.
		cv.put("cityfirst", "");
		String whereClause = null;
		// serialflag is written into the clause text as a quoted literal, while cityid and
		// serialid are bound through whereArgs.
		if (serialflag == 0)
			whereClause = " serialflag='" + serialflag
					+ "' and cityid=? and serialid=?";
		else
			whereClause = " serialflag='" + serialflag
					+ "' and cityid=? and serialid=?";
		String[] whereArgs = { String.valueOf(cityid),
				String.valueOf(serialid) };
		long l = dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		Logger.v("LocalPromotionRankDao", "cityid = " + cityid);
		Logger.v("LocalPromotionRankDao", "delete count = " + l);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * @Title: deleteDatebyProvince
	 * @Description: 以车系的省份作为城市，那么省份切换，则进行删除
	 * @param provinceid
	 * @param serialid
	 * @return void 返回类型
	 */
	public void deleteDatebyProvince(int serialflag, String provinceid,
			String serialid) {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		// Blanking provincefirst drops these rows from queryByProvince, which requires
		// provincefirst='1'.
		cv.put("provincefirst", "");
		// Drops the last two characters, so "123456" becomes "1234", and the provinceid column
		// must hold that shortened form to match; a provinceid shorter than two characters throws
		// StringIndexOutOfBoundsException.
		String subcity = provinceid.substring(0, provinceid.length() - 2);
		String whereClause = null;
		if (serialflag == 0)
			whereClause = " serialflag='" + serialflag
					+ "' and provinceid=? and serialid=?";
		else
			whereClause = " serialflag='" + serialflag
					+ "' and provinceid=? and serialid=?";
		String[] whereArgs = { subcity, String.valueOf(serialid) };
		dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * Returns every row for the flag and series with no page limit and no cityfirst or
	 * provincefirst filter.
	 */
	public ArrayList<PromotionRank> queryAllRankList(int serialflag,
			String serialid) {
		init();
		Cursor cursor = null;

		String whereClause = null;
		if (serialflag == 0)
			whereClause = " serialflag='" + serialflag + "' and serialid=?";
		else
			whereClause = " serialflag='" + serialflag + "' and serialid=?";
		String[] whereArgs = { String.valueOf(serialid) };
		cursor = dbHandler.query(TABLE_NAME, null, whereClause, whereArgs,
				null, null, null);
		ArrayList<PromotionRank> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}

	public ArrayList<PromotionRank> queryByCity(int serialflag, String cityid,
			String serialid, int pageindex, int pagesize) {
		init();
		Cursor cursor = null;

		String whereClause = null;
		if (serialflag == 0)
			whereClause = " serialflag='" + serialflag
					+ "' and cityid=? and serialid=? and cityfirst='1'";
		else
			whereClause = " serialflag='" + serialflag
					+ "' and cityid=? and serialid=? and cityfirst='1'";
		String[] whereArgs = { String.valueOf(cityid),
				String.valueOf(serialid) };
		// Builds an SQLite "offset,count" limit; pageindex 3 with pagesize 10 gives "20,10", which
		// skips 20 rows and returns the next 10, and pageindex 1 gives "0,10".
		String limitClause = (pageindex - 1) * pagesize + "," + pagesize;

		cursor = dbHandler.query(false, TABLE_NAME, null, whereClause,
				whereArgs, null, null, null, limitClause);
		ArrayList<PromotionRank> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}

	public ArrayList<PromotionRank> queryByProvince(int serialflag,
			String provinceid, String serialid, int pageindex, int pagesize) {
		init();
		Cursor cursor = null;
		// Shortened the same way as in deleteDatebyProvince, so the two methods match the same
		// provinceid values.
		String subcity = provinceid.substring(0, provinceid.length() - 2);
		String whereClause = null;
		if (serialflag == 0)
			whereClause = " serialflag='" + serialflag
					+ "' and provinceid=? and serialid=? and provincefirst='1'";
		else
			whereClause = " serialflag='" + serialflag
					+ "' and provinceid=? and serialid=? and provincefirst='1'";
		String[] whereArgs = { subcity, String.valueOf(serialid) };
		String limitClause = (pageindex - 1) * pagesize + "," + pagesize;

		cursor = dbHandler.query(false, TABLE_NAME, null, whereClause,
				whereArgs, null, null, null, limitClause);
		ArrayList<PromotionRank> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}

	/**
	 * Marks the rows for one car, dealer and flag as clicked and saves the current time in
	 * milliseconds, which queryHistory sorts by; serialflag is bound as a string argument here.
	 */
	public void updateHistory(String carid, String dealerid, String serialflag) {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put("click", "1");
		cv.put("clickTime", System.currentTimeMillis());
		String whereClause = " CarID=? and DealerID=? and serialflag=?";
		String[] whereArgs = { carid, dealerid, serialflag };
		dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * Clears the click flag on all rows, which empties queryHistory; clickTime is left as it was.
	 */
	public void deleteHistory() {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put("click", "0");
		dbHandler.update(TABLE_NAME, cv, null, null);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public ArrayList<PromotionRank> queryHistory() {
		init();
		Cursor cursor = null;
		// Joins each clicked rank row to its detail row by NewsID and puts the most recently
		// clicked first; a rank row with no detail row does not appear.
		String sql = "select a.*,b.* from promotion_rank a, promotionrank_detail b where a.NewsID = b.NewsID\t and click = 1 order by clickTime desc";
		cursor = dbHandler.rawQuery(sql);
		ArrayList<PromotionRank> list = Cursor2HistoryList(cursor);
		cursor.close();
		return list;
	}

	private ArrayList<PromotionRank> Cursor2List(Cursor cursor) {
		ArrayList<PromotionRank> list = new ArrayList<PromotionRank>();
		while (cursor.moveToNext()) {
			PromotionRank p = getPromotionRank(cursor);
			list.add(p);
		}
		return list;
	}

	private ArrayList<PromotionRank> Cursor2HistoryList(Cursor cursor) {
		ArrayList<PromotionRank> list = new ArrayList<PromotionRank>();
		while (cursor.moveToNext()) {
			PromotionRank p = getPromotionRank(cursor);
			// EndTime comes from the promotionrank_detail columns in the join, so this is only
			// valid for queryHistory cursors.
			p.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
			list.add(p);
		}
		return list;
	}

	/**
	 * Maps the cursor's current row by column name; provinceid, serialid, cityfirst, provincefirst
	 * and click are not copied back into the object.
	 */
	private PromotionRank getPromotionRank(Cursor cursor) {
		PromotionRank p = new PromotionRank();
		// serialflag is read as text and parsed, so a null or non-numeric value throws
		// NumberFormatException.
		p.setSerialflag(Integer.valueOf(cursor.getString(cursor
				.getColumnIndex("serialflag"))));
		p.setCityid(cursor.getString(cursor.getColumnIndex("cityid")));
		p.setNewsID(cursor.getString(cursor.getColumnIndex("NewsID")));
		p.setRemainDay(cursor.getString(cursor.getColumnIndex("RemainDay")));
		p.setCarID(cursor.getString(cursor.getColumnIndex("CarID")));
		p.setCarName(cursor.getString(cursor.getColumnIndex("CarName")));
		p.setIamgeUrl(cursor.getString(cursor.getColumnIndex("IamgeUrl")));

		p.setReferPrice(cursor.getString(cursor.getColumnIndex("ReferPrice")));

		p.setFavPrice(cursor.getString(cursor.getColumnIndex("FavPrice")));
		p.setActPrice(cursor.getString(cursor.getColumnIndex("ActPrice")));
		p.setDiscount(cursor.getString(cursor.getColumnIndex("Discount")));
		p.setPicUrl(cursor.getString(cursor.getColumnIndex("PicUrl")));
		p.setDealerID(cursor.getString(cursor.getColumnIndex("DealerID")));
		p.setDealerName(cursor.getString(cursor.getColumnIndex("DealerName")));
		p.setIs4s(cursor.getString(cursor.getColumnIndex("Is4s")));
		p.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
		p.setFilePath(cursor.getString(cursor.getColumnIndex("FilePath")));
		p.setUpdateTime(cursor.getString(cursor.getColumnIndex("UpdateTime")));
		p.setIsPresent(cursor.getString(cursor.getColumnIndex("IsPresent")));
		p.setPreInfo(cursor.getString(cursor.getColumnIndex("PreInfo")));
		return p;
	}

	/**
	 * @Title: buildupdate
	 * @Description: 更新的时候只是设置参数
	 * @param p
	 * @param pageindex
	 * @return ContentValues 返回类型
	 */
	private ContentValues buildupdate(PromotionRank p, int pageindex) {
		ContentValues cv = new ContentValues();

		Logger.v("LocalPromotionRankDao", "pageindex = " + pageindex);
		if (p.getProvinceid() != null && !"".equals(p.getProvinceid()))
			cv.put("provinceid", p.getProvinceid());
		// Only page 1 sets a first flag: provincefirst when the element has a provinceid,
		// otherwise cityfirst. For example, pageindex 2 sets neither, so those rows appear in the
		// paged city or province queries only if an earlier page-1 write set the flag.
		if (pageindex == 1) {
			if (p.getProvinceid() != null && !"".equals(p.getProvinceid()))
				cv.put("provincefirst", "1");
			else
				cv.put("cityfirst", "1");
		}
		cv.put("UpdateTime", ToolBox.getDate());
		return cv;
	}

	/**
	 * Builds a full row: cityid comes from the element, serialid and serialflag come from the
	 * arguments, and the provinceid and first-flag rules are the same as in buildupdate.
	 */
	private ContentValues build(PromotionRank p, int serialflag, String cityid,
			String serialid, int pageindex) {
		ContentValues cv = new ContentValues();
		cv.put("serialflag", serialflag);
		cv.put("cityid", p.getCityid());
		cv.put("serialid", serialid);
		cv.put("NewsID", p.getNewsID());
		cv.put("RemainDay", p.getRemainDay());
		cv.put("CarID", p.getCarID());
		cv.put("CarName", p.getCarName());
		cv.put("IamgeUrl", p.getIamgeUrl());

		cv.put("ReferPrice", p.getReferPrice());

		cv.put("FavPrice", p.getFavPrice());
		cv.put("ActPrice", p.getActPrice());
		cv.put("Discount", p.getDiscount());
		cv.put("PicUrl", p.getPicUrl());
		cv.put("DealerID", p.getDealerID());
		cv.put("DealerName", p.getDealerName());
		cv.put("Is4s", p.getIs4s());
		cv.put("IsPresent", p.getIsPresent());
		cv.put("PreInfo", p.getPreInfo());
		cv.put("Title", p.getTitle());
		cv.put("UpdateTime", ToolBox.getDate());

		Logger.v("LocalPromotionRankDao", "pageindex = " + pageindex);
		if (p.getProvinceid() != null && !"".equals(p.getProvinceid()))
			cv.put("provinceid", p.getProvinceid());
		if (pageindex == 1) {
			if (p.getProvinceid() != null && !"".equals(p.getProvinceid()))
				cv.put("provincefirst", "1");
			else
				cv.put("cityfirst", "1");
		}

		return cv;
	}

}
