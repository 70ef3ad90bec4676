/*
 * Collects a user's name, salutation and phone number to request a lowest-price quote for a car,
 * submits the request, and reacts to the reply. onCreate reads the car id and calls initView.
 * initView loads intent extras and saved preferences into one shared AskPrice request and fills
 * the header and image. addView wires the input fields so that edits are saved back to preferences
 * as they are typed. The commit button logs analytics events, checks that name and phone are
 * non-empty, and passes the request to AskPriceController with this activity as observer; update
 * then handles the result and may open favdialog, whose buttons finish the activity.
 */
package com.drarono.price.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.drarono.price.BaseActivity;
import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.controller.AskPriceController;
import com.drarono.price.dao.LocalPriceDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.AskPrice;
import com.drarono.price.model.City;
import com.drarono.price.model.Serial;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.KeyboardLayout;
import com.drarono.price.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class AskPriceActivity extends BaseActivity implements
		View.OnClickListener, IObserver {
	private static final String TAG = "AskPriceActivity";

	public static final int ASKPRICE_CITYNAME = 0;

	/**
	 * Form fields are held by fixed slot: 1 is the name EditText, 2 the salutation TextView and 3
	 * the phone EditText; addView assigns no other slot.
	 */
	private TextView[] clickView = new TextView[7];
	private SharedPreferences setting;
	private Button button;

	private AskPriceController controller;
	/*
	 * 城市列表
	 */
	private ArrayList<City> cityList;
	/*
	 * 城市索引
	 */
	private int cIndex = 0;
	/*
	 * 性别选择
	 */
	private String[] sexArray;
	/**
	 * 询问最低价传递参数
	 */
	private AskPrice askPrice;
	/**
	 * Reply object that update takes from the controller's result map.
	 */
	private AskPrice backPrice;

	private int serialflag;
	private String serialid;
	private String carname;
	private String name;
	private ArrayList<String> dealers;
	/**
	 * Starts at 0, so the first time the salutation dialog opens it preselects entry 0, even when
	 * the saved salutation is a different entry.
	 */
	private int sIndex = 0;
	private int lIndex = 0;
	/**
	 * Read from the "flag" extra and passed unchanged to getBackAskPrice.
	 */
	private int dealerflag;
	private String channalId;
	private String versionName;
	private String dealerId;
	private RemoteImageView imgView;
	private TextView nameTxt;
	private String isFrom;
	private Button submitBtn;

	private TextView mMessageTxt;

	private String sex;
	private String uname;
	private String tel;
	private String cityid;

	private AlertDialog.Builder builder;

	private String carid;

	private String smsprice;

	private int isFromRankDetail;

	private LocalSeriesDao localSeriesDao;
	private LocalPriceDao localPriceDao;

	private String actionSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_askprice);
		setTitleContent("询问最低价");
		MobclickAgent.onEvent(this, "PriceButton_Clicked");

		localSeriesDao = LocalSeriesDao.getInstance();
		localPriceDao = LocalPriceDao.getInstance();

		// Kept for the favourite lookup in update and the favourite write in favdialog; initView
		// reads the same extra again for the request.
		carid = getIntent().getStringExtra("carid");
		Logger.v(TAG, "carid = " + carid);
		initView();
	}
	private void initView() {
		// The text watchers and the salutation dialog write inputname, usertel and inputsex back
		// to this same preferences file.
		setting = getSharedPreferences("autodrive", Context.MODE_PRIVATE);

		button = (Button) this.findViewById(R.id.commit1);
		button.setOnClickListener(this);

		sexArray = getResources().getStringArray(R.array.list_sex);
		askPrice = new AskPrice();
		serialflag = getIntent().getIntExtra("serialflag", 0);

		isFromRankDetail = getIntent().getIntExtra("isFromRankDetail", 0);

		carname = getIntent().getStringExtra("carname");
		name = getIntent().getStringExtra("name");
		isFrom = getIntent().getStringExtra("isFromRank");
		Logger.v(TAG, "isFrom = " + isFrom);

		serialid = getIntent().getStringExtra("serialid");
		dealers = getIntent().getStringArrayListExtra("dealers");
		dealerflag = getIntent().getIntExtra("flag", 0);
		dealerId = getIntent().getStringExtra("dealerid");
		actionSource = getIntent().getStringExtra("actionSource");

		versionName = ToolBox.getVersionName(this);
		channalId = getResources().getString(R.string.channel);
		smsprice = getIntent().getStringExtra("smsprice");

		// Saved values prefill the request and the form; each defaults to empty except cityid,
		// which falls back to "201" when nothing is stored.
		cityid = setting.getString("cityid", "201");
		uname = setting.getString("inputname", "");
		sex = setting.getString("inputsex", "");
		tel = setting.getString("usertel", "");
		Logger.v(TAG, "" + cityid);

		// The request is assembled once here; at submit only uname and usertel are set, and
		// afterwards usersex changes only through the salutation dialog.
		askPrice.setDealerid(dealerId);
		askPrice.setCarid(getIntent().getStringExtra("carid"));
		askPrice.setDealerids(dealers);
		askPrice.setSourceid("18");
		askPrice.setTypeid("1");
		askPrice.setCityid(cityid);
		askPrice.setChannalId(channalId);
		askPrice.setVersionName(versionName);
		askPrice.setActionSource(actionSource);

		// Only the exact saved salutation "女士" maps to "女"; an empty, missing or any other value
		// sends "男".
		if ("女士".equals(sex)) {
			askPrice.setUsersex("女");
		} else {
			askPrice.setUsersex("男");

		}
		mMessageTxt = (TextView) findViewById(R.id.askprice_message_Txt);
		String message;
		// A non-empty smsprice selects the "now" message, and a null or "" value selects the
		// "after" one; favdialog applies the same test for flag 1.
		if (smsprice != null && !smsprice.equals("")) {
			message = getResources().getString(R.string.askmessagenow);
		} else {
			message = getResources().getString(R.string.askmessageafter);
		}
		mMessageTxt.setText(message);
		nameTxt = (TextView) findViewById(R.id.car_name);
		imgView = (RemoteImageView) findViewById(R.id.brandType_image);
		Log.v(TAG, "name = " + name);
		Log.v(TAG, "carname = " + carname);

		// With name "X" and carname "Y" the header shows "X Y"; a null or empty name shows carname
		// alone.
		if (name != null && !name.equals("")) {
			Log.v(TAG, "null name = " + name + " " + carname);
			nameTxt.setText(name + " " + carname);
		} else {
			Log.v(TAG, "name = " + carname);
			nameTxt.setText(carname);
		}

		// Uses the locally stored picture for the series first, falls back to the "img" extra when
		// the lookup returns null, and shows the same placeholder drawable in both cases.
		Serial serial = localSeriesDao.queryImage(serialid);
		if (serial != null) {
			PriceApplication.getInstance().getBitmapManager()
					.display(imgView, serial.getPicture(),
							R.drawable.select_result_cartype_item_image);
		} else {
			PriceApplication
					.getInstance()
					.getBitmapManager()
					.display(imgView,
							getIntent().getStringExtra("img"),
							R.drawable.select_result_cartype_item_image);
		}

		addView();

		submitBtn = (Button) findViewById(R.id.title_button);
		// The title bar button is hidden, so submission goes through commit1 only.
		submitBtn.setVisibility(View.GONE);

		KeyboardLayout mainView = (KeyboardLayout) findViewById(R.id.keyboardLayout);
		mainView.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
			public void onKeyBoardStateChange(int state) {
				switch (state) {
				default:
					return;
				}
			}
		});
	}

	private void addView() {
		clickView[1] = (EditText) this.findViewById(R.id.ask_name);
		clickView[1].setOnClickListener(this);

		clickView[2] = (TextView) this.findViewById(R.id.ask_sex);
		// Shows "先生" when nothing was saved; for that case the request's usersex was already set
		// to "男" in initView.
		if (sex == null || "".equals(sex)) {
			sex = "先生";
		}
		clickView[2].setText(sex);
		clickView[2].setOnClickListener(this);

		clickView[3] = (EditText) this.findViewById(R.id.ask_tel);
		clickView[3].setOnClickListener(this);

		// The saved value is restored before the watcher is attached, so restoring it does not
		// trigger a write.
		clickView[1].setText(uname);
		// Every keystroke commits the whole current text to preferences, so the name survives
		// leaving the screen without submitting.
		clickView[1].addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setting.edit()
						.putString("inputname",
								clickView[1].getText().toString()).commit();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		clickView[3].setText(tel);
		clickView[3].addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setting.edit()
						.putString("usertel",
								clickView[3].getText().toString()).commit();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ask_name:
			Logger.v(TAG, "ask_name");
			break;
		case R.id.ask_sex:
			Logger.v(TAG, "ask_sex");
			searchDialg(1, "称呼", sexArray, sIndex).show();
			break;
		case R.id.ask_tel:
			Logger.v(TAG, "ask_tel");
			break;
		case R.id.commit1:
			// isFrom chooses the analytics event. "0" splits further on isFromRankDetail and
			// serialflag, "1" and "2" each log one event, and any other value logs only the
			// general event that follows.
			if ("0".equals(isFrom)) {
				if (isFromRankDetail == 1) {
					MobclickAgent.onEvent(this,
							"JiangJiaPage_PriceButton_Submitted");
				} else {
					if (serialflag == 0) {
						MobclickAgent.onEvent(this,
								"SubBrandPage_JiangJia_PriceButton_Submitted");
					} else {
						MobclickAgent.onEvent(this,
								"Tool_JiangJia_PriceButton_Submitted");
					}
				}

			} else if ("1".equals(isFrom)) {
				MobclickAgent.onEvent(this, "TrimPage_PriceButton_Submitted");
			} else if ("2".equals(isFrom)) {
				MobclickAgent.onEvent(this, "DealerPage_PriceButton_Submitted");
			}
			MobclickAgent.onEvent(this, "PriceButton_Submitted");
			Logger.v(TAG, "title_button");

			// Name and phone are read from the fields only at submit, overwriting the values from
			// any earlier attempt.
			askPrice.setUname(clickView[1].getText().toString());
			askPrice.setUsertel(clickView[3].getText().toString());

			// The name is checked before the phone, so when both are empty only the name toast
			// appears.
			if (askPrice.getUname() != null && !askPrice.getUname().equals("")) {
				if (askPrice.getUsertel() != null
						&& !askPrice.getUsertel().equals("")) {
					// A new controller is created for each valid submit; its reply arrives through
					// update because this activity is passed as the observer.
					controller = new AskPriceController(this);
					controller.getBackAskPrice(askPrice, dealerflag, this);
				} else {
					Toast.makeText(getApplicationContext(), "联系电话不能为空",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "姓名不能为空",
						Toast.LENGTH_LONG).show();
			}
			break;

		}
	}

	/**
	 * 公共选择Dialg
	 * 
	 * @param postion
	 * @param title
	 * @param array
	 * @param checkedItem
	 * @return
	 */
	private AlertDialog searchDialg(final int postion, String title,
			final String[] array, final int checkedItem) {
		// postion selects which index the dialog updates: ASKPRICE_CITYNAME (0) writes cIndex, 1
		// writes sIndex and 2 writes lIndex. Tapping an item only records the index, the positive
		// button applies it, and the negative button restores checkedItem.
		android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
				this);
		alertDialog.setTitle(title);

		alertDialog.setSingleChoiceItems(array, checkedItem,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						switch (postion) {
						case ASKPRICE_CITYNAME:
							cIndex = which;
							break;
						case 1:
							sIndex = which;
							break;
						case 2:
							lIndex = which;
							break;

						default:
							break;
						}

					}
				});
		alertDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						switch (postion) {
						case ASKPRICE_CITYNAME:
							// Cancel restores the index that was current when the dialog was
							// built, so a tap followed by cancel leaves nothing changed for the
							// next opening.
							cIndex = checkedItem;
							break;
						case 1:
							sIndex = checkedItem;
							break;
						case 2:
							lIndex = checkedItem;
							break;

						default:
							break;
						}
						dialog.dismiss();
					}
				});
		alertDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						switch (postion) {
						case ASKPRICE_CITYNAME:
							clickView[0].setText(cityList.get(cIndex)
									.getCityName());
							askPrice.setCityid(cityList.get(cIndex).getCityId());
							break;
						case 1:
							// This local shadows the sex field, which keeps its earlier value;
							// only the view, the request and preferences are updated here.
							String sex = sexArray[sIndex];
							clickView[2].setText(sex);
							// Index 0 maps to "男" and every other index to "女", so this relies on
							// the first entry of list_sex being the male salutation.
							if (sIndex == 0) {
								askPrice.setUsersex("男");
							} else {
								askPrice.setUsersex("女");
							}
							// Saving the displayed text lets initView map it back to usersex on
							// the next launch through the "女士" comparison.
							setting.edit().putString("inputsex", sex).commit();
							break;

						default:
							break;
						}

					}
				});
		return alertDialog.create();
	}

	@Override
	public void handleException(HashMap<String, Object> backMap) {

	}

	@Override
	public void update(HashMap<String, Object> backMap) {

		// The result is read from the "backPrice" key; a missing entry shows the generic
		// data-exception toast.
		backPrice = (AskPrice) backMap.get("backPrice");
		if (backPrice != null) {
			// Status "2" is the only path that opens a dialog; any other status shows the message
			// returned in the reply.
			if (backPrice.getStatus().equals("2")) {
				// When isFrom is not "0", the stored favourite flag for this car and dealer
				// chooses the dialog: "1" gives flag 1 and anything else gives flag 0. isFrom "0"
				// always gives flag 2. The isFinishing checks skip the dialog when the activity is
				// already closing.
				if (!"0".equals(isFrom)) {
					String favorate = localPriceDao.getfavorate(carid,
							dealerId);
					if ("1".equals(favorate)) {
						if (!this.isFinishing()) {
							favdialog(1);
						}
					} else {
						if (!this.isFinishing()) {
							favdialog(0);
						}
					}
				} else {
					if (!this.isFinishing()) {
						favdialog(2);
					}

				}
			} else {
				Toast.makeText(getApplicationContext(),
						backPrice.getMessage(), Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.dataexception),
					Toast.LENGTH_LONG).show();
		}

	}
	/**
	 * flag 0 offers to save the car and dealer pair with confirm and cancel buttons. flag 1 shows
	 * a message chosen by smsprice. flag 2 shows a single acknowledge button. Every button
	 * finishes the activity with the same exit animation.
	 */
	private void favdialog(final int flag) {
		builder = new AlertDialog.Builder(this);
		if (flag == 0) {
			builder.setMessage(R.string.favorate);
		} else if (flag == 2) {
			builder.setMessage(R.string.favorate_nodealer);
		} else {
			if (smsprice != null && !smsprice.equals("")) {
				builder.setMessage(R.string.favorated);
			} else {
				builder.setMessage(R.string.nosms);
			}
		}
		builder.setTitle("提示");
		if (flag == 2) {
			builder.setPositiveButton("知道了",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
							overridePendingTransition(R.anim.outup,
									R.anim.outdown);
						}
					});
		} else {
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (flag == 0) {
								Log.v(TAG, "carid = " + carid);
								Log.v(TAG, "dealerId = " + dealerId);
								// Only the flag 0 confirm writes the favourite; if
								// DealerDetailActivity's static activity reference is set, its
								// title image is refreshed.
								localPriceDao.favorate(carid, dealerId);
								if (DealerDetailActivity.activity != null) {
									DealerDetailActivity.activity
											.refreshTitleImg();
								}

							}
							dialog.dismiss();
							finish();
							overridePendingTransition(R.anim.outup,
									R.anim.outdown);
						}
					});
		}
		if (flag == 0) {
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
							finish();
							overridePendingTransition(R.anim.outup,
									R.anim.outdown);
						}
					});
		}

		builder.create().show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same exit animation as the dialog buttons.
		overridePendingTransition(R.anim.outup, R.anim.outdown);
	}

}
