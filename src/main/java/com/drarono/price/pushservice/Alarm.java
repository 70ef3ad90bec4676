/*
 * Schedules and cancels two repeating broadcasts to PushReceiver, one per action. set and cancel
 * both build their PendingIntent through operation, so a cancel call matches the alarm that was
 * set for the same action.
 */
package com.drarono.price.pushservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The push alarms. Each fires PushReceiver at once and then repeatedly: the news push fetches the
 * new-car news, the apply push resends the lottery numbers that have not reached the server.
 */
public class Alarm {

	/** 新车关注推送 */
	public static final String ACTION_NEWS = "com.drarono.price.action.NEWS_PUSH";
	/** 摇号推送 */
	public static final String ACTION_APPLY = "com.drarono.price.action.APPLY_PUSH";

	public static void setPushAlarm(Context context) {
		set(context, ACTION_NEWS, AlarmManager.INTERVAL_DAY);
	}

	public static void cancelPushAlarm(Context context) {
		cancel(context, ACTION_NEWS);
	}

	public static void setApplyPushAlarm(Context context) {
		set(context, ACTION_APPLY, AlarmManager.INTERVAL_HOUR);
	}

	public static void cancelApplyPushAlarm(Context context) {
		cancel(context, ACTION_APPLY);
	}

	private static void set(Context context, String action, long interval) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP with the current time as trigger fires at once and wakes the device.
		// setRepeating replaces an earlier alarm with an equal intent, so calling it twice does
		// not double the alarm.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, operation(context, action));
	}

	private static void cancel(Context context, String action) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(operation(context, action));
	}

	private static PendingIntent operation(Context context, String action) {
		Intent intent = new Intent(context, PushReceiver.class);
		intent.setAction(action);
		// Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent for a given
		// action each time. The two actions differ, so their alarms stay separate.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
