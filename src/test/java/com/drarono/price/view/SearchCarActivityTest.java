/*
 * Opens MainActivity's second tab with bottom_button02 and runs the condition search against
 * ApiServer. Conditions build up over the clicks: six_price and de_xi give two serials, and adding
 * suv then querying again leaves one. Clicking that one starts BrandActivity with its serialid.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.rows;
import static com.drarono.price.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import com.drarono.price.Host;
import com.drarono.price.MainActivity;
import com.drarono.price.R;
import com.drarono.price.Wait;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** 条件选车, the second tab of the app. */
@RunWith(RobolectricTestRunner.class)
public class SearchCarActivityTest {

	/** Job 7: price band, country and body select the serials the server finds; one opens its page. */
	@Test
	public void conditionsListMatchingSerials() {
		ApiServer.start().reset();
		SearchCarActivity search = (SearchCarActivity) Host.startTab(Robolectric.buildActivity(MainActivity.class).setup().get(),
				R.id.bottom_button02);
		// Once the tab is started, the static discwreenWidth field must equal the display width.
		assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels,
				SearchCarActivity.discwreenWidth);
		View scale = search.findViewById(R.id.select_car_view);
		int atMost = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
		scale.measure(atMost, atMost); // given room, the price scale takes its own size
		assertTrue(scale.getMeasuredHeight() < 1000);

		search.findViewById(R.id.six_price).performClick();
		search.findViewById(R.id.de_xi).performClick();
		search.findViewById(R.id.queryBtn).performClick();
		ListView list = (ListView) search.findViewById(R.id.listView);
		Wait.until(() -> list.getCount() > 0);
		// rows yields each row's texts in turn, so two serials give four strings, each name before
		// its price range.
		assertEquals(Arrays.asList("奥迪A4L", "25.80-40.08万", "奥迪Q5", "36.50-38.98万"), rows(list));
		assertEquals("共找到2个车系", text(search, R.id.result_car));

		search.findViewById(R.id.suv).performClick();
		search.findViewById(R.id.queryBtn).performClick();
		// The wait is on exactly one row, because the two rows left from the first query would
		// satisfy a count above zero at once.
		Wait.until(() -> list.getCount() == 1);
		assertEquals(Arrays.asList("奥迪Q5", "36.50-38.98万"), rows(list));
		list.performItemClick(null, 0, 0);
		assertEquals("13", Host.next(BrandActivity.class).getIntent().getStringExtra("serialid"));
	}
}
