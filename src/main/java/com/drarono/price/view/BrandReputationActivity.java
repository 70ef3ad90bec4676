/*
 * Hosts three tab activities, one per review level, each given the same "serialid" extra. Three
 * buttons stand in for the TabHost's indicators, and changeButton keeps the shown tab and the
 * selected button in step. The order of addTab calls must match the button indexes used in
 * onClick.
 */
package com.drarono.price.view;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.drarono.price.R;

/**
 * 口碑: tab 3 of BrandActivity. Three segment buttons switch between the good, neutral and bad
 * reviews of the serial, each listed by its own BrandReputationGeneralActivity.
 */
public class BrandReputationActivity extends TabActivity implements View.OnClickListener {
	private static final String TAG = "BrandReputationActivity";
	private static final int BUTTONSIZE = 3;

	private TabHost mTabHost;
	/**
	 * Index i holds the button for tab i; the array is filled in onCreate before any click can
	 * arrive.
	 */
	private Button[] button = new Button[BUTTONSIZE];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_brandreputation);
		button[0] = (Button) findViewById(R.id.brandReputation_button01);
		button[1] = (Button) findViewById(R.id.brandReputation_button02);
		button[2] = (Button) findViewById(R.id.brandReputation_button03);
		for (int i = 0; i < BUTTONSIZE; i++) {
			button[i].setOnClickListener(this);
		}

		String serialid = getIntent().getStringExtra("serialid");
		mTabHost = getTabHost();
		// Button i selects tab i: good, neutral, bad.
		addTab(GoodReputationActivity.class, serialid);
		addTab(NeutralReputationActivity.class, serialid);
		addTab(BadReputationActivity.class, serialid);
		// Opens on the good reviews with the first button selected.
		changeButton(0);
	}

	private void addTab(Class<?> cls, String serialid) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("serialid", serialid);
		// The simple class name serves as both the tab tag and the indicator text; the segment
		// buttons, not the indicator, switch tabs.
		mTabHost.addTab(mTabHost.newTabSpec(cls.getSimpleName()).setIndicator(cls.getSimpleName()).setContent(intent));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.brandReputation_button01:
			changeButton(0);
			break;
		case R.id.brandReputation_button02:
			changeButton(1);
			break;
		case R.id.brandReputation_button03:
			changeButton(2);
			break;
		}
	}

	/**
	 * Shows tab num; its button is drawn selected and the others not.
	 */
	private void changeButton(int num) {
		mTabHost.setCurrentTab(num);
		for (int i = 0; i < BUTTONSIZE; i++) {
			// setSelected drives each button's selected-state drawable, so exactly one button
			// looks active.
			button[i].setSelected(i == num);
		}
	}
}
