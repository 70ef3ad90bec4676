/*
 * Collects a username and password and hands them to UserLoginController, which reports back
 * through the IObserver update callback with a map holding a BbsUser under "user". The register
 * button only starts RegisterActivity, and this screen stays open behind it.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.controller.UserLoginController;
import com.drarono.price.model.BbsUser;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.tool.ToolBox;

import java.util.HashMap;

/**
 * Forum login, opened from the account entry of MoreActivity while no user is stored. The login
 * task stores the user in the "autodrive" preferences; this screen shows the server's message and
 * closes on success.
 */
public class LoginActivity extends BaseActivity implements OnClickListener, IObserver {
	private static final String TAG = "LoginActivity";

	private EditText usernameTxt, passwordTxt;
	private UserLoginController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_login);
		setTitleContent("登录");
		usernameTxt = (EditText) findViewById(R.id.username);
		passwordTxt = (EditText) findViewById(R.id.password);
		findViewById(R.id.loginBtn).setOnClickListener(this);
		findViewById(R.id.registerBtn).setOnClickListener(this);
		// The controller is given this activity, which is also the observer whose update receives
		// the result.
		controller = new UserLoginController(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginBtn:
			// The fields are passed as typed, empty strings included; no check is made here before
			// the request.
			controller.login(usernameTxt.getText().toString(), passwordTxt.getText().toString());
			break;
		case R.id.registerBtn:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * "user" is null when the request failed, and has an empty uid when the server refused the
	 * login; its message is in error.
	 */
	@Override
	public void update(HashMap<String, Object> hashmap) {
		BbsUser user = (BbsUser) hashmap.get("user");
		if (user == null) {
			// With no user to read, only the generic data toast appears and the screen stays open.
			ToolBox.getDataExceptionToast(this);
			return;
		}
		Toast.makeText(getApplicationContext(), user.getError(), Toast.LENGTH_SHORT).show();
		// Because the literal is compared first, a null uid also counts as success and closes the
		// screen.
		if (!"".equals(user.getUid())) {
			finish();
		}
	}

	@Override
	public void handleException(HashMap<String, Object> hashmap) {
	}
}
