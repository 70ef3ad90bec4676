/*
 * A ListView that logs the x position of each touch-down and then passes every event to the
 * standard ListView handling, so scrolling and item clicks behave as usual.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.drarono.price.tool.Logger;

public class MyListView extends ListView {
	private static final String TAG = "MyListView";
	private float startX = 0;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int what = event.getAction();
		switch (what) {
		case MotionEvent.ACTION_DOWN:
			startX = event.getX();
			Logger.v(TAG, "startX = " + startX);
			break;
		}
		return super.onTouchEvent(event);
	}

}
