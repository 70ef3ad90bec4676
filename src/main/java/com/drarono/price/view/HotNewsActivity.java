/*
 * Reads the stored hot news once from LocalHotNewsDao and shows them in a list whose rows open
 * each item's file path through ToolBox.getBrowser. When nothing is stored, the list is hidden, an
 * empty-text view is shown instead, and no click listener is set.
 */
package com.drarono.price.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.HotNewsAdapter;
import com.drarono.price.dao.LocalHotNewsDao;
import com.drarono.price.model.HotNews;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

/**
 * 新车关注: the new-car news that the news push stored; an item opens its page.
 */
public class HotNewsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private static final String TAG = "HotNewsActivity";

	private ArrayList<HotNews> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_hotnews);
		setTitleContent(getString(R.string.pushsetting_newcar_attention));

		list = LocalHotNewsDao.getInstance().query();
		Logger.v(TAG, "news = " + list.size());
		ListView listView = (ListView) findViewById(R.id.news_list);
		// An empty result hides the list, so onItemClick is only reachable when list has items.
		if (list.isEmpty()) {
			listView.setVisibility(View.GONE);
			findViewById(R.id.empty_txt).setVisibility(View.VISIBLE);
		} else {
			HotNewsAdapter adapter = new HotNewsAdapter(this);
			adapter.setList(list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes list directly, since the adapter was given the same list.
		ToolBox.getBrowser(this, list.get(position).getFilepath());
	}
}
