/*
 * Sends a new-car and trade-in car pair, fixed at construction, to the replacement order service
 * through ReplaceParser and returns its reply. Each downLoadData call builds a new parser and
 * overwrites url, parser and carBack.
 */
package com.drarono.price.manager;

import com.drarono.price.model.ReplaceCarBack;
import com.drarono.price.model.ReplaceNewCar;
import com.drarono.price.model.ReplaceOldCar;
import com.drarono.price.parser.ReplaceParser;
import com.drarono.price.tool.Logger;

/**
 *@category 置换业务管理类
*/
public class ReplaceManager {

	private static final String TAG = "ReplaceManager";
	private ReplaceNewCar newCar;
	private ReplaceOldCar oldCar;
	private ReplaceCarBack carBack;
	private ReplaceParser parser;
	private String url;

	public ReplaceManager(ReplaceNewCar newCar, ReplaceOldCar oldCar) {
		this.newCar = newCar;
		this.oldCar = oldCar;
	}

	public ReplaceCarBack downLoadData() {
		url = "http://api.autoprice.example/webapi/ReplaceCarOrder.ashx";
		Logger.d(TAG, url);
		parser = new ReplaceParser(url);
		carBack = parser.send(newCar, oldCar);
		return carBack;
	}
	
	
}
