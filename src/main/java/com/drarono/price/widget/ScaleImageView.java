/*
 * An ImageView whose only addition is setBitmap, which sets the scale type each time before the
 * bitmap. A loaded picture is therefore fitted whatever scale type the layout gave.
 */
package com.drarono.price.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-screen picture of the slide gallery (GallaryAdapter). The bitmap manager reports the loaded
 * picture, which setBitmap shows fitted to the view.
 */
public class ScaleImageView extends ImageView {
	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the loaded picture centred and scaled to fit inside the view.
	 */
	public void setBitmap(Bitmap bitmap) {
		setScaleType(ScaleType.FIT_CENTER);
		setImageBitmap(bitmap);
	}

}
