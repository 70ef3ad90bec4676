/*
 * Shows the view_brandtypebg layout full screen, and a tap on its root view finishes the activity,
 * returning to the screen that started it.
 */
package com.drarono.price.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.drarono.price.R;

/**
 * Guide shown over the car models page on its first visit; a tap anywhere closes it.
 */
public class BrandTypeBgActivity extends Activity {

	private static final String TAG = "BrandTypeBgActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent; setContentView then sizes the root to fill the window.
		View view = getLayoutInflater().inflate(R.layout.view_brandtypebg, null);
		setContentView(view);
		// The listener is on the root, so a tap on any child that does not take clicks itself also
		// closes the page.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
