/*
 * Launcher screen that hosts five child activities as tabs under a custom title bar with a search
 * box and a mic icon. A row of bottom buttons switches between the tabs instead of the tab
 * indicators. onCreate stores a static reference to the running instance and builds the tabs. It
 * then selects the first tab, starts an asynchronous fetch of the More tab's ad data and, unless
 * the stored preference says otherwise, schedules the push alarm. The getters hand the title bar's
 * search views to the child activities that need them.
 */
package com.drarono.price;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;

import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.MoreController;
import com.drarono.price.model.MoreAdv;
import com.drarono.price.pushservice.Alarm;
import com.drarono.price.view.CarToolsActivity;
import com.drarono.price.view.MoreActivity;
import com.drarono.price.view.PromotionRankActivity;
import com.drarono.price.view.SearchCarActivity;
import com.drarono.price.view.SelectCarActivity;

/**
 * The launcher: a title bar with the search box and mic, and five tabs chosen by the bottom buttons.
 */
public class MainActivity extends TabActivity implements OnClickListener {

	/** The running main screen; parsers and managers use it for the "autodrive" preferences. */
	public static MainActivity mainActivity;

	/**
	 * The order must match the order in which tabs are added: button i selects tab i in onClick
	 * and select.
	 */
	private static final int[] BUTTONS = { R.id.bottom_button01, R.id.bottom_button02, R.id.bottom_button03,
			R.id.bottom_button04, R.id.bottom_button05 };

	private TabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so that code running later in this start-up can already reach
		// the preferences through it.
		mainActivity = this;
		// This is the same order BaseActivity.setTitle follows: request the feature, set the
		// content, then apply the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.view_maintabs);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.comm_title_selectcar);
		mTabHost = getTabHost();
		// 选车 opens on the brand list, with this screen's search box and mic.
		addTab("selectcar", new Intent(this, SelectCarActivity.class).putExtra("intentflag", 1).putExtra("cartype", 0));
		// The tab tags are also used as indicator labels, and tab indexes follow this call order.
		addTab("searchcar", new Intent(this, SearchCarActivity.class));
		addTab("promotionrank", new Intent(this, PromotionRankActivity.class));
		addTab("tools", new Intent(this, CarToolsActivity.class));
		addTab("more", new Intent(this, MoreActivity.class));
		// Every bottom button routes to onClick, which maps the button's id back to its tab index.
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		// Runs after the listeners are set so the first button is also marked as selected, not
		// just the first tab shown.
		select(0);
		loadMoreAdv();
		// PushSettingActivity turns the news push off; while it is on, the news alarm runs.
		if (getSharedPreferences("autodrive", MODE_PRIVATE).getBoolean("newspush", true)) {
			// The key defaults to true, so the alarm is scheduled on a first run, before any
			// setting has been saved.
			Alarm.setPushAlarm(this);
		}
	}

	/**
	 * Fetches the "More" tab's banner ads at start-up: MoreManager stores a new version's ads, and
	 * the status and version are kept for MoreActivity and the next start.
	 */
	private void loadMoreAdv() {
		// The version saved by the previous successful fetch is sent with the request. On a first
		// run nothing is saved yet, so "" is sent.
		final SharedPreferences setting = getSharedPreferences("autodrive", MODE_PRIVATE);
		new MoreController().getMoreAdv(new CommonUpdateViewCallback<MoreAdv>() {

			@Override
			public void onPostExecute(MoreAdv moreAdv) {
				// commit writes synchronously on the UI thread. The saved version is what the next
				// start-up sends.
				setting.edit().putString("moreadvstatus", moreAdv.getStatus())
						.putString("moreadvversion", moreAdv.getVersion()).commit();
			}

			// On failure nothing is saved, so the next start sends the same old version again.
			@Override
			public void onException(Exception ie) {
			}
		}, getResources().getDisplayMetrics().density, setting.getString("moreadvversion", ""));
	}

	private void addTab(String tag, Intent intent) {
		// The tag doubles as the indicator text and as the key of the tab.
		mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(tag).setContent(intent));
	}

	@Override
	public void onClick(View v) {
		// The id is compared with every button, and an id that matches none of them changes
		// nothing.
		for (int i = 0; i < BUTTONS.length; i++) {
			if (BUTTONS[i] == v.getId()) {
				select(i);
			}
		}
	}

	/** Shows tab num and marks its button as the selected one. */
	private void select(int num) {
		// The loop then sets the selected state on exactly one button and clears it on the other
		// four.
		mTabHost.setCurrentTab(num);
		for (int i = 0; i < BUTTONS.length; i++) {
			((Button) findViewById(BUTTONS[i])).setSelected(i == num);
		}
	}

	/**
	 * Looks the view up in this activity's title bar, so it only works after onCreate has
	 * installed that layout.
	 */
	public EditText getEditText() {
		return (EditText) findViewById(R.id.search);
	}

	public ImageView getTaklImag() {
		return (ImageView) findViewById(R.id.talk);
	}
}
