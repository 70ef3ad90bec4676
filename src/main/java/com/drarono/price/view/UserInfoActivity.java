/*
 * Shows the logged-in account from the "autodrive" preferences and logs it out. onCreate copies
 * the name, grade, coins, post count and avatar into the views, and any missing key shows as
 * empty. The exit button removes every key in USER_KEYS in one commit and closes the screen.
 */
package com.drarono.price.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.PriceApplication;
import com.drarono.price.R;

/**
 * The logged-in user's profile, read from what the login stored in the "autodrive" preferences.
 * Logging out removes those keys, so MoreActivity's account entry opens LoginActivity again.
 */
public class UserInfoActivity extends BaseActivity {
	private static final String TAG = "UserInfoActivity";

	/** Written by UserManager.saveUserInfo and UserLoginParser. */
	private static final String[] USER_KEYS = { "userid", "username", "usergrade", "money", "postcount", "useravatar",
			"uid", "uname", "status", "error" };

	/**
	 * Kept as a field so that the exit listener edits the same preferences that onCreate read.
	 */
	private SharedPreferences setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_userinfo);
		setTitleContent("账号管理");
		setting = getSharedPreferences("autodrive", MODE_PRIVATE);

		((TextView) findViewById(R.id.username)).setText(setting.getString("username", ""));
		((TextView) findViewById(R.id.usergrade)).setText("等级：" + setting.getString("usergrade", ""));
		((TextView) findViewById(R.id.usermoney)).setText("金币：" + setting.getString("money", ""));
		((TextView) findViewById(R.id.userbbs)).setText("帖子：" + setting.getString("postcount", ""));
		// The avatar address saved at login goes to the bitmap manager; a missing one is passed as
		// an empty string.
		PriceApplication.getInstance().getBitmapManager()
				.display((ImageView) findViewById(R.id.useravatar), setting.getString("useravatar", ""));

		findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SharedPreferences.Editor editor = setting.edit();
				// All keys are removed through one editor. commit writes them before finish
				// returns control, so the next screen reads the logged-out state.
				for (String key : USER_KEYS) {
					editor.remove(key);
				}
				editor.commit();
				finish();
			}
		});
	}
}
