/*
 * Collects account, username, password and confirmation for a new account. On a button tap,
 * validate checks the fields in order and shows a toast for the first problem; only when every
 * check passes does it pass the values to UserRegisterController.register. The controller receives
 * this activity as its IObserver, and its reply arrives in update, which shows the server message
 * and closes the screen on success.
 */
package com.drarono.price.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.controller.UserRegisterController;
import com.drarono.price.model.BbsUser;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.tool.ToolBox;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements OnClickListener,
		IObserver {
	private EditText accountTxt, usernameTxt, passwordTxt, confirmpassTxt;
	private Button register;
	private UserRegisterController controller;

	private String account, username, password, confirm;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		initView();
	}

	private void initView() {
		setTitle(R.layout.view_register);
		accountTxt = (EditText) findViewById(R.id.txt_registername);
		usernameTxt = (EditText) findViewById(R.id.txt_username);
		passwordTxt = (EditText) findViewById(R.id.txt_password);
		confirmpassTxt = (EditText) findViewById(R.id.txt_con_password);

		register = (Button) findViewById(R.id.regComplete);
		register.setOnClickListener(this);

		setTitleContent("注册");

		// Passing this makes the activity the observer that receives update and handleException
		// callbacks.
		controller = new UserRegisterController(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regComplete:
			account = accountTxt.getText().toString();
			username = usernameTxt.getText().toString();
			password = passwordTxt.getText().toString();
			confirm = confirmpassTxt.getText().toString();

			// validate reads username, password and confirm from the fields, not from arguments,
			// so the four assignments above must come first.
			boolean flag = validate(account);
			if (flag) {
				controller.register(account, username, password);
			}
		}
	}

	@Override
	public void refreshView() {
		finish();
	}

	/**
	 * The checks run in this order: empty account, account that is neither an email nor a mobile
	 * number, then empty username, password and confirmation, and finally a mismatch. For example,
	 * account "abc" fails both format checks, so it shows accnotright and returns false. Only the
	 * last branch returns true.
	 */
	private boolean validate(String account) {
		if (account == null || account.equals("")) {
			Toast.makeText(getApplicationContext(), R.string.accnotnull,
					Toast.LENGTH_LONG).show();
		} else if (!ToolBox.checkEmail(account)
				&& !ToolBox.isMobileNO(account)) {
			Toast.makeText(getApplicationContext(), R.string.accnotright,
					Toast.LENGTH_LONG).show();
		} else {
			if (username == null || username.equals("")) {
				Toast.makeText(getApplicationContext(), R.string.usernotnull,
						Toast.LENGTH_LONG).show();
			} else {
				if (password == null || password.equals("")) {
					Toast.makeText(getApplicationContext(),
							R.string.passnotnull, Toast.LENGTH_LONG).show();
				} else {
					if (confirm == null || confirm.equals("")) {
						Toast.makeText(getApplicationContext(),
								R.string.conpassnotnull, Toast.LENGTH_LONG)
								.show();
					} else {
						if (!password.equals(confirm)) {
							Toast.makeText(getApplicationContext(), "密码不一致",
									Toast.LENGTH_LONG).show();
						} else {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public void update(HashMap<String, Object> hashmap) {
		BbsUser user = (BbsUser) hashmap.get("user");
		if (null != user) {
			Toast.makeText(getApplicationContext(), user.getMsg(),
					Toast.LENGTH_SHORT).show();
			// A uid of "0" keeps the screen open so the user can retry. Any other uid, including
			// null, closes it.
			if (!"0".equals(user.getUid())) {
				finish();
			}
		}
	}

	/**
	 * Nothing is shown here, so a failed request leaves the form open with no message.
	 */
	@Override
	public void handleException(HashMap<String, Object> hashmap) {
	}
}
