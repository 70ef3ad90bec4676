/*
 * Opens the picture screen of serial 12, checks the group counts and grid contents, and opens a
 * picture full screen. A second test calls ImageManager twice for the same group to check for
 * duplicates. The grid helper reads the page views from the ViewPager's adapter.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.drarono.price.Host;
import com.drarono.price.R;
import com.drarono.price.Wait;
import com.drarono.price.manager.ImageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CarImageActivityTest {

	@Before
	public void setUp() {
		ApiServer.start().reset();
	}

	/**
	 * Pictures: the groups' tabs with counts, a group's pictures in the grid, and a picture shown
	 * full screen from its position with "n/total"; a group still loading when the user moves on
	 * fills its own tab (F13).
	 */
	@Test
	public void showsGroupsAndAPictureFullScreen() {
		Host.serialPage("奥迪", "奥迪A4L");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarImageActivity.class)
				.putExtra("serialid", "12").putExtra("title", "奥迪A4L");
		CarImageActivity images = Robolectric.buildActivity(CarImageActivity.class, intent).setup().get();
		assertEquals("3张", text(images, R.id.carimg_txt01));
		// The tab is switched before the first group has loaded, which is the case where a late
		// answer could fill the wrong tab, so both grids are checked.
		images.findViewById(R.id.carimg_ll02).performClick(); // while 外观 still loads

		Wait.until(() -> grid(images, 0).getAdapter() != null && grid(images, 1).getAdapter() != null);
		assertEquals(3, grid(images, 0).getAdapter().getCount());
		assertEquals(2, grid(images, 1).getAdapter().getCount());

		images.findViewById(R.id.carimg_ll01).performClick();
		// Clicking position 1 of a three-picture group shows "2/3", because the counter is
		// one-based over positions 0 to 2.
		grid(images, 0).performItemClick(null, 1, 1);
		SatelliteMenuActivity pictures = Host.next(SatelliteMenuActivity.class);
		assertEquals("2/3", text(pictures, R.id.pic_position));
		assertEquals("奥迪A4L", text(pictures, R.id.fl_title));
	}

	/** A group asked for again (its tab shown twice while it still loads) holds each picture once. */
	@Test
	public void aGroupLoadedAgainHoldsEachPictureOnce() throws Exception {
		ImageManager images = new ImageManager();
		// The first call's result is discarded, and the second call must still return the group's
		// three pictures, not six.
		images.getAllImage("12", 6);
		assertEquals(3, images.getAllImage("12", 6).size());
	}

	private static GridView grid(CarImageActivity images, int tab) {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) images.findViewById(R.id.vPager);
		return (GridView) ((CarImageActivity.MyPagerAdapter) pager.getAdapter()).views.get(tab).findViewById(R.id.pic_list);
	}
}
