package com.drarono.price.view;

import static com.drarono.price.view.PickTestSupport.nextStarted;
import static com.drarono.price.view.PickTestSupport.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
		SearchCarActivity search = Robolectric
				.buildActivity(SearchCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchCarActivity.class))
				.setup().get();
		assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels,
				SearchCarActivity.discwreenWidth);

		search.findViewById(R.id.six_price).performClick();
		search.findViewById(R.id.de_xi).performClick();
		search.findViewById(R.id.queryBtn).performClick();
		ListView list = (ListView) search.findViewById(R.id.listView);
		Wait.until(() -> list.getCount() > 0);
		assertEquals(Arrays.asList("奥迪A4L", "25.80-40.08万", "奥迪Q5", "36.50-57.18万"), rows(list));
		assertEquals("共找到2个车系", ((TextView) search.findViewById(R.id.result_car)).getText().toString());

		search.findViewById(R.id.suv).performClick();
		search.findViewById(R.id.queryBtn).performClick();
		Wait.until(() -> list.getCount() == 1);
		assertEquals(Arrays.asList("奥迪Q5", "36.50-57.18万"), rows(list));

		list.performItemClick(null, 0, 0);
		Intent page = nextStarted();
		assertEquals(BrandActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("13", page.getStringExtra("serialid"));
	}
}
