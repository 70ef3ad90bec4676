/*
 * Sets the about page's title view to the about_txt_version string followed by the app's
 * versionName, which is empty when the package cannot be read.
 */
package com.drarono.price.view;

import android.os.Bundle;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.tool.ToolBox;

/**
 * About page: the app's version and the static company and copyright texts.
 */
public class AboutActivity extends BaseActivity {

	private static final String TAG = "AboutActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_about);
		setTitleContent("关于");
		((TextView) findViewById(R.id.about_title))
				.setText(getString(R.string.about_txt_version) + ToolBox.getVersionName(this));
	}
}
