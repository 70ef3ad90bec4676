package com.drarono.price.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.TextView;

import com.drarono.price.MainActivity;
import com.drarono.price.Wait;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the picking-a-car tests share: reading what a screen shows and tapping like a user. */
final class PickTestSupport {

	private PickTestSupport() {
	}

	/**
	 * Starts the app and the activity of its first tab with the intent MainActivity gives that tab
	 * (under Robolectric a TabHost only records its tabs, so the test starts the tab's activity).
	 */
	static SelectCarActivity startFirstTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return Robolectric.buildActivity(SelectCarActivity.class, tabIntent(main, "selectcar")).setup().get();
	}

	/** The intent that a TabActivity gives the activity of its tab. */
	static Intent tabIntent(TabActivity host, String tag) {
		return shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** The visible texts under view, in layout order. */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The texts of every row of the list, as its adapter draws them (also rows scrolled away). */
	static List<String> rows(AdapterView<?> list) {
		List<String> out = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.addAll(texts(adapter.getView(i, null, list)));
		}
		return out;
	}

	/** Waits until the list has a row showing text, then taps that row. */
	static void tapRow(AdapterView<?> list, String text) {
		Wait.until(() -> position(list, text) >= 0);
		int p = position(list, text);
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
	}

	static int position(AdapterView<?> list, String text) {
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (texts(adapter.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** The next activity the app started (from any screen), waiting for it. */
	static Intent nextStarted() {
		Intent[] next = new Intent[1];
		Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** A finger dragged 200 px to the right from the view's left edge. */
	static void swipeRight(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 202, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 202, 50, 0));
	}
}
