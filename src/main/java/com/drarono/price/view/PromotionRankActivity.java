/*
 * Pages through price-cut ranks by serialflag, city and serial through PromotionRankController.
 * showView restarts at page 1 and replaces the list, while a tap on the footer row fetches the
 * next page and appends it. Both requests carry the province flag that getIsProvin reads for the
 * current serial and city. The two callbacks toggle the list, footer, empty text and retry bar. A
 * city or serial change in onActivityResult clears the list and reloads.
 */
package com.drarono.price.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.PromotionRankAdapter;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.PromotionRankController;
import com.drarono.price.dao.LocalPromotionRankDao;
import com.drarono.price.dao.LocalPromotionRankSerialCityDao;
import com.drarono.price.model.PromotionRank;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.CustomListView;

import java.util.ArrayList;

/**
 * 降价排行: the price-cut promotions of one serial (or of all serials) in one city.
 * Hosted as tab 2 of BrandActivity (serialflag 0, extras name, serialid, cityId), where
 * BrandActivity's city button picks the city; or stand-alone as a MainActivity tab (serialflag
 * not 0), where the serial is picked through SelectCarActivity with cartype 501.
 */
public class PromotionRankActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		CustomListView.OnRefreshListener, View.OnClickListener {

	private static final String TAG = "PromotionRankActivity";
	private static final int REQUEST_CITY = 100;
	private static final int REQUEST_SERIAL = 501;

	private CustomListView listView;
	private PromotionRankAdapter adapter;
	/**
	 * The rows currently shown. It is null before the first answer and after a city or serial
	 * change; the exception callback reads it to decide whether to show the retry bar.
	 */
	private ArrayList<PromotionRank> list;
	private PromotionRankController controller;
	private View footer;
	private ProgressBar progress;
	private RelativeLayout footerLayout;
	private TextView emptyTxt;
	private LinearLayout refresh_ll;
	private TextView serialTxt;

