// Stand-in for a bitmap-loading library that no registry here serves: only the call the app makes.
package net.tsz.afinal.bitmap.core;

import java.io.File;

import android.content.Context;

/**
 * Where the image disk cache lives.
 */
public class BitmapCommonUtils {

	/**
	 * The cache directory named uniqueName inside the app's cache directory (not created here).
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		// Always internal; the library prefers mounted external storage.
		return new File(context.getCacheDir(), uniqueName);
	}
}
