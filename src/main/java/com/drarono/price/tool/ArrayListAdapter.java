/*
 * Backs a list view with an ArrayList that subclasses render. The list is shared, not copied, so
 * changes made to it appear only after notifyDataSetChanged.
 */
package com.drarono.price.tool;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * BaseAdapter over an ArrayList; subclasses write getView.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected Activity mContext;
	protected LayoutInflater inflater;
	protected ArrayList<T> mList;
	protected ListView mListView;

	public ArrayListAdapter(Activity context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Needs a list to be set and a position from 0 to getCount() - 1; otherwise get throws.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids change whenever the list changes.
		return position;
	}

	/**
	 * Shows list (null shows nothing).
	 */
	public void setList(ArrayList<T> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public void setListView(ListView listView) {
		this.mListView = listView;
	}
}
