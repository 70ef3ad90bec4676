/*
 * Searches serials as the user types. Every text change goes through search, which shows the
 * hot-car grid for empty text and starts a background SearchTask for anything else. SearchTask
 * puts the matches stored in LocalSeriesDao first and adds results fetched from the "searchurl"
 * extra. Its onPostExecute drops any answer whose key no longer matches the box. HotCarTask fills
 * the grid once when the screen opens. Speech input in the "result" extra is put into the box
 * after the watcher is attached, so it starts its search the same way.
 */
package com.drarono.price.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.HotCarAdapter;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.SearchResult;
import com.drarono.price.model.Serial;
import com.drarono.price.parser.HotCarParser;
import com.drarono.price.parser.SearchResultParser;
import com.drarono.price.tool.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Keyword search for a serial, opened from SelectCarActivity's search box or after speech input
 * (extra "result"). The stored serials matching the text come first, then those the search address
 * adds; an empty box shows the hot cars. A row opens the serial as HotCarAdapter does.
 */
public class SearchActivity extends BaseActivity {

	private static final String TAG = "SearchActivity";
	/**
	 * This is passed on to both adapters.
	 */
	private int cartype;
	/**
	 * The URL-encoded key is appended to this prefix. A null or empty value skips the online part,
	 * so only stored serials are found.
	 */
	private String searchurl;
	private EditText searchEdt;
	private View progress;
	private TextView inputTipTxt;
	private ListView searchLstView;
	private TextView hotcarTxt;
	private GridView hotCarLayout;
	private HotCarAdapter searchAdapter;
	private HotCarAdapter hotCarAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_search);
		cartype = getIntent().getIntExtra("cartype", 0);
		searchurl = getIntent().getStringExtra("searchurl");

		searchEdt = (EditText) findViewById(R.id.etEdit);
		progress = findViewById(R.id.search_progress);
		inputTipTxt = (TextView) findViewById(R.id.inputTipTxt);
		searchLstView = (ListView) findViewById(R.id.searchLstView);
		hotcarTxt = (TextView) findViewById(R.id.hotcarTxt);
		hotCarLayout = (GridView) findViewById(R.id.hotCarLayout);

		searchAdapter = new HotCarAdapter(this, cartype);
		searchLstView.setAdapter(searchAdapter);
		hotCarAdapter = new HotCarAdapter(this, cartype);
		hotCarLayout.setAdapter(hotCarAdapter);

		findViewById(R.id.ivDelPic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the box fires afterTextChanged with empty text, which brings the hot
				// cars back.
				searchEdt.setText("");
			}
		});
		searchEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit starts a new SearchTask, and earlier tasks still finish. Their
				// answers are dropped in onPostExecute when the text has moved on.
				search(s.toString().trim());
			}
		});

		// Runs once per screen; if it returns null the grid stays empty.
		new HotCarTask().execute();
		String result = getIntent().getStringExtra("result");
		if (result != null && result.length() > 0) {
			// This is set after the watcher is attached, so it starts a search at once. Without a
			// result the hot cars stay shown.
			searchEdt.setText(result);
		}
	}

	/**
	 * An empty text shows the hot cars; any other text starts a search.
	 */
	private void search(String key) {
		boolean empty = key.length() == 0;
		hotcarTxt.setVisibility(empty ? View.VISIBLE : View.GONE);
		hotCarLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		// The list and the no-match tip are hidden until the task answers, so earlier results do
		// not stay on screen during a new search.
		searchLstView.setVisibility(View.GONE);
		inputTipTxt.setVisibility(View.GONE);
		if (!empty) {
			progress.setVisibility(View.VISIBLE);
			new SearchTask().execute(key);
		}
	}

	/**
	 * Loads the stored serials matching the text, then adds those the search address names that are
	 * not among them.
	 */
	class SearchTask extends AsyncTask<String, Void, ArrayList<Serial>> {

		private String key;

		@Override
		protected ArrayList<Serial> doInBackground(String... params) {
			key = params[0];
			// The stored matches come first, and online results are only appended after them.
			ArrayList<Serial> list = LocalSeriesDao.getInstance().querySearch(key);
			if (searchurl != null && searchurl.length() > 0) {
				try {
					// The key is URL-encoded as UTF-8 and appended directly to searchurl.
					ArrayList<SearchResult> results = new SearchResultParser(searchurl
							+ URLEncoder.encode(key, "UTF-8")).Paser2Object();
					for (int i = 0; results != null && i < results.size(); i++) {
						SearchResult result = results.get(i);
						boolean found = false;
						for (Serial serial : list) {
							// The inner loop always scans the whole list; found only records
							// whether any stored serial has the same id, which keeps duplicates
							// out.
							found |= result.getId().equals(serial.getSerialID());
						}
						if (!found) {
							// A serial built from a search result carries only its id and alias
							// name.
							Serial serial = new Serial();
							serial.setSerialID(result.getId());
							serial.setAliasName(result.getName());
							list.add(serial);
						}
					}
				} catch (Exception e) {
					// Any failure in the online part still returns the stored matches already in
					// list.
					Logger.e(TAG, "error :" + e.toString());
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<Serial> list) {
			// An answer for text that has since changed is dropped.
			if (!key.equals(searchEdt.getText().toString().trim())) {
				// The progress view stays up for the newer task, which hides it when it answers.
				return;
			}
			progress.setVisibility(View.GONE);
			if (list.size() > 0) {
				searchAdapter.setList(list);
				searchLstView.setVisibility(View.VISIBLE);
			} else {
				// No match from either source shows the tip instead of an empty list.
				inputTipTxt.setVisibility(View.VISIBLE);
			}
		}
	}

	class HotCarTask extends AsyncTask<Void, Void, ArrayList<Serial>> {

		@Override
		protected ArrayList<Serial> doInBackground(Void... params) {
			return new HotCarParser("http://api.app.carprice.example/webapi/piece.ashx?name=hotcar").Paser2Object();
		}

		@Override
		protected void onPostExecute(ArrayList<Serial> list) {
			// A null list leaves the grid empty, with no message.
			if (list != null) {
				hotCarAdapter.setList(list);
			}
		}
	}
}
