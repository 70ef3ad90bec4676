/*
 * Shows two toggles, one for news push and one for apply-number push. Each toggle's starting state
 * is read from the "autodrive" preferences. A change schedules or cancels the matching Alarm,
 * stores the new flag, and then refreshes the push text on the screen held in the static
 * MoreActivity.activity.
 */
package com.drarono.price.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.pushservice.Alarm;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

public class PushSettingActivity extends BaseActivity implements
		OnCheckedChangeListener {
	private static final String TAG = "PushSettingActivity";

	private ToggleButton newsBtn, applynumberBtn;
	private SharedPreferences setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
	}

	private void initView() {

		setTitle(R.layout.view_pushsetting);
		setTitleContent("消息推送");
		setting = getSharedPreferences("autodrive",
				Context.MODE_PRIVATE);

		newsBtn = (ToggleButton) findViewById(R.id.newsBtn);
		// A missing key reads as true, so on first use both toggles show as on.
		boolean news_check = setting.getBoolean("newspush", true);
		newsBtn.setChecked(news_check);
		// The listener is attached after setChecked, so restoring the saved state does not fire
		// onCheckedChanged and does not reschedule alarms or rewrite preferences.
		newsBtn.setOnCheckedChangeListener(this);

		applynumberBtn = (ToggleButton) findViewById(R.id.applyNumberBtn);
		boolean applynumber_check = setting.getBoolean("appnumberpush",
				true);
		applynumberBtn.setChecked(applynumber_check);
		applynumberBtn.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.newsBtn:
			Logger.v(TAG, "isChecked=" + isChecked);
			if (isChecked) {
				Alarm.setPushAlarm(PushSettingActivity.this);
				setting.edit()
						.putBoolean("newspush", true).commit();
			} else {
				// Switching off cancels the alarm and then stores false.
				Alarm.cancelPushAlarm(PushSettingActivity.this);
				setting.edit()
						.putBoolean("newspush", false).commit();
			}
			// This depends on the static MoreActivity.activity being set; if it is null, this line
			// throws a NullPointerException.
			MoreActivity.activity.setPushTxt();
			break;

		case R.id.applyNumberBtn:
			Logger.v(TAG, "isChecked=" + isChecked);
			if (isChecked) {
				// The apply alarm is only scheduled while the current time is before the
				// configured update time, but the flag is stored as true either way.
				if (ToolBox.isCurrentTimeBeforeConfigedUpdateTime())
					Alarm.setApplyPushAlarm(PushSettingActivity.this);
				setting.edit()
						.putBoolean("appnumberpush", true).commit();
			} else {
				Alarm.cancelApplyPushAlarm(PushSettingActivity.this);
				setting.edit()
						.putBoolean("appnumberpush", false).commit();
			}
			MoreActivity.activity.setPushTxt();
			break;

		default:
			break;
		}
	}
}
