/*
 * Opens the page of 奥迪Q5, which has nothing on the server, starts tabs two to five, then polls
 * until every empty view is visible. The reputation tab holds tabs of its own, so its empty text
 * is looked up in the activity that Host.startTab starts inside it.
 */
package com.drarono.price.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.drarono.price.Host;
import com.drarono.price.R;
import com.drarono.price.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** A serial with nothing on the server: each list of its tabs shows its empty text. */
@RunWith(RobolectricTestRunner.class)
public class SerialTabsEmptyTest {

	@Before
	public void setUp() {
		ApiServer.start().reset();
	}

	@Test
	public void eachListShowsItsEmptyText() {
		BrandActivity brand = Host.serialPage("奥迪", "奥迪Q5");
		View rank = Host.startTab(brand, R.id.brand_button02).findViewById(R.id.list_empty);
		View good = Host.startTab((BrandReputationActivity) Host.startTab(brand, R.id.brand_button03)).findViewById(R.id.txtView);
		View comment = Host.startTab(brand, R.id.brand_button04).findViewById(R.id.list_empty);
		View forum = Host.startTab(brand, R.id.brand_button05).findViewById(R.id.list_empty);
		// One wait covers all four views because each tab loads on its own; only the rank text's
		// wording is checked afterwards.
		Wait.until(() -> shown(rank) && shown(good) && shown(comment) && shown(forum));
		assertEquals(brand.getString(R.string.nopromotionrank), ((TextView) rank).getText().toString());
	}

	private static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
