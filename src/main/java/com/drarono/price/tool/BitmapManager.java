/*
 * display records each view's URL, then shows either the memory-cached bitmap or the default image
 * and queues load on the executor. load tries memory, then a disk file named by the URL's MD5,
 * then the network. The result is posted to the main thread and shown only if the view still wants
 * that URL. setMemory warms the caches through the same load path, and clearAllCache empties both
 * caches.
 */
package com.drarono.price.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.core.BitmapCommonUtils;
import net.tsz.afinal.bitmap.core.OnLoadingStateChangeListener;

/**
 * Loads image URLs into views, off the UI thread, through a memory cache and a disk cache.
 * The disk cache is the "autoprice" directory that MoreActivity sizes and clears.
 */
public class BitmapManager {

	private static final String TAG = "BitmapManager";

	private static final int TIMEOUT = 20000;

	private final Context context;

	private final File diskCacheDir;

	/** Decoded bitmaps by URL, sized in kilobytes to an eighth of the heap. */
	private final LruCache<String, Bitmap> memoryCache;

	/** Three loaders; idle threads end, and they never keep the process alive. */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, TAG);
					thread.setDaemon(true);
					return thread;
				}
			});

	/**
	 * Posts results to the main looper, because views may only be changed on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** The URL each view was last asked to show; a late answer for an older URL is dropped. */
	private final Map<View, String> viewUrls = new WeakHashMap<View, String>();

	public BitmapManager(Context context) {
		this.context = context;
		// Core and maximum are both 3, so this lets every thread end after 30 idle seconds.
		executor.allowCoreThreadTimeOut(true);
		diskCacheDir = BitmapCommonUtils.getDiskCacheDir(context, "autoprice");
		// With a 64 MB heap, 67108864 / 1024 / 8 = 8192, in the same kilobyte unit that sizeOf
		// returns.
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Row bytes times height is the bitmap's pixel memory, and integer division rounds
				// down: a 100 x 100 ARGB_8888 bitmap counts as 400 * 100 / 1024 = 39.
				return value.getRowBytes() * value.getHeight() / 1024;
			}
		};
	}

	public void display(View view, String url) {
		display(view, url, 0, null);
	}

	public void display(View view, String url, int defaultResId) {
		display(view, url, defaultResId, null);
	}

	/**
	 * Shows the default image, then the image at url once loaded. With no url only the default
	 * image is shown.
	 */
	public void display(final View view, final String url, int defaultResId, final OnLoadingStateChangeListener listener) {
		// The URL is recorded before any early return, so an empty or cached URL also overrides a
		// load still running for this view.
		viewUrls.put(view, url);
		if (url == null || url.length() == 0) {
			setDefault(view, defaultResId);
			if (listener != null) {
				listener.onLoadFail();
			}
			return;
		}
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			setBitmap(view, cached);
			if (listener != null) {
				listener.onLoadSuccess(cached);
			}
			return;
		}
		// The default image shows while loading. With resource id 0, setDefault does nothing, so
		// the view keeps whatever it showed before.
		setDefault(view, defaultResId);
		if (listener != null) {
			listener.onLoading();
		}
		executor.execute(new Runnable() {

			public void run() {
				final Bitmap bitmap = load(url);
				handler.post(new Runnable() {

					public void run() {
						// The view has been given another URL since; that request shows instead.
						if (!url.equals(viewUrls.get(view))) {
							return;
						}
						if (bitmap != null) {
							setBitmap(view, bitmap);
							if (listener != null) {
								listener.onLoadSuccess(bitmap);
							}
						} else if (listener != null) {
							listener.onLoadFail();
						}
					}
				});
			}
		});
	}

	/**
	 * Loads url into the memory cache ahead of its display. An empty url is ignored.
	 */
	public void setMemory(final String url) {
		// Only URLs already in memory are skipped; a URL that is only on disk is still read so it
		// moves into memory.
		if (url == null || url.length() == 0 || memoryCache.get(url) != null) {
			return;
		}
		executor.execute(new Runnable() {

			public void run() {
				load(url);
			}
		});
	}

	/**
	 * Empties the memory cache and deletes every file of the disk cache.
	 */
	public void clearAllCache() {
		memoryCache.evictAll();
		// listFiles returns null if the directory is missing or unreadable. Subdirectories are not
		// descended into, and File.delete fails on a non-empty one.
		File[] files = diskCacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** Memory, then disk, then network; stores what it finds in the caches. Null on failure. */
	private Bitmap load(String url) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		// Naming the file by the URL's MD5 digest gives every URL a valid fixed-length file name,
		// and the same URL always finds the same file.
		File file = new File(diskCacheDir, MD5.getMD5(url));
		if (file.exists()) {
			// decodeFile returns null for a partial or corrupt file; the image is then downloaded
			// again and the file rewritten.
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		if (bitmap == null) {
			byte[] data = download(url);
			if (data == null) {
				return null;
			}
			// The data is decoded before it is saved, so bytes that are not an image never reach
			// the disk cache.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap == null) {
				Logger.e(TAG, "not an image: " + url);
				return null;
			}
			save(file, data);
		}
		memoryCache.put(url, bitmap);
		return bitmap;
	}

	private byte[] download(String url) {
		try {
			// Only WSError is caught; its cause is logged, and returning null tells load to give
			// up.
			return Caller.getBytes(url, TIMEOUT);
		} catch (WSError e) {
			Logger.e(TAG, url + " " + e.getCause());
			return null;
		}
	}

	/** Writes to a temporary file first, so a half-written file is never read as the image. */
	private void save(File file, byte[] data) {
		diskCacheDir.mkdirs();
		File tmp = new File(diskCacheDir, file.getName() + ".tmp");
		try {
			FileOutputStream out = new FileOutputStream(tmp);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			// If the rename fails, the temporary file is removed and the image stays only in
			// memory, so it is fetched again once evicted.
			if (!tmp.renameTo(file)) {
				tmp.delete();
			}
		} catch (IOException e) {
			Logger.e(TAG, file + " " + e);
			tmp.delete();
		}
	}

	private void setDefault(View view, int defaultResId) {
		if (defaultResId == 0) {
			return;
		}
		// An ImageView gets the image as its content; any other view gets it as its background.
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(defaultResId);
		} else {
			view.setBackgroundResource(defaultResId);
		}
	}

	@SuppressWarnings("deprecation")
	private void setBitmap(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			// Passing the resources gives the drawable the screen density, so it is not scaled as
			// if drawn at the default density.
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
		}
	}
}
