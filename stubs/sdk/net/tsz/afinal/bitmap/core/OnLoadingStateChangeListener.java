// Stand-in for a bitmap-loading library that no registry here serves: the callback the app implements.
package net.tsz.afinal.bitmap.core;

import android.graphics.Bitmap;

/**
 * Loading state of one image display: started, failed, or loaded with its bitmap.
 */
public interface OnLoadingStateChangeListener {

	void onLoading();

	void onLoadFail();

	void onLoadSuccess(Bitmap bitmap);
}
