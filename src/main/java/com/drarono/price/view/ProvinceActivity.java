/*
 * Lets the user pick a city and hands the chosen city's id and name back to the calling activity
 * as its result, also saving them in the "autodrive" preferences. onCreate starts
 * DownLoadProvince. Its doInBackground fills provinceList from the bundled "provincelist" asset
 * through downLoadData, and its onPostExecute builds the list on the UI thread through
 * refreshView. Taps on the four fixed header cities go through onClick to jump, which stores the
 * choice, sets RESULT_OK and closes the screen.
 */
package com.drarono.price.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.adapter.ProvinceAdapter;
import com.drarono.price.model.City;
import com.drarono.price.model.Province;
import com.drarono.price.parser.CityParser;
import com.drarono.price.parser.ProvinceParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ProvinceActivity extends Activity implements OnClickListener {
	private static final String TAG = "ProvinceActivity";

	private ProvinceParser provinceParser;
	private CityParser cityParser;

	private ListView lstView;
	private ProvinceAdapter adapter;

	private ArrayList<Province> provinceList;
	private ArrayList<City> cityList;

	private HashMap<Integer, ArrayList<City>> hashmap;
	private LayoutInflater inflater;
	private SharedPreferences setting;

	private ArrayList<Integer> positionList;
	public String position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.view_province);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.view_custom_title);
		TextView txt = (TextView) findViewById(R.id.titleCenter);
		txt.setText("选择城市");

		inflater = LayoutInflater.from(this);

		lstView = (ListView) findViewById(R.id.proviceLstView);

		position = this.getIntent().getStringExtra("position");
		// The task starts before setting is assigned. This works because setting is only read in
		// jump, which needs a tap on a header that exists only after the task finishes.
		new DownLoadProvince().execute("");

		setting = getSharedPreferences("autodrive",
				Context.MODE_PRIVATE);

		positionList = new ArrayList<Integer>();
		hashmap = new HashMap<Integer, ArrayList<City>>();
	}
	
	/**
	 * Runs on the background thread. If the asset cannot be opened or read, the IOException is
	 * only printed, provinceList stays null, and onPostExecute then builds no list.
	 */
	private void downLoadData() {
		try {
			provinceParser = new ProvinceParser(ToolBox.convertStreamToString(getResources().getAssets().open("provincelist")));
			provinceList = provinceParser.paser2Object();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The header is added before setAdapter, which older platform versions require. Passing false
	 * for isSelectable keeps the header row itself from acting as a list item, so only its four
	 * TextViews respond.
	 */
	private void refreshView() {
		if (provinceList != null) {
			View header = inflater.inflate(R.layout.adapter_city_header, null);
			TextView beijing = (TextView) header.findViewById(R.id.beijing);
			TextView shanghai = (TextView) header.findViewById(R.id.shanghai);
			TextView tianjin = (TextView) header.findViewById(R.id.tianjin);
			TextView chongqing = (TextView) header.findViewById(R.id.chongqing);
			beijing.setOnClickListener(this);
			shanghai.setOnClickListener(this);
			tianjin.setOnClickListener(this);
			chongqing.setOnClickListener(this);

			adapter = new ProvinceAdapter(this, provinceList, this);
			lstView.addHeaderView(header, null, false);
			lstView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		// Each header TextView id maps to a fixed city id and name. Any other view id is ignored.
		switch (v.getId()) {
		case R.id.beijing:
			jump("201", "北京");
			break;
		case R.id.shanghai:
			jump("2401", "上海");
			break;
		case R.id.tianjin:
			jump("2601", "天津");
			break;
		case R.id.chongqing:
			jump("3101", "重庆");
			break;
		default:
			break;
		}
	}

	/**
	 * The result Intent and the preferences both use the same "cityid" and "cityname" keys. Each
	 * value is written in its own edit and committed synchronously before the activity finishes.
	 */
	private void jump(String cityId, String cityName) {
		Intent data = new Intent();
		Logger.v(TAG, "city.getCityName() = " + cityName);
		Logger.v(TAG, "city.getCityId() = " + cityId);
		setting.edit()
				.putString("cityid", cityId)
				.commit();
		setting.edit()
				.putString("cityname", cityName)
				.commit();
		data.putExtra("cityname", cityName);
		data.putExtra("cityid", cityId);
		setResult(Activity.RESULT_OK, data);
		finish();
		finish();
	}

	/**
	 * The "" argument and the returned "" carry no data. The task exists only to move the asset
	 * parsing off the UI thread.
	 */
	class DownLoadProvince extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			downLoadData();
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// This runs on the UI thread, so building views here is allowed. The null check
			// matches the failure case in downLoadData.
			if (provinceList != null) {
				refreshView();
				adapter.notifyDataSetChanged();
			}
		}
	}
}
