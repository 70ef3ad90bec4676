/*
 * Lists two stored histories from local DAOs: serials in a plain list whose rows reopen
 * BrandActivity, and price-cut ranks through PromotionRankHistoryAdapter. Both lists are read once
 * in onCreate. serialList must stay index-aligned with serialAdapter's names, because a tapped
 * position indexes serialList directly. The title button deletes both stored histories and empties
 * both lists on screen.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.PromotionRankHistoryAdapter;
import com.drarono.price.dao.LocalPromotionRankDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.PromotionRank;
import com.drarono.price.model.Serial;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

/**
 * Recently viewed serials (marked by SelectCarActivity) and price cuts (marked by
 * PromotionRankActivity); the title button clears both.
 */
public class HistoryActivity extends BaseActivity {
	private static final String TAG = "HistoryActivity";

	private ArrayList<Serial> serialList;
	private ArrayAdapter<String> serialAdapter;
	private PromotionRankHistoryAdapter rankAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_history);
		setTitleContent("浏览历史");

		// Only alias names go to the adapter, built in the same order as serialList, so row i of
		// the view is serialList.get(i).
		serialList = LocalSeriesDao.getInstance().queryHistory();
		ArrayList<String> names = new ArrayList<String>();
		for (Serial serial : serialList) {
			names.add(serial.getAliasName());
		}
		serialAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		ListView serialView = (ListView) findViewById(R.id.listView);
		serialView.setAdapter(serialAdapter);
		serialView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same extras SelectCarActivity puts for a serial.
				Serial serial = serialList.get(position);
				Intent intent = new Intent(HistoryActivity.this, BrandActivity.class);
				intent.putExtra("cartype", 0);
				intent.putExtra("serialid", serial.getSerialID());
				intent.putExtra("level", serial.getLevel());
				intent.putExtra("fgid", serial.getForumID());
				intent.putExtra("title", serial.getAliasName());
				intent.putExtra("OfficialFuel", serial.getOfficialFuel());
				intent.putExtra("Displacement", serial.getDisplacement());
				intent.putExtra("Transmission", serial.getTransmission());
				// The image count is sent as a String extra, not an int.
				intent.putExtra("imagecount", String.valueOf(ToolBox.getImgCount(serial)));
				startActivity(intent);
			}
		});

		rankAdapter = new PromotionRankHistoryAdapter(this);
		rankAdapter.setList(LocalPromotionRankDao.getInstance().queryHistory());
		((ListView) findViewById(R.id.promotion_list)).setAdapter(rankAdapter);

		Button clear = getTitleButton();
		clear.setVisibility(View.VISIBLE);
		clear.setText("清空");
		clear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				LocalSeriesDao.getInstance().deleteHistory();
				LocalPromotionRankDao.getInstance().deleteHistory();
				// Both serialList and the adapter's names are cleared so they stay the same length
				// and positions keep matching.
				serialList.clear();
				serialAdapter.clear();
				// The rank adapter gets a fresh empty list rather than clearing the one the DAO
				// returned.
				rankAdapter.setList(new ArrayList<PromotionRank>());
			}
		});
	}
}
