/*
 * Caches brand news items per car series in the brand_comment table through one shared instance.
 * The only public write, insertOrUpdate, inserts each item of the list stored by setList under the
 * given serialid, then refreshes updateTime on that serialid's rows. queryComment reads those rows
 * back, newest createtime first, through cursor2List. Every method calls init() before it uses
 * dbHandler.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.BrandNews;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

/**
 * 本地评论
 */
public class LocalBrandCommentDao extends BaseDao {

	private static final String TAG = "LocalBrandCommentDao";

	private static final String TABLE_NAME = "brand_comment";

	private static final LocalBrandCommentDao localBrandCommentDao = new LocalBrandCommentDao();

	/**
	 * The source list for insert; setList must run before insertOrUpdate, or list.size() throws
	 * NullPointerException.
	 */
	private ArrayList<BrandNews> list;

	private LocalBrandCommentDao() {
	}

	public static LocalBrandCommentDao getInstance() {
		return localBrandCommentDao;
	}

	public void setList(ArrayList<BrandNews> list) {
		this.list = list;
	}

	/**
	 * 往本地数据库添加或更新列表
	 * 
	 * @param serialid
	 */
	public void insertOrUpdate(ArrayList<BrandNews> updateList, String serialid) {
		insert(serialid);
		update(updateList, serialid);
	}

	/**
	 * 插入数据
	 * 
	 * @param serialid
	 */
	private void insert(String serialid) {
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < list.size(); i++) {
			BrandNews comment = list.get(i);
			// build stores serialid in the carid column, which both update and queryComment filter
			// on.
			ContentValues cv = build(comment, serialid);
			long count = dbHandler.insert(TABLE_NAME, "", cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 根据carid更新数据
	 */
	private void update(ArrayList<BrandNews> localList, String serialid) {
		init();
		dbHandler.beginTransaction();
		// Once for each item in localList, sets updateTime (the only column buildupdate writes) on
		// every row whose carid equals serialid.
		for (int i = 0; i < localList.size(); i++) {
			BrandNews comment = localList.get(i);
			ContentValues cv = buildupdate(localList);
			String selection = " carid=?";
			dbHandler.update(TABLE_NAME, cv, selection,
					new String[] { serialid });
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 本地查询
	 */
	public ArrayList<BrandNews> queryComment(String serialid) {
		init();
		// The ORDER BY clause is carried inside the selection text, so the orderBy argument is
		// null; rows come back newest createtime first.
		String selection = " carid=? order by createtime desc ";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection,
				new String[] { serialid }, null, null, null);
		ArrayList<BrandNews> list = cursor2List(cursor);
		cursor.close();
		return list;
	}

	/**
	 * cursor转化为对象
	 * 
	 * @param cursor
	 */
	public ArrayList<BrandNews> cursor2List(Cursor cursor) {
		// An empty cursor yields an empty list.
		ArrayList<BrandNews> newsList = new ArrayList<BrandNews>();
		while (cursor.moveToNext()) {
			BrandNews comment = new BrandNews();
			comment.setCarid(cursor.getString(cursor.getColumnIndex("carid")));
			comment.setUpdateTime(cursor.getString(cursor
					.getColumnIndex("updateTime")));
			comment.setNewsid(cursor.getString(cursor.getColumnIndex("newsid")));
			comment.setPublishtime(cursor.getString(cursor
					.getColumnIndex("publishtime")));
			comment.setCreatetime(cursor.getString(cursor
					.getColumnIndex("createtime")));
			comment.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			comment.setFacetitle(cursor.getString(cursor
					.getColumnIndex("facetitle")));
			comment.setFilepath(cursor.getString(cursor
					.getColumnIndex("filepath")));
			// allcount is read as text and then parsed; a null or non-numeric value throws
			// NumberFormatException.
			comment.setAllcount(Integer.valueOf(cursor.getString(cursor
					.getColumnIndex("allcount"))));
			comment.setFirstPicUrl(cursor.getString(cursor
					.getColumnIndex("firstPicUrl")));
			newsList.add(comment);
		}
		return newsList;
	}

	/**
	 * updateTime is set to ToolBox.getDate() here on insert, and set again by buildupdate on
	 * update.
	 */
	private ContentValues build(BrandNews comment, String serialid) {
		ContentValues cv = new ContentValues();
		cv.put("carid", serialid);
		cv.put("newsid", comment.getNewsid());
		cv.put("title", comment.getTitle());
		cv.put("publishtime", comment.getPublishtime());
		cv.put("createtime", comment.getCreatetime());
		cv.put("facetitle", comment.getFacetitle());
		cv.put("filepath", comment.getFilepath());
		cv.put("allcount", comment.getAllcount());
		cv.put("firstPicUrl", comment.getFirstPicUrl());
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}

	private ContentValues buildupdate(ArrayList<BrandNews> localList) {
		ContentValues cv = new ContentValues();
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}
}
