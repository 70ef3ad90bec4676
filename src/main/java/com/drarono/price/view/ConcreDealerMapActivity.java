/*
 * Reads a Dealer from the serializable intent extra, shows its name and address, then centres the
 * map on its coordinates and adds a marker. Closing the page plays the outup/outdown animations.
 */
package com.drarono.price.view;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.model.Dealer;
import com.drarono.price.tool.Logger;

/**
 * One dealer on the map: centred on its coordinates with a marker carrying its name and address.
 */
public class ConcreDealerMapActivity extends BaseActivity {

	private static final String TAG = "ConcreDealerMapActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_dealermap);
		setTitleContent(getString(R.string.dealer_map));
		// A Dealer extra is required, since it is read here with no null check.
		Dealer dealer = (Dealer) getIntent().getSerializableExtra("dealer");
		((TextView) findViewById(R.id.dealer_name)).setText(dealer.getDealerName());
		((TextView) findViewById(R.id.dealer_address)).setText(dealer.getDealerSaleAddr());
		MapView mapView = (MapView) findViewById(R.id.bmapView);
		try {
			// Coordinates arrive as strings; a null or non-numeric value throws before the map is
			// touched, and the catch leaves the map at its default.
			double latitude = Double.parseDouble(dealer.getBaiduLatitude());
			double longitude = Double.parseDouble(dealer.getBaiduLongitude());
			mapView.setCenter(latitude, longitude);
			mapView.addMarker(latitude, longitude, dealer.getDealerName(), dealer.getDealerSaleAddr());
		} catch (Exception e) {
			// A dealer without coordinates still shows its name and address.
			Logger.e(TAG, "error :" + e.toString());
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so the exit animation applies to the finishing activity.
		overridePendingTransition(R.anim.outup, R.anim.outdown);
	}
}
