/*
 * Caches brand reputation entries in the brand_reputation table, keyed by serial id, level and
 * page index, through one shared instance. Callers set the fetched page with setList, then
 * insertOrUpdate inserts those rows tagged with the key and the current ToolBox.getDate() value,
 * and afterwards restamps updateTime on the rows of that key. query reads a page back by serial id
 * and level using a LIMIT offset, and cursor2List turns the rows into BrandReputation objects.
 * Each database method calls init() before using dbHandler.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.BrandReputation;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalBrandReputationDao extends BaseDao{
	
	private static final String TAG = "LocalBrandReputationDao";
	private static final LocalBrandReputationDao localBrandReputationDao = new LocalBrandReputationDao();
	
	private static final String TABLE_NAME = "brand_reputation";
	/**
	 * Entries for the next insert; they must be set through setList first, or insert fails on a
	 * null list.
	 */
	private ArrayList<BrandReputation> list;
	
	/**
	 * 单例模式，声明构造函数
	 */
	private LocalBrandReputationDao(){}
	
	/**
	 * 提供了一个供外部访问本class的静态方法，可以直接访问
	 */
	public static LocalBrandReputationDao getInstance(){
		return localBrandReputationDao;
	}
	
	public void setList(ArrayList<BrandReputation> list){
		this.list = list;
	}
	
	/**
	 * insert or update
	 */
	public void insertOrUpdate(ArrayList<BrandReputation> updateList, String serialid, int level, int pageindex){
		// Insert runs before update so that the newly inserted rows are also reached by the
		// updateTime stamp for the same key.
		insert(serialid, level, pageindex);
		update(updateList, serialid, level, pageindex);
	}
	
	/**
	 * 插入数据库
	 */
	private void insert(String serialid, int level, int pageindex){
		init();
		dbHandler.beginTransaction();
		for(int i=0;i<list.size();i++){
			BrandReputation reputation = list.get(i);
			ContentValues cv = build(reputation, serialid, level, pageindex);
			long count = dbHandler.insert(TABLE_NAME,"",cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 更新本地数据库的更新时间
	 * @param localList
	 */
	private void update(ArrayList<BrandReputation> localList, String serialid, int level, int pageindex){
		init();
		dbHandler.beginTransaction();
		// The where clause depends only on the key, not on the loop element, so every pass
		// rewrites the same rows; an empty localList leaves updateTime untouched.
		for(int i=0;i<localList.size();i++){
			BrandReputation reputation = localList.get(i);
			ContentValues cv = buildupdate(reputation);
			String whereClause = " serialid=? and level=? and pageindex=?";
			String[] whereArgs = new String[]{String.valueOf(serialid), String.valueOf(level), String.valueOf(pageindex)};
			dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 键值对
	 * @param reputation 品牌口碑
	 * @return ContentValues
	 */
	private ContentValues buildupdate(BrandReputation reputation){
		ContentValues cv = new ContentValues();
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}
	
	/**
	 * 品牌口碑键值对，用于insert
	 * @param reputation 品牌口碑
	 * @return ContentValues
	 */
	private ContentValues build(	BrandReputation reputation, 
									String serialid, 
									int level, 
									int pageindex){
		ContentValues cv = new ContentValues();
		// The reputation id goes into topicid, which cursor2List later parses back to an integer.
		cv.put("topicid", reputation.getReputationid());
		cv.put("serialid", serialid);
		cv.put("level", level);
		cv.put("pageindex", pageindex);
		cv.put("author", reputation.getAuthor());
		cv.put("content", reputation.getContent());
		cv.put("title", reputation.getTitle());
		cv.put("updated", reputation.getUpdated());
		cv.put("carid", reputation.getCarid());
		cv.put("carname", reputation.getCarname());
		cv.put("url", reputation.getUrl());
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}

	/**
	 * 根据车系id和级别分页查询品牌口碑
	 * @return ArrayList<BrandReputation> 返回查询得到的品牌口碑
	 */
	public ArrayList<BrandReputation> query(String serialid, int level, int pageindex, int pagesize){
		init();
		String selection = " serialid=? and level=?";
		String[] selectionArgs = new String[]{String.valueOf(serialid), String.valueOf(level)};
		// LIMIT offset,count: pageindex 3 with pagesize 10 gives "20,10", skipping 20 rows and
		// returning the next 10, while pageindex 1 gives "0,10". Rows are picked by serial id and
		// level only and no order is given, so the page is cut from whatever order SQLite returns.
		String limit = (pageindex-1)*pagesize + "," + pagesize;
		Cursor cursor = dbHandler.query(false, TABLE_NAME, null, selection, selectionArgs, null, null, null, limit);
		ArrayList<BrandReputation> list = cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * 将游标中的品牌口碑组成list
	 * @param cursor 游标
	 */
	private ArrayList<BrandReputation> cursor2List(Cursor cursor){
		ArrayList<BrandReputation> reputationList = new ArrayList<BrandReputation>();
		while(cursor.moveToNext()){
			BrandReputation reputation = new BrandReputation();
			// Integer.valueOf throws NumberFormatException when topicid or pageindex is null or
			// not a whole number, which aborts the whole conversion.
			reputation.setReputationid(Integer.valueOf(cursor.getString(cursor.getColumnIndex("topicid"))));
			reputation.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			reputation.setSerialid(cursor.getString(cursor.getColumnIndex("serialid")));
			reputation.setLevel(cursor.getString(cursor.getColumnIndex("level")));
			reputation.setPageindex(Integer.valueOf(cursor.getString(cursor.getColumnIndex("pageindex"))));
			reputation.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
			reputation.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			reputation.setContent(cursor.getString(cursor.getColumnIndex("content")));
			reputation.setUpdated(cursor.getString(cursor.getColumnIndex("updated")));
			reputation.setCarid(cursor.getString(cursor.getColumnIndex("carid")));
			reputation.setCarname(cursor.getString(cursor.getColumnIndex("carname")));
			reputation.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			reputationList.add(reputation);
		}
		return reputationList;
	}
}
