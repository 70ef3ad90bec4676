/*
 * Caches promotions in two tables. For a serial's city listing, the caller stages new rows with
 * setList and calls insertOrUpdate, which inserts them under the given city, serial and page and
 * rewrites rows already stored, all in one transaction; query reads one page back. For a dealer,
 * deletePromotions clears that dealer's rows and inset appends new ones without deleting anything,
 * so calling deletePromotions first avoids duplicates; queryPromotion reads them back. build and
 * cursor2List share the column mapping, so a column added to one must be added to the other.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.Promotion;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

/**
 * <h1>促销</h1> Singleton over table promotion (a serial's promotions in a city, per page) and table
 * dealerpromotion (one dealer's promotions). Every written row is stamped with today's date, which
 * the callers compare with the first row's getUpdateTime() to decide whether to download again.
 */
public class LocalPromotionDao extends BaseDao {

	private static final String TAG = "LocalPromotionDao";

	private static final String TABLE_NAME = "promotion";
	private static final String TABLE_DEALER = "dealerpromotion";

	private static final LocalPromotionDao localDao = new LocalPromotionDao();

	/**
	 * Only new promotions belong here; a promotion already stored goes in insertOrUpdate's
	 * updateList, otherwise it is inserted a second time.
	 */
	private ArrayList<Promotion> list;

	private LocalPromotionDao() {
	}

	public static LocalPromotionDao getInstance() {
		return localDao;
	}

	/** The new rows that insertOrUpdate inserts. */
	public void setList(ArrayList<Promotion> list) {
		this.list = list;
	}

	/**
	 * Inserts the list given to setList under the city, serial and page given here, then rewrites
	 * the stored rows of updateList (matched by promotion_id on that page).
	 */
	public void insertOrUpdate(ArrayList<Promotion> updateList, String cityid, String serialid, int pageindex) {
		// The page is stored and matched as text, so page 2 is written and looked up as "2" in
		// both insertOrUpdate and query.
		String page = String.valueOf(pageindex);
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < list.size(); i++) {
			ContentValues cv = build(list.get(i));
			cv.put("cityId", cityid);
			cv.put("serialid", serialid);
			cv.put("pageindex", page);
			long count = dbHandler.insert(TABLE_NAME, "", cv);
			Logger.v(TAG, "count = " + count);
		}
		for (int i = 0; i < updateList.size(); i++) {
			Promotion promotion = updateList.get(i);
			// The match uses promotion_id together with city, serial and page, so the same
			// promotion on another page is left alone; build also refreshes updateTime to today.
			dbHandler.update(TABLE_NAME, build(promotion), "promotion_id=? and cityId=? and serialid=? and pageindex=?",
					new String[] { promotion.getID(), cityid, serialid, page });
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * One page of a serial's promotions in a city, in stored order; never null.
	 */
	public ArrayList<Promotion> query(String cityid, String serialid, int pageindex) {
		init();
		// Ordering by the table's id returns rows in insertion order, which is the list order of
		// each insertOrUpdate.
		Cursor cursor = dbHandler.query(TABLE_NAME, null, "cityId=? and serialid=? and pageindex=?",
				new String[] { cityid, serialid, String.valueOf(pageindex) }, "id");
		ArrayList<Promotion> result = cursor2List(cursor);
		cursor.close();
		return result;
	}

	/**
	 * A dealer's promotions in a city, in stored order; never null.
	 */
	public ArrayList<Promotion> queryPromotion(String cityId, String dealerid) {
		init();
		Cursor cursor = dbHandler.query(TABLE_DEALER, null, "cityId=? and dealerid=?", new String[] { cityId, dealerid },
				"id");
		ArrayList<Promotion> result = cursor2List(cursor);
		cursor.close();
		return result;
	}

	/**
	 * Removes every stored promotion of the dealer in that city, in its own transaction.
	 */
	public void deletePromotions(String cityId, String dealerid) {
		init();
		dbHandler.beginTransaction();
		dbHandler.delete(TABLE_DEALER, "cityId=? and dealerid=?", new String[] { cityId, dealerid });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * Stores a dealer's promotions under each item's own CityID and DealerID.
	 */
	public void inset(ArrayList<Promotion> list) {
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < list.size(); i++) {
			Promotion promotion = list.get(i);
			ContentValues cv = build(promotion);
			// The keys come from each promotion, not from arguments, so one call may store rows
			// for several cities.
			cv.put("cityId", promotion.getCityID());
			cv.put("serialid", promotion.getSerialID());
			// NewsType is written only to the dealer table; cursor2List does not read it back.
			cv.put("NewsType", promotion.getNewsType());
			dbHandler.insert(TABLE_DEALER, "", cv);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/** The columns both tables share, with today's date. */
	private ContentValues build(Promotion promotion) {
		ContentValues cv = new ContentValues();
		cv.put("promotion_id", promotion.getID());
		cv.put("title", promotion.getTitle());
		cv.put("dealerid", promotion.getDealerID());
		cv.put("dealername", promotion.getDealerName());
		cv.put("publishtime", promotion.getPublishTime());
		cv.put("newsurl", promotion.getNewsUrl());
		cv.put("indexid", promotion.getIndex());
		// Written with today's date on both insert and update, so an updated row also counts as
		// stored today.
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}

	/**
	 * Reads the columns both tables share; the caller closes the cursor, and an empty cursor gives
	 * an empty list.
	 */
	private ArrayList<Promotion> cursor2List(Cursor cursor) {
		ArrayList<Promotion> result = new ArrayList<Promotion>();
		while (cursor.moveToNext()) {
			Promotion promotion = new Promotion();
			promotion.setID(cursor.getString(cursor.getColumnIndex("promotion_id")));
			promotion.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			promotion.setCityID(cursor.getString(cursor.getColumnIndex("cityId")));
			promotion.setSerialID(cursor.getString(cursor.getColumnIndex("serialid")));
			promotion.setDealerID(cursor.getString(cursor.getColumnIndex("dealerid")));
			promotion.setDealerName(cursor.getString(cursor.getColumnIndex("dealername")));
			promotion.setPublishTime(cursor.getString(cursor.getColumnIndex("publishtime")));
			promotion.setNewsUrl(cursor.getString(cursor.getColumnIndex("newsurl")));
			promotion.setIndex(cursor.getString(cursor.getColumnIndex("indexid")));
			promotion.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			result.add(promotion);
		}
		return result;
	}
}
