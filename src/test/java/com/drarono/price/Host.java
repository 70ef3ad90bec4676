/*
 * Starts activities under Robolectric the way the app reaches them. startTab reads the current
 * tab's intent from the TabHost shadow, builds and sets up that activity, and records it as the
 * host's current activity. nextStarted polls the application shadow until some screen has asked
 * for an activity. next and open check that request's class and build it from its intent.
 * serialPage chains these helpers to go from a new MainActivity to a serial's page.
 */
package com.drarono.price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.ListView;

import com.drarono.price.view.BrandActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts screens as the app does. The host's part that Robolectric leaves out: its TabHost records a
 * tab's intent but starts no activity, so the activity of the current tab is started here, with that
 * intent; likewise a screen that another one asks for is started with the intent that one put.
 */
public final class Host {

	private Host() {
	}

	public static Activity startTab(TabActivity host) {
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		try {
			// The class comes from the intent's component; if it does not exist, the test fails
			// with an AssertionError.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity tab = Robolectric.buildActivity(type, intent).setup().get();
			// Without this, the host's getCurrentActivity would not return the tab, and
			// StartAppTest relies on it.
			shadowOf(host).setCurrentActivity(tab);
			return tab;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the host's tab button and starts the tab it selects. */
	public static Activity startTab(TabActivity host, int button) {
		host.findViewById(button).performClick();
		return startTab(host);
	}

	/** The next activity the app asked for (from any screen), waiting for it. */
	public static Intent nextStarted() {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call uses up one request;
		// the array carries it out of the lambda.
		Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the next screen the app asked for, which must be a type. */
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextStarted();
		// Fails when the app asked for a different screen than the one the test expects.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps view id of from and starts the screen it asks for, which must be a type. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		return next(type);
	}

	/** Starts the app and opens a serial's page from its first tab: the brand, then the serial. */
	public static BrandActivity serialPage(String brand, String serial) {
		Activity pick = startTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		// The order matters: the serial is looked up in my_list only after the brand has been
		// tapped.
		Screen.tapRow((ListView) pick.findViewById(R.id.brandlist), brand);
		Screen.tapRow((ListView) pick.findViewById(R.id.my_list), serial);
		return next(BrandActivity.class);
	}
}
