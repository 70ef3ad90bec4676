/*
 * Adapter for car models, with headers grouped by displacement. Only neighbouring rows are
 * compared, so a group header appears whenever the displacement changes. The list must already be
 * sorted, or the same displacement would get repeated headers. setList only swaps the reference,
 * so the list has to be refreshed afterwards. Each row shows the model name, the guide price and
 * the sale state, and the views are cached through a ViewHolder.
 */
package com.drarono.price.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.model.CarType;

import java.util.ArrayList;

/**
 * Car models (车款) of BrandTypeActivity, one row per CarType. The list comes sorted by
 * displacement, and the displacement is shown above the first model of each group.
 */
public class SectionCarTypeAdapter extends BaseAdapter {
	private static final String TAG = "SectionCarTypeAdapter";
	private LayoutInflater inflater;
	private ArrayList<CarType> list;

	public SectionCarTypeAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public void setList(ArrayList<CarType> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// Returns 0 before setList, so no row is drawn without data.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String getSection(int position) {
		String exhaust = list.get(position).getEngine_ExhaustForFloat();
		// A null displacement becomes "". Such rows group together, and their header reads "排量:L".
		return exhaust != null ? exhaust : "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.adapter_section_cardetail_item, null);
			holder.header = (TextView) v.findViewById(R.id.header_text);
			holder.name = (TextView) v.findViewById(R.id.txtView1);
			holder.referPrice = (TextView) v.findViewById(R.id.txtView2);
			holder.saleState = (TextView) v.findViewById(R.id.txtView3);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		CarType carType = list.get(position);
		// For displacements "1.6", "1.6", "2.0", headers show at rows 0 and 2, as "排量:1.6L" and
		// "排量:2.0L".
		if (position == 0 || !getSection(position).equals(getSection(position - 1))) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("排量:" + getSection(position) + "L");
		} else {
			holder.header.setVisibility(View.GONE);
		}
		holder.name.setText(carType.getCar_Name());
		// The guide price is shown after a fixed label, exactly as the model stores it.
		holder.referPrice.setText("指导价:" + carType.getCarReferPrice());
		holder.saleState.setText(carType.getCar_SaleState());
		return v;
	}

	class ViewHolder {
		TextView header;
		TextView name;
		TextView referPrice;
		TextView saleState;
	}
}
