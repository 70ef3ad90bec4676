/*
 * Loads both favourite lists once in onCreate from the local DAOs and swaps a single ListView
 * between them. Each segment button rebuilds the adapter and the item listener, and the empty text
 * follows the list being shown. Serial rows open BrandActivity and dealer rows open
 * DealerDetailActivity, with the fields each needs taken from the stored favourite.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.dao.LocalPriceDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.DealerFav;
import com.drarono.price.model.Serial;
import com.drarono.price.tool.ArrayListAdapter;

import java.util.ArrayList;

/**
 * The user's favourites in two segments: serials (starred on BrandActivity) and dealer quotes
 * (starred on AskPriceActivity / DealerDetailActivity). "nofav" shows while a segment is empty.
 */
public class FavouriteActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "FavouriteActivity";

	private ListView favList;
	private TextView emptyTxt;
	private View serialBtn, dealerBtn;
	/**
	 * Read once in onCreate, so changes made elsewhere show only when the activity is created
	 * again.
	 */
	private ArrayList<Serial> serialList;
	private ArrayList<DealerFav> dealerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_favoutite);
		setTitleContent("我的收藏");
		favList = (ListView) findViewById(R.id.favlist);
		emptyTxt = (TextView) findViewById(R.id.empty_txt);
		serialBtn = findViewById(R.id.favList_button01);
		dealerBtn = findViewById(R.id.favList_button02);
		serialBtn.setOnClickListener(this);
		dealerBtn.setOnClickListener(this);

		serialList = LocalSeriesDao.getInstance().queryfav("1");
		dealerList = LocalPriceDao.getInstance().queryfav("1");
		showSerials();
	}

	@Override
	public void onClick(View v) {
		// Only the two segment buttons have this listener, so any other view means the dealer
		// segment.
		if (v == serialBtn) {
			showSerials();
		} else {
			showDealers();
		}
	}

	private void showSerials() {
		// The selected state marks which segment is shown.
		serialBtn.setSelected(true);
		dealerBtn.setSelected(false);
		ArrayList<String> names = new ArrayList<String>();
		for (Serial serial : serialList) {
			names.add(serial.getAliasName());
		}
		// A new adapter every time, built from serialList in order.
		favList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position matches serialList because names was built from it in the same order.
				Serial serial = serialList.get(position);
				Intent intent = new Intent(FavouriteActivity.this, BrandActivity.class);
				intent.putExtra("cartype", 0);
				intent.putExtra("result", false);
				intent.putExtra("serialid", serial.getSerialID());
				intent.putExtra("title", serial.getAliasName());
				intent.putExtra("fgid", serial.getForumID());
				startActivity(intent);
			}
		});
		// Set for each segment, so it follows the list just shown.
		emptyTxt.setVisibility(serialList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private void showDealers() {
		serialBtn.setSelected(false);
		dealerBtn.setSelected(true);
		// inflater and mList come from ArrayListAdapter; only the row view is defined here.
		ArrayListAdapter<DealerFav> adapter = new ArrayListAdapter<DealerFav>(this) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row keeps its inflated layout, and only the three texts are set
				// again.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.adapter_dealerfav, null);
				}
				// The price is shown in 万, as stored.
				DealerFav fav = mList.get(position);
				((TextView) convertView.findViewById(R.id.car_name)).setText(fav.getCarName());
				((TextView) convertView.findViewById(R.id.dealer_name)).setText(fav.getDealerName());
				((TextView) convertView.findViewById(R.id.dealer_price)).setText(fav.getDealerPrice() + "万");
				return convertView;
			}
		};
		adapter.setList(dealerList);
		favList.setAdapter(adapter);
		favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads dealerList, the same list given to the adapter, so positions match.
				DealerFav fav = dealerList.get(position);
				Intent intent = new Intent(FavouriteActivity.this, DealerDetailActivity.class);
				intent.putExtra("vendorid", fav.getDealerId());
				intent.putExtra("carid", fav.getCarId());
				intent.putExtra("serialid", fav.getSerialId());
				intent.putExtra("carname", fav.getCarName());
				// The stored price is passed as venderprice, just as CarDealerActivity passes a
				// dealer's quote.
				intent.putExtra("venderprice", fav.getDealerPrice());
				intent.putExtra("title", fav.getSerialName());
				intent.putExtra("smsprice", fav.getSmsprice());
				startActivity(intent);
			}
		});
		emptyTxt.setVisibility(dealerList.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
