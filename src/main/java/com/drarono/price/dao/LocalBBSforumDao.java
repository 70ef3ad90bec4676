/*
 * Caches forum post rows in the bbs_forum table through one shared instance, keyed by tid and
 * grouped by a type string that the caller supplies. Writing takes two steps: setList stores the
 * list that insert(String) writes, then update(refreshList, type) rewrites the rows whose tid
 * matches. insertOrUpdate runs these two steps in that order. Reads page through the rows by type
 * and FGid, or by type alone. Other methods set per-post favorite and click marks, which
 * queryFavour and getclick read back. Every method calls init() before it uses dbHandler.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.BBSforum;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalBBSforumDao extends BaseDao {

	private static final String TAG = "LocalBBSforumDao";

	private static final String TABLE_NAME = "bbs_forum";

	/**
	 * The one instance handed out by getInstance; the private constructor blocks any other.
	 */
	private static LocalBBSforumDao localBBSforumDao = new LocalBBSforumDao();

	/**
	 * The list written by insert(String) and walked by the three-argument delete; it stays null
	 * until setList is called.
	 */
	private ArrayList<BBSforum> list;

	private LocalBBSforumDao() {
	}

	public static LocalBBSforumDao getInstance() {
		return localBBSforumDao;
	}

	public void setList(ArrayList<BBSforum> list) {
		this.list = list;
	}

	/**
	 * 往本地数据库添加或更新列表
	 */
	public void insertOrUpdate(ArrayList<BBSforum> refreshList, String type) {
		// insert(type) needs setList to have been called first; update then rewrites the rows
		// whose tid appears in refreshList, including rows just inserted, with the same type.
		insert(type);
		update(refreshList, type);
	}

	/**
	 * 添加帖子列表
	 */
	public void insert(String type) {
		init();
		dbHandler.beginTransaction();
		// If list is still null, list.size() throws NullPointerException.
		for (int i = 0; i < list.size(); i++) {
			BBSforum bbsforum = list.get(i);
			ContentValues cv = build(bbsforum, type);
			// Each post is inserted as a new row; nothing here checks whether its tid is already
			// stored.
			long count = dbHandler.insert(TABLE_NAME, cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 添加帖子列表
	 */
	public void insert(ArrayList<BBSforum> refreshList, String type) {
		// Works like insert(String) but reads the given list instead of the field.
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < refreshList.size(); i++) {
			BBSforum bbsforum = refreshList.get(i);
			ContentValues cv = build(bbsforum, type);
			long count = dbHandler.insert(TABLE_NAME, cv);
			Logger.v(TAG, "count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	public ArrayList<BBSforum> query(String type, String fgid, int pageindex,
			int number) {
		init();
		String orderby = "lastpost desc";
		String selection = " type=? and FGid=?";
		// Zero-based paging in the SQL offset,count form: pageindex 2 with number 10 gives
		// "20,10", which skips 20 rows and returns the next 10, newest lastpost first.
		String limit = pageindex * number + "," + number;
		Cursor cursor = dbHandler.query(false, TABLE_NAME, null, selection,
				new String[] { type, fgid }, null, null, orderby, limit);
		ArrayList<BBSforum> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}

	/**
	 * Each returned BBSforum has only tid filled; rows are ordered by lastpost descending, with no
	 * paging.
	 */
	public ArrayList<BBSforum> queryId(String type, String fgid) {
		init();
		String orderby = "lastpost desc";
		String selection = " type=? and FGid=?";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection,
				new String[] { type, fgid }, orderby);
		ArrayList<BBSforum> list = Cursor2IdList(cursor);
		cursor.close();
		return list;
	}

	/**
	 * Same as queryId above, but across every FGid of the type.
	 */
	public ArrayList<BBSforum> queryId(String type) {
		init();
		String orderby = "lastpost desc";
		String selection = " type=?";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection,
				new String[] { type }, orderby);
		ArrayList<BBSforum> list = Cursor2IdList(cursor);
		cursor.close();
		return list;
	}

	/**
	 * 查询热门
	 */
	public ArrayList<BBSforum> queryhot(String type, int pageindex, int number) {
		init();
		// Orders by postdatetime instead of lastpost and ignores FGid; paging works as in query.
		String orderby = "postdatetime desc";
		String selection = " type=?";
		String limit = pageindex * number + "," + number;
		Cursor cursor = dbHandler.query(false, TABLE_NAME, null, selection,
				new String[] { type }, null, null, orderby, limit);
		ArrayList<BBSforum> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}

	/**
	 * Lists rows whose favorite equals the given value, most recent favTime first; favorate and
	 * unfavorate set that column to 1 and 0.
	 */
	public ArrayList<BBSforum> queryFavour(String favorite) {
		init();
		String selection = "favorite=?";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection,
				new String[] { favorite }, "favTime desc");
		ArrayList<BBSforum> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}

	public void deleteAll() {
		init();
		dbHandler.beginTransaction();
		// No where clause is passed, so the call targets every row of every type.
		dbHandler.delete(TABLE_NAME, null, null);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 根据fgid删除
	 * 
	 * @param fgid
	 */
	public void delete(String fgid) {
		// Removes every cached post whose fgid equals the argument, across all types.
		init();
		dbHandler.beginTransaction();
		String where = " fgid=?";
		dbHandler.delete(TABLE_NAME, where, new String[] { fgid });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 根据tid删除已设置列表中的帖子
	 */
	public void delete(ArrayList<BBSforum> localList, String type, String pageindex) {
		init();
		dbHandler.beginTransaction();
		// Deletes the posts held in the list field set through setList, one tid at a time, inside
		// a single transaction.
		for (int i = 0; i < list.size(); i++) {
			BBSforum bbsforum = list.get(i);
				String selection = "tid=?";
				int count = dbHandler.delete(TABLE_NAME, selection,
						new String[] { bbsforum.getTid() });
				Logger.v(TAG, "count=" + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 根据tid更新数据
	 */
	public void update(ArrayList<BBSforum> refreshList, String type) {
		// Rewrites every column that build produces, including type and a fresh updatetime, on
		// rows whose tid matches. favorite, favTime, isclick and clicktime are not among those
		// columns, so they survive the refresh.
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < refreshList.size(); i++) {
			BBSforum bbsforum = refreshList.get(i);
			ContentValues cv = build(bbsforum, type);
			String selection = "tid=?";
			dbHandler.update(TABLE_NAME, cv, selection,
					new String[] { bbsforum.getTid() });
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 收藏
	 */
	public int favorate(String tid) {
		// Marks the post as a favorite and stamps favTime with the current epoch milliseconds,
		// which queryFavour sorts on; flag holds whatever dbHandler.update returns, and no
		// transaction is used here.
		init();
		ContentValues cv = new ContentValues();
		cv.put("favorite", 1);
		cv.put("favTime", System.currentTimeMillis());
		String where = "tid=?";
		int flag = dbHandler.update(TABLE_NAME, cv, where, new String[] { tid });
		return flag;
	}

	/**
	 * 取消收藏
	 */
	public int unfavorate(String tid) {
		init();
		ContentValues cv = new ContentValues();
		// Only resets favorite to 0; favTime keeps its old value.
		cv.put("favorite", 0);
		String where = "tid=?";
		int flag = dbHandler.update(TABLE_NAME, cv, where, new String[] { tid });
		return flag;
	}

	/**
	 * 查询收藏
	 */
	public String getfavorate(String tid) {
		init();
		String selection = "tid=?";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, new String[] { tid }, null);
		// Stays "" when no row has this tid; otherwise it takes the favorite column of the first
		// matching row, as text.
		String favorate = "";
		if (cursor.moveToFirst()) {
			favorate = cursor.getString(cursor.getColumnIndex("favorite"));
		}
		cursor.close();
		return favorate;
	}

	/**
	 * 点击
	 */
	public int click(String tid) {
		// Sets isclick to "yes" and clicktime to the current time, the two values that getclick
		// filters and sorts on.
		init();
		ContentValues cv = new ContentValues();
		cv.put("isclick", "yes");
		cv.put("clicktime", System.currentTimeMillis());
		String where = "tid=?";
		int flag = dbHandler.update(TABLE_NAME, cv, where, new String[] { tid });
		return flag;
	}

	public int unclick() {
		init();
		ContentValues cv = new ContentValues();
		cv.put("isclick", "");
		// No where clause is given, so the mark is cleared on every row at once and getclick then
		// returns an empty list.
		int flag = dbHandler.update(TABLE_NAME, cv, null, null);
		return flag;
	}

	public ArrayList<BBSforum> getclick() {
		init();
		String orderby = "clicktime desc";
		String selection = "isclick='yes'";
		// Returns at most eight clicked posts, the most recent clicktime first.
		String limit = "0,8";
		Cursor cursor = dbHandler.query(false, TABLE_NAME, null, selection,
				null, null, null, orderby, limit);
		ArrayList<BBSforum> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}

	/**
	 * type comes from the argument rather than from the post, and updatetime is reset to
	 * ToolBox.getDate() on every build.
	 */
	private ContentValues build(BBSforum bbsforum, String type) {
		ContentValues cv = new ContentValues();
		cv.put("attachment", bbsforum.getAttachment());
		cv.put("digest", bbsforum.getDigest());
		cv.put("displayorder", bbsforum.getDisplayorder());
		cv.put("FGid", bbsforum.getFGid());
		cv.put("fid", bbsforum.getFid());
		cv.put("highlight", bbsforum.getHighlight());
		cv.put("isdigest", bbsforum.getIsdigest());
		cv.put("lastpost", bbsforum.getLastpost());
		cv.put("lastposter", bbsforum.getLastposter());
		cv.put("lastposterid", bbsforum.getLastposterid());
		cv.put("postdatetime", bbsforum.getPostdatetime());
		cv.put("poster", bbsforum.getPoster());
		cv.put("posterid", bbsforum.getPosterid());
		cv.put("replies", bbsforum.getReplies());
		cv.put("posttypeid", bbsforum.getPosttypeid());
		cv.put("tid", bbsforum.getTid());
		cv.put("title", bbsforum.getTitle());
		cv.put("type", type);
		cv.put("imageurl", bbsforum.getImageurl());
		cv.put("updatetime", ToolBox.getDate());
		cv.put("UserAvatar120", bbsforum.getUserAvatar120());
		cv.put("UserAvatar30", bbsforum.getUserAvatar30());
		cv.put("UserAvatar60", bbsforum.getUserAvatar60());
		cv.put("views", bbsforum.getViews());
		return cv;
	}

	/**
	 * Fills only tid, which is all the id queries return.
	 */
	private ArrayList<BBSforum> Cursor2IdList(Cursor cursor) {
		ArrayList<BBSforum> list = new ArrayList<BBSforum>();
		while (cursor.moveToNext()) {
			BBSforum bbsforum = new BBSforum();
			bbsforum.setTid(cursor.getString(cursor.getColumnIndex("tid")));
			list.add(bbsforum);
		}
		return list;
	}

	/**
	 * Also reads columns that build never writes; favorite, favTime, isclick and clicktime are set
	 * by favorate, unfavorate, click and unclick.
	 */
	private ArrayList<BBSforum> Cursor2List(Cursor cursor) {
		ArrayList<BBSforum> list = new ArrayList<BBSforum>();
		while (cursor.moveToNext()) {
			BBSforum bbsforum = new BBSforum();
			bbsforum.setAttachment(cursor.getString(cursor
					.getColumnIndex("attachment")));
			bbsforum.setDigest(cursor.getString(cursor.getColumnIndex("digest")));
			bbsforum.setDisplayorder(cursor.getString(cursor
					.getColumnIndex("displayorder")));
			bbsforum.setFGid(cursor.getString(cursor.getColumnIndex("FGid")));
			bbsforum.setFid(cursor.getString(cursor.getColumnIndex("fid")));
			bbsforum.setHighlight(cursor.getString(cursor
					.getColumnIndex("highlight")));
			bbsforum.setIsdigest(cursor
					.getString(cursor.getColumnIndex("isdigest")));
			bbsforum.setLastpost(cursor.getString(cursor
					.getColumnIndex("lastpost")));
			bbsforum.setLastposter(cursor.getString(cursor
					.getColumnIndex("lastposter")));
			bbsforum.setLastposterid(cursor.getString(cursor
					.getColumnIndex("lastposterid")));
			bbsforum.setPostdatetime(cursor.getString(cursor
					.getColumnIndex("postdatetime")));
			bbsforum.setPoster(cursor.getString(cursor.getColumnIndex("poster")));
			bbsforum.setPosterid(cursor.getString(cursor
					.getColumnIndex("posterid")));
			bbsforum.setPosttypeid(cursor.getString(cursor
					.getColumnIndex("posttypeid")));
			bbsforum.setReplies(cursor.getString(cursor
					.getColumnIndex("replies")));
			bbsforum.setTid(cursor.getString(cursor.getColumnIndex("tid")));
			bbsforum.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			bbsforum.setType(cursor.getString(cursor.getColumnIndex("type")));
			bbsforum.setUpdateTime(cursor.getString(cursor
					.getColumnIndex("updatetime")));
			bbsforum.setUserAvatar120(cursor.getString(cursor
					.getColumnIndex("UserAvatar120")));
			bbsforum.setUserAvatar30(cursor.getString(cursor
					.getColumnIndex("UserAvatar30")));
			bbsforum.setUserAvatar60(cursor.getString(cursor
					.getColumnIndex("UserAvatar60")));
			bbsforum.setViews(cursor.getString(cursor.getColumnIndex("views")));
			bbsforum.setPageindex(cursor.getString(cursor
					.getColumnIndex("pageindex")));
			bbsforum.setFavorite(cursor.getString(cursor
					.getColumnIndex("favorite")));
			bbsforum.setFavTime(cursor.getString(cursor
					.getColumnIndex("favTime")));
			bbsforum.setIsclick(cursor.getString(cursor
					.getColumnIndex("isclick")));
			// The clicktime column goes into the Isclicktime setter.
			bbsforum.setIsclicktime(cursor.getString(cursor
					.getColumnIndex("clicktime")));
			bbsforum.setFilepath(cursor.getString(cursor
					.getColumnIndex("filepath")));
			bbsforum.setImageurl(cursor.getString(cursor
					.getColumnIndex("imageurl")));
			list.add(bbsforum);
		}
		return list;
	}

}
