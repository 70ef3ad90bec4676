/*
 * Lists provinces with separator rows, expands a province on tap into a grid of its cities, and
 * returns the chosen city to ProvinceActivity. An entry's id picks its row type, and empty ids are
 * separators. Tapping a province header loads its cities from an asset file and records them in
 * hashmap, which getView checks so an open grid stays open through scrolling and row reuse; a
 * second tap removes the entry. Picking a city stores its name and id in the autodrive
 * preferences, sets them as the activity result and finishes the activity.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.model.City;
import com.drarono.price.model.Province;
import com.drarono.price.parser.CityParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.view.ProvinceActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ProvinceAdapter extends BaseAdapter {

	private static final String TAG = "CityAdapter";
	private Context mContext;
	private ArrayList<Province> provinceList;
	private ProvinceActivity activity;
	private ArrayList<Integer> positionList;
	private LayoutInflater inflater;
	private SharedPreferences setting;
	/**
	 * Keyed by province id, this holds the city list of each expanded province; a key being
	 * present is what makes a row expanded.
	 */
	private HashMap<String, ArrayList<City>> hashmap;

	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;

	public ProvinceAdapter(Context context, ArrayList<Province> provinceList, ProvinceActivity activity) {
		super();
		this.mContext = context;
		this.provinceList = provinceList;
		this.activity = activity;
		this.positionList = new ArrayList<Integer>();
		hashmap = new HashMap<String, ArrayList<City>>();
		setting = context.getSharedPreferences("autodrive", Context.MODE_PRIVATE);
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getItemViewType(int position) {
		String provinceId = provinceList.get(position).getProvinceId();
		// An empty province id marks a separator row (TYPE_2), and every other id a province row
		// (TYPE_1).
		return "".equals(provinceId) ? TYPE_2 : TYPE_1;// 如果ID为空，则该条目为分割条目，否则为正常条目.
	}

	@Override
	public int getCount() {
		return provinceList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Province; getView reads provinceList
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types make the list recycle rows per type, so the tag cast in getView meets the
		// holder its own type created.
		return 2;// 总共有两种条目布局样式
	}

	class ViewHolder1 {
		TextView name;
		RelativeLayout top;
		GridView gridView;
		LinearLayout ll_city;
	}

	class ViewHolder2 {
		TextView title;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		int type = getItemViewType(position);// 确定条目所属的类型(省/分割条目)
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				convertView = inflater.inflate(R.layout.city_item, null);
				holder1 = new ViewHolder1();
				holder1.name = (TextView) convertView.findViewById(R.id.txtView);
				holder1.top = (RelativeLayout) convertView.findViewById(R.id.top);
				holder1.gridView = (GridView) convertView.findViewById(R.id.gridview);
				holder1.ll_city = (LinearLayout) convertView.findViewById(R.id.bottom);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = inflater.inflate(R.layout.adapter_separated_title, null);
				holder2 = new ViewHolder2();
				holder2.title = (TextView) convertView.findViewById(R.id.title_group);
				convertView.setTag(holder2);
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			}
		}
		Province provinceItem = provinceList.get(position);
		switch (type) {
		case TYPE_1:
			holder1.name.setText(provinceItem.getProvinceName());
			// The listener is rebuilt on each bind with this row's province and grid, so a reused
			// row toggles the province it now shows.
			holder1.top.setOnClickListener(new cityOnClickLisenter(provinceItem, holder1.gridView));
			if (hashmap.containsKey(provinceItem.getProvinceId())) {
				ArrayList<City> cityList = hashmap.get(provinceItem.getProvinceId());
				holder1.gridView.setVisibility(View.VISIBLE);
				int count = cityList.size();
				// Grid height is fixed at four cities per line: 9 cities give ceil(9/4.0) = 3
				// lines, each 75 pixels plus 10 dp converted by ToolBox.dip2px.
				int lineSum = (int) Math.ceil(count / 4.0);
				int height = (ToolBox.dip2px(mContext, 10) + 75) * lineSum;
				holder1.gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
				holder1.gridView.setAdapter(new CityGridAdapter(mContext, cityList, ""));
				holder1.gridView.setOnItemClickListener(new cityOnItemClickListener(cityList));
			} else {
				// Collapsed provinces hide the grid, which also clears a grid left visible by a
				// reused row.
				holder1.gridView.setVisibility(View.GONE);
			}
			break;
		case TYPE_2:
			holder2.title.setText(provinceItem.getProvinceName());
			break;
		}
		return convertView;
	}

	private class cityOnClickLisenter implements View.OnClickListener {
		Province provinceItem;
		GridView gridView;

		public cityOnClickLisenter(Province provinceItem, GridView gridView) {
			super();
			this.provinceItem = provinceItem;
			this.gridView = gridView;
		}

		public void onClick(View v) {
			String provinceId = provinceItem.getProvinceId();
			// The city list is read from assets on every tap, including one that collapses the
			// grid, and its size feeds the height below.
			ArrayList<City> cityList = getCity(provinceId);
			if (!hashmap.containsKey(provinceId)) {
				Logger.v(TAG, "add = " + provinceId);
				hashmap.put(provinceId, cityList);
				gridView.setVisibility(View.VISIBLE);
				gridView.setAdapter(new CityGridAdapter(mContext, cityList, ""));
			} else {
				Logger.v(TAG, "remove = " + provinceId);
				hashmap.remove(provinceId);
				gridView.setVisibility(View.GONE);
			}
			// The same four-per-line height and item listener are applied after both expanding and
			// collapsing; a GONE grid takes no space whatever its height.
			int count = cityList.size();
			int lineSum = (int) Math.ceil(count / 4.0);
			int height = (ToolBox.dip2px(mContext, 10) + 75) * lineSum;
			gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
			gridView.setOnItemClickListener(new cityOnItemClickListener(cityList));
		}
	}

	private ArrayList<City> getCity(String id) {
		// City data sits in an asset named by the province id; id 12 is read from citylist/12 and
		// parsed by CityParser.
		String filename = "citylist/" + id;
		Logger.v(TAG, "filename = " + filename);
		CityParser cityParser = null;
		try {
			cityParser = new CityParser(ToolBox.convertStreamToString(mContext.getResources().getAssets().open(filename)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		ArrayList<City> cityList = cityParser.paser2Object();
		return cityList;
	}

	private class cityOnItemClickListener implements AdapterView.OnItemClickListener {
		ArrayList<City> cityList;

		public cityOnItemClickListener(ArrayList<City> cityList) {
			super();
			this.cityList = cityList;
		}

		/**
		 * position indexes the cityList captured when this listener was made, the same list the
		 * grid's adapter was built from.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			City city = cityList.get(position);
			Intent data = new Intent();
			Logger.v(TAG, "city.getCityName() = " + city.getCityName());
			data.putExtra("cityname", city.getCityName());
			data.putExtra("cityid", city.getCityId());
			// Each preference is saved with its own commit, which writes synchronously before the
			// result is set and the activity finishes.
			setting.edit().putString("cityid", city.getCityId()).commit();
			setting.edit().putString("cityname", city.getCityName()).commit();
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}

	}

	public void setpositionList(ArrayList<Integer> positionList) {
		this.positionList = positionList;
	}

}
