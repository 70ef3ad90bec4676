/*
 * Caches brand news for a key of car id, city id and time in the brand_sysnews table through one
 * shared instance. insertOrUpdate replaces the cached set for a key in three steps: delete every
 * row of the key, insert the list given to setList tagged with that key, then stamp updateTime on
 * every row of the key. queryDB reads the rows of a key back, newest createtime first, and
 * cursor2List maps them to BrandNews objects. A null time is a key value of its own: it is stored
 * as SQL NULL and matched with "time is null" in every where clause.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.BrandNews;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalBrandSysNewsDao extends BaseDao{
	
	private static final String TAG = "LocalBrandSysNewsDao";
	private static final LocalBrandSysNewsDao localBrandSysNewsDao = new LocalBrandSysNewsDao();
	
	private static final String TABLE_NAME = "brand_sysnews";
	/**
	 * Items for the next insert; they must be set through setList before insertOrUpdate, or insert
	 * fails on a null list.
	 */
	private ArrayList<BrandNews> list;
	
	/**
	 * 单例模式，声明构造函数
	 */
	private LocalBrandSysNewsDao(){}
	
	/**
	 * 提供了一个供外部访问本class的静态方法，可以直接访问
	 */
	public static LocalBrandSysNewsDao getInstance(){
		return localBrandSysNewsDao;
	}
	
	public void setList(ArrayList<BrandNews> list){
		this.list = list;
	}
	
	/**
	 * insert or update
	 */
	public void insertOrUpdate(ArrayList<BrandNews> localList, String carid, String cityid, String time){
		// Order matters: deleting first keeps old and new rows of the key from piling up, and the
		// update must come last so it reaches the rows just inserted.
		delete(localList, carid, cityid, time);
		insert(carid, cityid, time);
		update(localList, carid, cityid, time);
	}
	
	/**
	 * 更新本地库要闻的更新时间
	 * @param localList
	 */
	private void update(ArrayList<BrandNews> localList, String carid, String cityid, String time){
		init();
		dbHandler.beginTransaction();
		// One pass stamps every row of the key, whatever localList holds, so new rows get
		// updateTime even when nothing was stored before.
		ContentValues cv = buildupdate(null);
		String whereClause = "";
		String[] whereArgs;
		// SQL equality never matches NULL, so a null time needs the is null form and one fewer
		// bound argument; for carid "5", cityid "1" and time null only {"5","1"} is bound.
		if(time == null){
			whereClause = " carid=? and cityid=? and time is null";
			whereArgs = new String[]{String.valueOf(carid), String.valueOf(cityid)};
		}else{
			whereClause = " carid=? and cityid=? and time=?";
			whereArgs = new String[]{String.valueOf(carid), String.valueOf(cityid), time};
		}
		long count = dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		Logger.d(TAG, "update: count = " + count);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 插入数据库
	 */
	private void insert(String carid, String cityid, String time){
		init();
		dbHandler.beginTransaction();
		for(int i=0;i<list.size();i++){
			BrandNews news = list.get(i);
			ContentValues cv = build(news, carid, cityid, time);
			long count = dbHandler.insert(TABLE_NAME,"",cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 删除该车型、城市和时间下的本地库要闻
	 */
	private void delete(ArrayList<BrandNews> localList, String carid, String cityid, String time){
		init();
		dbHandler.beginTransaction();
		String whereClause = "";
		String[] whereArgs;
		// Removes every row of the key whatever localList holds; a key with no rows simply deletes
		// nothing.
		if(time == null){
			whereClause = " carid=? and cityid=? and time is null";
			whereArgs = new String[]{String.valueOf(carid), String.valueOf(cityid)};
		}else{
			whereClause = " carid=? and cityid=? and time=?";
			whereArgs = new String[]{String.valueOf(carid), String.valueOf(cityid), time};
		}
		long count = dbHandler.delete(TABLE_NAME, whereClause, whereArgs);
		Logger.d(TAG, "delete: count = " + count);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 根据车型id、城市id和时间查询品牌要闻
	 * @return ArrayList<BrandNews> 返回查询得到的品牌要闻
	 */
	public ArrayList<BrandNews> queryDB(String carid, String cityid, String time){
		init();
		String selection = "";
		String[] selectionArgs;
		if(time == null){
			// The order by clause is carried at the end of the selection text while the orderBy
			// argument stays null, so any change to the key condition must keep it last in the
			// string.
			selection = " carid=? and cityid=? and time is null order by createtime desc ";
			selectionArgs = new String[]{String.valueOf(carid), String.valueOf(cityid)};
		}else{
			selection = " carid=? and cityid=? and time=? order by createtime desc ";
			selectionArgs = new String[]{String.valueOf(carid), String.valueOf(cityid), time};
		}
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
		ArrayList<BrandNews> list = cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 将游标中的品牌新闻组成list
	 * @param cursor 游标
	 */
	public ArrayList<BrandNews> cursor2List(Cursor cursor){
		// Returns an empty list for an empty cursor; the caller keeps ownership of the cursor and
		// closes it, as queryDB does.
		ArrayList<BrandNews> newsList = new ArrayList<BrandNews>();
		while(cursor.moveToNext()){
			BrandNews brandNews = new BrandNews();
			brandNews.setCarid(cursor.getString(cursor.getColumnIndex("carid")));
			brandNews.setCityId(cursor.getString(cursor.getColumnIndex("cityid")));
			brandNews.setTime(cursor.getString(cursor.getColumnIndex("time")));
			brandNews.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			brandNews.setNewsid(cursor.getString(cursor.getColumnIndex("newsid")));
			brandNews.setPublishtime(cursor.getString(cursor.getColumnIndex("publishtime")));
			brandNews.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
			brandNews.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			brandNews.setFacetitle(cursor.getString(cursor.getColumnIndex("facetitle")));
			brandNews.setFilepath(cursor.getString(cursor.getColumnIndex("filepath")));
			// allcount is parsed with Integer.valueOf, so a null or non-numeric value throws
			// NumberFormatException.
			brandNews.setAllcount(Integer.valueOf(cursor.getString(cursor.getColumnIndex("allcount"))));
			newsList.add(brandNews);
		}
		Logger.d(TAG, "newsList.size() = " + newsList.size());
		return newsList;
	}
	
	/**
	 * 键值对
	 * @param brandNews 品牌要闻新闻
	 * @return ContentValues
	 */
	private ContentValues build(BrandNews brandNews, String carid, String cityid, String time){
		ContentValues cv = new ContentValues();
		cv.put("carid", carid);
		cv.put("cityid", cityid);
		// A null time is stored as SQL NULL, which is exactly what the is null branches of delete,
		// update and queryDB look for.
		cv.put("time", time);
		cv.put("newsid", brandNews.getNewsid());
		cv.put("title", brandNews.getTitle());
		cv.put("publishtime", brandNews.getPublishtime());
		cv.put("createtime", brandNews.getCreatetime());
		cv.put("facetitle", brandNews.getFacetitle());
		cv.put("filepath", brandNews.getFilepath());
		cv.put("allcount", brandNews.getAllcount());
		return cv;
	}
	
	/**
	 * 键值对
	 * @param brandNews 品牌要闻新闻
	 * @return ContentValues
	 */
	private ContentValues buildupdate(BrandNews brandNews){
		ContentValues cv = new ContentValues();
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}
}
