/*
 * Draws an image with a 5-pixel rectangular border whose color follows a selected flag.
 * setSelection and setNoSelection each change the flag and request a redraw, so onDraw repaints
 * the border in the matching color.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarono.price.R;

/**
 * ImageView的空间，当Imageview被点击时，边框将要变色 重写onDraw方法，在onDraw方法中，重新绘制边框区域。
 * 
 */
public class ColorImageView extends ImageView {

	private Context context;

	/**
	 * 标示是否处于选中状态
	 */
	private boolean selected;

	private int count;

	public ColorImageView(Context context) {
		super(context);
		this.context = context;
	}

	public ColorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first so that the border is painted over its edges.
		super.onDraw(canvas);
		Rect rect = canvas.getClipBounds();
		// Clip bounds exclude their right and bottom edges, so moving those in by one keeps those
		// border lines inside the drawable area.
		rect.bottom--;
		rect.right--;
		Paint paint = new Paint();
		// 未选中状态的边框颜色
		if (!selected) {
			paint.setColor(context.getResources().getColor(
					R.color.imageview__section));
		}
		// 点击后边框颜色
		else {
			paint.setColor(context.getResources().getColor(
					R.color.imageview__section_clecked));
		}
		// 画空心矩形
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		canvas.drawRect(rect, paint);

	}

	/**
	 * 设置点击以后的边框颜色
	 */
	public void setSelection() {
		selected = true;
		invalidate();
	}

	/**
	 * 设置非点击状态下的边框颜色
	 */
	public void setNoSelection() {
		selected = false;
		invalidate();
	}

}
