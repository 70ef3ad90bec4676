/*
 * Polls a condition for at most ten seconds and fails the test once that time has passed.
 */
package com.drarono.price;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Lets the app's background work finish: idles the main looper until the condition holds. */
public final class Wait {

	private Wait() {
	}

	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs whatever background threads have posted to the main looper, so the
			// condition sees it; the 20 ms sleep gives those threads time to run.
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
