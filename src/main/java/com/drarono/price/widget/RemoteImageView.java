/*
 * Keeps only ImageView's two constructors, the one for code and the one used by layout inflation,
 * so it behaves exactly like a plain ImageView.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that rows and headers show remote pictures in. Loading is done by the bitmap manager
 * (PriceApplication.getBitmapManager().display(view, url, ...)), which sets the bitmap on it.
 */
public class RemoteImageView extends ImageView {

	public RemoteImageView(Context context) {
		super(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
