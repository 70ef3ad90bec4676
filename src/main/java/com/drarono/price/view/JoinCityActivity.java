/*
 * Shows the join cities that MoreManager returns, one row per city with its name and a call
 * button. setParser must run before getJoinAreas. Rows come from an anonymous ArrayListAdapter
 * that inflates a row only when no view is being recycled.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.manager.MoreManager;
import com.drarono.price.model.JoinCity;
import com.drarono.price.tool.ArrayListAdapter;

/**
 * Cities where dealers can join, from the bundled asset "join"; a city's number opens the dialer.
 */
public class JoinCityActivity extends BaseActivity {
	private static final String TAG = "JoinCityActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_joinarea);
		setTitleContent("经销商加盟");

		MoreManager manager = new MoreManager();
		// getJoinAreas uses the parser that setParser creates.
		manager.setParser();
		ArrayListAdapter<JoinCity> adapter = new ArrayListAdapter<JoinCity>(this) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as given; the name, number and click listener are set
				// again on every bind, so a reused row does not keep another city's data.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.adapter_joincity, null);
				}
				final JoinCity city = mList.get(position);
				((TextView) convertView.findViewById(R.id.areaname)).setText(city.getName());
				Button call = (Button) convertView.findViewById(R.id.call);
				call.setText(city.getNumber());
				call.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// The button shows getNumber but dials getCall, two separate fields of
						// JoinCity.
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + city.getCall())));
					}
				});
				return convertView;
			}
		};
		adapter.setList(manager.getJoinAreas(this));
		((ListView) findViewById(R.id.joinlist)).setAdapter(adapter);
	}
}
