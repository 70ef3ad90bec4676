/*
 * Drives MainActivity's first tab under Robolectric into SearchActivity and checks its hot-car
 * list, keyword matches, empty result and microphone button. Each test builds a fresh MainActivity
 * through startApp. openSearch then waits on a static field and takes the started SearchActivity
 * from Host.next. Lists fill asynchronously from ApiServer, which setUp resets before every test,
 * so each check polls with Wait.until.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.position;
import static com.drarono.price.Screen.rows;
import static com.drarono.price.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.drarono.price.Host;
import com.drarono.price.MainActivity;
import com.drarono.price.R;
import com.drarono.price.Wait;
import com.drarono.price.dao.LocalSeriesDao;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ApiServer;

/** Keyword search from the first tab's search box, and its microphone. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@Before
	public void setUp() {
		ApiServer.start().reset();
	}

	private static MainActivity startApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.startTab(main);
		return main;
	}

	/** Taps the search box once the search address (kept for the process) is known; opens the search. */
	private SearchActivity openSearch() {
		MainActivity main = startApp();
		// The click is made only once searchurl is non-null, so the search opens with its address
		// known. The field is read by reflection, which ties this helper to that field's name in
		// SelectCarActivity.
		Wait.until(() -> ReflectionHelpers.getStaticField(SelectCarActivity.class, "searchurl") != null);
		main.getEditText().performClick();
		return Host.next(SearchActivity.class);
	}

	/** Job 6: hot cars for an empty box, matching serials for a word; a result opens its page. */
	@Test
	public void searchListsHotCarsThenMatchesAndOpensOne() {
		SearchActivity search = openSearch();
		AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.hotCarLayout);
		// containsAll passes whatever the order and however many other rows there are, so this
		// only proves the four hot cars are listed.
		Wait.until(() -> rows(hot).containsAll(Arrays.asList("奥迪A4L", "奥迪Q5", "朗逸", "卡罗拉")));

		((EditText) search.findViewById(R.id.etEdit)).setText("朗");
		AdapterView<?> found = (AdapterView<?>) search.findViewById(R.id.searchLstView);
		// Setting the text is the only trigger, since no button is pressed. The list becoming
		// visible marks the answer; after that it must hold exactly one row, and the hot list must
		// be gone.
		Wait.until(() -> found.getVisibility() == View.VISIBLE);
		assertEquals(Arrays.asList("朗逸"), rows(found));
		assertEquals(View.GONE, hot.getVisibility());

		// Builds a fresh row with getView and clicks its aliasName child rather than calling
		// performItemClick, so what must open the page is a listener on that child view.
		found.getAdapter().getView(0, null, found).findViewById(R.id.aliasName).performClick();
		assertEquals("21", Host.next(BrandActivity.class).getIntent().getStringExtra("serialid"));
		assertTrue(search.isFinishing());
	}

	/** Job 6, no match: the "noresult" text shows instead of a list. */
	@Test
	public void searchWithoutMatchShowsNoResult() {
		SearchActivity search = openSearch();
		((EditText) search.findViewById(R.id.etEdit)).setText("没有这种车");
		Wait.until(() -> texts(search.findViewById(android.R.id.content)).contains(search.getString(R.string.noresult)));
		assertEquals(View.GONE, search.findViewById(R.id.searchLstView).getVisibility());
	}

	/** Job 6, microphone: the speech stand-in ends with no result and no screen opens. */
	@Test
	public void microphoneWithoutSpeechLeavesTheScreen() {
		startApp().getTaklImag().performClick();
		// Idling the main looper runs whatever the tap posted to the main thread before the check
		// for a started activity.
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * F4, F12: a hot car that is not stored is stored by its page, and carries its forum id to the
	 * page's 提车 tab, which lists that forum's topics.
	 */
	@Test
	public void hotCarReachesItsForumTab() {
		SearchActivity search = openSearch();
		AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.hotCarLayout);
		Wait.until(() -> rows(hot).contains("朗逸"));
		// Serial 21 is not yet in the local store, so finding it there after the wait below proves
		// that BrandActivity stored it.
		assertNull(LocalSeriesDao.getInstance().querySerial("21"));
		hot.getAdapter().getView(position(hot, "朗逸"), null, hot).findViewById(R.id.aliasName).performClick();

		BrandActivity page = Host.next(BrandActivity.class);
		Wait.until(() -> LocalSeriesDao.getInstance().querySerial("21") != null);
		BBSForumGetActivity topics = (BBSForumGetActivity) Host.startTab(page, R.id.brand_button05);
		assertEquals("3021", topics.getIntent().getStringExtra("fgid"));
		Wait.until(() -> rows((AdapterView<?>) topics.findViewById(R.id.news_list)).contains("朗逸提车"));
	}
}
