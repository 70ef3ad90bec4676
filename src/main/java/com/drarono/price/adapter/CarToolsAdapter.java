/*
 * Feeds a fixed menu of four tool entries to a list or grid. Each row shows a drawable and a label
 * taken from two parallel arrays at the same index, and rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.drarono.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.price.R;

public class CarToolsAdapter extends BaseAdapter{

	/**
	 * Must stay the same length as imgs, because getCount uses this array's length and getView
	 * indexes both arrays with the same position.
	 */
	private String[] strs = {"新车关注", "车型对比", "购车计算", "摇号查询"};
	
	private int[] imgs = {R.drawable.icon_hotcar_news, R.drawable.icon_model_compare, R.drawable.icon_car_calculator, R.drawable.icon_apply_number};

	private Context context;
	
	
	public CarToolsAdapter(Context context){
		this.context = context;
		
	}
	
	@Override
	public int getCount() {
		return strs.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the label.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder holder;
	     View v = convertView;
	    
	     // A fresh row is inflated only when there is nothing to recycle; otherwise the holder
	     // stored in the tag saves the findViewById lookups.
	     if(convertView == null) {
	    	 holder = new ViewHolder();
	    	 v = LayoutInflater.from(context).inflate(R.layout.adapter_cartools, null);
	    	 holder.imgView = (ImageView) v.findViewById(R.id.imgView);
	    	 holder.txtView = (TextView) v.findViewById(R.id.txtView);
	    	 
	    	 v.setTag(holder);
	     } else {
	    	 holder = (ViewHolder) v.getTag();
	     }
	     
	     // Applied as the background, not the image source, so the drawable is drawn at the view's
	     // size.
	     holder.imgView.setBackgroundResource(imgs[position]);
	     holder.txtView.setText(strs[position]);
	     
		return v;
	}

	class ViewHolder {
		ImageView imgView;
		TextView txtView;
	}
}
