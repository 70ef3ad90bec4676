/*
 * Keeps a local Serial table of series rows and the per-user state stored on them: favourites,
 * click history, hot ranking and file paths. Writers turn a Serial into a ContentValues map and
 * address rows by SerialID or masterID. Readers run a query and convert the cursor into Serial
 * objects through Cursor2List. A full refresh for one master runs setList, then insertOrUpdate,
 * which deletes that master's rows, reinserts the stored list and then restores user columns from
 * the caller's copy. Every method that uses dbHandler calls init() first.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.Serial;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalSeriesDao extends BaseDao implements LocalBaseDao
{
	/**
	 * Built eagerly when the class loads. Because the constructor is private, getInstance is the
	 * only way to reach it, so all callers share the list field below.
	 */
	private static final LocalSeriesDao localSeriesDao = new LocalSeriesDao();
	private static final String TAG = "LocalSeriesDao";
	/**
	 * Shared state between setList and insert(String), the only reader. setList keeps the caller's
	 * reference, so changes the caller makes to that list before insert runs are what gets
	 * written.
	 */
	private ArrayList<Serial> list;    
	private static final String TABLE_NAME = "Serial";
	
	private LocalSeriesDao()
	{

	}
	
	public static LocalSeriesDao getInstance()
	{
		return localSeriesDao;
	}
	
	/**
	 * Must be called with a non-null list before insert(String) or the three-argument
	 * insertOrUpdate, since insert calls list.size() directly.
	 */
	public void setList(ArrayList<Serial> list)
    {
	    this.list = list;
    }

	
	/**
	 * This runs in three steps, each in its own transaction. It drops every row of the master,
	 * re-inserts the rows from setList, then writes back the user-state columns (fav, favTime,
	 * click, clickTime, read, filePath, hot flags) taken from localSeriesList. If the order changes, the user state is
	 * overwritten by the fresh rows.
	 */
	public synchronized void insertOrUpdate(String masterId, ArrayList<Serial> localSeriesList) 
	{
		delete(localSeriesList, masterId);
		insert(masterId);
		update(localSeriesList);
		
	}
	
    /**
     * The row for serialid is removed, then the remote data is written under masterId, then
     * localSerial's user columns are copied back. If localSerial is null, update(Serial) skips the
     * last step and the new row keeps no earlier user state.
     */
    public void insertOrUpdate(String serialid,String masterId, Serial remoteSerial,Serial localSerial)
    {
        
        delete(serialid);
        // "notime" keeps the row out of querySeries, so the brand's list is still fetched in full.
        insert(remoteSerial, masterId, "notime");
        update(localSerial);
    }
	
	
	/**
	 * Each stored Serial is written under the masterId argument, not the serial's own masterID.
	 * Passing "" as time makes build stamp updateTime, so these rows are the ones querySeries
	 * returns. An empty list commits an empty transaction.
	 */
	public void insert(String masterId)
	{
		init();
		dbHandler.beginTransaction();

		for (int i = 0; i < list.size(); i++)
		{
			Serial serial = list.get(i);
			ContentValues cv = build(serial, masterId, "");
			dbHandler.insert(TABLE_NAME, "", cv);
		}

		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * Writes one full row. Pass "notime" to leave updateTime out; any other value stamps today's
	 * date.
	 */
	public void insert(Serial serial,String masterId,String time)
	{
		init();
		dbHandler.beginTransaction();

			ContentValues cv = build(serial, masterId, time);
			dbHandler.insert(TABLE_NAME, "", cv);

		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * Rewrites every catalogue column of the row whose SerialID matches the serial. If no row
	 * matches, nothing is written, because update does not insert.
	 */
	public void update(Serial serial,String masterId,String time)
	{

		init();
		dbHandler.beginTransaction();
		
		ContentValues cv = build(serial, masterId, time);
		String whereClause = " SerialID=?";
		dbHandler.update(TABLE_NAME, cv, whereClause, new String[] { serial.getSerialID() });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * Copies only the columns from buildupdate, one row per list entry matched by SerialID. An
	 * entry whose SerialID has no row changes nothing.
	 */
	public void update(ArrayList<Serial> localSeriesList)
	{
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < localSeriesList.size(); i++)
		{
			Serial serial = localSeriesList.get(i);
			ContentValues cv = buildupdate(serial);
			String whereClause = " SerialID=?";
			dbHandler.update(TABLE_NAME, cv, whereClause, new String[] { serial.getSerialID() });
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * A null argument is ignored, which lets callers pass a lookup result that may be missing.
	 */
	public void update(Serial localSeries)
	{
		if(localSeries != null)
		{
			init();
			dbHandler.beginTransaction();
			
			ContentValues cv = buildupdate(localSeries);
			String whereClause = " SerialID=?";
			dbHandler.update(TABLE_NAME, cv, whereClause, new String[] { localSeries.getSerialID() });
			dbHandler.commitTransaction();
			dbHandler.endTransaction();
		}
    }
	
	/**
	 * Marks the row as viewed and stamps clickTime in milliseconds. queryHistory sorts on that
	 * value, so the most recent view comes first.
	 */
	public void updateHistory(String serailid)
	{
		init();
		dbHandler.beginTransaction();
		
		ContentValues cv = new ContentValues();
		cv.put("click", "1");
		cv.put("clickTime", System.currentTimeMillis());
		String whereClause = " SerialID=?";
		dbHandler.update(TABLE_NAME, cv, whereClause, new String[] { serailid });
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	
	/**
	 * The null where clause clears the click flag on every row. clickTime is left as it was, but
	 * queryHistory no longer selects these rows.
	 */
	public void deleteHistory()
	{
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put("click", "0");
		dbHandler.update(TABLE_NAME, cv, null, null);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * Returns rows viewed through updateHistory, newest first. The list is empty when no row has
	 * click '1'.
	 */
	public ArrayList<Serial> queryHistory()
	{
		init();
		String selection = " click='1'";
		String orderby = " clickTime desc";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, null, orderby);
		ArrayList<Serial> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * Each entry becomes a new row with hotflag set to 1 and the current updateHotTime. The value
	 * returned by dbHandler.insert is only logged.
	 */
	public synchronized void insertHot(ArrayList<Serial> hotList)
	{
		init();
		dbHandler.beginTransaction();

		for (int i = 0; i < hotList.size(); i++)
		{
			Serial serial = hotList.get(i);
			ContentValues cv = buildhot(serial);
			long count = dbHandler.insert(TABLE_NAME, cv);
			Logger.v(TAG, "insertHot count = " + count);
		}

		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	
	/**
	 * Changes only the three hot columns of existing rows, matched by SerialID. The logged count
	 * is the number of rows each update touched, 0 when the SerialID is absent.
	 */
	public synchronized void updateHot(ArrayList<Serial> hotList)
	{
		init();
		dbHandler.beginTransaction();
		for (int i = 0; i < hotList.size(); i++)
		{
			Serial serial = hotList.get(i);
			ContentValues cv = buildupdatehot(serial);
			String whereClause = " SerialID=?";
			long count = dbHandler.update(TABLE_NAME, cv, whereClause, new String[] { serial.getSerialID() });
			Logger.v(TAG, "updateHot count = " + count);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	
	/**
	 * Returns rows flagged hot by insertHot or updateHot, sorted by BrandName.
	 */
	public synchronized ArrayList<Serial> qureyHot()
	{
		init();
		String selection = " hotflag='1'";
		String orderby = " BrandName";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, null, orderby);
		ArrayList<Serial> list = Cursor2List(cursor);
		cursor.close();
		return list;
	}
	
	

	/**
	 * The int masterId is turned into text inside the selection, so 12 becomes masterID='12'. Rows
	 * with an empty BrandName are left out. "asc" applies only to MinPrice, but key and BrandName
	 * also sort ascending by default.
	 */
	public synchronized ArrayList<Serial> query(int masterId)
	{
		init();
		String selection = " masterID='" + masterId +"' and BrandName !=\"\" ";
		String orderBy = " key,BrandName, MinPrice asc";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, null, null, null, orderBy);

		ArrayList<Serial> list = Cursor2List(cursor);

		cursor.close();
		return list;
	}

	/**
	 * Only rows with an updateTime are returned, meaning rows written by build with a time other
	 * than "notime".
	 */
	public ArrayList<Serial> querySeries(String masterId) 
	{
		init();
		String selection = " masterID=? and updateTime is not null ";
		String orderBy = " key,BrandName, MinPrice asc";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, new String[] { masterId }, null, null, orderBy);

		ArrayList<Serial> list = Cursor2List(cursor);

		cursor.close();
		return list;
	}
	
	    /**
	     * Returns the first matching row or null. Cursor2List never returns null, so null here
	     * means no row has this SerialID.
	     */
	    public Serial querySerial(String serialID)
	    {
	        init();
	        String selection = " SerialID=?";
	        Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, new String[] { serialID }, null, null, null);
	        ArrayList<Serial> list = Cursor2List(cursor);
	        cursor.close();
	        
	        return (list != null && list.size() > 0) ? list.get(0) : null;
	    }
	

	/**
	 * Every row in the table, in whatever order the database gives them.
	 */
	public ArrayList<Serial> query()
	{
		init();
		Cursor cursor = dbHandler.query(TABLE_NAME, null, null, null, null, null, null);

		ArrayList<Serial> list = Cursor2List(cursor);

		cursor.close();
		return list;
	}

	
	public synchronized ArrayList<Serial> querySearch(String s)
	{
		init();
		
		// search text is bound as arguments so quotes in it cannot break the query
		String sql = "select a.* from Serial a where (a.AliasName like ? or a.FullSpelling like ? or a.BrandName like ?) and Picture != 'SerialList'";
		// The text is wrapped for a substring match. For example, "ab" becomes "%ab%" and matches
		// any alias, spelling or brand containing ab. A % or _ typed by the user still acts as a
		// LIKE wildcard.
		String pattern = "%" + s + "%";
		Cursor cursor = dbHandler.rawQuery(sql, new String[] { pattern, pattern, pattern });

		ArrayList<Serial> list = Cursor2List(cursor);

		cursor.close();
		return list; 
	}

	/**
	 * Reads the full row for serialID and returns the first match, or null when there is none.
	 */
	public Serial queryImage(String serialID)
	{
		init();
		String selection = " SerialID=?";
		Cursor cursor = dbHandler
				.query(TABLE_NAME, null, selection, new String[] { serialID }, null, null, null);
		ArrayList<Serial> list = Cursor2List(cursor);
		cursor.close();
		
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}

	/**
	 * Removes every row of the master, including its user-state columns. insertOrUpdate therefore
	 * restores those columns with update after reinserting.
	 */
	public void delete(ArrayList<Serial> localSeriesList, String masterID)
	{
		init();
		dbHandler.beginTransaction();
			
			String whereClause = " masterID=?";
			dbHandler.delete(TABLE_NAME, whereClause, new String[] { masterID });
		
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * Overwrites updateTime with an empty string on every row in one update.
	 */
	public void deleteDate()
	{
		init();
		dbHandler.beginTransaction();
		
		ContentValues cv = new ContentValues();
		cv.put("updateTime", "");
		dbHandler.update(TABLE_NAME, cv, null, null);
		
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
    /**
     * Used only by the four-argument insertOrUpdate, just before that serial's row is inserted
     * again.
     */
    private void delete(String serialid)
    {
        init();
        dbHandler.beginTransaction();
        
            String whereClause = " SerialID=?";
            dbHandler.delete(TABLE_NAME, whereClause, new String[] { serialid });
        
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }

	/**
	 * Rows whose Picture is null also drop out, because a comparison with NULL is never true in
	 * SQL. Only SerialID and updateHotTime are filled in each result.
	 */
	public synchronized ArrayList<Serial> queryId()
	{
		init();
		String selection = " Picture != 'SerialList'";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, null, null);
		
		ArrayList<Serial> list = Cursor2IdList(cursor);

		cursor.close();
		return list;
	}

	/**
	 * Unlike build, this takes masterID from the serial itself and marks the row hot.
	 * updateHotTime comes from ToolBox.getDate.
	 */
	private ContentValues buildhot(Serial serial)
    {
        ContentValues cv = new ContentValues();
        cv.put("SerialID", serial.getSerialID());
        cv.put("AliasName", serial.getAliasName());
        cv.put("Picture", serial.getPicture());
        cv.put("DealerPrice", serial.getDealerPrice());
        cv.put("masterID", serial.getMasterID());
        cv.put("hotorder", serial.getHotorder());
        cv.put("BrandName", serial.getBrandName());
        
        cv.put("hotflag", "1");
        cv.put("MinPrice", serial.getMinPrice());
        cv.put("updateHotTime", ToolBox.getDate());

        return cv;
    }
	
	/**
	 * Leaves all catalogue and user columns alone, so refreshing a ranking keeps favourites and
	 * history.
	 */
	private ContentValues buildupdatehot(Serial serial)
	{
	    ContentValues cv = new ContentValues();
        cv.put("hotorder", serial.getHotorder());
        cv.put("hotflag", "1");
        cv.put("updateHotTime", ToolBox.getDate());
        return cv;
	}
	
	/**
	 * The user-state columns. Writing them from a Serial read earlier restores that row's state
	 * after it has been deleted and reinserted.
	 */
	private ContentValues buildupdate(Serial serial)
	{
		ContentValues cv = new ContentValues();
		cv.put("filePath", serial.getFilepath());
		cv.put("fav", serial.getFav());
		cv.put("searchtime", serial.getSearchtime());
		cv.put("read", serial.getRead());
		cv.put("time", serial.getTime());
		
		cv.put("hotflag", serial.getHotflag());
		cv.put("hotorder", serial.getHotorder());
		cv.put("updateHotTime", serial.getUpdateHotTime());
		cv.put("favTime", serial.getFavTime());
		cv.put("click", serial.getClick());
		cv.put("clickTime", serial.getClickTime());

		return cv;
	}

	/**
	 * Holds every catalogue column. masterId and time come from the caller, not from the serial.
	 */
	private ContentValues build(Serial serial, String masterId,String time)
	{
		ContentValues cv = new ContentValues();
		cv.put("pv", serial.getPv());
		cv.put("Displacement", serial.getDisplacement());
		cv.put("Level", serial.getLevel());
		cv.put("AliasName", serial.getAliasName());
		cv.put("ShowName", serial.getShowName());
		cv.put("BrandName", serial.getBrandName());
		cv.put("CoverPhoto", serial.getCoverPhoto());
		cv.put("DealerPrice", serial.getDealerPrice());
		cv.put("FullSpelling", serial.getFullSpelling());
		cv.put("GfImgNum", serial.getGfImgNum());
		cv.put("Initial", serial.getInitial());
		cv.put("KjImgNum", serial.getKjImgNum());
		cv.put("masterID", masterId);
		cv.put("NsImgNum", serial.getNsImgNum());
		cv.put("Picture", serial.getPicture());
		cv.put("SaleState", serial.getSaleState());
		cv.put("SerialID", serial.getSerialID());
		cv.put("TjImgNum", serial.getTjImgNum());
		cv.put("OfficialFuel", serial.getOfficialFuel());
		cv.put("Transmission", serial.getTransmission());
		cv.put("WgImgNum", serial.getWgImgNum());
		cv.put("ForumID", serial.getForumID());
		cv.put("PicturesCount", serial.getPicturesCount());
		cv.put("MinPrice", serial.getMinPrice());
		cv.put("key", serial.getKey());
		
		// Only the exact string "notime" suppresses the date. null, "" or any other value stamps
		// ToolBox.getOnlyDate().
		if(!"notime".equals(time))
		{
			cv.put("updateTime", ToolBox.getOnlyDate());
		}

		return cv;
	}
	

	/**
	 * Walks forward from the cursor's current position, so a fresh cursor yields every row. An
	 * empty cursor gives an empty list, never null. The caller still has to close the cursor.
	 */
	private ArrayList<Serial> Cursor2List(Cursor cursor)
	{
		ArrayList<Serial> list = new ArrayList<Serial>();
		while (cursor.moveToNext())
		{
			Serial serial = new Serial();
			serial.setAliasName(cursor.getString(cursor.getColumnIndex("AliasName")));
			serial.setShowName(cursor.getString(cursor.getColumnIndex("ShowName")));
			serial.setBrandName(cursor.getString(cursor.getColumnIndex("BrandName")));
			serial.setCoverPhoto(cursor.getString(cursor.getColumnIndex("CoverPhoto")));
			serial.setDealerPrice(cursor.getString(cursor.getColumnIndex("DealerPrice")));
			serial.setDisplacement(cursor.getString(cursor.getColumnIndex("Displacement")));
			serial.setFilepath(cursor.getString(cursor.getColumnIndex("filePath")));
			serial.setFullSpelling(cursor.getString(cursor.getColumnIndex("FullSpelling")));
			serial.setGfImgNum(cursor.getString(cursor.getColumnIndex("GfImgNum")));
			serial.setInitial(cursor.getString(cursor.getColumnIndex("Initial")));
			serial.setKjImgNum(cursor.getString(cursor.getColumnIndex("KjImgNum")));
			serial.setLevel(cursor.getString(cursor.getColumnIndex("Level")));
			serial.setMasterID(cursor.getString(cursor.getColumnIndex("masterID")));
			serial.setNsImgNum(cursor.getString(cursor.getColumnIndex("NsImgNum")));
			serial.setPicture(cursor.getString(cursor.getColumnIndex("Picture")));
			serial.setPv(cursor.getString(cursor.getColumnIndex("pv")));
			serial.setSaleState(cursor.getString(cursor.getColumnIndex("SaleState")));
			serial.setSerialID(cursor.getString(cursor.getColumnIndex("SerialID")));
			serial.setTjImgNum(cursor.getString(cursor.getColumnIndex("TjImgNum")));
			serial.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			serial.setWgImgNum(cursor.getString(cursor.getColumnIndex("WgImgNum")));
			serial.setForumID(cursor.getString(cursor.getColumnIndex("ForumID")));
			serial.setPicturesCount(cursor.getString(cursor.getColumnIndex("PicturesCount")));
			
			serial.setSearchtime(cursor.getString(cursor.getColumnIndex("searchtime")));
			serial.setRead(cursor.getString(cursor.getColumnIndex("read")));
			serial.setTime(cursor.getString(cursor.getColumnIndex("time")));
			serial.setFav(cursor.getString(cursor.getColumnIndex("fav")));
			serial.setFavTime(cursor.getString(cursor.getColumnIndex("favTime")));
			serial.setClick(cursor.getString(cursor.getColumnIndex("click")));
			serial.setClickTime(cursor.getString(cursor.getColumnIndex("clickTime")));
			serial.setUpdateHotTime(cursor.getString(cursor.getColumnIndex("updateHotTime")));
			serial.setHotflag(cursor.getString(cursor.getColumnIndex("hotflag")));
			serial.setHotorder(cursor.getString(cursor.getColumnIndex("hotorder")));
			
			serial.setTransmission(cursor.getString(cursor.getColumnIndex("Transmission")));
			serial.setOfficialFuel(cursor.getString(cursor.getColumnIndex("OfficialFuel")));
			// MinPrice is the only column read as a number. Every other column is read as text.
			serial.setMinPrice(cursor.getDouble(cursor.getColumnIndex("MinPrice")));
			serial.setKey(cursor.getString(cursor.getColumnIndex("key")));
			
			list.add(serial);
		}
		return list;
	}
	
	
	/**
	 * A lighter version of Cursor2List that fills only SerialID and updateHotTime.
	 */
	private ArrayList<Serial> Cursor2IdList(Cursor cursor)
	{
		ArrayList<Serial> l = new ArrayList<Serial>();
		while (cursor.moveToNext())
		{
			Serial serial = new Serial();
			serial.setSerialID(cursor.getString(cursor.getColumnIndex("SerialID")));
			serial.setUpdateHotTime(cursor.getString(cursor.getColumnIndex("updateHotTime")));
			l.add(serial);
		}
		return l;
	}
	
	/**
	 * Returns the fav column as text. It returns "" when no row has this SerialID, and null when
	 * the row exists but fav is empty.
	 */
	public String getfavorate(String serialid)
	{
		init();
		Logger.v(TAG, "serialid = " + serialid);
		String selection = " SerialID=?";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, new String[] { serialid }, null);

		String favorate = "";
		if (cursor.moveToFirst())
		{
			favorate = cursor.getString(cursor.getColumnIndex("fav"));
		}
		cursor.close();
		return favorate;
	}
	
	/**
	 * When the series is already stored, it only sets the favourite flag and time. Otherwise it
	 * inserts a minimal row so the favourite exists before any list refresh.
	 */
	public void favorate(Serial serial)
	{
		init();
		Serial s = querySerial(serial.getSerialID());
		if (s != null)
		{
			dbHandler.beginTransaction();
			ContentValues cv = new ContentValues();
			cv.put("fav", 1);
			cv.put("favTime", System.currentTimeMillis());
			String where = " SerialID=?";
			dbHandler.update(TABLE_NAME, cv, where, new String[] { serial.getSerialID() });
			dbHandler.commitTransaction();
			dbHandler.endTransaction();
		} else{
			// This row has no updateTime, so querySeries skips it until a refresh writes a full
			// row.
			dbHandler.beginTransaction();
			ContentValues cv = new ContentValues();
			cv.put("AliasName", serial.getAliasName());
			cv.put("SerialID", serial.getSerialID());
			cv.put("masterID", serial.getMasterID());
			cv.put("DealerPrice", serial.getDealerPrice());
			cv.put("Picture", serial.getPicture());
			cv.put("fav", 1);
			cv.put("favTime", System.currentTimeMillis());
			dbHandler.insert(TABLE_NAME, "", cv);
			dbHandler.commitTransaction();
			dbHandler.endTransaction();
		}
		
	}
	
	
	/**
	 * When no row has serialid, the update matches nothing and no favourite is recorded.
	 */
	public void favorate(String serialid)
	{
		init();
		
			dbHandler.beginTransaction();
			ContentValues cv = new ContentValues();
			cv.put("fav", 1);
			cv.put("favTime", System.currentTimeMillis());
			String where = " SerialID=?";
			 dbHandler.update(TABLE_NAME, cv, where, new String[] { serialid });
			dbHandler.commitTransaction();
			dbHandler.endTransaction();

	}
	
	/**
	 * Returns how many rows were updated, 0 when serialid is not stored. favTime is kept.
	 */
	public int unfavorate(String serialid)
	{
		init();
		
			dbHandler.beginTransaction(); 
			ContentValues cv = new ContentValues();
			cv.put("fav", 0);
			String where = " SerialID=?";
			int flag = dbHandler.update(TABLE_NAME, cv, where, new String[] { serialid });
			dbHandler.commitTransaction();
			dbHandler.endTransaction();
			return flag;

	}
	
	/**
	 * fav is bound as text. For example, "1" lists favourites with the most recent favTime, in
	 * milliseconds, first.
	 */
	public ArrayList<Serial> queryfav(String fav)
	{
		init();
		
		String sql = "select a.* from Serial a where a.fav=? order by favTime desc ";
		Cursor cursor = dbHandler.rawQuery(sql, new String[] { fav });

		ArrayList<Serial> list = Cursor2List(cursor);

		cursor.close();
		return list; 
	}

	/**
	 * object must be a Serial or the cast throws ClassCastException. Only filePath is written, on
	 * the row matching its SerialID.
	 */
	@Override
	public synchronized void update(Object object, String filepath)
	{
		Serial serial = (Serial) object;
        init();
        ContentValues cv = buildupdate(filepath);
        String whereClause = " SerialID=?";
        dbHandler.update(TABLE_NAME, cv, whereClause, new String[] { serial.getSerialID() });
	}
	
	
	/**
	 * Puts only filePath, so the update above leaves every other column unchanged.
	 */
	private ContentValues buildupdate(String filepath)
    {
        ContentValues cv = new ContentValues();
        cv.put("filePath", filepath);
        return cv;
    }
	
}
