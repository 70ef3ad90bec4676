/*
 * Checks how SelectCarActivity hands back its choice depending on the cartype extra its caller
 * passes. picker() starts it with that cartype and orientation 1, then taps a brand and then a
 * serial. With 301 the choice continues into BrandTypeActivity and the chosen car lands in the
 * autodrive preferences; with 501 the picker sets its own result and finishes.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.rows;
import static com.drarono.price.Screen.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.drarono.price.Host;
import com.drarono.price.R;
import com.drarono.price.Wait;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The picker as other screens start it: the chosen car goes back to them and the picker closes. */
@RunWith(RobolectricTestRunner.class)
public class PickFlowsTest {

	@Before
	public void setUp() {
		// Only reset is needed here; these tests never read the server back.
		ApiServer.start().reset();
	}

	private static SelectCarActivity picker(int cartype, String brand, String serial) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCarActivity.class).putExtra("cartype", cartype)
				.putExtra("orientation", 1);
		SelectCarActivity pick = Robolectric.buildActivity(SelectCarActivity.class, intent).setup().get();
		// Brand first, then serial, because the serial list is filled from the tapped brand.
		tapRow((ListView) pick.findViewById(R.id.brandlist), brand);
		tapRow((ListView) pick.findViewById(R.id.my_list), serial);
		return pick;
	}

	/** Job 5: compare slot 1 (301) stores the car and closes both screens; 501 returns a serial. */
	@Test
	public void pickedCarGoesBackToItsCaller() {
		SelectCarActivity pick = picker(301, "奥迪", "奥迪A4L");
		BrandTypeActivity models = Host.next(BrandTypeActivity.class);
		assertEquals(301, models.getIntent().getIntExtra("cartype", 0));
		ListView list = (ListView) models.findViewById(R.id.list);
		Wait.until(() -> rows(list).contains("2013款 35 TFSI 自动标准型"));
		// Position 2 may be either of the serial's two cars, 121 or 122, so the check below
		// accepts both.
		list.performItemClick(null, 2, 0);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("autodrive", 0);
		assertEquals("12", prefs.getString("compare_serialid1", null));
		assertTrue(Arrays.asList("121", "122").contains(prefs.getString("compare_carid1", null)));
		// Picking a model closes the model list and the picker together.
		assertTrue(models.isFinishing() && pick.isFinishing());

		pick = picker(501, "大众", "朗逸");
		// With 501 no models screen follows: the serial id goes back in the result intent and its
		// name goes into preferences.
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals("21", shadowOf(pick).getResultIntent().getStringExtra("promotionrank_serialid"));
		assertEquals("朗逸", prefs.getString("promotionrank_serialname", null));
		assertTrue(pick.isFinishing());
	}
}
