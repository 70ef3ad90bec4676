package com.drarono.price.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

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
		BrandActivity brand = SerialPage.open("13", "奥迪Q5", "3013");
		View rank = SerialPage.tab(brand, R.id.brand_button02).findViewById(R.id.list_empty);
		BrandReputationActivity reputation = (BrandReputationActivity) SerialPage.tab(brand, R.id.brand_button03);
		View good = SerialPage.currentTab(reputation).findViewById(R.id.txtView);
		View comment = SerialPage.tab(brand, R.id.brand_button04).findViewById(R.id.list_empty);
		View forum = SerialPage.tab(brand, R.id.brand_button05).findViewById(R.id.list_empty);
		Wait.until(() -> shown(rank) && shown(good) && shown(comment) && shown(forum));
		assertEquals(brand.getString(R.string.nopromotionrank), ((android.widget.TextView) rank).getText().toString());
	}

	private static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
