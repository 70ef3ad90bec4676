/*
 * Binds the name, phone and 称呼 views of the host activity when constructed, filling them from the
 * autodrive preferences. The 称呼 choice is saved as soon as it is picked, while name and phone are
 * saved only when check() passes. The host calls check() before reading getName, getTel and
 * getSex.
 */
package com.drarono.price.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.R;
import com.drarono.price.widget.wheel.WheelAskPriceDialog;

/**
 * The contact fields of the dealer forms (OrderDriveActivity, ReplaceActivity): name, phone and
 * 称呼 (picked on a wheel), filled from and saved to the "autodrive" preferences.
 */
class ContactForm implements View.OnClickListener {

	private Activity activity;
	private SharedPreferences setting;
	private EditText nameEdit;
	private EditText telEdit;
	private TextView sexTxt;
	/**
	 * 0 or 1, an index into list_sex; a stored 女士 gives 1, and any other value, or none, gives 0.
	 */
	private int sIndex;

	/**
	 * The host must already have set a layout with name, tel and sex views, because they are
	 * looked up here.
	 */
	ContactForm(Activity activity) {
		this.activity = activity;
		setting = activity.getSharedPreferences("autodrive", Context.MODE_PRIVATE);
		nameEdit = (EditText) activity.findViewById(R.id.name);
		nameEdit.setText(setting.getString("inputname", ""));
		telEdit = (EditText) activity.findViewById(R.id.tel);
		telEdit.setText(setting.getString("usertel", ""));
		sexTxt = (TextView) activity.findViewById(R.id.sex);
		sIndex = "女士".equals(setting.getString("inputsex", "")) ? 1 : 0;
		sexTxt.setText(activity.getResources().getStringArray(R.array.list_sex)[sIndex]);
		sexTxt.setOnClickListener(this);
	}

	/**
	 * A tap on 称呼 offers the wheel; the choice is kept for the next form.
	 */
	@Override
	public void onClick(View v) {
		// The current index is passed so the wheel opens on it.
		WheelAskPriceDialog dialog = new WheelAskPriceDialog(activity, 2, null, sIndex);
		dialog.setOnWheelOnClickListener(new WheelAskPriceDialog.OnWheelOnClickListener() {

			@Override
			public void onClick(View view, int position) {
				sIndex = position;
				String sex = activity.getResources().getStringArray(R.array.list_sex)[position];
				sexTxt.setText(sex);
				// Stores the label text, which the constructor compares with 女士 on the next form.
				setting.edit().putString("inputsex", sex).commit();
			}
		});
		dialog.show();
	}

	/**
	 * Keeps name and phone for the next form; false, after a toast, when either is empty.
	 */
	boolean check() {
		// Values are not trimmed, so only a truly empty field fails and spaces alone pass.
		if (getName().equals("")) {
			Toast.makeText(activity.getApplicationContext(), "姓名不能为空", Toast.LENGTH_LONG).show();
			return false;
		}
		if (getTel().equals("")) {
			Toast.makeText(activity.getApplicationContext(), "联系电话不能为空", Toast.LENGTH_LONG).show();
			return false;
		}
		// Saved only after both checks pass, so a rejected form keeps the earlier values.
		setting.edit().putString("inputname", getName()).putString("usertel", getTel()).commit();
		return true;
	}

	String getName() {
		return nameEdit.getText().toString();
	}

	String getTel() {
		return telEdit.getText().toString();
	}

	/** 男 or 女, as the orders carry it. */
	String getSex() {
		return sIndex == 0 ? "男" : "女";
	}
}
