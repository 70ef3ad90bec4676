/*
 * Adapter for the brand list with alphabetical sections and a pinned header. A row's section comes
 * from its brand's initial, and any initial starting with "#" counts as the top section. getView
 * resets every part of a recycled row, then shows one of four layouts depending on position and
 * cartype. PinnedHeaderListView calls getPinnedHeaderState and configurePinnedHeader through
 * onScroll to show and push the floating letter. getSectionLetter and getPositionForIndex scan the
 * whole list in order to drive the side index. The hot-brand grid comes from addList, which must
 * be called before row 0 is drawn for the grid to appear.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.model.Brand;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.view.SelectCarActivity;
import com.drarono.price.widget.PinnedHeaderListView;
import com.drarono.price.widget.RemoteImageView;

import java.util.ArrayList;

/**
 * Brand list of SelectCarActivity, one row per brand of the list (row p is brand p), grouped by
 * initial letter with the letter shown above the first brand of each group and pinned at the top
 * while scrolling. The list starts with two rows of its own (initials "#" and "##"): with cartype
 * 0 the hot-brand grid and the hot-serial row; with any other cartype the first row is that
 * screen's shortcut (hot serials for 401, all serials for 501, favourites otherwise) and the
 * second is empty.
 */
public class SectionBrandAdapter extends ArrayListAdapter<Brand> implements AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {
	private static final String TAG = "SectionBrandAdapter";
	// Section of both leading rows
	private static final String TOP_SECTION = "#";
	/**
	 * Used both as the grid's column count and to work out how many grid rows are needed.
	 */
	private static final int GRID_COLUMNS = 4;
	/**
	 * 0 shows the hot-brand grid and the hot-serial row. 401 and 501 choose the shortcut's label,
	 * and any other value shows the favourites label.
	 */
	private int cartype;
	/**
	 * Stays null until addList runs, and while it is null or empty the grid stays hidden.
	 */
	private ArrayList<Brand> hotList;
	// Grid cell height in pixels
	private int cellHeight;

