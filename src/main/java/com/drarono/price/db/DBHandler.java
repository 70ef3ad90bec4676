/*
 * Wraps one SQLiteDatabase behind the small API the DAOs use: each call fetches the writable
 * database from DBOpenHelper and forwards to the SQLiteDatabase method with the same purpose.
 * Transactions take three calls in order: beginTransaction, commitTransaction, then
 * endTransaction. Ending a transaction without commitTransaction rolls its work back.
 */
package com.drarono.price.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The one shared handle on the "price" database that DBOpenHelper builds. PriceApplication.onCreate
 * puts a new one into DBConstants.dbHandler, and every DAO reads it from there (BaseDao.init()).
 * The database stays open for the process; SQLiteDatabase serialises the threads that use it.
 */
public class DBHandler {

	private final DBOpenHelper helper;

	public DBHandler(Context context) {
		helper = new DBOpenHelper(context);
	}

	/** Opened on first use; the helper keeps it afterwards. */
	private SQLiteDatabase db() {
		return helper.getWritableDatabase();
	}

	public void beginTransaction() {
		db().beginTransaction();
	}

	/** Marks the open transaction successful; endTransaction then commits it. */
	public void commitTransaction() {
		db().setTransactionSuccessful();
	}

	public void endTransaction() {
		db().endTransaction();
	}

	public long insert(String table, ContentValues values) {
		// SQLiteDatabase.insert returns the new row id, or -1 when the row could not be inserted.
		return db().insert(table, null, values);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return db().insert(table, nullColumnHack, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return db().update(table, values, whereClause, whereArgs);
	}

	/**
	 * Returns how many rows were removed; a null whereClause removes all rows.
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		return db().delete(table, whereClause, whereArgs);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
		// Leaves groupBy and having null, which is the form every DAO here uses; callers must
		// close the returned cursor.
		return db().query(table, columns, selection, selectionArgs, null, null, orderBy);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return db().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		return db().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	/**
	 * Runs the SQL exactly as given with no bound arguments; use the two-argument form for ?
	 * placeholders.
	 */
	public Cursor rawQuery(String sql) {
		return db().rawQuery(sql, null);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return db().rawQuery(sql, selectionArgs);
	}
}
