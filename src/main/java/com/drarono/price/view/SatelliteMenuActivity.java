/*
 * Shows a swipeable Gallery of the pictures stored for one serial and group, starting at the
 * tapped picture, with a position/total counter. onCreate reads the serial, group, start position
 * and title from the intent, loads the pictures from LocalImageDao and hands them to
 * GallaryAdapter. After that, every selection change rewrites the counter through showPosition.
 */
package com.drarono.price.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.adapter.GallaryAdapter;
import com.drarono.price.dao.LocalImageDao;
import com.drarono.price.model.Image;

import java.util.ArrayList;

/**
 * Full-screen pictures of one group of a serial, from the tapped position, with "n/total".
 * Started from CarImageActivity's grid; the group is already stored by then.
 */
@SuppressWarnings("deprecation")
public class SatelliteMenuActivity extends Activity implements AdapterView.OnItemSelectedListener {
	private static final String TAG = "SatelliteMenuActivity";

	private ArrayList<Image> list;
	private TextView positionTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_showallpicture);
		String serialid = getIntent().getStringExtra("serialid");
		// A missing groupid falls back to 6.
		int groupid = getIntent().getIntExtra("groupid", 6);
		int position = getIntent().getIntExtra("position", 0);
		// The list is read once here; the counter's total and the gallery both use this same list.
		list = LocalImageDao.getInstance().queryAllPic(serialid, groupid);

		((TextView) findViewById(R.id.fl_title)).setText(getIntent().getStringExtra("title"));
		positionTxt = (TextView) findViewById(R.id.pic_position);
		GallaryAdapter adapter = new GallaryAdapter(this);
		// "lowpic" (MoreActivity) asks for the small pictures.
		adapter.setIs3g(getSharedPreferences("autodrive", MODE_PRIVATE).getBoolean("lowpic", false));
		adapter.setList(list);
		Gallery gallery = (Gallery) findViewById(R.id.flPic);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(this);
		gallery.setSelection(position);
		// The counter is written here for the starting picture; later changes reach it through
		// onItemSelected.
		showPosition(position);
	}

	private void showPosition(int position) {
		// Positions are zero-based, so the third of 12 pictures shows "3/12".
		positionTxt.setText((position + 1) + "/" + list.size());
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		showPosition(position);
	}

	/**
	 * The counter keeps its last value when nothing is selected.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
