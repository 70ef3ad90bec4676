/*
 * Stores dealer price rows in the price table, one row per carid and venderId, together with
 * per-row favourite and click-history flags. A refresh goes through insertOrUpdate. It removes the
 * old rows for a city or a province, inserts Dealer rows taken from the list given to setList, and
 * then writes saved fav, click and provinceid values back from a DealerPrice list. Reads either
 * return plain DealerPrice rows filtered by car, city or province, or join dealer, brandType and
 * Serial to build DealerFav entries for the favourites and history screens. Most writes call
 * init() and wrap their statements in one begin/commit/end transaction on dbHandler.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.Dealer;
import com.drarono.price.model.DealerFav;
import com.drarono.price.model.DealerPrice;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

/**
 * Price表
 */
public class LocalPriceDao extends BaseDao {
	private static final String TAG = "LocalPriceDao";
	private static final String TABLE_NAME = "price";
	
	private static final LocalPriceDao localPriceDao = new LocalPriceDao();
	/**
	 * Dealers waiting to be inserted by insert(carid, cityId). Because the instance is shared,
	 * this list is shared by every caller and must be set before that insert runs.
	 */
	private ArrayList<Dealer> list;

	private LocalPriceDao() {

	}

	public static LocalPriceDao getInstance() {
		return localPriceDao;
	}

	public void setList(ArrayList<Dealer> list) {
		this.list = list;
	}
	
	/**
	 * @param carid
	 * @param priceList
	 * @param cityId
	 * @param isProvince
	 */
	public void insertOrUpdate(String carid, ArrayList<DealerPrice> priceList, String cityId, String isProvince) {
		Logger.v(TAG, "isProvince = " + isProvince);
		//0：市级；非0：省级；
		if("0".equals(isProvince)) {
			deleteByCity(carid, cityId);
		} else {
			// The province is derived from cityId, so cityId needs at least two characters.
			deleteByProvince(carid, cityId);
		}
		// Rows come from the list set through setList, and each row carries the carid and cityid
		// of its own Dealer.
		insert(carid, cityId);
		// This runs after the insert so that the fav, click and provinceid values in priceList
		// land on the freshly inserted rows with the same carid and venderid.
		update(priceList);
	}

	public void insertOrUpdate(String carid, ArrayList<DealerPrice> priceList, String cityId) {
		// Unlike the four-argument form, this removes nothing first, so existing rows with the
		// same carid and venderId remain next to the inserted ones.
		insert(carid, cityId);
		update(priceList);
	}
	
