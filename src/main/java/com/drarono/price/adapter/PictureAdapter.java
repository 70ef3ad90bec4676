/*
 * Grid adapter that builds each cell in code as a RemoteImageView with a fixed height and center
 * cropping. Each cell loads the picture's small image through the shared BitmapManager. A recycled
 * cell is reused as is, and only its image source changes.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.model.Image;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.widget.RemoteImageView;

/**
 * Thumbnail grid of one picture group (CarImageActivity); each cell shows the picture's small
 * image.
 */
public class PictureAdapter extends ArrayListAdapter<Image> {
	private static final String TAG = "PictureAdapter";
	// Cell height in pixels
	private int height;

	public PictureAdapter(Activity context) {
		super(context);
		// 80 density-independent pixels converted to pixels, for example a density of 1.5 gives
		// 120.
		height = (int) (80 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemoteImageView imageView;
		if (convertView == null) {
			// No holder is needed because the cell is the image view itself.
			imageView = new RemoteImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (RemoteImageView) convertView;
		}
		Image image = (Image) getItem(position);
		// The placeholder is shown while the small image loads and replaces any image left in a
		// recycled cell.
		PriceApplication.getInstance().getBitmapManager().display(imageView, image.getSmallurl(),
				R.drawable.carimage_grid_item_image);
		return imageView;
	}
}
