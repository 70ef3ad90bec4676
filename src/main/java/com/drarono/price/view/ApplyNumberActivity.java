/*
 * Keeps the followed lottery numbers in a list. The add button validates the code, inserts an
 * ApplyNumber locally, starts ApplySubmitTask and may schedule the push alarm. A confirmed long
 * press passes "1" and the code to the controller's update and starts ApplyDelTask. After each
 * change the list is reloaded from ApplyNumberController rather than edited in place, so the
 * adapter always shows what the controller returns.
 */
package com.drarono.price.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.asynctask.ApplyDelTask;
import com.drarono.price.asynctask.ApplySubmitTask;
import com.drarono.price.controller.ApplyNumberController;
import com.drarono.price.dao.LocalApplyNumberDao;
import com.drarono.price.model.ApplyNumber;
import com.drarono.price.pushservice.Alarm;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

/**
 * 摇号查询: the licence-plate lottery numbers the user follows (Beijing, city 201). A number added
 * is stored and submitted to the server; a long press deletes one there and here.
 */
public class ApplyNumberActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener {

	private static final String TAG = "ApplyNumberActivity";

	private EditText nameEdt, codeEdt;
	private ApplyNumberController controller;
	private ApplyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_applynumber);
		setTitleContent("摇号查询");
		controller = new ApplyNumberController();
		nameEdt = (EditText) findViewById(R.id.apply_name);
		codeEdt = (EditText) findViewById(R.id.apply_code);
		findViewById(R.id.addBtn).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.apply_list);
		adapter = new ApplyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(this);
		// The list is filled from the controller at start-up, as after each add or delete.
		adapter.setList(controller.getApplyNumbers());
	}

	@Override
	public void onClick(View v) {
		// Only the code is required; the name may be left empty.
		String code = codeEdt.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, "请输入申请编码", Toast.LENGTH_SHORT).show();
			return;
		}
		Logger.v(TAG, "add " + code);
		ApplyNumber number = new ApplyNumber();
		number.setApplyName(nameEdt.getText().toString().trim());
		number.setApplyCode(code);
		number.setApplyFlag("1");
		// applyDel starts at "0"; the delete path below passes "1" for the same code.
		number.setApplyDel("0");
		number.setApplyCity("201");
		// The reload at the end of this method reads from the controller, so the number must be
		// stored locally first for it to appear.
		LocalApplyNumberDao.getInstance().insert(number);
		new ApplySubmitTask(number, this).execute();
		// The preference defaults to true, so the alarm is set unless "appnumberpush" in the
		// "autodrive" preferences was turned off.
		if (getSharedPreferences("autodrive", MODE_PRIVATE).getBoolean("appnumberpush", true)) {
			Alarm.setApplyPushAlarm(this);
		}
		nameEdt.setText(null);
		codeEdt.setText(null);
		adapter.setList(controller.getApplyNumbers());
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final ApplyNumber number = (ApplyNumber) adapter.getItem(position);
		new AlertDialog.Builder(this).setTitle(number.getApplyCode()).setMessage("删除该号码？")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Hidden at once; ApplyDelTask removes the row once the server has it.
						controller.update("1", number.getApplyCode());
						// ApplyDelTask takes a list; here it holds only the number that was
						// pressed.
						ArrayList<ApplyNumber> deleted = new ArrayList<ApplyNumber>();
						deleted.add(number);
						new ApplyDelTask(deleted, controller, number.getApplyCode(), ApplyNumberActivity.this).execute();
						adapter.setList(controller.getApplyNumbers());
					}
				}).setNegativeButton("取消", null).show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	private class ApplyAdapter extends ArrayListAdapter<ApplyNumber> {

		ApplyAdapter() {
			super(ApplyNumberActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when there is one; inflating with parent and false gives
			// layout params without attaching the row.
			View v = convertView != null ? convertView : inflater.inflate(R.layout.adapter_apply, parent, false);
			ApplyNumber number = mList.get(position);
			((TextView) v.findViewById(R.id.apply_name)).setText(number.getApplyName());
			((TextView) v.findViewById(R.id.apply_code)).setText(number.getApplyCode());
			return v;
		}
	}
}
