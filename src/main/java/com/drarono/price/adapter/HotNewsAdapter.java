/*
 * Lists HotNews items, with position 0 built from a header layout and every other position from an
 * item layout. The header shows a truncated content summary and a smaller image, while the other
 * rows show the publish time. Image URLs are templates whose {0} and {1} are replaced by pixel
 * sizes computed from the device density before the bitmap manager loads them.
 */
package com.drarono.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.dao.LocalHotNewsDao;
import com.drarono.price.model.HotNews;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.RemoteImageView;

import java.util.ArrayList;

public class HotNewsAdapter extends BaseAdapter {
	private static final String TAG = "HotNewsAdapter";
	private LayoutInflater mInflater;
	private ArrayList<HotNews> list;
	private LocalHotNewsDao localHotNewsDao;
	/**
	 * Density factor that converts the dp image sizes into the pixel values put into the URL.
	 */
	private float scale;

	public HotNewsAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		localHotNewsDao = LocalHotNewsDao.getInstance();
		scale = context.getResources().getDisplayMetrics().density; // 设备密度
		Logger.d(TAG, "scale = " + scale);
	}

	public void setList(ArrayList<HotNews> list) {
		this.list = list;
	}

	/**
	 * setList must be called first, because list is read directly here.
	 */
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		// Every call inflates a new view and ignores convertView, so the header and item layouts
		// are never mixed up through recycling.
		ViewHolder holder = new ViewHolder();
		if (position == 0) {
			v = mInflater.inflate(R.layout.adapter_hotnews_list_header, null);
		} else {
			v = mInflater.inflate(R.layout.adapter_hotnews_list_item, null);
		}
		holder.imageView = (RemoteImageView) v.findViewById(R.id.news_image);
		holder.title = (TextView) v.findViewById(R.id.news_title);
		holder.updateTime = (TextView) v.findViewById(R.id.news_updateTime);
		v.setTag(holder);

		HotNews hotNews = list.get(position);

		holder.title.setText(hotNews.getTitle());
		if (position == 0) {
			// In the header, the updateTime field holds the content cut down by ToEllipsis with a
			// limit of 25.
			holder.updateTime.setText(ToolBox.ToEllipsis(hotNews.getContent(), 25));
			// The header image is requested at 90 by 60 dp. A density of 2.0 gives "180" and
			// "120", and the int cast truncates, so 1.5 gives 135 and 90.
			PriceApplication
					.getInstance()
					.getBitmapManager()
					.display(
							holder.imageView,
							hotNews.getImage()
									.replace("{0}", String.valueOf((int) (90 * scale)))
									.replace("{1}", String.valueOf((int) (60 * scale))),
							R.drawable.carimage_grid_item_image);
		} else {
			holder.updateTime.setText(hotNews.getPublishTime());
			// Other rows request 120 by 80 dp, so a density of 2.0 puts "240" and "160" into the
			// URL.
			PriceApplication
					.getInstance()
					.getBitmapManager()
					.display(
							holder.imageView,
							hotNews.getImage()
									.replace("{0}", String.valueOf((int) (120 * scale)))
									.replace("{1}", String.valueOf((int) (80 * scale))),
							R.drawable.carimage_grid_item_image);
		}

		return v;
	}

	class ViewHolder {
		RemoteImageView imageView;
		TextView title;
		TextView updateTime;
	}
}
