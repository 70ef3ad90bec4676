/*
 * Runs a pull-to-refresh state machine in onTouchEvent over DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. Only while isRefreshable is true and the first row is showing
 * does a press or move record startY. Each later move turns the finger's distance into a pull
 * length, moves the header through its top padding and may change state. changeHeaderViewByState
 * then redraws the arrow, spinner and text. Releasing in RELEASE_TO_REFRESH enters REFRESHING and
 * calls the listener until the caller calls onRefreshComplete.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.tool.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull-to-refresh ListView. It adds one header row of its own (R.layout.listview_header), so the
 * callers' data rows start at position 1. Pulling the list down from its top and releasing past
 * the header's height calls OnRefreshListener.onRefresh; the caller ends the refresh with
 * onRefreshComplete.
 */
public class CustomListView extends ListView {
	private static final String TAG = "CustomListView";
	// Header states
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	// The header moves a third of the finger's distance
	private static final int RATIO = 3;

	/**
	 * Whether a pull may start a refresh. setonRefreshListener and onRefreshComplete set it; a
	 * caller clears it while its first load is running.
	 */
	public boolean isRefreshable;

	/**
	 * May be null; a refresh then only logs.
	 */
	private OnRefreshListener refreshListener;
	private LinearLayout headView;
	private TextView tipsTextview;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;
	/**
	 * Measured once in init. The header hides while its top padding is minus this height, and
	 * pulling this far marks the refresh threshold.
	 */
	private int headContentHeight;
	/**
	 * The y of the point from which the pull is measured, in this view's coordinates.
	 */
	private int startY;
	// Whether startY holds the press point of the current gesture
	private boolean isRecored;
	// The arrow turned up and is turning back because the finger moved up again
	private boolean isBack;
	/**
	 * Starts as DONE. While it is REFRESHING, moves and releases leave it alone until
	 * onRefreshComplete.
	 */
	private int state;

	public CustomListView(Context context) {
		super(context);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_header, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);

		// The header is not laid out yet, so it is measured by hand to learn the height used for
		// hiding it.
		measureView(headView);
		headContentHeight = headView.getMeasuredHeight();
		// Hidden above the list until pulled
		headView.setPadding(0, -headContentHeight, 0, 0);
		headView.invalidate();
		// Added first, so it is list position 0, and the false flag makes it neither selectable
		// nor clickable.
		addHeaderView(headView, null, false);

		// Turns the arrow half a turn when the pull passes the threshold, and fillAfter keeps it
		// turned.
		animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);
		// Turns the arrow back, slightly faster, when the finger returns below the threshold.
		reverseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		state = DONE;
		// Pulls do nothing until setonRefreshListener or onRefreshComplete turns them on.
		isRefreshable = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A start is recorded only when the first row is visible, and a start already
				// recorded is kept.
				if (getFirstVisiblePosition() == 0 && !isRecored) {
					isRecored = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A release during a refresh leaves the refresh running.
				if (state != REFRESHING) {
					if (state == PULL_TO_REFRESH) {
						// A release short of the threshold hides the header again without
						// refreshing.
						state = DONE;
						changeHeaderViewByState();
					} else if (state == RELEASE_TO_REFRESH) {
						// A release past the threshold keeps the header fully shown and calls the
						// listener once.
						state = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
					}
				}
				// These are cleared on every release so the next gesture records its own start.
				isRecored = false;
				isBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// A gesture that began lower in the list starts counting from where the first row
				// came into view.
				if (!isRecored && getFirstVisiblePosition() == 0) {
					isRecored = true;
					startY = tempY;
				}
				if (state != REFRESHING && isRecored) {
					// With RATIO 3, a 300-pixel drag gives pulled = 100, which passes the
					// threshold for an 80-pixel header.
					int pulled = (tempY - startY) / RATIO;
					if (state == RELEASE_TO_REFRESH) {
						// Keeps the list at its top while the header is being pulled, so the rows
						// do not scroll under the finger.
						setSelection(0);
						// Moving back under the threshold but still below the start point sets
						// isBack, so the arrow turns back.
						if (pulled < headContentHeight && pulled > 0) {
							state = PULL_TO_REFRESH;
							isBack = true;
							changeHeaderViewByState();
						} else if (pulled <= 0) {
							state = DONE;
							changeHeaderViewByState();
						}
					} else if (state == PULL_TO_REFRESH) {
						setSelection(0);
						if (pulled >= headContentHeight) {
							state = RELEASE_TO_REFRESH;
							changeHeaderViewByState();
						} else if (pulled <= 0) {
							state = DONE;
							changeHeaderViewByState();
						}
					} else if (state == DONE) {
						// Any downward move from DONE starts showing the header.
						if (pulled > 0) {
							state = PULL_TO_REFRESH;
							changeHeaderViewByState();
						}
					}
					if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
						// The padding runs from -headContentHeight at pulled = 0 to 0 at the
						// threshold, then grows. With height 80 and pulled 100 the padding is 20,
						// which pushes the header down.
						headView.setPadding(0, pulled - headContentHeight, 0, 0);
					}
				}
				break;
			default:
				break;
			}
		}
		// The event always reaches ListView, so taps and scrolling keep working alongside the
		// pull.
		return super.onTouchEvent(event);
	}

	/**
	 * Shows the header for the current state.
	 */
	private void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(animation);
			tipsTextview.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextview.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// The reverse turn plays only after RELEASE_TO_REFRESH set isBack; entering from DONE
			// shows the arrow unturned.
			if (isBack) {
				isBack = false;
				arrowImageView.startAnimation(reverseAnimation);
			}
			tipsTextview.setText("下拉刷新");
			break;
		case REFRESHING:
			// Zero padding shows the whole header for as long as the refresh lasts.
			headView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextview.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case DONE:
			// Hides the header above the list again, wherever it was pulled to.
			headView.setPadding(0, -headContentHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			tipsTextview.setText("下拉刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Registering a listener also turns pulls on.
		isRefreshable = true;
	}

	/**
	 * Shows the refreshing header without calling the listener, for a load the caller started.
	 */
	public void onLoading() {
		// isRefreshable is left unchanged, but moves and releases skip the REFRESHING state, so a
		// pull cannot start another refresh.
		state = REFRESHING;
		changeHeaderViewByState();
	}

	/**
	 * Hides the header after a load and lets a pull start the next refresh.
	 */
	public void onRefreshComplete() {
		state = DONE;
		// Turns pulls on even if a caller cleared them for its first load.
		isRefreshable = true;
		changeHeaderViewByState();
	}

	/**
	 * Shows when the data was last updated (milliseconds; 0 shows no time).
	 */
	public void setRefreshTime(long time) {
		if (time > 0) {
			// Formatted in the device's default locale and time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			lastUpdatedTextView.setText("最近更新:" + format.format(new Date(time)));
		} else {
			// 0 or a negative time clears the line.
			lastUpdatedTextView.setText("");
		}
	}

	private void onRefresh() {
		Logger.v(TAG, "onRefresh");
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Measures a view that has not been laid out, so getMeasuredHeight afterwards gives its
	 * natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		// A view inflated without a parent has no layout params, so full width and wrapped height
		// are assumed.
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is unspecified, so the width is not limited by any parent.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		if (p.height > 0) {
			// An exact height in the params is used as given; otherwise the height is left
			// unspecified so the content decides it.
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

}
