/*
 * Keeps a local copy of car brands in the brand table through one shared instance: callers hand
 * over a list with setList, then insertOrUpdate wipes the table and writes that list back, each
 * row starting with hotflag "0" and an empty hotPv. UpdateHotBrand then marks matching MasterID
 * rows as hot, and query and queryHot read back only rows that have a cover photo, mapped to Brand
 * objects by cursor2List. Each method that touches dbHandler calls init() first. Every multi-row
 * write runs beginTransaction, commitTransaction and endTransaction in that order around its
 * statements.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.Brand;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalBrandDao extends BaseDao implements LocalBaseDao {
	
	private static final String TAG = "LocalBrandDao";
	/**
	 * Created eagerly when the class loads, so getInstance always returns this one object and the
	 * list field below is shared by all callers.
	 */
	private static LocalBrandDao localBrandDao = new LocalBrandDao();
	private static final String TABLE_NAME = "brand";
	/**
	 * Rows waiting to be written; setList must be called before insert or insertOrUpdate, since a
	 * null list fails with NullPointerException at list.size().
	 */
	private ArrayList<Brand> list;
	
	/**
	 * 单例模式，声明构造函数
	 */
	private LocalBrandDao(){}
	
	/**
	 * 提供了一个供外部访问本class的静态方法，可以直接访问
	 */
	public static LocalBrandDao getInstance(){
		return localBrandDao;
	}
	
	/**
	 * 初始化
	 */
	private void initBrand(){
		init();
	}
	
	public void setList(ArrayList<Brand> list){
		this.list = list;
	}
	
	/**
	 * 先删除全部品牌，再插入
	 */
	public void insertOrUpdate(){
		// Deleting first leaves the table holding exactly the current list; swapping the two calls
		// would erase the rows just inserted.
		delete();
		insert();
	}
	
	/**
	 * 更新本地库热门品牌
	 * @param hotBrandList
	 */
	public void UpdateHotBrand(ArrayList<Brand> hotBrandList){
		// Only existing rows whose MasterID matches are changed, and a brand missing from
		// hotBrandList keeps its hotflag, so running this after insertOrUpdate, which resets every
		// row to "0", leaves exactly this list marked hot.
		initBrand();
		dbHandler.beginTransaction();
		for(int i=0;i<hotBrandList.size();i++){
			Brand brand = hotBrandList.get(i);
			ContentValues cv = buildUpdateHot(brand);
			String whereClause = " MasterID=?";
			dbHandler.update(TABLE_NAME, cv, whereClause, new String[]{String.valueOf(brand.getMasterId())});
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 插入数据库
	 */
	public void insert(){
		initBrand();
		dbHandler.beginTransaction();
		for(int i=0;i<list.size();i++){
			Brand brand = list.get(i);
			ContentValues cv = build(brand);
			long count = dbHandler.insert(TABLE_NAME,cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 查询有封面图的品牌，按首字母和PV排序
	 * @return ArrayList<Brand> 返回查询得到的品牌
	 */
	public ArrayList<Brand> query(){
		initBrand();
		String selection = " CoverPhoto is not null";
		// Sorts by initial ascending, then by PV descending within each initial; the lower-case
		// names still match the Initial and PV columns because SQLite column names ignore case.
		String orderBy = " initial, PV desc";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, null, null, null, orderBy);
		ArrayList<Brand> list = cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 根据热门标志查询有封面图的品牌，按热门PV排序
	 * @return ArrayList<Brand> 返回查询得到的品牌
	 */
	public ArrayList<Brand> queryHot(String hotflag){
		initBrand();
		String selection = " hotflag=? and CoverPhoto is not null";
		String orderBy = " hotPv desc";
		// A null hotflag becomes the text "null" through String.valueOf, which matches neither "0"
		// nor "1" as written by build and buildUpdateHot, so the result is empty.
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, new String[]{String.valueOf(hotflag)}, null, null, orderBy);
		ArrayList<Brand> list = cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 删除全部品牌
	 */
	public void delete(){
		initBrand();
		dbHandler.beginTransaction();
		dbHandler.delete(TABLE_NAME, null, null);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 清空所有品牌的更新时间
	 */
	public void deleteDate() {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		// Writes an empty string, not SQL NULL, into updateTime, and the null where clause applies
		// it to every row.
		cv.put("updateTime", "");
		dbHandler.update(TABLE_NAME, cv, null, null);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 热门品牌键值对，用于update
	 * @param brand
	 * @return ContentValues
	 */
	private ContentValues buildUpdateHot(Brand brand){
		ContentValues cv = new ContentValues();
		cv.put("hotflag", "1");
		cv.put("hotPv", brand.getPv());
		return cv;
	}
	
	/**
	 * 品牌键值对，用于insert
	 * @param brand 品牌
	 * @return ContentValues
	 */
	private ContentValues build(Brand brand){
		ContentValues cv = new ContentValues();
		cv.put("Name", brand.getName());
		cv.put("MasterID", brand.getMasterId());
		cv.put("Initial", brand.getInitial());
		cv.put("PV", brand.getPv());
		// New rows start as not hot with an empty hotPv; only UpdateHotBrand sets these.
		cv.put("hotPv", "");
		cv.put("CoverPhoto", brand.getCoverPhoto());
		cv.put("hotflag", "0");
		cv.put("updateTime", ToolBox.getOnlyDate());
		return cv;
	}
	
	/** 将游标中的品牌组成list
	 * @param cursor 游标
	 */
	private ArrayList<Brand> cursor2List(Cursor cursor)
	{
		ArrayList<Brand> list = new ArrayList<Brand>();
		// An empty cursor yields an empty list, never null; the caller keeps the cursor and closes
		// it afterwards.
		while(cursor.moveToNext()){
			Brand brand = new Brand();
			brand.setMasterId(cursor.getString(cursor.getColumnIndex("MasterID")));
			brand.setInitial(cursor.getString(cursor.getColumnIndex("Initial")));
			brand.setCoverPhoto(cursor.getString(cursor.getColumnIndex("CoverPhoto")));
			brand.setPv(cursor.getString(cursor.getColumnIndex("PV")));
			brand.setHotPv(cursor.getString(cursor.getColumnIndex("hotPv")));
			brand.setName(cursor.getString(cursor.getColumnIndex("Name")));
			brand.setHotflag(cursor.getString(cursor.getColumnIndex("hotflag")));
			brand.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			list.add(brand);
		}
		return list;
	}
	
	
	/**
	 * 更新品牌的文件路径
	 */
	@Override
	public synchronized void update(Object object, String filepath) {
		initBrand();
		// An object that is not a Brand throws ClassCastException here; unlike the bulk writes
		// this single-row update opens no transaction, and the method is synchronized on the
		// shared instance.
		Brand brand = (Brand) object;
		ContentValues cv = buildupdate(filepath);
		String whereClause = " masterid=?";
		dbHandler.update(TABLE_NAME, cv, whereClause, new String[]{String.valueOf(brand.getMasterId())});
	}
	
	/**
	 * 文件路径键值对
	 * @param filepath 文件路径
	 * @return ContentValues
	 */
	private ContentValues buildupdate(String filepath){
		ContentValues cv = new ContentValues();
		cv.put("filePath", filepath);
		return cv;
	}
}
