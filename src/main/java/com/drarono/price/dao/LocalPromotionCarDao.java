/*
 * Caches the car list of one price-cut article. The caller stages the parsed cars with setList,
 * then insertOrUpdate(..., newsid) replaces that article's rows in one transaction, and
 * queryDB(newsid) returns them as PromotionCar objects with their UpdateTime stamp. Rows of other
 * NewsIDs are never touched, so several articles can be cached side by side.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.PromotionCar;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

/**
 * <h1>降价车款</h1> Singleton over table promotionrank_car: the cars of one price-cut (NewsID).
 */
public class LocalPromotionCarDao extends BaseDao {

	private static final String TABLE_NAME = "promotionrank_car";

	private static final LocalPromotionCarDao localDao = new LocalPromotionCarDao();

	/**
	 * Holds the rows staged by setList for the next insertOrUpdate; it stays set afterwards and is
	 * shared by every user of the singleton.
	 */
	private ArrayList<PromotionCar> list;

	private LocalPromotionCarDao() {
	}

	public static LocalPromotionCarDao getInstance() {
		return localDao;
	}

	public void setList(ArrayList<PromotionCar> list) {
		this.list = list;
	}

	/**
	 * Replaces the cars of newsid with the list given to setList, stamped with today's date. The
	 * localList argument is not used.
	 */
	public void insertOrUpdate(ArrayList<PromotionCar> localList, String newsid) {
		init();
		dbHandler.beginTransaction();
		// Removes only this article's old cars, so a refreshed list with fewer cars leaves no
		// stale rows behind.
		dbHandler.delete(TABLE_NAME, "NewsID=?", new String[] { newsid });
		for (int i = 0; i < list.size(); i++) {
			PromotionCar car = list.get(i);
			ContentValues cv = new ContentValues();
			cv.put("NewsID", newsid);
			cv.put("CarID", car.getCarID());
			cv.put("CarName", car.getCarName());
			cv.put("ReferPrice", car.getReferPrice());
			cv.put("FavPrice", car.getFavPrice());
			cv.put("ActPrice", car.getActPrice());
			cv.put("Discount", car.getDiscount());
			// The stamp is ToolBox.getDate() at write time, so every car written in one call
			// carries the same day.
			cv.put("UpdateTime", ToolBox.getDate());
			dbHandler.insert(TABLE_NAME, "", cv);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * The cars of newsid in stored order; never null.
	 */
	public ArrayList<PromotionCar> queryDB(String newsid) {
		init();
		// Ordering by rowid returns the cars in the order insertOrUpdate inserted them, which is
		// the order of the staged list.
		Cursor cursor = dbHandler.query(TABLE_NAME, null, "NewsID=?", new String[] { newsid }, "rowid");
		ArrayList<PromotionCar> result = new ArrayList<PromotionCar>();
		while (cursor.moveToNext()) {
			PromotionCar car = new PromotionCar();
			car.setNewsID(cursor.getString(cursor.getColumnIndex("NewsID")));
			car.setCarID(cursor.getString(cursor.getColumnIndex("CarID")));
			car.setCarName(cursor.getString(cursor.getColumnIndex("CarName")));
			car.setReferPrice(cursor.getString(cursor.getColumnIndex("ReferPrice")));
			car.setFavPrice(cursor.getString(cursor.getColumnIndex("FavPrice")));
			car.setActPrice(cursor.getString(cursor.getColumnIndex("ActPrice")));
			car.setDiscount(cursor.getString(cursor.getColumnIndex("Discount")));
			car.setUpdateTime(cursor.getString(cursor.getColumnIndex("UpdateTime")));
			result.add(car);
		}
		cursor.close();
		return result;
	}
}
