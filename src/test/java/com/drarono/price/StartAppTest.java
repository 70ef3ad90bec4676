/*
 * One end-to-end check. ApiServer is started and reset, MainActivity is built, and its first tab
 * is started through Host. Once the brand list has more than three rows, every visible text of the
 * host and then of the tab is printed and checked, so the output also shows the first screen.
 */
package com.drarono.price;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.drarono.price.view.SelectCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/**
 * The app's start here: Robolectric hosts PriceApplication and the launcher MainActivity, the web API
 * stand-in answers its requests, and what the first screen shows is printed (the README's start
 * command runs this class alone).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void startShowsTheTabsAndTheBrandList() {
		ApiServer.start().reset();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView brands = (ListView) Host.startTab(main).findViewById(R.id.brandlist);
		// the two hot rows come first; the brands follow once they are loaded
		Wait.until(() -> brands.getCount() > 3);
		StringBuilder screen = new StringBuilder();
		print(main, screen);
		screen.append("--- tab: ").append(main.getCurrentActivity().getClass().getSimpleName()).append(" ---\n");
		print(main.getCurrentActivity(), screen);
		System.out.println("=== " + main.getClass().getSimpleName() + " shows ===\n" + screen);

		// The host's texts are printed before the tab's, so this prefix checks only the tab
		// buttons, in their order.
		assertTrue(screen.toString().startsWith("选车\n条件选车\n降价\n工具\n更多\n"));
		assertTrue(main.getCurrentActivity() instanceof SelectCarActivity);
		assertTrue(screen.toString().contains("奥迪"));
	}

	/**
	 * Collects only visible, non-empty texts, one per line, in layout order.
	 */
	private static void print(Activity activity, StringBuilder out) {
		for (String text : Screen.texts(activity.getWindow().getDecorView())) {
			out.append(text).append('\n');
		}
	}
}
