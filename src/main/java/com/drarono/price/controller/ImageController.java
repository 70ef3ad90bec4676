/*
 * Loads a series' images for one group and its per-type image counts. Each is a
 * DoAsyncTaskCallback around an ImageManager call, handed to BaseController.doAsyncTask. Values
 * are passed as untyped params and cast back by position inside the worker.
 */
package com.drarono.price.controller;

import com.drarono.price.base.controller.BaseController;
import com.drarono.price.base.controller.DoAsyncTaskCallback;
import com.drarono.price.base.controller.UpdateViewCallback;
import com.drarono.price.manager.ImageManager;
import com.drarono.price.model.Image;
import com.drarono.price.model.ImageCount;

import java.util.ArrayList;

/**
 * Image相关Controller
 * 
 * 
 * 
 */
public class ImageController extends BaseController {

	protected static final String TAG = "BBSController";

	/**
	 * Created with the controller and shared by both requests.
	 */
	ImageManager manager = new ImageManager();

	/**
	 * 获取全部图片
	 * 
	 * @param updateViewCallback
	 */
	public void getAllImage(UpdateViewCallback<ArrayList<Image>> updateViewCallback, String serialid, int groupid) {
		// groupid is an int boxed to Integer, so the cast on params[1] depends on it staying an int.
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<Image>>() {

			@Override
			public ArrayList<Image> doAsyncTask(Object... params) throws Exception {
				return manager.getAllImage((String)params[0], (Integer)params[1]);
			}
		}, serialid, groupid);
	}
	
	/**
	 * 获取每个车型的图片个数
	 * 
	 * @param updateViewCallback
	 */
	public void getAllImageCount(UpdateViewCallback<ArrayList<ImageCount>> updateViewCallback, String serialId) {
		doAsyncTask(updateViewCallback, new DoAsyncTaskCallback<Object, ArrayList<ImageCount>>() {

			@Override
			public ArrayList<ImageCount> doAsyncTask(Object... params) throws Exception {
				// Only serialId is passed, and it is read back from params[0] as a String.
				return manager.getAllImageCount((String)params[0]);
			}
		}, serialId);
	}
}
