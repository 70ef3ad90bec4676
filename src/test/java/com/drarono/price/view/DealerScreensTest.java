/*
 * Opens each dealer screen with Robolectric and the extras set in openDealers, and drives it by
 * clicks and typed text. It checks both the views and what ApiServer recorded: its askprice,
 * replace and dealerprice tables and the request URLs. openDealers waits for either dealer rows or
 * the empty text. openDealerPage builds on it to reach DealerDetailActivity with its promotions
 * loaded, and most form tests start from that page through Host.open. Network failures come from
 * pointing http.proxyPort at a closed port, which is restored in finally.
 */
package com.drarono.price.view;

import static com.drarono.price.Host.nextStarted;
import static com.drarono.price.Host.open;
import static com.drarono.price.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.drarono.price.Host;
import com.drarono.price.R;
import com.drarono.price.Screen;
import com.drarono.price.Wait;
import com.drarono.price.dao.LocalPriceDao;
import com.drarono.price.model.City;
import com.drarono.price.widget.wheel.WheelAdapter;
import com.drarono.price.widget.wheel.WheelCityDialog;
import com.drarono.price.widget.wheel.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.ApiServer;

/**
 * Dealers, asking a price, test drive, trade-in, map and site: each screen started with the extras
 * its real caller puts, against the API stand-in. Car 121 (奥迪A4L 35 TFSI) is quoted in 北京 (201)
 * only by dealer 101.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerScreensTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/** CarDealerActivity as BrandTypeActivity opens it for a car model (cartype 0). */
	private CarDealerActivity openDealers(String carid) {
		Intent intent = new Intent();
		intent.putExtra("carid", carid);
		intent.putExtra("referprice", "27.28万");
		intent.putExtra("rang", "25.80");
		intent.putExtra("carname", "2013款 35 TFSI 自动标准型");
		intent.putExtra("name", "奥迪");
		intent.putExtra("title", "奥迪A4L");
		intent.putExtra("serialid", "12");
		intent.putExtra("color", new ArrayList<String>());
		final CarDealerActivity activity = Robolectric.buildActivity(CarDealerActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.dealer_list);
		// Waiting for either rows or the empty text covers both outcomes, so
		// noDealerInTheCityShowsNoCityDealer gets its activity back instead of timing out.
		Wait.until(() -> list.getAdapter().getCount() > 0
				|| activity.findViewById(R.id.empty_txt).getVisibility() == View.VISIBLE);
		return activity;
	}

	/** DealerDetailActivity as CarDealerActivity opens it for its first dealer. */
	private DealerDetailActivity openDealerPage() {
		CarDealerActivity dealers = openDealers("121");
		((ListView) dealers.findViewById(R.id.dealer_list)).performItemClick(null, 0, 0);
		final DealerDetailActivity page = Host.next(DealerDetailActivity.class);
		final ListView promotions = (ListView) page.findViewById(R.id.dealer_list);
		// More than one item is required because the tests later click position 1 of this list.
		Wait.until(() -> promotions.getAdapter() != null && promotions.getAdapter().getCount() > 1);
		return page;
	}

	private JSONObject lastOrder(String table) {
		JSONArray orders = server.table(table);
		// Returns the newest record of a table, or null for an empty table, which lets
		// askPriceOfOneDealerRefusesAnEmptyName prove that nothing was sent.
		return orders.length() == 0 ? null : orders.optJSONObject(orders.length() - 1);
	}

	@Test
	public void dealersOfACarInTheUsersCity() {
		CarDealerActivity activity = openDealers("121");
		Wait.until(() -> activity.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE);
		assertEquals("指导价：27.28万", text(activity, R.id.referPrice));
		// the car and the city reach the dealer query in their places (F1)
		assertTrue(server.requests().stream().anyMatch(u -> u.contains("dealerinfolist.ashx?carid=121&skip=1&cityid=201&")));
		ListView list = (ListView) activity.findViewById(R.id.dealer_list);
		// Only dealer 101 quotes car 121 in 北京, so the list has exactly one row.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("北京奥迪4S店", text(row, R.id.dealer_name));
		// The row shows the dealer's price, 26.28, with 万 added; it is one below the 27.28
		// reference price passed in the intent.
		assertEquals("26.28万", text(row, R.id.dealer_price));

		list.performItemClick(null, 0, 0);
		Intent page = nextStarted();
		assertEquals("101", page.getStringExtra("vendorid"));
		// The detail intent carries the bare price without 万.
		assertEquals("26.28", page.getStringExtra("venderprice"));
	}

	/** A dealer's changed price shows on the next visit: in 北京 by city, in 南京 by province (苏州's dealer 105). */
	@Test
	public void aChangedPriceShowsOnTheNextVisit() throws Exception {
		// Each visit is {cityid, carid, dealerid}: 北京 201 with car 121 at dealer 101, and 南京 501
		// with car 211, quoted by 苏州's dealer 105 through the province.
		String[][] visits = {{"201", "121", "101"}, {"501", "211", "105"}};
		for (String[] visit : visits) {
			// The city is written to the autodrive preferences before each open, because the
			// dealer query sends a cityid and the expected dealer changes with the city.
			RuntimeEnvironment.getApplication().getSharedPreferences("autodrive", 0).edit().putString("cityid", visit[0]).commit();
			// The first open shows the old price, so the second open must fetch again rather than
			// reuse it.
			openDealers(visit[1]);
			JSONArray prices = server.table("dealerprice");
			for (int i = 0; i < prices.length(); i++) {
				JSONObject price = prices.getJSONObject(i);
				if (price.getString("CarID").equals(visit[1]) && price.getString("DealerID").equals(visit[2])) {
					price.put("CarVendorPrice", "9.99");
				}
			}
			ListView list = (ListView) openDealers(visit[1]).findViewById(R.id.dealer_list);
			assertEquals("9.99万", text(list.getAdapter().getView(0, null, list), R.id.dealer_price));
			list.performItemClick(null, 0, 0);
			assertEquals("9.99", nextStarted().getStringExtra("venderprice"));
		}
	}

	@Test
	public void noDealerInTheCityShowsNoCityDealer() {
		// Car 999 has no dealer in the city, so the empty text must become visible with the
		// nocitydealer message.
		CarDealerActivity activity = openDealers("999");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_txt).getVisibility());
		assertEquals(activity.getString(R.string.nocitydealer), text(activity, R.id.empty_txt));
	}

	@Test
	public void dealerPageShowsTheQuotePromotionsFavouriteAndDialer() {
		DealerDetailActivity page = openDealerPage();
		assertEquals("北京奥迪4S店", text(page, R.id.dealer_name));
		assertEquals("报价：26.28万", text(page, R.id.dealer_price));

		page.findViewById(R.id.title_button1).performClick();
		// The favourite button stores "1" in LocalPriceDao for car 121 and dealer 101.
		assertEquals("1", LocalPriceDao.getInstance().getfavorate("121", "101"));

		page.findViewById(R.id.telask).performClick();
		// The phone dialog lists the numbers in dealer_dail, and tapping the first starts a tel:
		// intent with the dealer's number.
		ViewGroup phones = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dealer_dail);
		phones.getChildAt(0).performClick();
		assertEquals("tel:010-88886666", nextStarted().getData().toString());

		ListView promotions = (ListView) page.findViewById(R.id.dealer_list);
		// Position 1 is the first promotion, and the detail's title, address, phone and HTML body
		// must all come from that promotion and its dealer.
		promotions.performItemClick(null, 1, 0);
		DealerPromotionDetailActivity detail = Host.next(DealerPromotionDetailActivity.class);
		String title = detail.getIntent().getStringExtra("title");
		assertTrue(title.startsWith("奥迪"));
		assertEquals(title, text(detail, R.id.news_title));
		assertEquals("北京市朝阳区北四环东路1号", text(detail, R.id.dealer_address));
		assertEquals("010-88886666", text(detail, R.id.dealer_tel));
		final WebView web = (WebView) detail.findViewById(R.id.webview);
		Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		// The body loaded into the WebView opens a heading with the promotion's title.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>" + title));
	}

	/** "Ask all" sends one request to every dealer of the list (dealerids). */
	@Test
	public void askPriceSendsTheFormToTheDealers() {
		// "Ask all" in the dealer dialog opens AskPriceActivity for every listed dealer; car 121
		// has one dealer, so dealerids is just 101.
		openDealers("121").findViewById(R.id.ask_dealer_price).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.askall_btn).performClick();
		AskPriceActivity ask = Host.next(AskPriceActivity.class);
		((TextView) ask.findViewById(R.id.ask_name)).setText("张三");
		((TextView) ask.findViewById(R.id.ask_tel)).setText("13800000000");
		ask.findViewById(R.id.commit1).performClick();

		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("101", lastOrder("askprice").optString("dealerids"));
		// Asking all dealers ends with the favorate_nodealer message, whereas the single-dealer
		// ask ends with favorate.
		assertEquals(ask.getString(R.string.favorate_nodealer), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** The dealer page's ask button: an empty name is refused; then the quote is asked and may be favourited. */
	@Test
	public void askPriceOfOneDealerRefusesAnEmptyName() {
		AskPriceActivity ask = open(openDealerPage(), R.id.askprice, AskPriceActivity.class);
		((TextView) ask.findViewById(R.id.ask_tel)).setText("13800000000");
		// With the name left empty, the submission is refused by a toast and no askprice record is
		// written.
		ask.findViewById(R.id.commit1).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(lastOrder("askprice"));

		((TextView) ask.findViewById(R.id.ask_name)).setText("张三");
		ask.findViewById(R.id.commit1).performClick();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		JSONObject order = lastOrder("askprice");
		assertEquals("张三", order.optString("uname"));
		assertEquals("101", order.optString("dealerid"));
		assertEquals("121", order.optString("carid"));
		assertEquals(ask.getString(R.string.favorate), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void testDriveIsOrderedFromTheDealer() {
		OrderDriveActivity drive = open(openDealerPage(), R.id.orderdrive, OrderDriveActivity.class);
		((TextView) drive.findViewById(R.id.name)).setText("李四");
		((TextView) drive.findViewById(R.id.tel)).setText("13900000000");
		drive.findViewById(R.id.submit).performClick();

		// The form finishes itself after a successful send, and the test-drive order goes into the
		// askprice table with typeid 2.
		Wait.until(() -> drive.isFinishing());
		assertEquals(drive.getString(R.string.orderdrive_toast_message), ShadowToast.getTextOfLatestToast());
		JSONObject order = lastOrder("askprice");
		assertEquals("2", order.optString("typeid"));
		assertEquals("101", order.optString("dealerid"));
		assertEquals("李四", order.optString("uname"));
	}

	@Test
	public void tradeInSendsTheOldCar() {
		ReplaceActivity replace = open(openDealerPage(), R.id.changecar, ReplaceActivity.class);
		((TextView) replace.findViewById(R.id.name)).setText("王五");
		((TextView) replace.findViewById(R.id.tel)).setText("13700000000");
		replace.findViewById(R.id.result_car).performClick();
		// the last brand, its only serial and that one's only car: each the last of its list
		pick("丰田");
		pick("卡罗拉");
		pick("手动GL");
		replace.findViewById(R.id.submit).performClick();

		// Car id 311 comes from the three picks, and miles is 不限 because the test never sets it.
		Wait.until(() -> replace.isFinishing());
		assertEquals(replace.getString(R.string.replace_toast_message), ShadowToast.getTextOfLatestToast());
		JSONObject order = lastOrder("replace");
		assertEquals("王五", order.optString("uname"));
		assertEquals("311", order.optString("recarid"));
		assertEquals("不限", order.optString("miles"));
		assertEquals("121", order.optString("carid"));
		assertEquals("101", order.optString("dealerid"));
	}

	/** Waits for the next list dialog of the old-car picker and taps the item containing name. */
	private void pick(String name) {
		// The dialog shown before is remembered so that the wait ends only when a newer dialog
		// appears, since the next list loads in the background.
		final AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != shown);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] items = shadowOf(dialog).getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].toString().contains(name)) {
				shadowOf(dialog).clickOnItem(i);
				return;
			}
		}
		// Failing here names the item that is missing instead of leaving a later assertion to time
		// out.
		throw new AssertionError(name + " not offered");
	}

	@Test
	public void cityWheelShowsTheCityThatConfirmReturns() {
		ReplaceActivity replace = open(openDealerPage(), R.id.changecar, ReplaceActivity.class);
		replace.findViewById(R.id.areaname).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WheelCityDialog);
		WheelView province = (WheelView) dialog.findViewById(R.id.province);
		final WheelView city = (WheelView) dialog.findViewById(R.id.city);
		// Province 1's cities load asynchronously, and the wait ends once 广州 is shown first.
		province.setCurrentItem(1);
		Wait.until(() -> "广州".equals(shownCity(city, 0)));
		Screen.drag(city, 0, -120); // the finger turns the city wheel on
		// Idling two seconds of main-looper time lets the wheel's scroll finish, so currentItem
		// settles.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// currentItem is private and read by reflection; a value above zero proves that the drag
		// moved the wheel.
		assertTrue((int) ReflectionHelpers.getField(city, "currentItem") > 0);
		province.setCurrentItem(0);
		// Going back to province 0 must show its own cities again, starting with 南京.
		Wait.until(() -> "南京".equals(shownCity(city, 0)));

		final City[] chosen = new City[1];
		((WheelCityDialog) dialog).setOnWheelOnClickListener((v, c) -> chosen[0] = c);
		dialog.findViewById(R.id.wheel_btn_con).performClick();
		int current = ReflectionHelpers.getField(city, "currentItem");
		// Confirm must return the city shown at the wheel's current position, whatever index the
		// drag left it at.
		assertEquals(shownCity(city, current), chosen[0].getCityName());
	}

	/** A province whose cities fail to download leaves the cities shown, and the one turned to is confirmed. */
	@Test
	public void cityWheelKeepsItsCitiesWhenADownloadFails() throws Exception {
		ReplaceActivity replace = open(openDealerPage(), R.id.changecar, ReplaceActivity.class);
		replace.findViewById(R.id.areaname).performClick();
		WheelCityDialog dialog = (WheelCityDialog) ShadowDialog.getLatestDialog();
		WheelView province = (WheelView) dialog.findViewById(R.id.province);
		final WheelView city = (WheelView) dialog.findViewById(R.id.city);
		province.setCurrentItem(1);
		Wait.until(() -> "广州".equals(shownCity(city, 0)));
		// The adapter shown now is kept, so the wait can notice when the wheel receives a new
		// adapter after the failed download.
		final Object shown = ReflectionHelpers.getField(city, "adapter");
		String proxyPort = System.getProperty("http.proxyPort");
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		try {
			// Selecting province 0 while the proxy port is closed makes its city download fail.
			province.setCurrentItem(0);
			Wait.until(() -> ReflectionHelpers.getField(city, "adapter") != shown);
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}

		city.setCurrentItem(1);
		final City[] chosen = new City[1];
		dialog.setOnWheelOnClickListener((v, c) -> chosen[0] = c);
		dialog.findViewById(R.id.wheel_btn_con).performClick();
		// Index 1 still shows 深圳, so the failed download left 广州's province cities in place, and
		// confirm returns the one turned to.
		assertEquals("深圳", shownCity(city, 1));
		assertEquals("深圳", chosen[0].getCityName());
	}

	private static String shownCity(WheelView wheel, int index) {
		WheelAdapter adapter = ReflectionHelpers.getField(wheel, "adapter");
		return adapter.getItem(index);
	}

	@Test
	public void mapCentresOnTheDealer() {
		ConcreDealerMapActivity map = open(openDealerPage(), R.id.delar_map, ConcreDealerMapActivity.class);
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		// The map must centre on the dealer's coordinates within 1e-6 degrees and put a marker
		// titled with the dealer's name.
		assertEquals(39.99, view.getCenterLatitude(), 1e-6);
		assertEquals(116.45, view.getCenterLongitude(), 1e-6);
		assertEquals("北京奥迪4S店", view.getMarkers().get(0).title);
		assertEquals("北京市朝阳区北四环东路1号", text(map, R.id.dealer_address));
	}

	@Test
	public void websiteIsFetchedWhenTheDealerHasNone() throws Exception {
		JSONObject dealer = server.table("dealer").getJSONObject(0);
		String site = dealer.getString("MobileSiteUrl");
		// The site is blanked only while the page opens and is restored afterwards, so the page
		// has no site and must fetch it through dealercars.ashx when the website button is
		// pressed.
		dealer.put("MobileSiteUrl", "");
		DealerDetailActivity page = openDealerPage();
		dealer.put("MobileSiteUrl", site);
		DealerWebsiteActivity website = open(page, R.id.delar_guanwang, DealerWebsiteActivity.class);
		final WebView web = (WebView) website.findViewById(R.id.webview);
		// Loading is done once the WebView's last URL is the restored site.
		Wait.until(() -> site.equals(shadowOf(web).getLastLoadedUrl()));
		assertTrue(server.requests().stream().anyMatch(u -> u.contains("dealercars.ashx?dealerid=101")));
	}
}
