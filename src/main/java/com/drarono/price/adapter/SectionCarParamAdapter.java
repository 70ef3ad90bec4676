/*
 * Adapter for the car comparison table. Each row lines up one CarParam from headerList with the
 * value at the same index in up to three value lists. headerList sets the row count and the
 * sections, grouped by parameter name. The value lists may be null or shorter, in which case blank
 * text is shown. The setters only replace references, so the list has to be refreshed after them.
 * The pinned group header follows the same getPinnedHeaderState and onScroll protocol as
 * SectionBrandAdapter. Each time a row is bound, the code reads the orientation to decide whether
 * the third car is visible and whether the row is highlighted.
 */
package com.drarono.price.adapter;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.model.CarParam;
import com.drarono.price.widget.PinnedHeaderListView;

import java.util.ArrayList;

/**
 * Parameter comparison of ModelCompareActivity: one row per parameter (CarParam), with the value
 * of each compared car (value i of a car's list belongs to parameter i). The group name is shown
 * above the first parameter of each group and pinned at the top while scrolling. The third car's
 * column shows in landscape only. With the flag set, rows whose shown values differ are
 * highlighted.
 */
public class SectionCarParamAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {
	private static final String TAG = "SectionCarParamAdapter";
	private static final int HIGHLIGHT_COLOR = 0xFFFFE4B5;
	private LayoutInflater inflater;
	/**
	 * Defaults to false, so no row is highlighted until setFlag(true) is called.
	 */
	private boolean flag;
	private ArrayList<CarParam> headerList;
	// Values of the three cars; null for an empty slot
	private ArrayList<String> values1List;
	private ArrayList<String> values2List;
	private ArrayList<String> values3List;

	public SectionCarParamAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Whether rows whose values differ are highlighted.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void addHeaderList(ArrayList<CarParam> list) {
		this.headerList = list;
	}

	public void addValues1List(ArrayList<String> list) {
		this.values1List = list;
	}

	public void addValues2List(ArrayList<String> list) {
		this.values2List = list;
	}

	public void addValues3List(ArrayList<String> list) {
		this.values3List = list;
	}

	@Override
	public int getCount() {
		// Returns 0 before addHeaderList, so getView is never asked for rows before the headers
		// exist.
		return headerList != null ? headerList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return headerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String getSection(int position) {
		String name = headerList.get(position).getName();
		// A null name becomes "", so neighbouring parameters with no name share one section.
		return name != null ? name : "";
	}

	private boolean isSectionStart(int position) {
		return position == 0 || !getSection(position).equals(getSection(position - 1));
	}

	/**
	 * Value of parameter position in list (stored values keep a trailing space), "" when there is
	 * none.
	 */
	private String getValue(ArrayList<String> list, int position) {
		// A missing list, an index past its end or a null entry all give "". For example, position
		// 45 of a 40-value list shows blank text.
		if (list == null || position >= list.size() || list.get(position) == null) {
			return "";
		}
		// Trimming makes a stored "2.0 " display and compare as "2.0".
		return list.get(position).trim();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.adapter_section_carpara_item, null);
			holder.header = (TextView) v.findViewById(R.id.header_text);
			holder.allLayout = (LinearLayout) v.findViewById(R.id.allLayout);
			holder.title = (TextView) v.findViewById(R.id.txtView1);
			holder.value1 = (TextView) v.findViewById(R.id.txt1);
			holder.value2 = (TextView) v.findViewById(R.id.txt2);
			holder.layout3 = (LinearLayout) v.findViewById(R.id.layout3);
			holder.value3 = (TextView) v.findViewById(R.id.txtView3);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		CarParam carParam = headerList.get(position);
		// The group name appears inline only on the first parameter of each run of the same name.
		if (isSectionStart(position)) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText(carParam.getName());
		} else {
			holder.header.setVisibility(View.GONE);
		}
		holder.title.setText(carParam.getTitle());
		String value1 = getValue(values1List, position);
		String value2 = getValue(values2List, position);
		String value3 = getValue(values3List, position);
		holder.value1.setText(value1);
		holder.value2.setText(value2);
		holder.value3.setText(value3);
		// The orientation is read on every bind, so rows bound after a rotation pick up the new
		// setting.
		boolean landscape = inflater.getContext().getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
		holder.layout3.setVisibility(landscape ? View.VISIBLE : View.GONE);

		// Only the cars on screen are compared.
		ArrayList<String> shown = new ArrayList<String>();
		// Only cars whose list exists take part. A car with a list but no value at this index
		// counts as "".
		if (values1List != null) {
			shown.add(value1);
		}
		if (values2List != null) {
			shown.add(value2);
		}
		// The third car is left out in portrait. Values "A", "A", "B" are not highlighted in
		// portrait but are in landscape.
		if (landscape && values3List != null) {
			shown.add(value3);
		}
		// Every shown value is compared with the first. With zero cars or one car nothing differs,
		// so the row is never highlighted.
		boolean differs = false;
		for (String value : shown) {
			if (!value.equals(shown.get(0))) {
				differs = true;
			}
		}
		// The background is set to transparent on purpose, which clears a highlight left on a
		// recycled row.
		holder.allLayout.setBackgroundColor(flag && differs ? HIGHLIGHT_COLOR : Color.TRANSPARENT);
		return v;
	}

	class ViewHolder {
		TextView header;
		LinearLayout allLayout;
		TextView title;
		TextView value1;
		TextView value2;
		LinearLayout layout3;
		TextView value3;
	}

	/**
	 * Pushed up on the last parameter of a group.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Every row belongs to a named group, so the header is hidden only for positions outside
		// the list.
		if (position < 0 || position >= getCount()) {
			return PINNED_HEADER_GONE;
		}
		// The header is pushed up on the last parameter before the next group name starts.
		if (position + 1 < getCount() && isSectionStart(position + 1)) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		((TextView) header.findViewById(R.id.header_text)).setText(getSection(position));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Each scroll passes the first visible row to the list, which then asks
		// getPinnedHeaderState and configurePinnedHeader for that row.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
