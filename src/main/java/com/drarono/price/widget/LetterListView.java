/*
 * Splits its height into equal slots, one per letter given to fillPrefixes, draws each letter in
 * its slot, and maps a touch's y to a slot. The field choose links the two paths: onTouchEvent
 * updates it and invalidates, and onDraw paints that letter blue. The listener gets a letter only
 * when the slot under the finger changes, not on every move.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index of the brand list: draws the section letters from top to bottom and tells its
 * listener which letter is under the finger while it is pressed or dragged.
 */
public class LetterListView extends View {
	private String[] prefixes = new String[0];
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// Letter last reported, -1 when no finger is down
	private int choose = -1;
	private Paint paint = new Paint();

	public LetterListView(Context context) {
		super(context);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The letters to show, in list order.
	 */
	public void fillPrefixes(String[] prefixes) {
		// Null becomes an empty array, so onDraw and onTouchEvent can read length without a null
		// check.
		this.prefixes = prefixes != null ? prefixes : new String[0];
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (prefixes.length == 0) {
			return;
		}
		// Slot height, e.g. 260 px with 26 letters gives 10 px slots.
		float singleHeight = (float) getHeight() / prefixes.length;
		paint.setAntiAlias(true);
		// Text takes 80% of a slot but never more than 14 dp, so a short list keeps small letters.
		paint.setTextSize(Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().density));
		for (int i = 0; i < prefixes.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
			float x = (getWidth() - paint.measureText(prefixes[i])) / 2;
			// drawText takes the baseline, so each letter sits at the bottom of its slot; slot i
			// ends at singleHeight * (i + 1).
			float y = singleHeight * i + singleHeight;
			canvas.drawText(prefixes[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without letters or before layout the touch goes to View; a zero height would also divide
		// by zero below.
		if (prefixes.length == 0 || getHeight() == 0) {
			return super.onTouchEvent(event);
		}
		// The letter is picked by the share of the height above the finger.
		int index = (int) (event.getY() / getHeight() * prefixes.length);
		// Dragging past the top or bottom keeps the first or last letter; e.g. y = 270 in a 260 px
		// view with 26 letters gives 27, which becomes 25.
		if (index < 0) {
			index = 0;
		} else if (index >= prefixes.length) {
			index = prefixes.length - 1;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Moves within the same slot are skipped, so the listener is not told the same letter
			// twice in a row.
			if (index != choose) {
				choose = index;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(prefixes[index]);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting clears the highlight, so the next press reports its letter again even if it
			// is the same one.
			choose = -1;
			invalidate();
			break;
		default:
			break;
		}
		// Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

}
