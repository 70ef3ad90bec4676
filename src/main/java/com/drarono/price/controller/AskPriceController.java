/*
 * Starts an ask-price request: each call builds an AskPriceTask from the observer given at
 * construction, one shared AskPriceManager and the request data, then executes it.
 */
package com.drarono.price.controller;

import android.content.Context;

import com.drarono.price.asynctask.AskPriceTask;
import com.drarono.price.manager.AskPriceManager;
import com.drarono.price.model.AskPrice;
import com.drarono.price.observerinterface.IObserver;

/**
 * 询底价Controller
 * 
 */
public class AskPriceController {
	private AskPriceManager manager;
	private IObserver observer;
	
	public AskPriceController(IObserver observer){
		this.observer = observer;
		this.manager = new AskPriceManager();
	}
	
	public void getBackAskPrice(AskPrice askPrice, int serverId, Context mContext){
		// A fresh task is built on every call, while the manager and observer are reused.
		AskPriceTask task = new AskPriceTask(observer, manager, askPrice, serverId, mContext);
		
		task.execute();
	}
}
