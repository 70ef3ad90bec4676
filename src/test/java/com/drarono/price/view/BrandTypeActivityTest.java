/*
 * Walks the car-model tab of a serial page. It dismisses the first-run guide activity, reads the
 * model list by year, switches years, and refreshes after adding a car to ApiServer. It then
 * follows the picture and dealer links by checking the intents they start. Starting the tab again
 * at the end must not start the guide again.
 */
package com.drarono.price.view;

import static com.drarono.price.Host.nextStarted;
import static com.drarono.price.Screen.rows;
import static com.drarono.price.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarono.price.Host;
import com.drarono.price.R;
import com.drarono.price.Wait;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The 车款 tab: a serial's car models by year. */
@RunWith(RobolectricTestRunner.class)
public class BrandTypeActivityTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/** Job 4: models by year, year filter, pull-to-refresh, picture and dealer pages, the one-time guide. */
	@Test
	public void modelsByYearAndTheirPages() throws Exception {
		BrandActivity page = Host.serialPage("奥迪", "奥迪A4L");
		BrandTypeActivity models = (BrandTypeActivity) Host.startTab(page);
		BrandTypeBgActivity bg = Host.next(BrandTypeBgActivity.class);
		((ViewGroup) bg.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(bg.isFinishing());

		ListView list = (ListView) models.findViewById(R.id.list);
		Wait.until(() -> rows(list).containsAll(Arrays.asList("2013款 35 TFSI 自动标准型", "2013款 50 TFSI quattro 旗舰型")));
		// At first only the first year's models are listed, so a 2012 model must be absent until
		// its year is picked.
		assertFalse(rows(list).contains("2012款 2.0 TFSI 舒适型"));
		assertTrue(texts(list).containsAll(Arrays.asList("奥迪A4L", "中型车", "8张图片", "2013款", "2012款")));

		ViewGroup years = (ViewGroup) models.findViewById(R.id.cartype_year);
		years.getChildAt(1).performClick();
		assertTrue(rows(list).contains("2012款 2.0 TFSI 舒适型"));
		assertFalse(rows(list).contains("2013款 35 TFSI 自动标准型"));

		years.getChildAt(0).performClick();
		// The year is set back to 2013 before car 124 is added, so the refreshed list can show the
		// new 2013 model.
		server.table("car").put(new JSONObject("{Car_ID:'124',SerialID:'12',Car_Name:'2013款 40 TFSI 进取型',Car_YearType:'2013',CarReferPrice:'30.00万'}"));
		models.onRefresh();
		Wait.until(() -> rows(list).contains("2013款 40 TFSI 进取型"));

		models.findViewById(R.id.brandType_image).performClick();
		Intent pictures = nextStarted();
		assertEquals(CarImageActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals("12", pictures.getStringExtra("serialid"));

		list.performItemClick(null, 1, 0); // the header above the cars opens nothing
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		list.performItemClick(null, 2, 0);
		Intent dealers = nextStarted();
		assertEquals(CarDealerActivity.class.getName(), dealers.getComponent().getClassName());
		assertEquals("12", dealers.getStringExtra("serialid"));
		// Position 2 may hold any of the three 2013 models, so the car id is checked against that
		// set.
		assertTrue(Arrays.asList("121", "122", "124").contains(dealers.getStringExtra("carid")));

		Host.startTab(page);
		// No intent after the tab starts again shows that the guide is shown only once.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
