/*
 * A LinearLayout that logs touch events as they pass through it without changing how they are
 * routed. Both interception and touch handling log the action and record the x position on
 * touch-down. Each then returns whatever the LinearLayout base method decides, so children still
 * receive events unless the base class intercepts them.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarono.price.tool.Logger;

public class MyView extends LinearLayout {
	private static final String TAG = "MyView";
	private Button mTestButton;
	private ImageView mTestView;
	private float startX = 0;
	private static final int MIN_FLING_DISTANCE = 2;

	public MyView(Context context) {
		super(context);
	}

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Passes every event straight to the standard ViewGroup dispatch, which calls
		// onInterceptTouchEvent and then either the child or onTouchEvent.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int what = ev.getAction();
		switch (what) {
		case MotionEvent.ACTION_CANCEL:
			Logger.w(TAG, "MyView onInterceptTouchEvent action_cancel");
			break;
		case MotionEvent.ACTION_DOWN:
			Logger.w(TAG, "MyView onInterceptTouchEvent ACTION_DOWN");
			startX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			Logger.w(TAG, "MyView onInterceptTouchEvent action_up");
			break;
		}

		ev.getX();
		Logger.v(TAG, "MyView super.onInterceptTouchEvent(ev) = " + super.onInterceptTouchEvent(ev));
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Logger.w(TAG, "onTouchEvent");
		final int what = ev.getAction();
		switch (what) {
		case MotionEvent.ACTION_CANCEL:
			Logger.v(TAG, "MyView onTouchEvent action_cancel");
			break;
		case MotionEvent.ACTION_DOWN:
			Logger.v(TAG, "MyView onTouchEvent ACTION_DOWN");
			startX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			Logger.v(TAG, "MyView onTouchEvent action_up");
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.v(TAG, "MyView onTouchEvent action_move");
			break;
		}
		// Keeping the base result lets the same value be both logged and returned. A false result
		// on touch-down means this view receives no more events from that gesture.
		boolean handled = super.onTouchEvent(ev);
		Logger.v(TAG, "MyView onTouchEvent super.onTouchEvent(ev) = " + handled);
		return handled;
	}
}
