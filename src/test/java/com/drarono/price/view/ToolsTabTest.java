/*
 * Opens MainActivity's fourth tab, a grid of four tools, and checks hot news, model comparison,
 * the car cost calculator and the apply-number list. tool starts a fresh MainActivity, clicks the
 * grid and asserts which activity was started. It then returns a controller for that intent that
 * has not been created, so each test runs the lifecycle itself. Pushes are simulated by calling
 * PushReceiver.onReceive with an Alarm action, and effects on the server are read back from
 * ApiServer tables and requests.
 */
package com.drarono.price.view;

import static com.drarono.price.Host.nextStarted;
import static com.drarono.price.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.drarono.price.Host;
import com.drarono.price.MainActivity;
import com.drarono.price.R;
import com.drarono.price.Screen;
import com.drarono.price.Wait;
import com.drarono.price.dao.LocalApplyNumberDao;
import com.drarono.price.dao.LocalHotNewsDao;
import com.drarono.price.model.ApplyNumber;
import com.drarono.price.pushservice.Alarm;
import com.drarono.price.pushservice.PushReceiver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The tools tab (CarToolsActivity) and the four tools it opens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

	private ApiServer server;
	private Context app;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** Starts the app's tools tab, taps its grid at position and returns the started tool, not yet created. */
	private <T extends Activity> ActivityController<T> tool(int position, Class<T> cls) {
		Activity tools = Host.startTab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.bottom_button04);
		((GridView) tools.findViewById(R.id.gridView)).performItemClick(null, position, position);
		Intent intent = nextStarted();
		// This fails when the grid position opens a different activity, so gridOpensEachTool
		// checks the mapping of positions 0 to 3.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent);
	}

	private int applyAlarms() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		int n = 0;
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			// Only alarms whose PendingIntent wraps an intent with ACTION_APPLY are counted, so
			// the result can drop to zero while other alarms stay scheduled.
			n += Alarm.ACTION_APPLY.equals(shadowOf(a.operation).getSavedIntent().getAction()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void gridOpensEachTool() {
		tool(0, HotNewsActivity.class);
		tool(1, ModelCompareActivity.class);
		tool(2, CarCalculatorActivity.class);
		tool(3, ApplyNumberActivity.class);
	}

	@Test
	public void hotNewsListsWhatTheNewsPushStored() {
		// This activity is set up before any news exists, so the store is empty and the empty text
		// must show.
		HotNewsActivity empty = tool(0, HotNewsActivity.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_txt).getVisibility());

		new PushReceiver().onReceive(app, new Intent(Alarm.ACTION_NEWS));
		// The push stores the news asynchronously, hence the wait. A second activity is then
		// built, since the first one read its list at setup.
		Wait.until(() -> LocalHotNewsDao.getInstance().query().size() == 2);
		HotNewsActivity news = tool(0, HotNewsActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.news_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("新款奥迪A4L北京上市", text(row, R.id.news_title));
		list.performItemClick(row, 0, 0);
		assertEquals("http://api.autoprice.example/webapi/hotnews.ashx?op=page&id=1", nextStarted().getDataString());
	}

	@Test
	public void compareLoadsBothCarsAndHighlightsDifferences() {
		ActivityController<ModelCompareActivity> c = tool(1, ModelCompareActivity.class).setup();
		ModelCompareActivity compare = c.get();
		compare.findViewById(R.id.car1).performClick();
		Intent pick = nextStarted();
		assertEquals(SelectCarActivity.class.getName(), pick.getComponent().getClassName());
		// Clicking car1 opens SelectCarActivity with cartype 301, the value that belongs to the
		// first compare slot.
		assertEquals(301, pick.getIntExtra("cartype", 0));

		// What BrandTypeActivity stores for cartype 301 and 302.
		app.getSharedPreferences("autodrive", Context.MODE_PRIVATE).edit()
				.putString("compare_serialid1", "12").putString("compare_carid1", "121").putString("compare_showname1", "奥迪A4L")
				.putString("compare_carname1", "35 TFSI")
				.putString("compare_serialid2", "12").putString("compare_carid2", "122").putString("compare_showname2", "奥迪A4L")
				.putString("compare_carname2", "50 TFSI").commit();
		// Pausing and resuming makes the activity take up the preferences written above, as after
		// coming back from the picker, without going through the picking screens.
		c.pause().resume();
		ListView list = (ListView) compare.findViewById(R.id.listView);
		// The wait needs the 7-row adapter, 3.0L in row 2, and exactly one request for car 122. A
		// repeated fetch of that car would keep the count above one and never satisfy the wait.
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7
				&& server.requests().stream().filter(r -> r.contains("carids=122")).count() == 1
				&& "3.0L".equals(text(list.getAdapter().getView(2, null, list), R.id.txt2)));
		assertEquals("35 TFSI", text(compare, R.id.car1Txt2));

		compare.getTitleButton().performClick();
		assertEquals("取消高亮", compare.getTitleButton().getText().toString());
		View displacement = list.getAdapter().getView(2, null, list).findViewById(R.id.allLayout);
		View year = list.getAdapter().getView(1, null, list).findViewById(R.id.allLayout);
		assertTrue(((ColorDrawable) displacement.getBackground()).getColor() != 0);
		// Row 2 (displacement) gets a colour while row 1 (year) keeps colour 0, so only some rows
		// are marked.
		assertEquals(0, ((ColorDrawable) year.getBackground()).getColor());

		// Long press, 删除: slot 2's car moves into slot 1.
		compare.findViewById(R.id.car1).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(1);
		Wait.until(() -> "50 TFSI".equals(text(compare, R.id.car1Txt2)));
		// Slot 2 is left empty afterwards, showing its add-car prompt.
		assertEquals("添加车型", text(compare, R.id.car2Txt1));
	}

	@Test
	public void calculatorShowsFullPaymentAndLoan() {
		ActivityController<CarCalculatorActivity> c = tool(2, CarCalculatorActivity.class).setup();
		CarCalculatorActivity calc = c.get();
		calc.findViewById(R.id.calculateBtn).performClick();
		assertEquals("请输入裸车价格", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, calc.findViewById(R.id.resultDetailLl).getVisibility());

		((EditText) calc.findViewById(R.id.lcjgEdtTxt)).setText("100000");
		calc.findViewById(R.id.calculateBtn).performClick();
		assertEquals("8547元", text(calc, R.id.gcsTxt));
		assertEquals("10417元", text(calc, R.id.gxsfTxt));
		assertEquals("4501元", text(calc, R.id.sybxTxt));
		// The full payment adds the bare price and the two cost totals: 100000 + 10417 + 4501 =
		// 114918. gcsTxt's 8547 is not added on top.
		assertEquals("114918元", text(calc, R.id.fullPaymentTxt));

		// 经济险 is the start; 全险 adds 自燃损失险 150, 无过责任险 241, 车上人员责任险 150; 基本险 keeps 车辆损失险 only.
		calc.findViewById(R.id.qxRadioBtn).performClick();
		assertEquals("5042元", text(calc, R.id.sybxTxt));
		// 115459 − 114918 = 541, the same 150 + 241 + 150 that were added to sybxTxt.
		assertEquals("115459元", text(calc, R.id.fullPaymentTxt));
		calc.findViewById(R.id.jbxRadioBtn).performClick();
		assertTrue(((CompoundButton) calc.findViewById(R.id.clssxToggleBtn)).isChecked());
		assertFalse(((CompoundButton) calc.findViewById(R.id.bjmptyxToggleBtn)).isChecked());
		assertEquals("3341元", text(calc, R.id.sybxTxt));
		// 基本险 turns clssx on and bjmptyx off, and the total follows: 100000 + 10417 + 3341 =
		// 113758.
		assertEquals("113758元", text(calc, R.id.fullPaymentTxt));
		// Turning wgzrx on by hand adds its 241 and moves the choice to zdyRadioBtn.
		calc.findViewById(R.id.wgzrxToggleBtn).performClick();
		assertEquals("241元", text(calc, R.id.wgzrxTxt));
		assertTrue(((CompoundButton) calc.findViewById(R.id.zdyRadioBtn)).isChecked());
		// After csryzrx is also turned on, zdyRadioBtn keeps both added items: 3341 + 241 + 150 =
		// 3732.
		calc.findViewById(R.id.csryzrxBtn).performClick();
		calc.findViewById(R.id.zdyRadioBtn).performClick();
		assertEquals("3732元", text(calc, R.id.sybxTxt));
		calc.findViewById(R.id.jjxRadioBtn).performClick();
		assertEquals("4501元", text(calc, R.id.sybxTxt));

		calc.findViewById(R.id.loanBtn).performClick();
		calc.findViewById(R.id.sfblBtn02).performClick();
		calc.findViewById(R.id.hknxBtn03).performClick();
		assertEquals("54918元", text(calc, R.id.sfTxt));
		assertEquals("1829元", text(calc, R.id.ygTxt));
		// These figures fit a 60000 loan over 36 instalments. 114918 − 60000 = 54918 is the first
		// payment, and 36 × 1829 − 60000 = 5844 is shown in lxTxt.
		assertEquals("5844元", text(calc, R.id.lxTxt));

		// A car picked through SelectCarActivity (cartype 100) comes back with its price in yuan.
		SelectCarActivity pick = Host.open(calc, R.id.selectCarRl, SelectCarActivity.class);
		assertEquals(100, pick.getIntent().getIntExtra("cartype", 0));
		Screen.tapRow((ListView) pick.findViewById(R.id.brandlist), "丰田");
		Screen.tapRow((ListView) pick.findViewById(R.id.my_list), "卡罗拉");
		Screen.tapRow((ListView) Host.next(BrandTypeActivity.class).findViewById(R.id.list), "2013款 1.6L 手动GL");
		// As in the compare test, pausing and resuming makes the calculator take up the picked car
		// and its price.
		c.pause().resume();
		assertEquals("卡罗拉 2013款 1.6L 手动GL", text(calc, R.id.carNameTxt));
		assertEquals("119800", text(calc, R.id.lcjgEdtTxt)); // 11.98万
	}

	@Test
	public void applyNumbersAreAddedAndDeletedOnTheServer() throws Exception {
		ApplyNumberActivity apply = tool(3, ApplyNumberActivity.class).setup().get();
		ListView list = (ListView) apply.findViewById(R.id.apply_list);
		JSONArray numbers = server.table("carnumber");
		int before = numbers.length();
		apply.findViewById(R.id.addBtn).performClick();
		assertEquals("请输入申请编码", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());

		((EditText) apply.findViewById(R.id.apply_name)).setText("张三");
		((EditText) apply.findViewById(R.id.apply_code)).setText("5312100012345");
		apply.findViewById(R.id.addBtn).performClick();
		// The row appears at once, before the server answers. The wait then checks the new server
		// row at index before.
		assertEquals(1, list.getAdapter().getCount());
		Wait.until(() -> numbers.length() == before + 1);
		assertEquals("5312100012345", numbers.getJSONObject(before).getString("ids"));
		assertEquals(1, applyAlarms());

		AdapterView.OnItemLongClickListener longClick = list.getOnItemLongClickListener();
		// The long-click listener is called directly with a null view at position 0. The positive
		// button of the dialog it opens then confirms the deletion.
		longClick.onItemLongClick(list, null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deletion is complete only when the list, the server table, querySubmitCode and the apply
		// alarms are all emptied, so they are polled together.
		Wait.until(() -> list.getAdapter().getCount() == 0 && numbers.length() == before && LocalApplyNumberDao.getInstance().querySubmitCode().isEmpty()
				&& applyAlarms() == 0);
	}

	/** F5: the apply push re-sends the deletions that failed, and leaves the active numbers alone. */
	@Test
	public void applyPushResendsPendingDeletionsOnly() throws Exception {
		JSONArray numbers = server.table("carnumber");
		numbers.put(new JSONObject().put("ids", "111").put("CityID", "201"));
		numbers.put(new JSONObject().put("ids", "222").put("CityID", "201"));
		LocalApplyNumberDao dao = LocalApplyNumberDao.getInstance();
		// Both local rows match numbers on the server: 111 has applyDel "0" and 222 has "1", and
		// both have applyFlag "0" and city 201.
		for (String[] row : new String[][] { { "111", "0" }, { "222", "1" } }) {
			ApplyNumber n = new ApplyNumber();
			n.setApplyCode(row[0]);
			n.setApplyFlag("0");
			n.setApplyDel(row[1]);
			n.setApplyCity("201");
			dao.insert(n);
		}

		new PushReceiver().onReceive(app, new Intent(Alarm.ACTION_APPLY));
		Wait.until(() -> dao.querySubmitCode().isEmpty());
		assertEquals(1, numbers.length());
		assertEquals("111", numbers.getJSONObject(0).getString("ids"));
		assertEquals(1, dao.query().size());
		// After the push only 222 is gone from the server and the store, and no request named
		// ids=111, so the active number was left alone.
		assertFalse(server.requests().toString().contains("ids=111"));
	}
}