	public SectionBrandAdapter(Activity context, int cartype) {
		super(context);
		this.cartype = cartype;
		// 80 dp in pixels, for example 160 at a density of 2.
		cellHeight = (int) (80 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * The hot brands shown in the grid of the first row (replacing those shown before).
	 */
	public void addList(ArrayList<Brand> list) {
		// This does not refresh the list. The grid changes only the next time row 0 is bound.
		this.hotList = list;
	}

	/**
	 * The section letters in list order, for the side index.
	 */
	public String[] getSectionLetter() {
		// Letters keep the order in which they first appear. For initials "#", "##", "A", "A", "B"
		// the result is ["#", "A", "B"].
		ArrayList<String> letters = new ArrayList<String>();
		for (int i = 0; i < getCount(); i++) {
			String section = getSection(i);
			if (!letters.contains(section)) {
				letters.add(section);
			}
		}
		return letters.toArray(new String[letters.size()]);
	}

	/**
	 * Position of the first brand of the section, -1 when there is none.
	 */
	public int getPositionForIndex(String letter) {
		// For "#" this returns 0, because both leading rows come first.
		for (int i = 0; i < getCount(); i++) {
			if (getSection(i).equals(letter)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Initial letter of the brand at position; both leading rows are in section "#".
	 */
	private String getSection(int position) {
		String initial = ((Brand) getItem(position)).getInitial();
		// A null initial also counts as "#", and "##" is folded into the same section as "#".
		if (initial == null || initial.startsWith(TOP_SECTION)) {
			return TOP_SECTION;
		}
		return initial;
	}

	private boolean isSectionStart(int position) {
		// Position 0 always starts a section, so position - 1 is never read below zero.
		return position == 0 || !getSection(position).equals(getSection(position - 1));
	}

	/**
	 * The second leading row is empty and not tappable unless cartype is 0.
	 */
	@Override
	public boolean isEnabled(int position) {
		// For example, with cartype 401 position 1 returns false, while position 0 and every brand
		// row can be tapped.
		return cartype == 0 || position != 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.adapter_brand, null);
			holder.headerParent = (LinearLayout) v.findViewById(R.id.header_parent);
			holder.header = (TextView) v.findViewById(R.id.header);
			holder.gridView = (GridView) v.findViewById(R.id.gridView);
			holder.brandLayout = (LinearLayout) v.findViewById(R.id.brandLayout);
			holder.image = (RemoteImageView) v.findViewById(R.id.carbrandimage);
			holder.name = (TextView) v.findViewById(R.id.brandname);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		Brand brand = (Brand) getItem(position);
		// Every part is hidden and the logo reset first, because a recycled row may have shown a
		// different layout. The branches below only switch on what they need.
		holder.headerParent.setVisibility(View.GONE);
		holder.gridView.setVisibility(View.GONE);
		holder.brandLayout.setVisibility(View.GONE);
		holder.image.setVisibility(View.VISIBLE);
		if (position == 0 && cartype == 0) {
			// 热门品牌: the hot brands in a grid; a brand opens its serials
			holder.headerParent.setVisibility(View.VISIBLE);
			// The header of this row shows the first item's own name, not a section letter.
			holder.header.setText(brand.getName());
			if (hotList != null && hotList.size() > 0) {
				holder.gridView.setVisibility(View.VISIBLE);
				holder.gridView.setNumColumns(GRID_COLUMNS);
				// Ceiling division fits every hot brand. For example, 9 brands give (9 + 3) / 4 =
				// 3 grid rows, so the height is 3 * cellHeight.
				holder.gridView.getLayoutParams().height = cellHeight
						* ((hotList.size() + GRID_COLUMNS - 1) / GRID_COLUMNS);
				// A new grid adapter is made each time row 0 is bound.
				holder.gridView.setAdapter(new HotBrandAdapter(mContext, hotList));
				// The position passed in here is the grid index into hotList, which shadows the
				// list position. The cast needs the adapter to have been created with a
				// SelectCarActivity.
				holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						((SelectCarActivity) mContext).getHotSerial(position);
					}
				});
			}
		} else if (position == 0) {
			// The shortcut row uses the brand layout with its logo hidden.
			holder.brandLayout.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
			if (cartype == 401) {
				holder.name.setText("热门车型");
			} else if (cartype == 501) {
				holder.name.setText("全部车型");
			} else {
				holder.name.setText("收藏车型");
			}
		} else if (position == 1) {
			// 热门车型 with cartype 0; nothing otherwise
			if (cartype == 0) {
				// Hides the logo so only the row's own name is shown.
				holder.brandLayout.setVisibility(View.VISIBLE);
				holder.image.setVisibility(View.GONE);
				holder.name.setText(brand.getName());
			}
		} else {
			// A brand row shows the letter header inline only when it is the first brand of its
			// letter.
			if (isSectionStart(position)) {
				holder.headerParent.setVisibility(View.VISIBLE);
				holder.header.setText(getSection(position));
			}
			holder.brandLayout.setVisibility(View.VISIBLE);
			// The placeholder stays visible while the cover photo loads.
			PriceApplication.getInstance().getBitmapManager().display(holder.image, brand.getCoverPhoto(),
					R.drawable.brand_default_bg);
			holder.name.setText(brand.getName());
		}
		return v;
	}

	class ViewHolder {
		LinearLayout headerParent;
		TextView header;
		GridView gridView;
		LinearLayout brandLayout;
		RemoteImageView image;
		TextView name;
	}

	/**
	 * No pinned header over the leading rows or the footer; pushed up on the last brand of a
	 * letter.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Positions outside the list, for example the footer, and the "#" rows get no floating
		// header.
		if (position < 0 || position >= getCount() || TOP_SECTION.equals(getSection(position))) {
			return PINNED_HEADER_GONE;
		}
		// On the last brand of a letter, for example the last "A" right before the first "B", the
		// header is pushed up by the next section's header.
		if (position + 1 < getCount() && isSectionStart(position + 1)) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	/**
	 * The alpha argument is not used, and only the letter text is set.
	 */
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		((TextView) header.findViewById(R.id.header)).setText(getSection(position));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The instanceof check means the pinned header is only updated when the list really is a
		// PinnedHeaderListView, using the first visible row.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Cells of the hot-brand grid: logo and name.
	 */
	private static class HotBrandAdapter extends ArrayListAdapter<Brand> {
		/**
		 * Adapter for the grid cells, which reads the hot-brand list given here without keeping a
		 * holder.
		 */
		HotBrandAdapter(Activity context, ArrayList<Brand> list) {
			super(context);
			setList(list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = inflater.inflate(R.layout.adapter_hotbrand, null);
			}
			Brand brand = mList.get(position);
			PriceApplication.getInstance().getBitmapManager().display(v.findViewById(R.id.carbrandimage),
					brand.getCoverPhoto(), R.drawable.brand_default_bg);
			((TextView) v.findViewById(R.id.brandname)).setText(brand.getName());
			return v;
		}
	}
}
