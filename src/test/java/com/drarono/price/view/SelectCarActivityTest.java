/*
 * Checks the first tab, SelectCarActivity: its brand list with sections and letter index, the
 * serial panel a brand opens, and the way into BrandActivity. Each test starts a fresh
 * MainActivity through start, which waits until the brand list holds 丰田. Server data is changed by
 * putting rows into ApiServer tables. The local store is emptied with the DAOs' deleteDate, so the
 * next tap or start must fetch again, and server.requests() then shows which queries were sent.
 * The panel is looked up anew each time because the swipe test removes it.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.position;
import static com.drarono.price.Screen.rows;
import static com.drarono.price.Screen.tapRow;
import static com.drarono.price.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.drarono.price.Host;
import com.drarono.price.MainActivity;
import com.drarono.price.R;
import com.drarono.price.Screen;
import com.drarono.price.Wait;
import com.drarono.price.dao.LocalBrandDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.Serial;
import com.drarono.price.widget.LetterListView;

import java.util.Arrays;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ApiServer;

/** The brand list of the first tab, its serial panel and the way into a serial's page. */
@RunWith(RobolectricTestRunner.class)
public class SelectCarActivityTest {

	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = ApiServer.start();
		server.reset();
	}

	/** Starts the app and its first tab, and waits for the brand list. */
	private SelectCarActivity start() {
		SelectCarActivity pick = (SelectCarActivity) Host.startTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		Wait.until(() -> rows(brands(pick)).contains("丰田"));
		return pick;
	}

	private static ListView brands(SelectCarActivity pick) {
		return (ListView) pick.findViewById(R.id.brandlist);
	}

	private static ListView panel(SelectCarActivity pick) {
		return (ListView) pick.findViewById(R.id.my_list);
	}

	/** Job 1: hot brands and A–Z sections, a stale list refreshed from list.ashx, the letter index, a server-only brand's serials. */
	@Test
	@Config(qualifiers = "h240dp")
	public void brandListShowsSectionsAndLetterIndexJumps() throws Exception {
		SelectCarActivity pick = start();
		assertTrue(rows(brands(pick)).containsAll(Arrays.asList("热门品牌", "A", "奥迪", "D", "大众", "F", "丰田")));

		server.table("brand").put(new JSONObject("{MasterID:'5',Name:'宝马',Initial:'B',CoverPhoto:'http://img.carprice.example/b_{0}.png'}"));
		// Clearing the local brands makes the next start fetch the list. 宝马 exists only on the
		// server, and queryid=17 in the recorded requests shows that fetch.
		LocalBrandDao.getInstance().deleteDate();
		pick = start();
		ListView list = brands(pick);
		Wait.until(() -> rows(list).contains("宝马"));
		assertTrue(server.requests().toString().contains("queryid=17"));

		LetterListView index = (LetterListView) pick.findViewById(R.id.letter_list);
		// The index shows #, A, B, D, F: its middle fifth is B, the letter the refresh added.
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, index.getHeight() / 2, 0));
		ShadowLooper.idleMainLooper();
		assertEquals(position(list, "宝马"), list.getFirstVisiblePosition());

		// Serial 51 belongs to brand 5 and exists only on the server, so its appearing on the
		// panel shows that the tap fetched that brand's serials.
		server.table("serial").put(new JSONObject("{SerialID:'51',MasterID:'5',AliasName:'宝马3系',BrandName:'华晨宝马'}"));
		tapRow(list, "宝马");
		// pick was reassigned above, so a lambda cannot capture it; this copy is effectively final
		// for the wait below.
		SelectCarActivity shown = pick;
		Wait.until(() -> rows(panel(shown)).contains("宝马3系"));
	}

	/** Job 2: a brand slides in its serials, the hot row the hot serials; a swipe closes the panel. */
	@Test
	public void brandOpensItsSerialsAndSwipeCloses() throws Exception {
		SelectCarActivity pick = start();
		tapRow(brands(pick), "大众");
		Wait.until(() -> rows(panel(pick)).containsAll(Arrays.asList("上汽大众", "朗逸", "一汽-大众", "速腾")));
		// The panel also requests serial pictures from the server, here serial 21's picture by its
		// address.
		Wait.until(() -> server.requests().contains("http://img.carprice.example/serial/21_1.png"));

		tapRow(brands(pick), "热门车型");
		Wait.until(() -> rows(panel(pick)).containsAll(Arrays.asList("热门轿车", "卡罗拉", "热门SUV", "奥迪Q5")));

		// After the drag on the panel's parent and an idle looper, my_list must be gone from the
		// activity's views entirely, not merely hidden.
		Screen.drag((View) panel(pick).getParent(), 200, 0);
		ShadowLooper.idleMainLooper();
		assertNull(pick.findViewById(R.id.my_list));
	}

	/** Job 3: a serial goes into history and opens its page: five tabs and the favourite toggle. */
	@Test
	public void serialOpensItsPageWithTabsAndFavourite() throws Exception {
		BrandActivity page = Host.serialPage("大众", "朗逸");
		assertEquals("21", LocalSeriesDao.getInstance().queryHistory().get(0).getSerialID());
		Wait.until(() -> texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("朗逸", "车款", "降价", "口碑", "评测", "提车")));
		assertEquals("21", ((BrandTypeActivity) Host.startTab(page)).getIntent().getStringExtra("serialid"));

		// Each click on the favourite button flips the stored flag, first to "1" and then back to
		// "0".
		page.findViewById(R.id.fav_title).performClick();
		assertEquals("1", LocalSeriesDao.getInstance().getfavorate("21"));
		page.findViewById(R.id.fav_title).performClick();
		assertEquals("0", LocalSeriesDao.getInstance().getfavorate("21"));
		assertEquals("3021", Host.startTab(page, R.id.brand_button05).getIntent().getStringExtra("fgid"));
		// Switching to the second tab shows city_button1 and hides the favourite button, so the
		// title bar follows the tab.
		page.findViewById(R.id.brand_button02).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.city_button1).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.fav_title).getVisibility());
	}

	/** F12: a hot serial that is not stored yet reaches its forum tab with its forum id. */
	@Test
	public void hotSerialReachesItsForumTab() throws Exception {
		SelectCarActivity pick = start();
		tapRow(brands(pick), "热门车型");
		tapRow(panel(pick), "卡罗拉");
		BrandActivity page = Host.next(BrandActivity.class);
		// 卡罗拉 is reached only through the hot serials, so serial 31 is stored by its page; this
		// wait confirms that before the forum tab opens.
		Wait.until(() -> LocalSeriesDao.getInstance().querySerial("31") != null);
		// Idling lets main-thread work queued after that store write run before the forum tab
		// reads its fgid.
		ShadowLooper.idleMainLooper();
		assertEquals("3031", Host.startTab(page, R.id.brand_button05).getIntent().getStringExtra("fgid"));
	}

	/** F16: refreshing a brand's serials keeps the user's history and favourites of that brand. */
	@Test
	public void refreshingSerialsKeepsHistoryAndFavourites() throws Exception {
		SelectCarActivity pick = start();
		tapRow(brands(pick), "大众");
		tapRow(panel(pick), "朗逸");
		// Serial 22 becomes a favourite before the refresh, while 21 entered history through the
		// tap above.
		LocalSeriesDao.getInstance().favorate("22");

		server.table("serial").put(new JSONObject("{SerialID:'23',MasterID:'2',AliasName:'帕萨特',BrandName:'上汽大众'}"));
		// Local serials are cleared and 帕萨特 is added only on the server, so its showing on the
		// panel proves the refresh reached the server before history and favourites are checked.
		LocalSeriesDao.getInstance().deleteDate();
		tapRow(brands(pick), "大众");
		Wait.until(() -> rows(panel(pick)).contains("帕萨特"));

		assertEquals("21", LocalSeriesDao.getInstance().queryHistory().get(0).getSerialID());
		Serial fav = LocalSeriesDao.getInstance().queryfav("1").get(0);
		assertEquals("22", fav.getSerialID());
		assertTrue(fav.getFavTime() != null);
	}

	/** F20: tapping a second brand before the first one's serials arrive leaves neither loading. */
	@Test
	public void quickSecondBrandLeavesNoBrandLoading() throws Exception {
		SelectCarActivity pick = start();
		// performItemClick is called directly, so the second brand is tapped right after the
		// first, before 大众's serials can arrive.
		brands(pick).performItemClick(null, position(brands(pick), "大众"), 0);
		brands(pick).performItemClick(null, position(brands(pick), "丰田"), 0);
		Wait.until(() -> rows(panel(pick)).contains("卡罗拉"));

		LocalSeriesDao.getInstance().deleteDate();
		tapRow(brands(pick), "大众");
		// 大众's local serials are cleared, so its tap must send queryid=34 with masterid=2. Seeing
		// that request shows 大众 is no longer held as loading from the first tap.
		Wait.until(() -> server.requests().toString().contains("queryid=34&masterid=2"));
	}

	/** A stale brand's refresh that answers after another row was opened leaves that row's serials on the panel. */
	@Test
	public void lateRefreshOfAnEarlierBrandLeavesTheOpenList() throws Exception {
		SelectCarActivity pick = start();
		tapRow(brands(pick), "大众");
		Wait.until(() -> rows(panel(pick)).contains("速腾"));
		tapRow(brands(pick), "热门车型");
		Wait.until(() -> rows(panel(pick)).contains("热门SUV"));

		LocalSeriesDao.getInstance().deleteDate();
		brands(pick).performItemClick(null, position(brands(pick), "大众"), 0); // shown from the store and asked again
		brands(pick).performItemClick(null, position(brands(pick), "热门车型"), 0);
		// loadingBrands, read by reflection, empties only once both requests have answered, so the
		// panel checks below run after the late 大众 answer.
		Wait.until(() -> ((Set<?>) ReflectionHelpers.getField(pick, "loadingBrands")).isEmpty());
		assertTrue(rows(panel(pick)).contains("热门SUV"));
		// 速腾 being absent proves that the late refresh did not replace the hot list now on the
		// panel.
		assertFalse(rows(panel(pick)).contains("速腾"));
	}
}
