/*
 * Reads the car fields from the intent, then starts two loads for the city id kept in the
 * autodrive preferences: dealers through DealerController and the price summary through PriceTask.
 * The dealer callback stores the result in list, which both the ask button and the row taps depend
 * on; until it arrives, or after an error, the ask button only shows a toast. Row taps open
 * DealerDetailActivity, and the ask button opens AskPriceActivity with the dealer ids chosen in
 * the dialog, both passing the car fields on.
 */
package com.drarono.price.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.DealerAdapter;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.DealerController;
import com.drarono.price.dao.LocalDealerCityDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.CarPrice;
import com.drarono.price.model.Dealer;
import com.drarono.price.model.DealerCity;
import com.drarono.price.model.Serial;
import com.drarono.price.parser.CarPriceParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.widget.wheel.AskpriceBtnDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dealers quoting one car model in the user's city, under the model's price summary. A dealer
 * opens its page; the bottom button asks all dealers (or only the 4S ones) at once.
 */
public class CarDealerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String TAG = "CarDealerActivity";

	/** The car's price summary (CarPriceParser), by car and city. */
	private static final String PRICE_URL = "http://api.carprice.example/webapi/carprice.ashx";

	private String carid;
	private String serialid;
	private String carname;
	private String name;
	private String title;
	private String img;
	/**
	 * Passed on unchanged to the dealer page.
	 */
	private ArrayList<String> colors;
	private ListView dealerListView;
	private TextView emptyTxt;
	private DealerAdapter adapter;
	private ArrayList<Dealer> list;
	/**
	 * Read once in onCreate; the dealer query and the price request both use it.
	 */
	private String cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_dealer);
		carid = getIntent().getStringExtra("carid");
		serialid = getIntent().getStringExtra("serialid");
		carname = getIntent().getStringExtra("carname");
		name = getIntent().getStringExtra("name");
		title = getIntent().getStringExtra("title");
		colors = getIntent().getStringArrayListExtra("color");
		setTitleContent(title + " " + carname);

		// img stays null when the serial has no local record, and the adapter header and later
		// intents then carry null.
		Serial serial = LocalSeriesDao.getInstance().queryImage(serialid);
		if (serial != null) {
			img = serial.getPicture();
		}

		dealerListView = (ListView) findViewById(R.id.dealer_list);
		emptyTxt = (TextView) findViewById(R.id.empty_txt);
		findViewById(R.id.ask_dealer_price).setOnClickListener(this);

		// Header data for the adapter; the intent values in it may be null.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("carName", carname);
		hashMap.put("name", name);
		hashMap.put("image", img);
		adapter = new DealerAdapter(this, hashMap, carid, serialid);
		dealerListView.setAdapter(adapter);
		dealerListView.setOnItemClickListener(this);

		// The stored city, or 201 when none is stored.
		cityId = getSharedPreferences("autodrive", Context.MODE_PRIVATE).getString("cityid", "201");
		CommonUpdateViewCallback<ArrayList<Dealer>> callback = new CommonUpdateViewCallback<ArrayList<Dealer>>() {

			@Override
			public void onPostExecute(ArrayList<Dealer> result) {
				// A null result is stored as is; the empty text shows for null or empty, and
				// onClick checks the same.
				list = result;
				adapter.setList(list);
				emptyTxt.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onException(Exception ie) {
				Logger.e(TAG, "error :" + ie.toString());
				// list keeps its earlier value (null on a first load), so the ask button then
				// shows a toast.
				emptyTxt.setVisibility(View.VISIBLE);
				Toast.makeText(CarDealerActivity.this, R.string.dataexception, Toast.LENGTH_LONG).show();
			}
		};
		// A car and city seen before are refreshed by the mode (city or province) stored then.
		DealerCity dealerCity = LocalDealerCityDao.getInstance().queryDealerCity(carid, cityId);
		// A record with no city id means this car and city were never loaded, so the dealers are
		// fetched new.
		if (dealerCity.getCityid() == null) {
			new DealerController().getNewDealer(callback, carid, cityId);
		} else {
			new DealerController().getRefreshDealer(callback, carid, cityId, dealerCity.getIsProvince());
		}
		// Runs alongside the dealer request; the two results fill separate views.
		new PriceTask().execute();
	}

	/** Fetches the price summary off the UI thread; with none, the "no price" line stays. */
	class PriceTask extends AsyncTask<Void, Void, CarPrice> {

		@Override
		protected CarPrice doInBackground(Void... params) {
			// Runs on a background thread; a null result is handled in onPostExecute.
			return new CarPriceParser(PRICE_URL + "?carid=" + carid + "&cityid=" + cityId).Paser2Object();
		}

		@Override
		protected void onPostExecute(CarPrice price) {
			// A missing or empty reference price leaves ll_noprice visible.
			if (price == null || "".equals(price.getReferPrice())) {
				return;
			}
			// The price views replace the no-price line; amounts are shown in 万, and an empty
			// minimum shows the noprice text instead of a range.
			findViewById(R.id.ll_noprice).setVisibility(View.GONE);
			findViewById(R.id.ll_price).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.referPrice)).setText(getString(R.string.guide_price) + price.getReferPrice() + "万");
			((TextView) findViewById(R.id.referSalePrice)).setText(getString(R.string.sale_price) + price.getReferSalePrice() + "万");
			((TextView) findViewById(R.id.minPrice)).setText(getString(R.string.recent_quotation)
					+ ("".equals(price.getMinPrice()) ? getString(R.string.noprice) : price.getMinPrice() + "-" + price.getMaxPrice() + "万"));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item is a Dealer; its id and quoted prices go to the detail page along with
		// the car fields.
		Dealer dealer = (Dealer) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DealerDetailActivity.class);
		intent.putExtra("vendorid", dealer.getDealerID());
		intent.putExtra("carid", carid);
		intent.putExtra("serialid", serialid);
		intent.putExtra("carname", carname);
		intent.putExtra("name", name);
		intent.putExtra("title", title);
		intent.putExtra("img", img);
		intent.putExtra("color", colors);
		intent.putExtra("venderprice", dealer.getCarVendorPrice());
		intent.putExtra("smsprice", dealer.getSmsprice());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Also reached while the dealer list is still loading or after a failed load.
		if (list == null || list.size() == 0) {
			Toast.makeText(this, R.string.nocitydealer, Toast.LENGTH_LONG).show();
			return;
		}
		ArrayList<String> dealersAll = new ArrayList<String>();
		ArrayList<String> dealers4s = new ArrayList<String>();
		for (Dealer dealer : list) {
			dealersAll.add(dealer.getDealerID());
			// Every dealer whose mode name is not 综合店 counts as 4S, including one with no mode
			// name.
			if (!"综合店".equals(dealer.getDealerBizModeName())) {
				dealers4s.add(dealer.getDealerID());
			}
		}
		// The dialog offers both id lists and passes the chosen one back through its click
		// callback.
		AskpriceBtnDialog dialog = new AskpriceBtnDialog(this, dealersAll, dealers4s);
		dialog.setOnWheelOnClickListener(new AskpriceBtnDialog.OnWheelOnClickListener() {

			@Override
			public void onClick(View view, ArrayList<String> dealers) {
				Intent intent = new Intent(CarDealerActivity.this, AskPriceActivity.class);
				intent.putExtra("carid", carid);
				intent.putExtra("carname", carname);
				intent.putExtra("name", name);
				intent.putExtra("img", img);
				intent.putExtra("serialid", serialid);
				intent.putExtra("dealers", dealers);
				intent.putExtra("flag", 1);
				// Several dealers, so there is no single quote to favourite: "0" takes the
				// answer without a dealer.
				intent.putExtra("isFromRank", "0");
				intent.putExtra("actionSource", "2");
				startActivity(intent);
				overridePendingTransition(R.anim.inup, R.anim.outup);
			}
		});
		dialog.show();
	}
}
