package com.drarono.price.view;

import static com.drarono.price.Screen.row;
import static com.drarono.price.Screen.rowCount;
import static com.drarono.price.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PromotionRankActivityTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/**
	 * 降价 tab: the serial's price cuts in the user's city; the city button reloads them for the
	 * city picked; a tapped row is kept for the history; a row's ask button opens AskPriceActivity.
	 */
	@Test
	public void listsTheSerialsPriceCutsInTheChosenCity() {
		BrandActivity brand = Host.serialPage("奥迪", "奥迪A4L");
		PromotionRankActivity rank = (PromotionRankActivity) Host.startTab(brand, R.id.brand_button02);
		ListView list = (ListView) rank.findViewById(R.id.promotion_list);
		Wait.until(() -> rowCount(list) == 2);
		View row = row(list, 0);
		assertEquals("2013款 35 TFSI 自动标准型", text(row, R.id.promotionrank_title));
		assertEquals("[4S]北京奥迪4S店", text(row, R.id.promotionrank_is4s));
		list.performItemClick(row, 1, 1); // a tapped row goes into the history of viewed price cuts
		Wait.until(() -> LocalPromotionRankDao.getInstance().queryHistory().size() == 1);

		row.findViewById(R.id.promotionrank_askprice).performClick();
		Intent ask = shadowOf(rank).getNextStartedActivityForResult().intent;
		assertEquals(AskPriceActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals("121", ask.getStringExtra("carid"));

		brand.findViewById(R.id.city_button1).performClick();
		Intent pick = shadowOf(rank).getNextStartedActivityForResult().intent;
		assertEquals(ProvinceActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(rank).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cityid", "501").putExtra("cityname", "南京"));
		Wait.until(() -> rowCount(list) == 1);
		assertEquals("[4S]南京奥迪4S店", text(row(list, 0), R.id.promotionrank_is4s));
		assertEquals("南京", text(brand, R.id.city_button1));
	}

	/**
	 * The stand-alone tab of MainActivity: all serials' price cuts, a serial picked through
	 * SelectCarActivity (cartype 501), and further pages from the footer.
	 */
	@Test
	public void standAloneTabPicksItsSerialAndLoadsMore() throws Exception {
		for (int i = 0; i < 21; i++) {
			server.table("promotionrank").put(new JSONObject().put("NewsID", "6" + i).put("SerialID", "22").put("CarID", "22" + i)
					.put("CarName", "速腾 款" + i).put("DealerID", "102").put("DealerName", "店" + i).put("CityID", "201")
					.put("ProvinceID", "").put("ReferPrice", "15").put("FavPrice", "1").put("ActPrice", "14")
					.put("IsPresent", "0").put("Is4s", "0").put("IamgeUrl", "").put("PicUrl", ""));
		}
		PromotionRankActivity rank = (PromotionRankActivity) Host
				.startTab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.bottom_button03);
		ListView list = (ListView) rank.findViewById(R.id.promotion_list);
		Wait.until(() -> rowCount(list) == 20);
		assertEquals("全部车型", text(rank.findViewById(R.id.ll_promotiontitle), R.id.promotionrank_serial_txt));

		rank.findViewById(R.id.promotionrank_select_btn).performClick();
		Intent pick = shadowOf(rank).getNextStartedActivityForResult().intent;
		assertEquals(501, pick.getIntExtra("cartype", 0));
		shadowOf(rank).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("promotionrank_serialid", "22").putExtra("promotionrank_serialname", "速腾"));
		Wait.until(() -> rowCount(list) == 20 && "速腾 款0".equals(text(row(list, 0), R.id.promotionrank_title)));

		list.performItemClick(null, 21, 0); // the footer after 20 rows
		Wait.until(() -> rowCount(list) == 21);
		assertEquals("速腾 款20", text(row(list, 20), R.id.promotionrank_title));
	}
}
