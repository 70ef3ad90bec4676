/*
 * Gives every DAO subclass a dbHandler field, refreshed from DBConstants on each init() call
 * instead of being captured once at construction.
 */
package com.drarono.price.dao;

import com.drarono.price.db.DBConstants;
import com.drarono.price.db.DBHandler;

/**
 * Base of the Local*Dao singletons: each method calls init() and then uses dbHandler.
 */
public class BaseDao {

	protected DBHandler dbHandler;

	/**
	 * Takes the shared handler that PriceApplication.onCreate set, so a DAO always works on the
	 * current application's database.
	 */
	protected void init() {
		dbHandler = DBConstants.dbHandler;
	}
}