	/**
	 * 更新省份ID
	 * @param updateList
	 */
	public void updateProvince(ArrayList<Dealer> updateList) {
		init();
		dbHandler.beginTransaction();
		
		for (int i = 0; i < updateList.size(); i++) {
			Dealer dealer = updateList.get(i);
			ContentValues cv = new ContentValues();
			cv.put("provinceid", dealer.getProvinceID());
			// The dealer's DealerID is matched against the venderid column, the same mapping that
			// build uses.
			String whereClause = " carid=? and venderid=? ";
			String[] whereArgs = {dealer.getCarID(), dealer.getDealerID()};
			dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * @param insertList
	 */
	public void insertPrice(ArrayList<Dealer> insertList) {
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < insertList.size(); i++) {
			Dealer dealer = insertList.get(i);
			ContentValues cv = build(dealer);
			dbHandler.insert(TABLE_NAME, "", cv);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public void insert(String carid, String cityId) {
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < list.size(); i++) {
			Dealer dealer = list.get(i);
			ContentValues cv = build(dealer);
			dbHandler.insert(TABLE_NAME, "", cv);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	private void update(ArrayList<DealerPrice> priceList) {
		init();
		dbHandler.beginTransaction();

		for (int i = 0; i < priceList.size(); i++) {
			DealerPrice dealerprice = priceList.get(i);
			ContentValues cv = buildupdate(dealerprice);
			String whereClause = " carid=? and venderid=?";
			String[] whereArgs = {String.valueOf(dealerprice.getCarid()), String.valueOf(dealerprice.getVenderid())};
			dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public ArrayList<DealerPrice> query(String carid, String cityId) {
		init();
		// This joins price to dealer on venderid and filters on the dealer's cityId rather than
		// the price row's own cityid. Only price columns (a.*) are returned.
		String sql = "select a.* from "+TABLE_NAME+" a, dealer b where a.venderid = b.venderid and a.carid=? and b.cityId=?";
		String[] selectionArgs = {String.valueOf(carid), String.valueOf(cityId)};
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		ArrayList<DealerPrice> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 不过滤的方法
	 * @param carid
	 * @return
	 */
	public ArrayList<DealerPrice> queryAll(String carid) {
		init();
		String sql = "select * from "+ TABLE_NAME +" where carid=?";
		String[] selectionArgs = {carid};
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		ArrayList<DealerPrice> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	public ArrayList<DealerPrice> queryByCity(String carid, String cityId) {
		init();
		String sql = "select * from "+ TABLE_NAME +" where carid=? and cityId=?";
		String[] selectionArgs = {carid, cityId};
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		ArrayList<DealerPrice> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	public ArrayList<DealerPrice> queryByProvince(String carid, String cityId) {
		init();
		String sql = "select * from "+ TABLE_NAME +" where carid=? and provinceid=?";
		// Cuts the last two characters, so cityId "1201" gives provinceid "12". A cityId shorter
		// than two characters makes substring throw.
		String provinceid = cityId.substring(0, cityId.length() - 2);
		String[] selectionArgs = {carid, provinceid};
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		ArrayList<DealerPrice> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}
	

	public ArrayList<DealerPrice> queryDB(String cityId) {
		init();
		// Returns every row in the price table.
		Cursor cursor = dbHandler.query(TABLE_NAME, null, null, null, null, null, null);
		ArrayList<DealerPrice> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}

	public String getfavorate(String carid, String venderId) {
		init();
		String sql = "select * from " + TABLE_NAME + " where carid=? and venderId = ?";
		String[] selectionArgs = {String.valueOf(carid), String.valueOf(venderId)};
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		Logger.v(TAG, "cursor.getCount() = " + cursor.getCount());
		String fav;
		// "no" means no row matches. Otherwise the result is the fav column of the first matching
		// row.
		if (cursor.getCount() == 0) {
			fav = "no";
			cursor.close();
		} else {
			fav = "";
			if (cursor.moveToFirst()) {
				fav = cursor.getString(cursor.getColumnIndex("fav"));
			}
			cursor.close();
		}
		return fav;
	}

	public int favorate(String carid, String venderId) {
		init();
		ContentValues cv = new ContentValues();
		cv.put("fav", 1);
		// favTime is set in epoch milliseconds, which queryfav uses to order results within a car.
		cv.put("favTime", System.currentTimeMillis());
		String where = " carid=? and venderId = ?";
		String[] whereArgs = {String.valueOf(carid), String.valueOf(venderId)};
		int flag = dbHandler.update(TABLE_NAME, cv, where, whereArgs);
		Logger.v(TAG, "flag = " + flag);
		// Returns the value from dbHandler.update, which is also logged.
		return flag;
	}

	public int unfavorate(String carid, String venderId) {
		init();
		ContentValues cv = new ContentValues();
		// favTime is left in place; only fav is cleared.
		cv.put("fav", 0);
		String where = " carid=? and venderId = ?";
		String[] whereArgs = {String.valueOf(carid), String.valueOf(venderId)};
		int flag = dbHandler.update(TABLE_NAME, cv, where, whereArgs);
		return flag;
	}

	public ArrayList<DealerFav> queryfav(String fav) {
		init();
		// The rows must exist in dealer, brandType and Serial to appear. The result is sorted by
		// Car_ID, then by the price's favTime.
		String sql = "select a.*, b.*, c.*, d.* " +
		"from dealer a, brandType b, " +
		TABLE_NAME+" c, Serial d where a.venderId=c.venderId and b.Car_ID=c.carid " +
		"and d.SerialID=b.serial and c.fav=? order by b.Car_ID, c.favTime";
		// favorate stores fav as 1 and unfavorate as 0, and this value is compared with c.fav.
		String[] selectionArgs = {String.valueOf(fav)};
		
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		ArrayList<DealerFav> list = Cursor2fav(cursor);
		cursor.close();
		return list;
	}

	/**
	 * 报价单history
	 * @param carid
	 * @param venderId
	 */
	public void updateHistory(String carid, String venderId) {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		// click is stored as the text "1", which matches the literal that queryHistory filters on.
		cv.put("click", "1");
		cv.put("clickTime", System.currentTimeMillis());
		String where = " carid=? and venderId = ?";
		String[] whereArgs = {String.valueOf(carid), String.valueOf(venderId)};
		dbHandler.update(TABLE_NAME, cv, where, whereArgs);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public void deleteHistory() {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put("click", "0");
		// Null where arguments apply the reset to every row. Rows and their clickTime stay, but
		// none of them count as history afterwards.
		dbHandler.update(TABLE_NAME, cv, null, null);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public ArrayList<DealerFav> queryHistory() {
		init();
		String sql = "select a.*, b.*, c.*, d.* " +
		"from dealer a, brandType b, "+ 
		TABLE_NAME+" c, Serial d where a.venderId=c.venderId and b.Car_ID=c.carid " +
				"and d.SerialID=b.serial and c.click='1' order by clickTime, b.Car_ID ";

		Cursor cursor = dbHandler.rawQuery(sql);
		ArrayList<DealerFav> list = Cursor2fav(cursor);
		cursor.close();
		return list;
	}

	public ArrayList<DealerPrice> getDate(String carid) {
		init();
		// Same query and mapping as queryAll.
		String sql = "select * from " + TABLE_NAME + " where carid=?";
		String[] selectionArgs = {String.valueOf(carid)};
		Cursor cursor = dbHandler.rawQuery(sql, selectionArgs);
		ArrayList<DealerPrice> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 清空所有
	 */
	public void deleteAll() {
		init();
		// A single delete with no where clause and no surrounding transaction empties the table.
		dbHandler.delete(TABLE_NAME, null, null);
	}

	private void delete(String carid, String cityid) {
		init();
		dbHandler.beginTransaction();
		String whereClause = " carid=? and cityid=?";
		String[] whereArgs = {String.valueOf(carid), String.valueOf(cityid)};
		int count = dbHandler.delete(TABLE_NAME, whereClause, whereArgs);

		Logger.v(TAG, "delete count = " + count);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	private void deleteByCity(String carid, String cityid) {
		init();
		dbHandler.beginTransaction();
		String whereClause = " carid=? and cityid=?";
		String[] whereArgs = {carid, cityid};
		// Matches the price row's own cityid column, which build fills from Dealer.getCityID().
		int count = dbHandler.delete(TABLE_NAME, whereClause, whereArgs);

		Logger.v(TAG, "delete count = " + count);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	private void deleteByProvince(String carid, String cityid) {
		init();
		dbHandler.beginTransaction();
		String whereClause = " carid=? and provinceid=?";
		//城市ID去掉末两位即为省份ID
		String provinceid = cityid.substring(0, cityid.length() - 2);
		String[] whereArgs = {carid, provinceid};
		int count = dbHandler.delete(TABLE_NAME, whereClause, whereArgs);
		Logger.v(TAG, "delete count = " + count);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	private ContentValues build(Dealer dealer) {
		ContentValues cv = new ContentValues();
		cv.put("price", dealer.getCarVendorPrice());
		// trendDate records the date of insertion. fav, favTime, click and clickTime are not set
		// here; insertOrUpdate fills them through update.
		cv.put("trendDate", ToolBox.getDate());
		cv.put("venderId", dealer.getDealerID());
		cv.put("price_weighing", dealer.getWeighing());
		cv.put("isPromotion", dealer.getIsPromotion());
		cv.put("presentInfo", dealer.getPresentInfo());
		cv.put("carAdvicePrice", dealer.getCarAdvicePrice());
		cv.put("provinceid", dealer.getProvinceID());
		cv.put("carid", dealer.getCarID());
		cv.put("cityid", dealer.getCityID());
		return cv;
	}

	private ContentValues buildupdate(DealerPrice dealerprice) {
		ContentValues cv = new ContentValues();
		// Writes all five columns even when the DealerPrice holds no value for them, so whatever
		// it carries replaces the row's current values.
		cv.put("fav", dealerprice.getFav());
		cv.put("favTime", dealerprice.getFavtime());
		cv.put("click", dealerprice.getClick());
		cv.put("clickTime", dealerprice.getClickTime());
		cv.put("provinceid", dealerprice.getProvinceid());
		return cv;
	}

	private ArrayList<DealerPrice> Cursor2List(Cursor cursor) {
		ArrayList<DealerPrice> list = new ArrayList<DealerPrice>();
		// Only part of the columns are mapped back: price_weighing, presentInfo, trendDate and
		// cityid are stored but not read here.
		while (cursor.moveToNext()) {
			DealerPrice dealerprice = new DealerPrice();
			dealerprice.setCarid(cursor.getString(cursor.getColumnIndex("carid")));
			dealerprice.setPrice(cursor.getString(cursor.getColumnIndex("price")));
			dealerprice.setClick(cursor.getString(cursor.getColumnIndex("click")));
			dealerprice.setClickTime(cursor.getString(cursor.getColumnIndex("clickTime")));
			dealerprice.setVenderid(cursor.getString(cursor.getColumnIndex("venderId")));
			dealerprice.setFav(cursor.getString(cursor.getColumnIndex("fav")));
			dealerprice.setFavtime(cursor.getString(cursor.getColumnIndex("favTime")));
			dealerprice.setIsPromotion(cursor.getString(cursor.getColumnIndex("isPromotion")));
			dealerprice.setCarAdvicePrice(cursor.getString(cursor.getColumnIndex("carAdvicePrice")));
			dealerprice.setProvinceid(cursor.getString(cursor.getColumnIndex("provinceid")));
			list.add(dealerprice);
		}
		return list;
	}

	private ArrayList<DealerFav> Cursor2fav(Cursor cursor) {
		ArrayList<DealerFav> list = new ArrayList<DealerFav>();
		while (cursor.moveToNext()) {
			DealerFav dealerFav = new DealerFav();
			dealerFav.setCarId(cursor.getString(cursor.getColumnIndex("Car_ID")));
			String carname = cursor.getString(cursor.getColumnIndex("Car_Name"));
			String aliasName = cursor.getString(cursor.getColumnIndex("AliasName"));
			// The display name joins the two parts with two spaces, so AliasName "A4" and Car_Name
			// "2.0T" give "A4  2.0T".
			dealerFav.setCarName(aliasName + "  " + carname);
			// The series name reuses the same AliasName column that prefixes carName.
			dealerFav.setSerialName(cursor.getString(cursor.getColumnIndex("AliasName")));
			dealerFav.setSerialId(cursor.getString(cursor.getColumnIndex("SerialID")));
			dealerFav.setDealerAddr(cursor.getString(cursor.getColumnIndex("address")));
			dealerFav.setDealerId(cursor.getString(cursor.getColumnIndex("venderId")));
			dealerFav.setDealerName(cursor.getString(cursor.getColumnIndex("name")));
			dealerFav.setDealerPrice(cursor.getString(cursor.getColumnIndex("price")));
			dealerFav.setDealerType(cursor.getString(cursor.getColumnIndex("bizType")));
			dealerFav.setSmsprice(cursor.getString(cursor.getColumnIndex("smsprice")));
			list.add(dealerFav);
		}
		return list;
	}
}
