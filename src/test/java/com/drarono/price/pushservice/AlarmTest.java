/*
 * Schedules both push alarms on Robolectric's shadow AlarmManager, then cancels them one at a time
 * and counts the scheduled alarms after each step: 2, then 1, then 0.
 */
package com.drarono.price.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The push alarms reach PushReceiver and each is cancelled on its own. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	@Test
	public void setAndCancel() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

		Alarm.setPushAlarm(context);
		Alarm.setApplyPushAlarm(context);
		// Two entries show that the alarms use distinct PendingIntents, since setting an equal
		// PendingIntent replaces the earlier alarm.
		assertEquals(2, alarms.getScheduledAlarms().size());

		Alarm.cancelApplyPushAlarm(context);
		assertEquals(1, alarms.getScheduledAlarms().size());
		// The remaining alarm's saved intent must be the news action aimed explicitly at
		// PushReceiver, which proves that cancelApplyPushAlarm removed only its own alarm.
		Intent left = shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent();
		assertEquals(Alarm.ACTION_NEWS, left.getAction());
		assertEquals(PushReceiver.class.getName(), left.getComponent().getClassName());

		Alarm.cancelPushAlarm(context);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
