/*
 * Collects stateless helpers: yyyy-MM-dd date strings that are stored as rows' update times and
 * compared to decide on a daily refresh, stream and cache-file reading, and file-size formatting.
 * It also builds intents for the browser and for sharing, and does small conversions for prices,
 * picture counts and screen sizes. Each date formatter is created per call, so no formatter is
 * shared between threads.
 */
package com.drarono.price.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.drarono.price.R;
import com.drarono.price.model.BaseModel;
import com.drarono.price.model.Serial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers shared by the screens, DAOs and parsers.
 */
public class ToolBox {

	private static final String TAG = "ToolBox";

	/**
	 * Time of day at which the licence-plate lottery results are published.
	 */
	private static final int UPDATE_HOUR = 10;
	/**
	 * Together with UPDATE_HOUR this gives 10:00, the time checked by
	 * isCurrentTimeBeforeConfigedUpdateTime.
	 */
	private static final int UPDATE_MINUTE = 0;

	/**
	 * Today as yyyy-MM-dd; stored as a row's update time and compared with it to refresh at most
	 * once a day.
	 */
	public static String getDate() {
		// Must stay in the same pattern as the stored update times, because isNeedRefreshData
		// compares them as strings.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * Today as yyyy-MM-dd, for the brand and serial update times.
	 */
	public static String getOnlyDate() {
		return getDate();
	}

	/**
	 * The current month as yyyy-MM.
	 */
	public static String getMonth() {
		return new SimpleDateFormat("yyyy-MM").format(new Date());
	}

	/**
	 * The length of one day in milliseconds.
	 */
	public static long getDayTime() {
		// 24 × 60 × 60 × 1000 = 86,400,000; the L makes the product a long.
		return 24L * 60 * 60 * 1000;
	}

	/**
	 * Normalises a date such as 2013/5/1 or 2013-5-1 to yyyy-MM-dd; returns other text as given.
	 */
	public static String getFormatDate(String date) {
		try {
			// The one-letter M and d accept one or two digits, so "2013/5/1" becomes "2013-5-1"
			// and then "2013-05-01". Trailing text such as a time is ignored, and a null date
			// throws.
			Date d = new SimpleDateFormat("yyyy-M-d").parse(date.replace('/', '-'));
			return new SimpleDateFormat("yyyy-MM-dd").format(d);
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * The first item's update time (a getDate() string) in milliseconds; 0 for a null or empty
	 * list or an unreadable time.
	 */
	public static long getFirstItemUpdateMills(ArrayList<? extends BaseModel> list) {
		if (list == null || list.isEmpty() || list.get(0).getUpdateTime() == null) {
			return 0;
		}
		try {
			// Parses to midnight of that date in the default time zone.
			return new SimpleDateFormat("yyyy-MM-dd").parse(list.get(0).getUpdateTime()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * True when the list is null or empty or its first item was not stored today.
	 */
	public static boolean isNeedRefreshData(ArrayList<? extends BaseModel> list) {
		if (list == null || list.isEmpty()) {
			return true;
		}
		// A null or differently formatted update time never equals today's string, so it always
		// counts as stale.
		return !getDate().equals(list.get(0).getUpdateTime());
	}

	/**
	 * Cuts s to max characters plus "..." when it is longer; null stays null.
	 */
	public static String ToEllipsis(String s, int max) {
		if (s == null || s.length() <= max) {
			return s;
		}
		// For example, "abcdef" with max 3 gives "abc...". A negative max makes substring throw.
		return s.substring(0, max) + "...";
	}

	public static boolean checkEmail(String email) {
		return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isMobileNO(String mobile) {
		// Exactly 11 characters, so a 12-digit number or a leading country code fails.
		return mobile.matches("^1\\d{10}$");
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String convertStreamToString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// Decoding all bytes at once keeps a multi-byte character that was split across two
			// 4096-byte reads intact.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * The app's directory on external storage, ending in "/".
	 */
	public static String getPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/autoprice/";
	}

	/**
	 * The text of the cached file name in getPath(), or "" when it cannot be read.
	 */
	public static String readCacheFile(String name) {
		try {
			// A missing file throws FileNotFoundException, an IOException, so it also gives "";
			// convertStreamToString closes the stream.
			return convertStreamToString(new FileInputStream(getPath() + name));
		} catch (IOException e) {
			Logger.e(TAG, "readCacheFile " + name + ": " + e);
			return "";
		}
	}

	/**
	 * Size in bytes of a file, or of everything under a directory.
	 */
	public static long getFileSize(File f) {
		if (!f.isDirectory()) {
			return f.length();
		}
		long size = 0;
		// listFiles returns null for an unreadable directory, which then adds 0.
		File[] files = f.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	/**
	 * A byte count as text: B, KB, MB or GB.
	 */
	public static String formatFileSize(long bytes) {
		DecimalFormat df = new DecimalFormat("0.00");
		// For example, 1023 gives "1023B" and 1536 gives "1.50KB"; each step divides by 1024, not
		// 1000.
		if (bytes < 1024) {
			return bytes + "B";
		} else if (bytes < 1024 * 1024) {
			return df.format(bytes / 1024.0) + "KB";
		} else if (bytes < 1024 * 1024 * 1024) {
			return df.format(bytes / (1024.0 * 1024)) + "MB";
		}
		return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
	}

	/**
	 * Opens url in the system browser.
	 */
	public static void getBrowser(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Shares text through the system chooser, titled chooserTitle.
	 */
	public static void share(Context context, String text, String chooserTitle) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, chooserTitle));
	}

	/**
	 * Tells the user that the data could not be loaded.
	 */
	public static void getDataExceptionToast(Context context) {
		Toast.makeText(context, R.string.dataexception, Toast.LENGTH_SHORT).show();
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel, so 1dp at density 1.5 gives 2.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The picture address for the given size type: its "{0}" placeholder filled with type.
	 */
	public static String getImage(String url, String type) {
		// Every "{0}" in url is replaced, not only the first.
		return url.replace("{0}", type);
	}

	/**
	 * The serial's picture count: the sum of its five picture groups (exterior, interior, space,
	 * pictorial, official), a blank or non-numeric count taken as 0.
	 */
	public static int getImgCount(Serial serial) {
		return toInt(serial.getWgImgNum()) + toInt(serial.getNsImgNum()) + toInt(serial.getKjImgNum())
				+ toInt(serial.getTjImgNum()) + toInt(serial.getGfImgNum());
	}

	private static int toInt(String s) {
		try {
			// A null count throws NullPointerException and "" throws NumberFormatException; both
			// are caught and give 0.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Estimated total, in 万, for a car priced price 万: the price plus the purchase tax (10% of
	 * the price without its 17% VAT).
	 */
	public static double getTotal(double price) {
		// For example, 11.7 gives 11.7 + 11.7 / 1.17 × 0.1 = 11.7 + 1 = 12.7.
		return price + price / 1.17 * 0.1;
	}

	/**
	 * The app's versionName, or "" if the package cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * True while today's lottery-result time (UPDATE_HOUR:UPDATE_MINUTE) is still to come, so an
	 * alarm set now for that time lies in the future.
	 */
	public static boolean isCurrentTimeBeforeConfigedUpdateTime() {
		Calendar update = Calendar.getInstance();
		update.set(Calendar.HOUR_OF_DAY, UPDATE_HOUR);
		update.set(Calendar.MINUTE, UPDATE_MINUTE);
		update.set(Calendar.SECOND, 0);
		update.set(Calendar.MILLISECOND, 0);
		// Today at 10:00:00.000 in the default time zone; at exactly that moment the strict <
		// gives false.
		return System.currentTimeMillis() < update.getTimeInMillis();
	}
}
