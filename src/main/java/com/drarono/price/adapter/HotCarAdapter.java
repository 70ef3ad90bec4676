/*
 * Shows each Serial of the list as a button labelled with its alias name. Tapping the button opens
 * BrandActivity when cartype is 0 and BrandTypeActivity otherwise, passes the serial's ids and
 * title, and finishes the hosting activity.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.drarono.price.R;
import com.drarono.price.model.Serial;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.view.BrandActivity;
import com.drarono.price.view.BrandTypeActivity;

public class HotCarAdapter extends ArrayListAdapter<Serial>{

	private Activity context;
	/**
	 * The value 0 selects BrandActivity on click; the value is also forwarded as the "cartype"
	 * extra.
	 */
	private int cartype;//车型
	
	public HotCarAdapter(Activity context, int carType) {
		super(context); 
		this.context = context; 
		this.cartype = carType;
	}

	
	@Override
	public long getItemId(int position) { 
		return super.getItemId(position);
	}
	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		if(convertView == null) {
			holder = new ViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.adapter_hotcar, null);
			holder.btn = (Button) v.findViewById(R.id.aliasName);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		final Serial serial = (Serial) getItem(position);
		holder.btn.setText(serial.getAliasName());
		// Replaced on each bind, so a recycled button opens the serial at its current position.
		holder.btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent;
				if(cartype == 0){
					intent = new Intent(context, BrandActivity.class);
				}else{
					intent =new Intent(context, BrandTypeActivity.class);
				}
				intent.putExtra("cartype", cartype);
				intent.putExtra("result", false);
				intent.putExtra("serialid", serial.getSerialID());
				intent.putExtra("title", serial.getAliasName());
				intent.putExtra("fgid", serial.getForumID());
				context.startActivity(intent);
				// Finishing the host removes it from the back stack, so pressing back from the
				// opened screen does not return here.
				context.finish();
			}
		});
		return v;
	}
	
	class ViewHolder {
		Button btn;
	}
}
