/*
 * Turns height changes of this root layout into keyboard-state codes for one listener. Each size
 * change is compared with the previous size, classified as first layout, shown or hidden, logged,
 * and passed on.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drarono.price.tool.Logger;

/**
 * Root layout of a form that tells its listener when the soft keyboard shows or hides. The window
 * resizes for the keyboard, so a shrinking height means shown and a growing one hidden.
 */
public class KeyboardLayout extends RelativeLayout {
	private static final String TAG = "KeyboardLayout";
	// First size the layout gets
	private static final int KEYBOARD_STATE_INIT = -1;
	private static final int KEYBOARD_STATE_HIDE = -2;
	private static final int KEYBOARD_STATE_SHOW = -3;

	private onKybdsChangeListener mListener;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(onKybdsChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int state;
		// oldh is 0 only when the view had no size before, so there is nothing to compare against.
		if (oldh == 0) {
			state = KEYBOARD_STATE_INIT;
		} else if (h < oldh) {
			state = KEYBOARD_STATE_SHOW;
		} else {
			// Equal heights also land here, so a change of width alone (h equal to oldh) reports
			// -2 as well.
			state = KEYBOARD_STATE_HIDE;
		}
		Logger.v(TAG, "state = " + state);
		// The listener is optional; without one the state is only passed to Logger.v.
		if (mListener != null) {
			mListener.onKeyBoardStateChange(state);
		}
	}

	/**
	 * Told the keyboard state (-1 first layout, -2 hidden, -3 shown) on every size change.
	 */
	public interface onKybdsChangeListener {
		void onKeyBoardStateChange(int state);
	}

}
