/*
 * Draws an extra header view over a ListView without adding it as a child. onMeasure and onLayout
 * size and place it, configureHeaderView asks the adapter for a state and places it, and
 * dispatchDraw draws it after the rows so it covers them. mHeaderViewVisible carries the decision
 * from configureHeaderView to dispatchDraw. Both a header from setPinnedHeaderView and an adapter
 * that implements PinnedHeaderAdapter are needed; with either missing, nothing is pinned.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header of the section at its top pinned there. The adapter says for a
 * position whether the header is hidden, shown, or being pushed up by the next section, and fills
 * the header view in; its OnScrollListener calls configureHeaderView with the first visible item.
 */
public class PinnedHeaderListView extends ListView {
	private PinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	/**
	 * Written by configureHeaderView and read by dispatchDraw; an unknown state leaves it as it
	 * was.
	 */
	private boolean mHeaderViewVisible;
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The view drawn over the top of the list; the adapter fills it through configurePinnedHeader.
	 */
	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		// A fading edge would show through the header.
		if (mHeaderView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Other adapters still show their rows, but no header is pinned.
		mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is not a child, so it is measured here by hand with the list's own specs.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			// After each layout the header is fitted to the current first row, so it is right
			// before any scroll happens.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/**
	 * Shows, hides or moves the pinned header for the item at position (the first visible one).
	 */
	public void configureHeaderView(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		int state = mAdapter.getPinnedHeaderState(position);
		switch (state) {
		case PinnedHeaderAdapter.PINNED_HEADER_GONE:
			mHeaderViewVisible = false;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
			mAdapter.configurePinnedHeader(mHeaderView, position, 255);
			// It is laid out again only after a push-up moved it, not on every scroll step.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			}
			mHeaderViewVisible = true;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
			// The last item of a section is at the top: the header slides up with its bottom edge.
			View firstView = getChildAt(0);
			int y = 0;
			int alpha = 255;
			if (firstView != null) {
				int bottom = firstView.getBottom();
				int headerHeight = mHeaderView.getHeight();
				// While the first row's bottom is at or below the header's height, the header
				// stays at the top at full alpha.
				if (bottom < headerHeight) {
					// Example: a 40 px header over a row ending at 30 px gives y = -10 and alpha
					// 255 * 30 / 40 = 191, so the header slides up and fades together.
					y = bottom - headerHeight;
					alpha = 255 * (headerHeight + y) / headerHeight;
				}
			}
			mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
			}
			mHeaderViewVisible = true;
			break;
		default:
			break;
		}
		// Redraws so that dispatchDraw picks up the new visibility and position.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible) {
			// Drawn after super.dispatchDraw, so the header paints over the rows.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	/**
	 * Adapter of a PinnedHeaderListView.
	 */
	public interface PinnedHeaderAdapter {
		/** No pinned header is drawn. */
		int PINNED_HEADER_GONE = 0;
		/** The header is drawn at the top of the list. */
		int PINNED_HEADER_VISIBLE = 1;
		/** The header is drawn moved up, because the next section starts right below. */
		int PINNED_HEADER_PUSHED_UP = 2;

		/**
		 * One of the three states for the item at position.
		 */
		int getPinnedHeaderState(int position);

		/**
		 * Fills the header with the section of the item at position; alpha is 0-255.
		 */
		void configurePinnedHeader(View header, int position, int alpha);
	}

}