	private int serialflag;
	private String serialid;
	private String name;
	private String cityid;
	/**
	 * pageindex is the last page asked for, counted from 1; pagesize also decides whether a full
	 * page leaves the more-footer visible.
	 */
	private int pageindex = 1;
	private int pagesize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_promotionrank);
		initData();
		initView();
		showView();
	}

	private void initData() {
		SharedPreferences setting = getSharedPreferences("autodrive", MODE_PRIVATE);
		// BrandActivity puts serialflag 0; the stand-alone tab puts none.
		serialflag = getIntent().getIntExtra("serialflag", 1);
		cityid = getIntent().getStringExtra("cityId");
		if (cityid == null) {
			// Without a cityId extra the stored city is used, falling back to "201" when none is
			// stored.
			cityid = setting.getString("cityid", "201");
		}
		if (serialflag == 0) {
			serialid = getIntent().getStringExtra("serialid");
			name = getIntent().getStringExtra("name");
		} else {
			// The serial last picked with cartype 501; "" means all serials.
			serialid = setting.getString("promotionrank_serialid", "");
			name = setting.getString("promotionrank_serialname", "全部车型");
		}
		controller = new PromotionRankController();
	}

	private void initView() {
		listView = (CustomListView) findViewById(R.id.promotion_list);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		emptyTxt = (TextView) findViewById(R.id.list_empty);
		refresh_ll = (LinearLayout) findViewById(R.id.comment_refresh_ll);
		refresh_ll.setOnClickListener(this);

		// The footer row stays in the list across adapter changes; footerLayout inside it stays
		// hidden until a full page arrives.
		footer = LayoutInflater.from(this).inflate(R.layout.adapter_footerview, null);
		progress = (ProgressBar) footer.findViewById(R.id.progressbar);
		footerLayout = (RelativeLayout) footer.findViewById(R.id.footerLayout);
		footerLayout.setVisibility(View.GONE);
		listView.addFooterView(footer);

		View serialTitle = findViewById(R.id.ll_promotiontitle);
		if (serialflag == 0) {
			serialTitle.setVisibility(View.GONE);
			// Inside BrandActivity the title bar's city button belongs to this tab.
			Button cityBtn = BrandActivity.activity.getButton();
			cityBtn.setOnClickListener(this);
		} else {
			serialTitle.setVisibility(View.VISIBLE);
			serialTxt = (TextView) findViewById(R.id.promotionrank_serial_txt);
			serialTxt.setText(name);
			findViewById(R.id.promotionrank_select_btn).setOnClickListener(this);
		}
	}

	private void showView() {
		pageindex = 1;
		// Every call asks for page 1 and its callback replaces the adapter, so pull-to-refresh,
		// the retry tap and a filter change all start over.
		controller.getRefreshList(new ShowRefreshListCallBack(), serialflag, cityid, serialid, pageindex, pagesize, getIsProvin());
	}

	/**
	 * "0" city, "1" province, "" not known yet (the manager decides it from the first answer).
	 */
	private String getIsProvin() {
		String isProvin = LocalPromotionRankSerialCityDao.getInstance()
				.queryRankSerialCity(serialid, cityid, serialflag).getIsProvince();
		return isProvin == null ? "" : isProvin;
	}

	private class ShowRefreshListCallBack extends CommonUpdateViewCallback<ArrayList<PromotionRank>> {
		@Override
		public void onPostExecute(ArrayList<PromotionRank> result) {
			// The result replaces list even when null, so a failed or empty refresh leaves nothing
			// for onItemClick or onException to reuse.
			list = result;
			listView.onRefreshComplete();
			if (list != null && list.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyTxt.setVisibility(View.GONE);
				// A new adapter per refresh carries the current serial, name and serialflag, which
				// may have changed since the last one.
				adapter = new PromotionRankAdapter(PromotionRankActivity.this, serialid, name, serialflag);
				adapter.setList(list);
				listView.setAdapter(adapter);
				// A short page means the end was reached. With pagesize 20, 12 rows hide the
				// footer, while exactly 20 keep it for another request that may return nothing.
				footerLayout.setVisibility(list.size() < pagesize ? View.GONE : View.VISIBLE);
			} else {
				listView.setAdapter(null);
				listView.setVisibility(View.GONE);
				emptyTxt.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onException(Exception ie) {
			Logger.v(TAG, "ie = " + ie);
			listView.onRefreshComplete();
			// The retry bar replaces the list only when no rows are shown; with rows already on
			// screen, a failed refresh just ends the spinner.
			if (list == null || list.size() == 0) {
				listView.setVisibility(View.GONE);
				refresh_ll.setVisibility(View.VISIBLE);
			}
		}
	}

	private class ShowMoreListCallBack extends CommonUpdateViewCallback<ArrayList<PromotionRank>> {
		@Override
		public void onPostExecute(ArrayList<PromotionRank> result) {
			progress.setVisibility(View.GONE);
			if (result != null && result.size() > 0) {
				// New rows are appended to list, which onItemClick indexes, before the adapter is
				// notified.
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}
			// A null page, or one shorter than pagesize (including 0 rows), hides the footer until
			// the next refresh sets it again.
			if (result == null || result.size() < pagesize) {
				footerLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onException(Exception ie) {
			// The next footer tap asks for the same page again.
			pageindex--;
			progress.setVisibility(View.GONE);
			ToolBox.getDataExceptionToast(PromotionRankActivity.this);
		}
	}

	@Override
	public void onRefresh() {
		showView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list's refresh header, so row i is at position i + 1 and the footer
		// follows the last row.
		if (list == null || position < 1) {
			return;
		}
		// With 20 rows, positions 1 to 20 are rows and position 21 is the footer; 21 - 1 == 20, so
		// the tap loads the next page.
		if (position - 1 == list.size()) {
			// pageindex is raised before the request and lowered again in
			// ShowMoreListCallBack.onException, so after a failure it names the last page that
			// loaded.
			pageindex++;
			progress.setVisibility(View.VISIBLE);
			controller.getMoreList(new ShowMoreListCallBack(), serialflag, cityid, serialid, pageindex, pagesize, getIsProvin());
		} else {
			PromotionRank rank = list.get(position - 1);
			// The tapped rank is recorded for HistoryActivity's price-cut list, keyed by car,
			// dealer and serialflag as a string.
			LocalPromotionRankDao.getInstance().updateHistory(rank.getCarID(), rank.getDealerID(), String.valueOf(serialflag));
			// The detail screen stores the detail, which the history of viewed price cuts is joined
			// with. It gets the extras PromotionRankAdapter puts for the row's ask button.
			float scale = getResources().getDisplayMetrics().density;
			Intent intent = new Intent(this, PromotionRankDetailActivity.class);
			intent.putExtra("newsid", rank.getNewsID());
			intent.putExtra("dealername", rank.getDealerName());
			intent.putExtra("carname", rank.getCarName());
			// The image URL's {0} and {1} slots get 110 by 75 scaled by density; at density 2.0
			// that is 220 and 150.
			intent.putExtra("img", rank.getIamgeUrl().replace("{0}", String.valueOf((int) (110 * scale)))
					.replace("{1}", String.valueOf((int) (75 * scale))));
			intent.putExtra("serialflag", serialflag);
			intent.putExtra("dealerid", rank.getDealerID());
			intent.putExtra("cityid", rank.getCityid());
			intent.putExtra("carid", rank.getCarID());
			intent.putExtra("serialid", serialid);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_button1:
			startActivityForResult(new Intent(this, ProvinceActivity.class), REQUEST_CITY);
			break;
		case R.id.promotionrank_select_btn:
			Intent intent = new Intent(this, SelectCarActivity.class);
			intent.putExtra("cartype", 501);
			startActivityForResult(intent, REQUEST_SERIAL);
			break;
		case R.id.comment_refresh_ll:
			refresh_ll.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			showView();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data leaves the current filter and list untouched.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_CITY) {
			cityid = data.getStringExtra("cityid");
			BrandActivity.activity.getButton().setText(data.getStringExtra("cityname"));
		} else if (requestCode == REQUEST_SERIAL) {
			// Only the in-memory serial changes here; this class never writes the
			// promotionrank_serialid that initData reads.
			serialid = data.getStringExtra("promotionrank_serialid");
			name = data.getStringExtra("promotionrank_serialname");
			serialTxt.setText(name);
		}
		// Clearing list first lets onException show the retry bar if the new filter's first page
		// fails, instead of keeping the old rows.
		list = null;
		showView();
	}
}
