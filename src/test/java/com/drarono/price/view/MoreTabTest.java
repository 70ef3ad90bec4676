/*
 * Drives the More tab and each screen its entries open under Robolectric, with a local ApiServer
 * answering the app's web requests. Every test that needs the tab goes through more(). It builds
 * MainActivity, waits for the start-up ad download to store moreadvstatus "1" in the autodrive
 * preferences, then starts the fifth bottom tab. Tests then open screens from its entries with
 * Host.open and check the results through preferences, database rows written by row(), and the
 * server's tables and request log. Asynchronous work is awaited with Wait.until rather than
 * asserted at once, and activity results are handed back by hand through
 * shadowOf(...).receiveResult.
 */
package com.drarono.price.view;

import static com.drarono.price.Host.nextStarted;
import static com.drarono.price.Host.open;
import static com.drarono.price.Screen.position;
import static com.drarono.price.Screen.rows;
import static com.drarono.price.Screen.tapRow;
import static com.drarono.price.Screen.text;
import static com.drarono.price.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.price.Host;
import com.drarono.price.MainActivity;
import com.drarono.price.R;
import com.drarono.price.Wait;
import com.drarono.price.db.DBConstants;
import com.drarono.price.pushservice.Alarm;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The "More" tab (fifth tab of the launcher) and the screens its entries open, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	/**
	 * Started and reset before every test; the tests read its request log and its tables to check
	 * what the app sent.
	 */
	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/** Starts the app, lets its start-up download of the More page's ads finish and starts its More tab. */
	private static MoreActivity more() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first test's banner checks depend on this wait: starting the tab before the flag
		// reads "1" would let the More page look for its ads before the download has stored them.
		Wait.until(() -> "1".equals(prefs().getString("moreadvstatus", "")));
		return (MoreActivity) Host.startTab(main, R.id.bottom_button05);
	}

	/**
	 * The same autodrive preference file the app writes; the tests read push flags, the chosen
	 * city and the ad status from it.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("autodrive", Context.MODE_PRIVATE);
	}

	/** A row as the app's DAOs store it. */
	private static void row(String table, String... pairs) {
		ContentValues cv = new ContentValues();
		// pairs alternates column and value, so row("dealer", "venderId", "101", "name", "x") puts
		// two columns; an odd count throws ArrayIndexOutOfBoundsException at pairs[i + 1].
		for (int i = 0; i < pairs.length; i += 2) {
			cv.put(pairs[i], pairs[i + 1]);
		}
		// Writes through the app's own handler, so rows inserted before a screen opens are what
		// that screen's queries find.
		DBConstants.dbHandler.insert(table, cv);
	}

	/** Job 1: push state, cache size, city, the banner the start-up download fills, and every entry. */
	@Test
	public void morePageShowsItsStateAndBannerAndOpensItsEntries() {
		MoreActivity more = more();
		// The banner comes from the start-up download, so the log must hold that ad piece's
		// request before the ViewPager is checked to hold exactly one page.
		assertTrue(server.requests().stream().anyMatch(u -> u.contains("piece.ashx?name=qcbjMoreAd2")));
		assertEquals(View.VISIBLE, more.findViewById(R.id.more_adv_fl).getVisibility());
		assertEquals(1, ((ViewPager) more.findViewById(R.id.vp)).getAdapter().getCount());
		assertEquals("新车关注，摇号", text(more, R.id.push_status));
		assertEquals("北京", text(more, R.id.text_zone));
		// The cache size appears only some time after the page does, so it is polled until
		// non-empty instead of asserted at once.
		Wait.until(() -> text(more, R.id.cachesize).length() > 0);

		// entries[i] pairs by index with screens.get(i), so a new entry needs its screen at the
		// same position; for example, index 1, R.id.zh_manager, expects LoginActivity while no one
		// is logged in.
		int[] entries = { R.id.rl_messagepush, R.id.zh_manager, R.id.favorite, R.id.history, R.id.buy_zone,
				R.id.cheat_proof, R.id.dealer_join, R.id.about };
		List<Class<?>> screens = Arrays.asList(PushSettingActivity.class, LoginActivity.class, FavouriteActivity.class,
				HistoryActivity.class, ProvinceActivity.class, CheatProofHelperActivity.class, JoinCityActivity.class,
				AboutActivity.class);
		for (int i = 0; i < entries.length; i++) {
			more.findViewById(entries[i]).performClick();
			assertEquals(screens.get(i).getName(), nextStarted().getComponent().getClassName());
		}
	}

	/** Job 2: the two switches store their flags, set or cancel the alarms and change the More page's push text. */
	@Test
	public void pushSwitchesStoreFlagsCancelAlarmsAndUpdateMorePage() {
		MoreActivity more = more();
		PushSettingActivity push = open(more, R.id.rl_messagepush, PushSettingActivity.class);
		AlarmManager alarms = (AlarmManager) push.getSystemService(Context.ALARM_SERVICE);
		// Schedules the lottery alarm first, so that switching both flags off has an alarm to
		// cancel.
		Alarm.setApplyPushAlarm(push);

		// As each flag flips, the More page text drops or adds that flag's label: both on shows
		// both labels, news off leaves only 摇号, and both off shows 关闭.
		push.findViewById(R.id.newsBtn).performClick();
		assertFalse(prefs().getBoolean("newspush", true));
		assertEquals("摇号", text(more, R.id.push_status));
		push.findViewById(R.id.applyNumberBtn).performClick();
		assertFalse(prefs().getBoolean("appnumberpush", true));
		assertEquals("关闭", text(more, R.id.push_status));
		// With both flags off, no alarm of any kind may remain scheduled.
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

		push.findViewById(R.id.newsBtn).performClick();
		assertTrue(prefs().getBoolean("newspush", false));
		assertEquals("新车关注", text(more, R.id.push_status));
		// News on again schedules the only alarm at this point, so index 0 must carry
		// Alarm.ACTION_NEWS.
		assertEquals(Alarm.ACTION_NEWS, shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation).getSavedIntent().getAction());
		push.findViewById(R.id.applyNumberBtn).performClick();
		assertEquals("新车关注，摇号", text(more, R.id.push_status));
		// switching on sets the lottery alarm only while today's result time is still to come
		assertEquals(ToolBox.isCurrentTimeBeforeConfigedUpdateTime() ? 2 : 1, shadowOf(alarms).getScheduledAlarms().size());
	}

	/** Job 3: register, a refused and an accepted login, the account page and logging out. */
	@Test
	public void registerLoginShowAccountAndLogOut() {
		MoreActivity more = more();
		LoginActivity login = open(more, R.id.zh_manager, LoginActivity.class);
		// Register is opened on top of the login screen, and that same login instance is used for
		// both login attempts below.
		RegisterActivity register = open(login, R.id.registerBtn, RegisterActivity.class);
		((TextView) register.findViewById(R.id.txt_registername)).setText("new@example.com");
		((TextView) register.findViewById(R.id.txt_username)).setText("newbie");
		((TextView) register.findViewById(R.id.txt_password)).setText("secret");
		((TextView) register.findViewById(R.id.txt_con_password)).setText("secret");
		register.findViewById(R.id.regComplete).performClick();
		// The screen finishing marks the server's reply to the registration, so the toast is read
		// only after it.
		Wait.until(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// Index 1, not 0: the new user is the second record in the server's user table, after the
		// record the table starts with.
		assertEquals("new@example.com", server.table("user").optJSONObject(1).optString("uauth"));
		assertTrue(server.requests().stream().anyMatch(u -> u.startsWith("http://api.price.example/webapi/user.ashx?op=reg")));

		((TextView) login.findViewById(R.id.username)).setText("newbie");
		((TextView) login.findViewById(R.id.password)).setText("wrong");
		login.findViewById(R.id.loginBtn).performClick();
		// A refused login keeps the screen open so the password can be retyped; only the accepted
		// one finishes it.
		Wait.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		((TextView) login.findViewById(R.id.password)).setText("secret");
		login.findViewById(R.id.loginBtn).performClick();
		Wait.until(login::isFinishing);
		assertTrue(server.requests().stream().anyMatch(u -> u.startsWith("http://api.autoprice.example/webapi/user.ashx?op=login")));

		// With a login stored, the same entry now opens UserInfoActivity; after exit it opens
		// LoginActivity again.
		UserInfoActivity info = open(more, R.id.zh_manager, UserInfoActivity.class);
		assertEquals("newbie", text(info, R.id.username));
		// A freshly registered account shows grade 1 and zero coins and zero posts.
		assertEquals("等级：1", text(info, R.id.usergrade));
		assertEquals("金币：0", text(info, R.id.usermoney));
		assertEquals("帖子：0", text(info, R.id.userbbs));
		info.findViewById(R.id.exit).performClick();
		assertTrue(info.isFinishing());
		open(more, R.id.zh_manager, LoginActivity.class);
	}

	/** Register refuses an empty account and sends nothing. */
	@Test
	public void registerRefusesAnEmptyAccount() {
		// Built alone, without more(), since only the form's check matters; with every field empty
		// the click stops at the account check.
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.regComplete).performClick();
		assertEquals(register.getString(R.string.accnotnull), ShadowToast.getTextOfLatestToast());
		// No request path containing user.ashx may have been sent.
		assertFalse(server.requests().stream().anyMatch(u -> u.contains("user.ashx")));
	}

	/** A favourite quote of car 121 from dealer venderId (price favourited at favTime, the dealer at dealerFavTime). */
	private static void favouriteQuote(String venderId, String name, String favTime, String dealerFavTime) {
		// The dealer row and the price row each keep their own favTime, so the two can put the
		// dealers in different orders.
		row("dealer", "venderId", venderId, "name", name, "favTime", dealerFavTime);
		row("price", "carid", "121", "venderId", venderId, "price", "26.28", "fav", "1", "favTime", favTime);
	}

	/**
	 * Job 4: "nofav" while empty, then the favourite serial (opens BrandActivity) and quotes (open
	 * DealerDetailActivity), a car's quotes in the order they were favourited whatever the dealers' own favTime (F15).
	 */
	@Test
	public void favouritesListSerialsAndQuotes() {
		MoreActivity more = more();
		FavouriteActivity empty = open(more, R.id.favorite, FavouriteActivity.class);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_txt).getVisibility());
		assertEquals(empty.getString(R.string.nofav), text(empty, R.id.empty_txt));

		// These rows go in after the empty check but before the screen is reopened, so the second
		// FavouriteActivity reads them when it is created.
		row("Serial", "SerialID", "12", "AliasName", "奥迪A4L", "fav", "1", "favTime", "1");
		row("brandType", "Car_ID", "121", "Car_Name", "35 TFSI", "serial", "12");
		// Price favTime is 1000 for dealer 101 and 2000 for 102, while dealer favTime is 9 and 1.
		// Ordered by price time, 101 comes first; ordered by dealer time, 102 would. The check
		// below expects 101 first.
		favouriteQuote("101", "北京奥迪4S店", "1000", "9");
		favouriteQuote("102", "后收藏的店", "2000", "1");
		FavouriteActivity fav = open(more, R.id.favorite, FavouriteActivity.class);
		ListView list = (ListView) fav.findViewById(R.id.favlist);
		tapRow(list, "奥迪A4L");
		assertEquals("12", Host.next(BrandActivity.class).getIntent().getStringExtra("serialid"));

		// The second button switches the same list from serials to quotes.
		fav.findViewById(R.id.favList_button02).performClick();
		List<String> rows = rows(list);
		assertTrue(rows.indexOf("北京奥迪4S店") < rows.indexOf("后收藏的店"));
		tapRow(list, "北京奥迪4S店");
		Intent dealer = nextStarted();
		assertEquals(DealerDetailActivity.class.getName(), dealer.getComponent().getClassName());
		assertEquals("101", dealer.getStringExtra("vendorid"));
		assertEquals("121", dealer.getStringExtra("carid"));
	}

	/** Job 5: viewed serials (open BrandActivity) and viewed price cuts, cleared by the title button. */
	@Test
	public void historyListsViewedSerialsAndPriceCutsAndClears() {
		// Written before more(), so the history screen finds these rows the first time it opens.
		row("Serial", "SerialID", "12", "AliasName", "奥迪A4L", "click", "1", "clickTime", "1");
		row("promotion_rank", "serialflag", "0", "NewsID", "7", "CarID", "121", "DealerID", "101", "CarName", "奥迪A4L 35 TFSI",
				"PicUrl", "http://img.carprice.example/p_{0}x{1}.png", "Is4s", "1", "DealerName", "北京奥迪4S店", "click", "1",
				"clickTime", "1");
		row("promotionrank_detail", "NewsID", "7", "EndTime", "2099-01-01");
		MoreActivity more = more();
		HistoryActivity history = open(more, R.id.history, HistoryActivity.class);
		ListView serials = (ListView) history.findViewById(R.id.listView);
		assertTrue(rows((ListView) history.findViewById(R.id.promotion_list)).contains("奥迪A4L 35 TFSI"));
		tapRow(serials, "奥迪A4L");
		assertEquals("12", nextStarted().getStringExtra("serialid"));

		// Clearing is checked by reopening the screen, after which both lists together must hold
		// zero rows.
		history.getTitleButton().performClick();
		history = open(more, R.id.history, HistoryActivity.class);
		assertEquals(0, rows((ListView) history.findViewById(R.id.listView)).size()
				+ rows((ListView) history.findViewById(R.id.promotion_list)).size());
	}

	/** Job 6: provinces from the assets, a province's cities, and the chosen city back on the More page. */
	@Test
	public void cityChosenInProvinceListComesBackToMorePage() {
		MoreActivity more = more();
		ProvinceActivity province = open(more, R.id.buy_zone, ProvinceActivity.class);
		ListView list = (ListView) province.findViewById(R.id.proviceLstView);
		// Province rows fill in after the screen starts, so the test waits for 江苏 to appear.
		Wait.until(() -> rows(list).contains("江苏"));
		// The row view is built straight from the adapter, so its header can be tapped and its
		// city grid read.
		View jiangsu = list.getAdapter().getView(position(list, "江苏"), null, list);
		jiangsu.findViewById(R.id.top).performClick();
		GridView cities = (GridView) jiangsu.findViewById(R.id.gridview);
		assertEquals(Arrays.asList("南京", "苏州"), rows(cities));
		// Position 1 is the second city, 苏州, whose id is expected to be 502.
		cities.performItemClick(null, 1, 1);
		assertTrue(province.isFinishing());
		// Robolectric does not route a finished activity's result to its caller, so the province
		// screen's result intent is handed to the More page by hand.
		shadowOf(more).receiveResult(new Intent(more, ProvinceActivity.class), Activity.RESULT_OK,
				shadowOf(province).getResultIntent());
		assertEquals("苏州", text(more, R.id.text_zone));
		assertEquals("502", prefs().getString("cityid", ""));
		assertEquals("苏州", prefs().getString("cityname", ""));
	}

	/** Job 7: clear cache, feedback, update check and follow (the sign-in stand-in cancels) run without error. */
	@Test
	public void cacheFeedbackUpdateAndFollowRun() {
		MoreActivity more = more();
		// Clearing shows the delete toast and sets the size to 0MB at once, with no wait.
		more.findViewById(R.id.clean_cache).performClick();
		assertEquals(more.getString(R.string.delete_pic), ShadowToast.getTextOfLatestToast());
		assertEquals("0MB", text(more, R.id.cachesize));
		more.findViewById(R.id.feedback).performClick();
		more.findViewById(R.id.check_versions).performClick();
		// The update check is answered by the server, so the toast is waited for.
		Wait.until(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
		more.findViewById(R.id.guanzhu).performClick();
		// The follow button stays enabled after the sign-in is cancelled, so it can be tapped
		// again.
		assertTrue(more.findViewById(R.id.guanzhu).isEnabled());
	}

	/** Job 8: the anti-fraud tips, the join cities with their dialer, and the about page. */
	@Test
	public void cheatProofJoinCitiesAndAbout() {
		MoreActivity more = more();
		CheatProofHelperActivity cheat = open(more, R.id.cheat_proof, CheatProofHelperActivity.class);
		// Each of the four tip blocks must hold more than one text.
		for (int id : new int[] { R.id.firstLayout, R.id.secondLayout, R.id.thirdLayout, R.id.fourthLayout }) {
			assertTrue(texts(cheat.findViewById(id)).size() > 1);
		}
		assertTrue(texts(cheat.findViewById(R.id.fourthLayout)).contains(cheat.getString(R.string.cheatproof_helper_fourth)));

		JoinCityActivity join = open(more, R.id.dealer_join, JoinCityActivity.class);
		ListView cities = (ListView) join.findViewById(R.id.joinlist);
		// rows yields two texts per city in order, the name and then the phone.
		assertEquals(Arrays.asList("北京", "010-88880000", "南京", "025-84440000"), rows(cities));
		// getView(1) is the second city. Its call button dials 025-84440000 with the dash dropped,
		// giving tel:02584440000.
		cities.getAdapter().getView(1, null, cities).findViewById(R.id.call).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02584440000", dial.getData().toString());

		AboutActivity about = open(more, R.id.about, AboutActivity.class);
		assertEquals("版本：1.0", text(about, R.id.about_title));
		assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(R.string.about_txt_company_name)));
	}

	/** The banner's rotation thread ends when the More page is destroyed. */
	@Test
	public void bannerRotationEndsWithThePage() {
		// Opened first, so the threads the app starts at start-up are already in the snapshot and
		// are not counted.
		more();
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MoreActivity> page = Robolectric.buildActivity(MoreActivity.class).setup();
		List<Thread> rotation = new ArrayList<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// A thread counts if it is new and any frame's class name starts with MoreActivity's
			// name, which also matches inner classes such as MoreActivity$1.
			if (!before.contains(t) && Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().startsWith(MoreActivity.class.getName()))) {
				rotation.add(t);
			}
		}
		assertEquals(1, rotation.size());
		page.destroy();
		// The thread stops asynchronously after destroy, so it is polled rather than checked at
		// once.
		Wait.until(() -> !rotation.get(0).isAlive());
	}
}
