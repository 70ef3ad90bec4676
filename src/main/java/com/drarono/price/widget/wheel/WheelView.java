/*
 * Keeps the selection as currentItem plus a pixel scrollingOffset. onDraw draws rows around
 * currentItem, shifted by the offset. Every drag or fling step goes through doScroll, which turns
 * each whole item height of offset into a currentItem change through setCurrentItem. Slow drags
 * arrive through onTouchEvent; flings come from a Scroller polled by flingRunnable on the handler.
 * When a gesture ends, justify snaps the offset back to zero so the current item rests in the
 * band.
 */
package com.drarono.price.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling picker: shows visibleItems items of its adapter around the current one, which sits in
 * the highlighted middle band. Dragging or flinging moves the current item; every change, and
 * every setCurrentItem that changes it, is told to the changing listeners.
 */
public class WheelView extends View {
	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	// Text size and padding in dp
	private static final int TEXT_SIZE = 20;
	private static final int ITEM_PADDING = 12;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private boolean isCyclic = false;
	/**
	 * Called in the order they were added, for every change made through setCurrentItem, including
	 * those caused by scrolling.
	 */
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private Paint itemPaint;
	private Paint valuePaint;
	private Paint bandPaint;
	/**
	 * One row's height in px, e.g. (20 + 12) * 2 = 64 at density 2.
	 */
	private int itemHeight;
	// Pixels the items are drawn moved down from their places, less than one item either way
	private int scrollingOffset;
	private float lastTouchY;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * The Scroller y already applied by flingRunnable, so each step scrolls only by the
	 * difference.
	 */
	private int lastScrollY;
	private Handler handler = new Handler();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(TEXT_SIZE * density);
		itemPaint.setColor(Color.GRAY);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextSize(TEXT_SIZE * density);
		valuePaint.setColor(Color.BLACK);
		bandPaint = new Paint();
		bandPaint.setColor(0x3333B5E5);
		itemHeight = (int) ((TEXT_SIZE + ITEM_PADDING) * density);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops a running fling; flingRunnable's next run then finds the
				// scroller finished and calls justify.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The fling starts at y 0 and may travel up to the whole list's height either way;
				// flingRunnable feeds the changes of y to doScroll.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -itemHeight * getItemsCount(),
						itemHeight * getItemsCount());
				handler.post(flingRunnable);
				return true;
			}
		});
	}

	/**
	 * Number of items shown at once (odd numbers keep the current item in the middle).
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * The items; the current index is kept.
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A leftover offset would draw the new items shifted.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * Whether scrolling past the last item goes on with the first.
	 */
	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Selects the item at index and tells the changing listeners if that is a change. An index out
	 * of range wraps on a cyclic wheel and is ignored otherwise.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (isCyclic) {
				// Wraps for either sign, e.g. with 5 items, -1 becomes 4 and 7 becomes 2.
				index = ((index % count) + count) % count;
			} else {
				return;
			}
		}
		// Setting the current index again tells no one and draws nothing.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	private int getItemsCount() {
		return adapter != null ? adapter.getItemsCount() : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			int maxLength = adapter != null ? adapter.getMaximumLength() : 0;
			// One text size per character of the longest item, at least one, plus one item height
			// as margin; e.g. 5 characters at 40 px with 64 px rows give 264 px.
			int wanted = (int) (Math.max(maxLength, 1) * valuePaint.getTextSize()) + itemHeight;
			width = widthMode == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			// visibleItems rows, e.g. 5 * 64 = 320 px.
			int wanted = itemHeight * visibleItems;
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int center = getHeight() / 2;
		canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, bandPaint);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// One extra row on each side, so a row sliding in with the offset is already drawn; 5
		// visible items draw rows -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			}
			if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			Paint paint = i == 0 ? valuePaint : itemPaint;
			float x = (getWidth() - paint.measureText(text)) / 2;
			// Subtracting half of ascent plus descent centres the text vertically on its row's
			// middle.
			float y = center + i * itemHeight + scrollingOffset - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(text, x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		// The detector returns true for DOWN and for a fling, so those skip the switch and a
		// fling's end is settled by flingRunnable. Plain moves and lifts without a fling fall
		// through and are handled here.
		if (!gestureDetector.onTouchEvent(event)) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				doScroll((int) (event.getY() - lastTouchY));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (scroller.isFinished()) {
					justify();
				}
				break;
			default:
				break;
			}
		}
		// Saved after every event, DOWN included, so each MOVE scrolls by the distance since the
		// previous event.
		lastTouchY = event.getY();
		return true;
	}

	/**
	 * Moves the items by delta pixels (down is positive), changing the current item for each item
	 * height passed.
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		// Integer division drops the remainder, e.g. offset 150 with 64 px rows gives 2 steps and
		// leaves 22 px; a positive offset moves toward earlier items.
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		int count = getItemsCount();
		if (!isCyclic) {
			// Stops at the first and last item, at most half an item past them
			if (pos < 0) {
				// Example: currentItem 1, offset 200, 64 px rows gives 3 steps and pos -2; this
				// cuts it to 1 step at pos 0, leaving 136 px, which is then capped at 32.
				steps = currentItem;
				pos = 0;
			} else if (pos >= count) {
				steps = currentItem - count + 1;
				pos = count - 1;
			}
		}
		scrollingOffset -= steps * itemHeight;
		if (!isCyclic) {
			if (pos == 0) {
				scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
			}
			if (pos == count - 1) {
				scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
			}
		}
		// On a cyclic wheel pos may be out of range here; setCurrentItem wraps it.
		if (steps != 0) {
			setCurrentItem(pos);
		}
		invalidate();
	}

	/**
	 * Puts the current item back in the middle band.
	 */
	private void justify() {
		// Past half an item, the move to the neighbour is finished; e.g. offset 40 with 64 px rows
		// scrolls 24 more and selects the item above.
		if (scrollingOffset > itemHeight / 2) {
			doScroll(itemHeight - scrollingOffset);
		} else if (scrollingOffset < -itemHeight / 2) {
			doScroll(-itemHeight - scrollingOffset);
		}
		// Drops any remainder, including the overshoot of up to half an item at either end of a
		// non-cyclic wheel.
		scrollingOffset = 0;
		invalidate();
	}

	private Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			// Advances the fling to the current time and reports whether it is still running.
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (more && !scroller.isFinished()) {
				// Next step about a frame later; posting at once would keep the UI thread busy
				handler.postDelayed(this, 16);
			} else {
				// The fling ended or was stopped by a new touch, so the wheel settles on the
				// nearest item.
				justify();
			}
		}
	};

}
