/*
 * Shows a fixed page: onCreate sets the view_cheatproof_helper layout and the title 防骗助手, and
 * there is no input, state or event handling.
 */
package com.drarono.price.view;

import android.os.Bundle;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;

/**
 * Anti-fraud tips for buying a car: four sections of static text.
 */
public class CheatProofHelperActivity extends BaseActivity {

	private static final String TAG = "CheatProofHelperActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_cheatproof_helper);
		setTitleContent("防骗助手");
	}
}
