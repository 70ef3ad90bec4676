/*
 * Stores the single Application instance in a static field during onCreate, and creates the
 * database handler there before any activity runs. It also holds one BitmapManager for the whole
 * app, created the first time it is asked for, which image-loading adapters share.
 */
package com.drarono.price;

import android.app.Application;

import com.drarono.price.db.DBConstants;
import com.drarono.price.db.DBHandler;
import com.drarono.price.tool.BitmapManager;

/**
 * The application: keeps its one instance and the bitmap manager that adapters and screens share.
 */
public class PriceApplication extends Application {

	private static PriceApplication instance;

	private BitmapManager bitmapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		DBConstants.dbHandler = new DBHandler(this);
	}

	public static PriceApplication getInstance() {
		return instance;
	}

	public BitmapManager getBitmapManager() {
		// Created on first request, then reused for every later caller.
		if (bitmapManager == null) {
			bitmapManager = new BitmapManager(this);
		}
		return bitmapManager;
	}
}
