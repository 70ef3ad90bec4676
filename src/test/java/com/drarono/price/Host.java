package com.drarono.price;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * The host's part that Robolectric leaves out: its TabHost records a tab's intent but starts no
 * activity, so the activity of the current tab is started here, with that intent.
 */
public final class Host {

	private Host() {
	}

	public static Activity startTab(TabActivity host) {
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity tab = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(host).setCurrentActivity(tab);
			return tab;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
