package com.drarono.price.view;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Opens a serial's page as SelectCarActivity does after a tap on a serial of the brand list, and
 * selects one of its tabs.
 */
final class SerialPage {

	private SerialPage() {
	}

	static BrandActivity open(String serialid, String title, String fgid) {
		hostChildActivities();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class);
		intent.putExtra("orientation", 1);
		intent.putExtra("cartype", 0);
		intent.putExtra("serialid", serialid);
		intent.putExtra("level", "中型车");
		intent.putExtra("fgid", fgid);
		intent.putExtra("title", title);
		intent.putExtra("OfficialFuel", "");
		intent.putExtra("Displacement", "");
		intent.putExtra("Transmission", "");
		intent.putExtra("imagecount", "3");
		intent.putExtra("result", true);
		intent.putExtra("masterid", "9");
		return Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
	}

	/** Taps the tab's button (brand_button01..05) and returns the activity it shows. */
	static Activity tab(BrandActivity brand, int buttonId) {
		brand.findViewById(buttonId).performClick();
		return currentTab(brand);
	}

	/**
	 * The host's part for a TabActivity: Robolectric's TabHost only records the selected tab, so
	 * the tab's intent is started here through the host's LocalActivityManager, as TabHost does.
	 */
	static Activity currentTab(TabActivity host) {
		TabHost.TabSpec spec = shadowOf(host.getTabHost()).getCurrentTabSpec();
		Activity child = host.getLocalActivityManager().getActivity(spec.getTag());
		if (child == null) {
			host.getLocalActivityManager().startActivity(spec.getTag(), shadowOf(spec).getContentAsIntent());
			child = host.getLocalActivityManager().getActivity(spec.getTag());
		}
		shadowOf(host).setCurrentActivity(child);
		ShadowLooper.idleMainLooper();
		return child;
	}

	/**
	 * The host's part for tab activities (LocalActivityManager): Robolectric's ActivityThread on
	 * SDK 35 has no system context and its package manager does not answer the SDK-sandbox check
	 * that launching an embedded activity makes.
	 */
	static void hostChildActivities() {
		try {
			Context base = RuntimeEnvironment.getApplication().getBaseContext();
			Object thread = ReflectionHelpers.callStaticMethod(ActivityThread.class, "currentActivityThread");
			ReflectionHelpers.setField(thread, "mSystemContext", base);
			Object pm = base.getPackageManager();
			final Object real = ReflectionHelpers.getField(pm, "mPM");
			Class<?> ipm = Class.forName("android.content.pm.IPackageManager");
			Object answering = Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[] { ipm }, (proxy, method, args) -> {
				if (method.getName().equals("getSdkSandboxPackageName")) {
					return "android.sdksandbox";
				}
				try {
					return method.invoke(real, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			});
			ReflectionHelpers.setField(pm, "mPM", answering);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
