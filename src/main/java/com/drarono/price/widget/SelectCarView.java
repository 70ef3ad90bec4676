/*
 * Draws a horizontal price scale of seven text labels spread evenly across the view's width, each
 * with a short vertical tick below it. setSelection marks up to two label indexes, which are drawn
 * in another color and one size larger; -1 marks none. Text size depends on the screen width
 * stored on SearchCarActivity. In non-exact measure modes, the view's size comes from the slot
 * width that onDraw computes.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.price.R;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.view.SearchCarActivity;

/**
 * 车系
 * 
 */
public class SelectCarView extends View {
	private static final String TAG = "SelectCarView";
	private String[] price = { "5\u4e07", "8\u4e07", "12\u4e07", "18\u4e07", "25\u4e07", "40\u4e07", "80\u4e07" };
	/**
	 * Indexes into price of the two highlighted labels; -1 matches no index.
	 */
	private int select1 = -1;
	private int select2 = -1;
	private Context context;
	private int space;
	private int textSize;
	float width;

	public SelectCarView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
	}
	
	public void setSelection(int select1, int select2) {
		this.select1 = select1;
		this.select2 = select2;
		invalidate();
	}

	public SelectCarView(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Sizes are set for screens 320, 480 and 720 pixels wide; any other width keeps 18.
		textSize = 18;
		if(SearchCarActivity.discwreenWidth == 320) {
			textSize = 10;
		}
		if(SearchCarActivity.discwreenWidth == 480) {
			textSize = 15;
		}
		if(SearchCarActivity.discwreenWidth == 720) {
			textSize = 25;
		}
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(
				R.color.price__section_clecked));
		// Splitting the padded width into length + 1 slots leaves a gap at each end. With 7 labels
		// and 400 usable pixels, each slot is 50, so the ticks sit at padding + 50, 100, up to
		// 350.
		width = (getWidth() - getResources().getDimensionPixelSize(
				R.dimen.select_car_padding) * 2) / (price.length + 1.0F);
		for (int i = 0; i < price.length; i++) {
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.MONOSPACE);
			// 当未选中时
			if (i != select1 && i != select2) {
				paint.setColor(context.getResources().getColor(
						R.color.price__section_clecked));
				paint.setTextSize(textSize );
				;
			}
			// 选中时
			else {
				if (i == -1) {
					return;
				}
				paint.setColor(context.getResources().getColor(
						R.color.price__section));
				paint.setTextSize(textSize + 1);
			}
			float postionX = getResources().getDimensionPixelSize(
					R.dimen.select_car_padding)
					+ width * (i + 1);
			float postionY = ToolBox.dip2px(context, 30);
			// Each label starts to the left of its tick, offset by the select_car_paddingwidth
			// dimension.
			canvas.drawText(price[i], postionX
					- getResources().getDimensionPixelSize(
							R.dimen.select_car_paddingwidth), postionY, paint);
			canvas.drawLine(postionX, postionY + ToolBox.dip2px(context, 10), postionX,
					postionY + ToolBox.dip2px(context, 30), paint);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(measureWith(widthMeasureSpec),
				measureWith(heightMeasureSpec));
	}

	/**
	 * 确定view的大小，当MeasureSpec为EXACTLY，使用报文中给出的大小 MeasureSpec为AT_MOST 必须小于给定值
	 * UNSPECIFIED size可以无限制,当前不适宜设置为无穷大
	 * */
	private int measureWith(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result = specSize;
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// width is set only in onDraw, so before the first draw this gives 45; after that it
			// gives eight slot widths plus 45 pixels.
			result = (int) (width * 8 + 35 + 10);
		}
		if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}
		return result;
	}
}
