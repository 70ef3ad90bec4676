/*
 * Collects a trade-in request in two objects: newCar from the intent extras and the contact form,
 * and oldCar from the pickers on this screen. The old car model comes from a chain of three
 * dialogs; each loads its list through its own controller and passes the pick to the next step.
 * The city comes from a wheel dialog over a bundled province list. Year, month and mileage come
 * from three wheels whose listeners keep only the selected positions. On submit the positions
 * become values, and SendTask posts both objects through ReplaceManager off the UI thread.
 */
package com.drarono.price.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.OnlyBrandController;
import com.drarono.price.controller.OnlyBrandTypeController;
import com.drarono.price.controller.OnlySeriesController;
import com.drarono.price.manager.ReplaceManager;
import com.drarono.price.model.City;
import com.drarono.price.model.OnlyBrand;
import com.drarono.price.model.OnlyBrandType;
import com.drarono.price.model.OnlySeries;
import com.drarono.price.model.ReplaceCarBack;
import com.drarono.price.model.ReplaceNewCar;
import com.drarono.price.model.ReplaceOldCar;
import com.drarono.price.parser.CityParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.wheel.DateWheelAdapter;
import com.drarono.price.widget.wheel.DistanceWheelAdapter;
import com.drarono.price.widget.wheel.OnWheelChangedListener;
import com.drarono.price.widget.wheel.WheelCityDialog;
import com.drarono.price.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 置换: the user's contact and old car (model picked brand → serial → car, buy year and month,
 * mileage, city) sent to the dealer of the new car through ReplaceManager.
 */
