/*
 * Exercises the price-cut list in two places, as the second tab of a serial's BrandActivity and as
 * the third bottom tab of MainActivity, along with the detail screen a row opens. Data comes from
 * the ApiServer tables, which a test may extend before starting the screen. The list fills
 * asynchronously, so every check on it waits on rowCount. Results of started activities are fed
 * back through shadowOf(rank).receiveResult, and openDetail and shown tap a row, wait for the
 * detail to load and collect its visible texts in layout order.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.row;
import static com.drarono.price.Screen.rowCount;
import static com.drarono.price.Screen.tapRow;
import static com.drarono.price.Screen.text;
import static com.drarono.price.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.price.Host;
import com.drarono.price.MainActivity;
import com.drarono.price.R;
import com.drarono.price.Wait;
import com.drarono.price.dao.LocalPromotionRankDao;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PromotionRankActivityTest {

	/**
	 * Read by the tests to check submitted ask-price records, and extended with price-cut rows.
	 */
	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/**
	 * 降价 tab: the serial's price cuts in the user's city; the city button reloads them for the
	 * city picked; a row's ask button opens AskPriceActivity.
	 */
	@Test
	public void listsTheSerialsPriceCutsInTheChosenCity() {
		BrandActivity brand = Host.serialPage("奥迪", "奥迪A4L");
		PromotionRankActivity rank = (PromotionRankActivity) Host.startTab(brand, R.id.brand_button02);
		ListView list = (ListView) rank.findViewById(R.id.promotion_list);
		// This serial has two price cuts in the default city; the city change below drops that to
		// one.
		Wait.until(() -> rowCount(list) == 2);
		View row = row(list, 0);
		assertEquals("2013款 35 TFSI 自动标准型", text(row, R.id.promotionrank_title));
		// The 4S flag shows as a bracketed prefix before the dealer name.
		assertEquals("[4S]北京奥迪4S店", text(row, R.id.promotionrank_is4s));

		row.findViewById(R.id.promotionrank_askprice).performClick();
		// Ask price is started for a result, so it is taken from the for-result queue.
		Intent ask = shadowOf(rank).getNextStartedActivityForResult().intent;
		assertEquals(AskPriceActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals("121", ask.getStringExtra("carid"));

		// The city button sits on the parent BrandActivity, but the picker is started from rank,
		// so both the result and the reload belong to rank.
		brand.findViewById(R.id.city_button1).performClick();
		Intent pick = shadowOf(rank).getNextStartedActivityForResult().intent;
		assertEquals(ProvinceActivity.class.getName(), pick.getComponent().getClassName());
		// Feeds city 501 back as the picker would. The list reloads to the single price cut there,
		// and the parent's button shows the new city name.
		shadowOf(rank).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cityid", "501").putExtra("cityname", "南京"));
		Wait.until(() -> rowCount(list) == 1);
		assertEquals("[4S]南京奥迪4S店", text(row(list, 0), R.id.promotionrank_is4s));
		assertEquals("南京", text(brand, R.id.city_button1));
	}

	/**
	 * A tapped price cut opens its detail: serial, time, content, cars and the dealer, whose phone
	 * comes from the dealer request. Ask price orders that car from that dealer; the phone button
	 * offers the dealer's number. Both viewed price cuts go into the history.
	 */
	@Test
	public void tappedPriceCutsOpenTheirOwnDetail() {
		PromotionRankActivity rank = (PromotionRankActivity) Host
				.startTab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.bottom_button03);
		ListView list = (ListView) rank.findViewById(R.id.promotion_list);
		// shown lists texts in layout order: serial, date and content, then each car with its
		// price, reference price and cut, then dealer, phone and the ask label.
		assertEquals(Arrays.asList("朗逸", "2013-05-03", "朗逸购车送首次保养。", "朗逸 2013款 1.6L 手动舒适版", "11.59万", "12.09万",
				"降0.50万 9.6折", "北京大众综合店", "010-66668888", "询价"), shown(openDetail(list, "朗逸 2013款 1.6L 手动舒适版")));
		PromotionRankDetailActivity a4l = openDetail(list, "奥迪A4L 2013款 35 TFSI 自动标准型");
		// This detail has two cars, so two price groups come before the dealer.
		assertEquals(Arrays.asList("奥迪A4L", "2013-05-01", "奥迪A4L限时优惠。", "奥迪A4L 2013款 35 TFSI 自动标准型", "25.80万", "27.28万",
				"降1.48万 9.5折", "奥迪A4L 2013款 50 TFSI quattro 旗舰型", "39.00万", "40.08万", "降1.08万 9.7折", "北京奥迪4S店",
				"010-88886666", "询价"), shown(a4l));
		// Each opened detail adds one history record, hence two after two details.
		assertEquals(2, LocalPromotionRankDao.getInstance().queryHistory().size());

		AskPriceActivity ask = Host.open(a4l, R.id.promotionrank_AskPrice, AskPriceActivity.class);
		((TextView) ask.findViewById(R.id.ask_name)).setText("张三");
		((TextView) ask.findViewById(R.id.ask_tel)).setText("13800000000");
		ask.findViewById(R.id.commit1).performClick();
		// The ask form posts asynchronously; the record must carry car 121 and dealer 101 from
		// this detail.
		Wait.until(() -> server.table("askprice").length() == 1);
		assertEquals("121", server.table("askprice").optJSONObject(0).optString("carid"));
		assertEquals("101", server.table("askprice").optJSONObject(0).optString("dealerid"));

		a4l.findViewById(R.id.mianfei_tel).performClick();
		// The phone button opens a dialog whose first child holds the dealer phone shown on the
		// detail.
		ViewGroup phones = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dealer_dail);
		assertEquals("010-88886666", ((TextView) phones.getChildAt(0)).getText().toString());
		phones.getChildAt(0).performClick();
		// Here the number is dialled as shown, with its dashes kept.
		assertEquals("tel:010-88886666", Host.nextStarted().getData().toString());
	}

	/** Taps the price cut of car and starts its detail screen, once it shows its serial and phone. */
	private static PromotionRankDetailActivity openDetail(ListView list, String car) {
		tapRow(list, car);
		PromotionRankDetailActivity detail = Host.next(PromotionRankDetailActivity.class);
		// The serial name and the phone arrive by separate requests, so both must be non-empty
		// before the texts are compared.
		Wait.until(() -> text(detail, R.id.textname).length() > 0 && text(detail, R.id.dealer_tel).length() > 0);
		return detail;
	}

	/** The texts of the screen's content, below the title bar. */
	private static List<String> shown(Activity screen) {
		return texts(screen.findViewById(android.R.id.content));
	}

	/**
	 * The stand-alone tab of MainActivity: all serials' price cuts, a serial picked through
	 * SelectCarActivity (cartype 501), and further pages from the footer.
	 */
	@Test
	public void standAloneTabPicksItsSerialAndLoadsMore() throws Exception {
		// 21 rows for serial 22 are one more than a page of 20, so the footer has a second page to
		// load.
		for (int i = 0; i < 21; i++) {
			server.table("promotionrank").put(new JSONObject().put("NewsID", "6" + i).put("SerialID", "22").put("CarID", "22" + i)
					.put("CarName", "速腾 款" + i).put("DealerID", "102").put("DealerName", "店" + i).put("CityID", "201")
					.put("ProvinceID", "").put("ReferPrice", "15").put("FavPrice", "1").put("ActPrice", "14")
					.put("IsPresent", "0").put("Is4s", "0").put("IamgeUrl", "").put("PicUrl", ""));
		}
		PromotionRankActivity rank = (PromotionRankActivity) Host
				.startTab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.bottom_button03);
		ListView list = (ListView) rank.findViewById(R.id.promotion_list);
		// The unfiltered first page also stops at 20 rows, the page size, even with other serials'
		// price cuts in the table.
		Wait.until(() -> rowCount(list) == 20);
		// With no serial chosen, the title shows the all-models label.
		assertEquals("全部车型", text(rank.findViewById(R.id.ll_promotiontitle), R.id.promotionrank_serial_txt));

		rank.findViewById(R.id.promotionrank_select_btn).performClick();
		Intent pick = shadowOf(rank).getNextStartedActivityForResult().intent;
		assertEquals(501, pick.getIntExtra("cartype", 0));
		shadowOf(rank).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("promotionrank_serialid", "22").putExtra("promotionrank_serialname", "速腾"));
		// After serial 22 is picked, the list reloads its first page, whose first row is the first
		// one inserted, i = 0.
		Wait.until(() -> rowCount(list) == 20 && "速腾 款0".equals(text(row(list, 0), R.id.promotionrank_title)));

		list.performItemClick(null, 21, 0); // the footer after 20 rows
		// The footer appends the remaining row, i = 20, at index 20 and keeps the first 20.
		Wait.until(() -> rowCount(list) == 21);
		assertEquals("速腾 款20", text(row(list, 20), R.id.promotionrank_title));
	}
}
