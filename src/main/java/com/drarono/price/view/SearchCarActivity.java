/*
 * Finds serials by condition. Price band, country and body type are rows of buttons. A tap updates
 * the index in price, country or body, lights the matching button and, for price, marks the range
 * on SelectCarView. The level Spinner is read only when the query button is tapped; getUrl then
 * builds the query from all four choices, and QueryTask fetches a count and then the list.
 * ResultAdapter shows the list, and a tapped row opens BrandActivity for that serial.
 */
package com.drarono.price.view;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.model.CarType;
import com.drarono.price.parser.CarTypeParser;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.SelectCarView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 条件选车: a price band (marked on SelectCarView's scale), a country, a level and a body type
 * select the serials that the query lists; a serial opens BrandActivity.
 */
public class SearchCarActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String TAG = "SearchCarActivity";
	/**
	 * Screen width in pixels, read by SelectCarView to size its labels; set before the view draws.
	 */
	public static int discwreenWidth;
	/**
	 * The position of a button in these arrays is the value kept in price, country or body, so
	 * reordering them changes what each index means.
	 */
	private static final int[] PRICE_IDS = { R.id.frist_price, R.id.second_price, R.id.thrid_price, R.id.four_price,
			R.id.five_price, R.id.six_price, R.id.seven_price, R.id.eight_price };
	private static final int[] COUNTRY_IDS = { R.id.bu_xian, R.id.de_xi, R.id.ri_xi, R.id.mei_xi, R.id.ou_xi,
			R.id.han_xi, R.id.zi_zhu, R.id.he_zi, R.id.jin_kou };
	private static final int[] BODY_IDS = { R.id.liangxiang, R.id.sanxiang, R.id.suv, R.id.mvp, R.id.paoche,
			R.id.mianbao };
	/** Band i runs from PRICES[i] to PRICES[i + 1] (万); 0 and 10000 stand for no bound. */
	private static final int[] PRICES = { 0, 5, 8, 12, 18, 25, 40, 80, 10000 };
	private SelectCarView selectCarView;
	private TextView resultTxt;
	private ResultAdapter adapter;
	/**
	 * -1 means no band; otherwise it indexes both PRICE_IDS and PRICES.
	 */
	private int price = -1;
	/**
	 * Always a valid index, because country taps never clear it; 0 is the button lit in onCreate.
	 */
	private int country = 0;
	/**
	 * -1 means any body type.
	 */
	private int body = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Written before setContentView so that SelectCarView already sees the width while it is
		// being inflated.
		discwreenWidth = dm.widthPixels;
		setContentView(R.layout.view_search_car);

		selectCarView = (SelectCarView) findViewById(R.id.select_car_view);
		resultTxt = (TextView) findViewById(R.id.result_car);
		for (int id : PRICE_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		for (int id : COUNTRY_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		for (int id : BODY_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.queryBtn).setOnClickListener(this);
		// Lit to match country = 0, since the loop in select never runs before a tap.
		findViewById(R.id.bu_xian).setSelected(true);

		ListView listView = (ListView) findViewById(R.id.listView);
		adapter = new ResultAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.queryBtn) {
			// The URL uses the choices at the moment of the tap; later changes need another tap.
			new QueryTask().execute(getUrl());
			return;
		}
		// Price and body taps toggle the choice, while country taps only move it.
		for (int i = 0; i < PRICE_IDS.length; i++) {
			if (v.getId() == PRICE_IDS[i]) {
				// A second tap on the chosen band clears it.
				price = price == i ? -1 : i;
				// select lights only the button at the given index, so -1 lights none.
				select(PRICE_IDS, price);
				// Band i lies between marks i - 1 and i of the scale.
				selectCarView.setSelection(price == -1 ? -1 : price - 1, price);
			}
		}
		for (int i = 0; i < COUNTRY_IDS.length; i++) {
			if (v.getId() == COUNTRY_IDS[i]) {
				country = i;
				select(COUNTRY_IDS, country);
			}
		}
		for (int i = 0; i < BODY_IDS.length; i++) {
			if (v.getId() == BODY_IDS[i]) {
				// As with price, a second tap on the chosen body type clears it.
				body = body == i ? -1 : i;
				select(BODY_IDS, body);
			}
		}
	}

	private void select(int[] ids, int index) {
		for (int i = 0; i < ids.length; i++) {
			findViewById(ids[i]).setSelected(i == index);
		}
	}

	/**
	 * Country 0 (不限), the first level and no body type send empty values, which match any serial.
	 */
	private String getUrl() {
		// For band 2, min = PRICES[2] = 8 and max = PRICES[3] = 12. With no band the range is 0 to
		// 10000. PRICES has one more entry than PRICE_IDS, so price + 1 is always in range.
		int min = price == -1 ? 0 : PRICES[price];
		int max = price == -1 ? 10000 : PRICES[price + 1];
		// The query carries the button's own label as the country value.
		String countryName = country == 0 ? "" : ((Button) findViewById(COUNTRY_IDS[country])).getText().toString();
		String bodyName = body == -1 ? "" : ((Button) findViewById(BODY_IDS[body])).getText().toString();
		Spinner level = (Spinner) findViewById(R.id.level);
		// Spinner position 0 sends an empty level.
		String levelName = level.getSelectedItemPosition() == 0 ? "" : level.getSelectedItem().toString();
		try {
			return "http://api.app.carprice.example/webapi/selectcar.ashx?minprice=" + min + "&maxprice=" + max
					+ "&country=" + URLEncoder.encode(countryName, "UTF-8") + "&body=" + URLEncoder.encode(bodyName, "UTF-8")
					+ "&level=" + URLEncoder.encode(levelName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this is not expected to run.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No header is added to this list, so position indexes the adapter directly.
		CarType car = (CarType) adapter.getItem(position);
		Intent intent = new Intent(this, BrandActivity.class);
		intent.putExtra("cartype", 0);
		intent.putExtra("serialid", car.getSerialID());
		intent.putExtra("title", car.getName());
		intent.putExtra("masterid", car.getMasterID());
		startActivity(intent);
	}

	class QueryTask extends AsyncTask<String, Void, ArrayList<CarType>> {

		/**
		 * Written in doInBackground and read in onPostExecute, which runs after it on the UI
		 * thread.
		 */
		private String count;

		@Override
		protected ArrayList<CarType> doInBackground(String... params) {
			CarTypeParser parser = new CarTypeParser();
			// The same query with op=count is fetched first to get the total, and then the list
			// itself is fetched with the same parser.
			parser.setUrl(params[0] + "&op=count");
			count = parser.getCount();
			parser.setUrl(params[0]);
			return parser.parse2OBject();
		}

		@Override
		protected void onPostExecute(ArrayList<CarType> list) {
			// A null list shows the data error toast and leaves the previous results and count
			// text as they were.
			if (list == null) {
				ToolBox.getDataExceptionToast(SearchCarActivity.this);
				return;
			}
			// The count is placed into the formatted result string, even if it is null.
			resultTxt.setText(getString(R.string.searchcar_search_result, count));
			adapter.setList(list);
		}
	}

	class ResultAdapter extends ArrayListAdapter<CarType> {

		ResultAdapter(Activity context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				// A row is inflated only when there is none to reuse; every call then resets the
				// name, price and picture.
				v = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_carlist, null);
			}
			CarType car = (CarType) getItem(position);
			((TextView) v.findViewById(R.id.carName)).setText(car.getName());
			((TextView) v.findViewById(R.id.carPrice)).setText(car.getDealerPrice());
			// The loading drawable goes to the bitmap manager along with the car's picture
			// address.
			PriceApplication.getInstance().getBitmapManager()
					.display((ImageView) v.findViewById(R.id.carImage), car.getPicture(), R.drawable.select_resultpage_picture_loading);
			return v;
		}
	}
}
