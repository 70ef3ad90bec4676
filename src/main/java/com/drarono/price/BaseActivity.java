/*
 * Wraps every screen's content layout in the app's custom title bar. It then gives access to the
 * title text and the title button inside that bar. Screens override the empty refreshView and
 * downLoadData hooks. measureView works out the size of a view before layout. The title helpers
 * and getTitleButton look up views that exist only after setTitle has installed the title layout,
 * so setTitle has to run first.
 */
package com.drarono.price;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Base of the app's screens: the custom title bar and the hooks that screens override.
 */
public class BaseActivity extends Activity {

	/**
	 * Built when the activity is constructed, on the main thread, so it is bound to the main
	 * Looper and anything posted to it runs on the UI thread.
	 */
	protected Handler mHandler = new Handler();

	/**
	 * Sets the content layout under the app's custom title bar. requestWindowFeature has to run
	 * before setContentView, so this must come before any findViewById.
	 */
	@Override
	public void setTitle(int contentResId) {
		setTitle(contentResId, R.layout.view_custom_title);
	}

	public void setTitle(int contentResId, int customTitleResId) {
		// Android only accepts a window feature request before the content is set, so this call
		// must come before setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(contentResId);
		// The title layout can only be applied once the feature is requested and the content view
		// exists, which is why this line comes last.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, customTitleResId);
	}

	/** Shows the intent's "title" extra in the title bar. */
	public void setTitleContent() {
		setTitleContent(getIntent().getStringExtra("title"));
	}

	/** A null text leaves the current title unchanged. */
	public void setTitleContent(String text) {
		TextView textView = (TextView) findViewById(R.id.titleCenter);
		if (text != null) {
			textView.setText(text);
		}
	}

	public Button getTitleButton() {
		return (Button) findViewById(R.id.title_button);
	}

	/** Updates the views with loaded data, on the UI thread. */
	public void refreshView() {
	}

	/** Loads the screen's data, on a background thread. */
	public void downLoadData() {
	}

	/** Measures a view that is not laid out yet, so that its height is known. */
	protected void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// With a zero parent spec, a fixed width is measured exactly, and MATCH_PARENT or
		// WRAP_CONTENT widths are left unbounded.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		// Only a positive fixed height is exact, for example 48 stays 48. WRAP_CONTENT,
		// MATCH_PARENT or 0 lets the child take whatever height its content needs.
		int childHeightSpec = p.height > 0 ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// After this call, getMeasuredHeight of the child returns the height, even though the
		// child has not been laid out.
		child.measure(childWidthSpec, childHeightSpec);
	}
}
