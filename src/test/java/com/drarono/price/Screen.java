/*
 * Reads screens as text and acts on them. texts walks a view tree depth-first and collects the
 * non-empty texts of visible TextViews. rows and position apply it to new views built by a list's
 * adapter, so rows scrolled off screen count too. tapRow and the row helpers go through the
 * adapter and performItemClick rather than touch coordinates; only drag sends raw MotionEvents.
 */
package com.drarono.price;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads what a screen shows and taps like a user. */
public final class Screen {

	private Screen() {
	}

	public static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	public static String text(Activity in, int id) {
		return text(in.getWindow().getDecorView(), id);
	}

	/** The visible texts under view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		// A view that is not visible hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		// TextViews without text are left out, so they add no blank lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** The texts of every row of the list, as its adapter draws them (also rows scrolled away). */
	public static List<String> rows(AdapterView<?> list) {
		List<String> out = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Passing no view to recycle asks the adapter for a new row, leaving the rows on
			// screen untouched.
			out.addAll(texts(adapter.getView(i, null, list)));
		}
		return out;
	}

	/** The position of the first row showing text, or -1. */
	public static int position(AdapterView<?> list, String text) {
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Positions count header rows too, since the adapter a ListView returns includes them.
			if (texts(adapter.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** Waits until the list has a row showing text, then taps that row. */
	public static void tapRow(AdapterView<?> list, String text) {
		Wait.until(() -> position(list, text) >= 0);
		// Looked up again after the wait, because the lambda only reports whether a row exists.
		int p = position(list, text);
		// The position also serves as the id; the list's OnItemClickListener gets the click as if
		// the row were tapped.
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
	}

	/** The number of data rows of the list, without its header and footer rows. */
	public static int rowCount(ListView list) {
		// Header and footer rows are subtracted, e.g. 12 adapter rows with one header give 11.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Data row i of the list, as its adapter draws it. */
	public static View row(ListView list, int i) {
		// i is moved past the header rows to reach the adapter's position.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** A finger dragged by dx, dy from near the view's top left corner, passing halfway, and lifted. */
	public static void drag(View view, int dx, int dy) {
		long t = SystemClock.uptimeMillis();
		// Starts at x 2, y 50 in the view's coordinates; with dy 100 the finger passes y 100 and
		// ends at y 150.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 2 + dx / 2, 50 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 2 + dx, 50 + dy, 0));
		// Event times are 50 ms apart, so the gesture has a speed, e.g. 100 px in 100 ms.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 2 + dx, 50 + dy, 0));
	}
}
