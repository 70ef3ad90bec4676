/*
 * Feeds a gallery of Image entries. Each position shows the small or the big URL depending on the
 * is3G flag, loaded through the application's bitmap manager, with a progress layout shown until
 * the bitmap arrives. On each bind, the URLs of the previous and next images are passed to
 * setMemory. getView also records the last bound ScaleImageView and URL in fields.
 * ImageTouchListener reads that view and pans it with one finger or pinch-zooms it with two by
 * rewriting its image matrix.
 */
package com.drarono.price.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.dao.LocalImageDao;
import com.drarono.price.model.Image;
import com.drarono.price.tool.Logger;
import com.drarono.price.widget.ScaleImageView;

import java.util.ArrayList;

import net.tsz.afinal.bitmap.core.OnLoadingStateChangeListener;

/**
 * 幻灯片图集
 */
@SuppressWarnings("deprecation")
public class GallaryAdapter extends BaseAdapter {
	private static final String TAG = "GallaryAdapter";
	private ArrayList<Image> imglist;
	private Context context;
	private LocalImageDao localImageDao;
	private String url;
	private Bitmap bitmap;
	/**
	 * The last view bound by getView and the target that ImageTouchListener transforms. It changes
	 * whenever the gallery binds a new position.
	 */
	private ScaleImageView imageView;
	private boolean is3G;

	public GallaryAdapter(Context context) {
		this.context = context;
		localImageDao = LocalImageDao.getInstance();

	}

	public void setList(ArrayList<Image> list) {
		this.imglist = list;
	}

	public int getCount() {
		// Null-safe, so the gallery shows nothing until setList is called.
		return imglist != null ? imglist.size() : 0;
	}

	public Object getItem(int position) {
		return imglist != null ? imglist.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.adapter_galleryimage, null);
			holder.imageView = (ScaleImageView) v.findViewById(R.id.adapter_slidegallery_scaleimageview);
			holder.progress = (LinearLayout) v.findViewById(R.id.progress);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		Image img = imglist.get(position);
		String url;
		// setIs3g affects only views bound after it is called; views already shown keep their URL.
		if (is3G) {
			url = img.getSmallurl();

		} else {
			url = img.getBigurl();
		}
		// 滚动方向为向前方向
		String postcacheurl = "";
		// The next URL is used only when a next item exists. With 5 items at position 4, the test
		// 5 > 5 fails and the URL stays "".
		if (imglist.size() > position + 1) {
			img = imglist.get(position + 1);
			if (is3G) {
				postcacheurl = img.getSmallurl();

			} else {
				postcacheurl = img.getBigurl();
			}
		}

		// 滚动方向为向后方向
		String precacheurl = "";
		// The previous URL is used only for position 1 or later; at position 0 it stays "".
		if ((position - 1) >= 0) {
			img = imglist.get(position - 1);
			if (is3G) {
				precacheurl = img.getSmallurl();

			} else {
				precacheurl = img.getBigurl();
			}
		}
		// Copied into a final local so the anonymous listener can capture it.
		final ViewHolder holder1 = holder;
		PriceApplication.getInstance().getBitmapManager().display(holder.imageView, url, R.drawable.default_image, new OnLoadingStateChangeListener() {

			@Override
			public void onLoading() {
				holder1.progress.setVisibility(View.VISIBLE);
				holder1.imageView.setVisibility(View.GONE);

			}

			@Override
			public void onLoadFail() {

			}

			@Override
			public void onLoadSuccess(Bitmap bitmap) {
				holder1.progress.setVisibility(View.GONE);
				holder1.imageView.setVisibility(View.VISIBLE);
				holder1.imageView.setBitmap(bitmap);

			}
		});
		PriceApplication.getInstance().getBitmapManager().setMemory(precacheurl);
		PriceApplication.getInstance().getBitmapManager().setMemory(postcacheurl);
		imageView = holder.imageView;
		this.url = url;
		Logger.v(TAG, "url = " + url);

		return v;
	}

	public void setIs3g(boolean is3g) {
		this.is3G = is3g;

	}

	private final class ImageTouchListener implements View.OnTouchListener {
		// 定义三种模式
		private static final int DRAG = 1;// 移动（拖动事件），只有一个点
		private static final int ZOOM = 2;// 多点触控（缩放事件）
		private int mode; // 模式
		private PointF startPoint;// 初始坐标
		private Matrix currenMatrix = new Matrix();// 当前Matrix
		private float startdistance;// 原始距离
		private PointF midPosition;
		private Matrix matrix = new Matrix();// 移动矩阵

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking keeps only the action code and strips the pointer index that the
			// pointer-down and pointer-up actions carry.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN://单指屏幕
				mode = DRAG;
				startPoint = new PointF(event.getX(), event.getY());
				Logger.v(TAG, "startPoint = " + startPoint);
				// Snapshots the matrix at touch start, so each move applies its total offset to
				// this snapshot instead of adding up per event.
				currenMatrix.set(imageView.getImageMatrix()); 
			break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				// Lifting any finger ends the gesture.
				mode = 0;
			break;
			case MotionEvent.ACTION_MOVE:
				
				if (mode == DRAG) {
					// The offset is measured from the first touch, so moving from (100,100) to
					// (130,90) sets the matrix to the snapshot shifted by (30,-10).
					float dx = event.getX() - startPoint.x;
					float dy = event.getY() - startPoint.y;
					matrix.set(currenMatrix);
					matrix.postTranslate(dx, dy);
				} else {
					float enddistance = distance(event);
					// Scales by the ratio of the current finger distance to the starting one,
					// about the midpoint: fingers 50 px apart spreading to 100 px double the
					// scale. Below a 10 px start this step is skipped and midPosition is not read.
					if (startdistance > 10) {
						
						float f = enddistance / startdistance;
						matrix.set(currenMatrix);
						matrix.postScale(f, f, midPosition.x, midPosition.y);
					}
				}
			break;
			case MotionEvent.ACTION_POINTER_DOWN://双指屏幕
				mode = ZOOM;
				startdistance = distance(event);
				Logger.v(TAG, "startdistance = " + startdistance);
				// The 10-pixel threshold skips fingers that are almost on top of each other.
				// midPosition and the snapshot are updated only above it.
				if (startdistance > 10) {
					midPosition = mid(event);
					currenMatrix.set(imageView.getImageMatrix());
				}
			break;
			}
			// Applied after every event type, not only after moves.
			imageView.setImageMatrix(matrix);
			if (event.getPointerCount() > 1) {
			}

			return true;
		}

	}

	/**
	 * Needs at least two pointers: pointers at (0,0) and (30,40) give 50.
	 */
	private static float distance(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Averages the first two pointers: (0,0) and (30,40) give (15,20).
	 */
	public static PointF mid(MotionEvent event) {
		float x = (event.getX(1) + event.getX(0)) / 2;
		float y = (event.getY(1) + event.getY(0)) / 2;
		return new PointF(x, y);
	}

	class ViewHolder {
		ScaleImageView imageView;
		LinearLayout progress;
	}
}
