package com.drarono.price.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.controller.AskPriceController;
import com.drarono.price.model.AskPrice;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.RemoteImageView;
import com.drarono.price.widget.wheel.WheelAskPriceDialog;

import java.util.HashMap;

/**
 * 预约试驾: the same contact form as asking a price, sent to the given dealer as a test-drive
 * order through dealerorder.ashx.
 */
public class OrderDriveActivity extends BaseActivity implements View.OnClickListener, IObserver {

	private static final String TAG = "OrderDriveActivity";

	private SharedPreferences setting;
	private AskPrice askPrice;
	private EditText nameEdit;
	private EditText telEdit;
	private TextView sexTxt;
	private int sIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_orderdrive);
		setTitleContent(getString(R.string.orderdrive));
		setting = getSharedPreferences("autodrive", Context.MODE_WORLD_WRITEABLE);

		String name = getIntent().getStringExtra("name");
		String carname = getIntent().getStringExtra("carname");
		((TextView) findViewById(R.id.car_name)).setText(name != null && !name.equals("") ? name + " " + carname : carname);
		PriceApplication.getInstance().getBitmapManager().display((RemoteImageView) findViewById(R.id.brandType_image),
				getIntent().getStringExtra("img"), R.drawable.select_result_cartype_item_image);

		askPrice = new AskPrice();
		askPrice.setCarid(getIntent().getStringExtra("carid"));
		askPrice.setDealerid(getIntent().getStringExtra("dealerid"));
		askPrice.setCityid(getIntent().getStringExtra("cityid"));
		askPrice.setActionSource(getIntent().getStringExtra("actionSource"));
		askPrice.setSourceid("18");
		// typeid "1" asks a price; "2" orders a test drive.
		askPrice.setTypeid("2");
		askPrice.setChannalId(getString(R.string.channel));
		askPrice.setVersionName(ToolBox.getVersionName(this));

		nameEdit = (EditText) findViewById(R.id.name);
		nameEdit.setText(setting.getString("inputname", ""));
		telEdit = (EditText) findViewById(R.id.tel);
		telEdit.setText(setting.getString("usertel", ""));
		sexTxt = (TextView) findViewById(R.id.sex);
		String[] sexArray = getResources().getStringArray(R.array.list_sex);
		sIndex = "女士".equals(setting.getString("inputsex", "")) ? 1 : 0;
		sexTxt.setText(sexArray[sIndex]);
		sexTxt.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sex:
			WheelAskPriceDialog dialog = new WheelAskPriceDialog(this, 2, null, sIndex);
			dialog.setOnWheelOnClickListener(new WheelAskPriceDialog.OnWheelOnClickListener() {

				@Override
				public void onClick(View view, int position) {
					sIndex = position;
					String sex = getResources().getStringArray(R.array.list_sex)[position];
					sexTxt.setText(sex);
					setting.edit().putString("inputsex", sex).commit();
				}
			});
			dialog.show();
			break;
		case R.id.submit:
			String uname = nameEdit.getText().toString();
			String tel = telEdit.getText().toString();
			if (uname.equals("")) {
				Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_LONG).show();
			} else if (tel.equals("")) {
				Toast.makeText(getApplicationContext(), "联系电话不能为空", Toast.LENGTH_LONG).show();
			} else {
				setting.edit().putString("inputname", uname).putString("usertel", tel).commit();
				askPrice.setUname(uname);
				askPrice.setUsertel(tel);
				askPrice.setUsersex(sIndex == 0 ? "男" : "女");
				new AskPriceController(this).getBackAskPrice(askPrice, 0, this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void update(HashMap<String, Object> backMap) {
		AskPrice backPrice = (AskPrice) backMap.get("backPrice");
		if (backPrice == null) {
			Toast.makeText(getApplicationContext(), R.string.dataexception, Toast.LENGTH_LONG).show();
		} else if ("2".equals(backPrice.getStatus())) {
			Toast.makeText(getApplicationContext(), R.string.orderdrive_toast_message, Toast.LENGTH_LONG).show();
			finish();
			overridePendingTransition(R.anim.outup, R.anim.outdown);
		} else {
			Toast.makeText(getApplicationContext(), backPrice.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void handleException(HashMap<String, Object> backMap) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.outup, R.anim.outdown);
	}
}