public class ReplaceActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "ReplaceActivity";

	/** First year of the buy-year wheel. */
	private static final int MIN_YEAR = 2000;

	private ContactForm form;
	/**
	 * Both request objects live as long as the screen and are filled piece by piece, so an old-car
	 * pick made earlier is still set when the user submits later.
	 */
	private ReplaceNewCar newCar = new ReplaceNewCar();
	private ReplaceOldCar oldCar = new ReplaceOldCar();
	private TextView oldCarTxt;
	private TextView cityTxt;
	private DistanceWheelAdapter distanceAdapter;
	/**
	 * Positions of the three wheels as reported by their change listeners; they are turned into
	 * year, month and mileage only on submit.
	 */
	private int yearIndex;
	private int monthIndex;
	private int distanceIndex;
	/**
	 * Parsed from the provincelist asset on the first city tap and reused afterwards.
	 */
	private ArrayList<City> provinces;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_replacement);
		setTitleContent(getString(R.string.replace));

		String name = getIntent().getStringExtra("name");
		String carname = getIntent().getStringExtra("carname");
		// The dealer page sends the name as ""+value, so a missing one arrives as "null".
		((TextView) findViewById(R.id.car_name)).setText(name != null && !name.equals("") && !name.equals("null") ? name + " " + carname : carname);
		newCar.setCarid(getIntent().getStringExtra("carid"));
		newCar.setCarname(carname);
		newCar.setCarprice(getIntent().getStringExtra("carprice"));
		newCar.setCityid(getIntent().getStringExtra("cityid"));
		newCar.setDealerid(getIntent().getStringExtra("dealerid"));

		form = new ContactForm(this);
		oldCarTxt = (TextView) findViewById(R.id.result_car);
		oldCarTxt.setOnClickListener(this);
		cityTxt = (TextView) findViewById(R.id.areaname);
		// The old car's city starts as the user's stored city, the one shown and the one sent alike.
		SharedPreferences setting = getSharedPreferences("autodrive", Context.MODE_PRIVATE);
		oldCar.setRecityid(setting.getString("cityid", "201"));
		cityTxt.setText(setting.getString("cityname", "北京"));
		cityTxt.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);

		WheelView year = (WheelView) findViewById(R.id.year);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// Years run from MIN_YEAR to the current year, so position i is year MIN_YEAR + i.
		year.setAdapter(new DateWheelAdapter(MIN_YEAR, thisYear, DateWheelAdapter.DateType.YEAR));
		// The listener is added before setCurrentItem below, so the starting position reaches
		// yearIndex if the wheel reports that change.
		year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				yearIndex = newValue;
			}
		});
		// The wheel starts at this year.
		year.setCurrentItem(thisYear - MIN_YEAR);
		WheelView month = (WheelView) findViewById(R.id.month);
		month.setAdapter(new DateWheelAdapter(DateWheelAdapter.DateType.MONTH));
		month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				monthIndex = newValue;
			}
		});
		WheelView distance = (WheelView) findViewById(R.id.distance);
		distanceAdapter = new DistanceWheelAdapter(DistanceWheelAdapter.DateType.YEAR);
		distance.setAdapter(distanceAdapter);
		distance.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				distanceIndex = newValue;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.result_car:
			pickBrand();
			break;
		case R.id.areaname:
			if (provinces == null) {
				try {
					provinces = new CityParser(ToolBox.convertStreamToString(getAssets().open("provincelist"))).paser2Object();
				} catch (Exception e) {
					Logger.e(TAG, "error :" + e.toString());
					// If the asset cannot be read or parsed, the tap is dropped and provinces
					// stays null, so the next tap tries again.
					return;
				}
			}
			WheelCityDialog cityDialog = new WheelCityDialog(this, 3, provinces);
			cityDialog.setOnWheelOnClickListener(new WheelCityDialog.OnWheelOnClickListener() {

				@Override
				public void onClick(View view, City city) {
					// The picked city updates both the id sent and the name shown.
					oldCar.setRecityid(city.getCityId());
					cityTxt.setText(city.getCityName());
				}
			});
			cityDialog.show();
			break;
		case R.id.submit:
			// Only the contact form is checked; the old car's model fields may still be unset when
			// SendTask runs.
			if (form.check()) {
				newCar.setUname(form.getName());
				newCar.setUsermobile(form.getTel());
				newCar.setUsersex(form.getSex());
				// With MIN_YEAR 2000, a yearIndex of 15 sends "2015".
				oldCar.setRecarbuyyear(String.valueOf(MIN_YEAR + yearIndex));
				// Month positions count from 0: position 0 is sent as month 1 and position 11 as
				// 12.
				oldCar.setRecarbuymonth(String.valueOf(monthIndex + 1));
				// The mileage sent is the adapter's item at the chosen position, not the position
				// itself.
				oldCar.setMiles(distanceAdapter.getItem(distanceIndex));
				new SendTask().execute();
			}
			break;
		default:
			break;
		}
	}

	/** Old car, step 1 of 3: the brand. */
	private void pickBrand() {
		new OnlyBrandController().getRefreshList(new CommonUpdateViewCallback<ArrayList<OnlyBrand>>() {

			@Override
			public void onPostExecute(ArrayList<OnlyBrand> result) {
				// Letter header rows carry no MasterID.
				final ArrayList<OnlyBrand> brands = new ArrayList<OnlyBrand>();
				if (result != null) {
					for (OnlyBrand brand : result) {
						if (brand.getMasterID() != null && !"".equals(brand.getMasterID())) {
							brands.add(brand);
						}
					}
				}
				// A failed answer, or one with only header rows, ends the chain with a toast and
				// picks nothing.
				if (brands.size() == 0) {
					Toast.makeText(ReplaceActivity.this, R.string.onlybrand_txt_empty, Toast.LENGTH_LONG).show();
					return;
				}
				String[] names = new String[brands.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = brands.get(i).getName();
				}
				showList(names, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Picking a brand starts the serial request; each step opens its dialog
						// only after its own request returns.
						pickSeries(brands.get(which).getMasterID());
					}
				});
			}

			@Override
			public void onException(Exception ie) {
				Toast.makeText(ReplaceActivity.this, R.string.dataexception, Toast.LENGTH_LONG).show();
			}
		});
	}

	/** Old car, step 2 of 3: the serial of the brand. */
	private void pickSeries(String masterId) {
		new OnlySeriesController().getRefreshList(new CommonUpdateViewCallback<ArrayList<OnlySeries>>() {

			@Override
			public void onPostExecute(final ArrayList<OnlySeries> series) {
				if (series == null || series.size() == 0) {
					Toast.makeText(ReplaceActivity.this, R.string.onlyseries_txt_empty, Toast.LENGTH_LONG).show();
					return;
				}
				String[] names = new String[series.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = series.get(i).getName();
				}
				showList(names, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The serial's name is carried forward to label the final pick together
						// with the car name.
						pickCar(series.get(which).getName(), series.get(which).getSerialID());
					}
				});
			}

			@Override
			public void onException(Exception ie) {
				Toast.makeText(ReplaceActivity.this, R.string.dataexception, Toast.LENGTH_LONG).show();
			}
		}, masterId);
	}

	/** Old car, step 3 of 3: the car model of the serial. */
	private void pickCar(final String serialName, String serialid) {
		new OnlyBrandTypeController().getRefreshList(new CommonUpdateViewCallback<ArrayList<OnlyBrandType>>() {

			@Override
			public void onPostExecute(final ArrayList<OnlyBrandType> cars) {
				if (cars == null || cars.size() == 0) {
					Toast.makeText(ReplaceActivity.this, R.string.onlybrandtype_txt_empty, Toast.LENGTH_LONG).show();
					return;
				}
				final String[] names = new String[cars.size()];
				for (int i = 0; i < names.length; i++) {
					// Each option reads "yearType carName"; for example, "2012" and "1.6L" give
					// "2012 1.6L", and the same string is later shown after the serial name.
					names[i] = cars.get(i).getCar_YearType() + " " + cars.get(i).getCar_Name();
				}
				showList(names, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only this last step writes oldCar: the car id, the reference price and
						// the label shown on the row.
						oldCar.setRecarid(cars.get(which).getCar_ID());
						oldCar.setRecarreferprice(cars.get(which).getCarReferPrice());
						oldCarTxt.setText(serialName + " " + names[which]);
					}
				});
			}

			@Override
			public void onException(Exception ie) {
				Toast.makeText(ReplaceActivity.this, R.string.dataexception, Toast.LENGTH_LONG).show();
			}
		}, serialid);
	}

	private void showList(String[] items, DialogInterface.OnClickListener listener) {
		// Results may arrive after the user has left, and a dialog is not shown on a finishing
		// activity.
		if (!isFinishing()) {
			new AlertDialog.Builder(this).setTitle(R.string.onlybrand_txt_title).setItems(items, listener).show();
		}
	}

	/** ReplaceManager blocks on the network, so it runs off the UI thread. */
	class SendTask extends AsyncTask<Void, Void, ReplaceCarBack> {

		@Override
		protected ReplaceCarBack doInBackground(Void... params) {
			// A new ReplaceManager is built for each send from the two request objects; a null
			// result means no usable answer.
			return new ReplaceManager(newCar, oldCar).downLoadData();
		}

		@Override
		protected void onPostExecute(ReplaceCarBack back) {
			if (back == null) {
				Toast.makeText(getApplicationContext(), R.string.dataexception, Toast.LENGTH_LONG).show();
			} else if ("2".equals(back.getStatus())) {
				Toast.makeText(getApplicationContext(), R.string.replace_toast_message, Toast.LENGTH_LONG).show();
				finish();
				overridePendingTransition(R.anim.outup, R.anim.outdown);
			} else {
				Toast.makeText(getApplicationContext(), back.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back uses the same exit animation as a successful send.
		super.onBackPressed();
		overridePendingTransition(R.anim.outup, R.anim.outdown);
	}
}
