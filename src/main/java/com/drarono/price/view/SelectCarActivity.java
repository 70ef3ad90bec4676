/*
 * Shows a sectioned brand list with a letter index and hot brands, and slides in a right-hand
 * panel of serials when a brand row is tapped. Brands and serials come first from local DAOs; when
 * the first row's update time differs from today's date, BrandController fetches fresh data and
 * the callbacks only refresh the lists already shown. Serial requests are keyed by master id in
 * loadingBrands, and each callback keeps the masterId it was made for, so a late reply for an
 * earlier brand does not replace the panel. Tapping a serial either returns it as an activity
 * result or opens a detail screen, depending on cartype. The search field and voice dialog open
 * SearchActivity with a search URL that SearchTask fetches once into a static field.
 */
package com.drarono.price.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;
import com.drarono.price.BaseActivity;
import com.drarono.price.MainActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.BrandListAdapter;
import com.drarono.price.adapter.SectionBrandAdapter;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.BrandController;
import com.drarono.price.dao.LocalBrandDao;
import com.drarono.price.dao.LocalHotSerialDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.Brand;
import com.drarono.price.model.Serial;
import com.drarono.price.parser.CarSearchParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.NetUtil;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.LetterListView;
import com.drarono.price.widget.MyListView;
import com.drarono.price.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as its own click listener for the brand list, its own letter-index listener and its own
 * voice-recognition listener; setListener and initView register it for each.
 */
public class SelectCarActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, LetterListView.OnTouchingLetterChangedListener, RecognizerDialogListener {
	// 请求码
	private static final int REQUEST_CODE = 1;
	private static final String TAG = "SelectCarActivity";
	/**
	 * Set to the newest instance in initData, so other code reaching it through this field sees
	 * only the last created activity.
	 */
	public static SelectCarActivity activity = null;
	/**
	 * Static, so once SearchTask has filled it, later instances skip the fetch and reuse it.
	 */
	private static String searchurl;
	private ArrayList<Brand> brandList;
	private ArrayList<Brand> hotBrandList;
	private ArrayList<Serial> serialList;
	private BrandListAdapter adapter;
	private MyListView contentListView;
	private TextView list_empty;
	private BrandController controller;
	private LocalBrandDao brandDao;
	private LocalSeriesDao seriesDao;
	private LocalHotSerialDao hotSerialDao;
	private LinearLayout loadingLayout;
	private int cartype;
	private LinearLayout brandlistView;
	private LayoutInflater inflater;
	/**
	 * 1 while a serial list is loading and 0 once setSerialView has run; serial clicks that open a
	 * detail screen are ignored while it is 1.
	 */
	private int loading = 0;
	/**
	 * Read from the intent; 1 makes initView reuse MainActivity's search field and voice icon
	 * instead of a custom title bar.
	 */
	private int intentflag = 0;
	private SectionBrandAdapter sectionAdapter;
	private String masterId;
	private int orientation;
	private RecognizerDialog iatDialog;
	private ImageView talkimg;
	private String text = "";
	private EditText searchEdt;
	private FrameLayout ll_brand;
	/**
	 * Master ids that have a serial request in flight, so repeated taps on one brand start only
	 * one request. Each callback removes the masterId it was created for.
	 */
	private HashSet<String> loadingBrands = new HashSet<String>();

	// 已显示本地品牌列表时为true，数据更新后只刷新列表
	private boolean isBrandLocal = false;
	// 已显示本地车型列表时为true，数据更新后只刷新列表
	private boolean isSerialLocal = false;
	// 是否显示车型列表
	private boolean isShowSerialUI = false;
	private SharedPreferences setting;


	/**
	 * Chooses the hot-serial DAO and controller calls over the per-brand ones, and decides which
	 * "result" and "masterid" extras a serial click sends.
	 */
	private boolean hotflag = false;
	private LetterListView mLetterListView;
	private PinnedHeaderListView listView;
	private TextView mOverLay;
	/**
	 * Hides the letter overlay; created lazily on the first index touch.
	 */
	private OverlayRunnable overlayRunnable;
	private WindowManager mWindowManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only warns; startup continues, so local data can still fill the lists.
		if (!NetUtil.checkNet(this)) {
			Toast.makeText(getApplicationContext(),
					"当前网络不可用",
					Toast.LENGTH_LONG).show();
		}
		// Order matters: initView reads intentflag and sectionAdapter set by initData, setListener
		// needs the views and dialog made by initView, and showView fills views that must exist.
		initData();
		initView();
		setListener();
		showView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay was added straight to the window manager, not to the layout, so it is taken
		// off here when the activity is destroyed.
		mWindowManager.removeView(mOverLay);

	}

	/**
	 * Adds a TextView as a separate translucent application window that neither takes focus nor
	 * touches, so the current index letter floats over the list without blocking it. Any exception
	 * is only printed; onTouchingLetterChanged calls this again when mWindowManager is still null.
	 */
	private void initOverlay() {
		try {
			mOverLay = (TextView) getLayoutInflater().inflate(R.layout.component_overlay, null);
			mOverLay.setVisibility(View.INVISIBLE);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					PixelFormat.TRANSLUCENT);
			mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			mWindowManager.addView(mOverLay, lp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化变量
	 */
	private void initData() {
		// Holds the promotion-rank serial id and name written by the cartype 501 selection paths.
		setting = getSharedPreferences("autodrive", Context.MODE_PRIVATE);
		intentflag = getIntent().getIntExtra("intentflag", 0);
		cartype = getIntent().getIntExtra("cartype", 0);

		// Defaults to portrait; a value that is neither portrait nor landscape leaves the
		// requested orientation as it is. The value is also passed on to the detail screens.
		orientation = getIntent().getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		activity = this;
		brandDao = LocalBrandDao.getInstance();
		seriesDao = LocalSeriesDao.getInstance();
		hotSerialDao = LocalHotSerialDao.getInstance();
		controller = new BrandController();
		hotBrandList = new ArrayList<Brand>();
		// Created before any view exists so initView can attach it to the list at once.
		sectionAdapter = new SectionBrandAdapter(SelectCarActivity.this, cartype);
	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		inflater = getLayoutInflater();
		// 初始化加载更多
		loadingLayout = (LinearLayout) inflater.inflate(
				R.layout.merchant_add_data, null);
		// In the else branch requestWindowFeature comes before setContentView, as Android requires
		// for window features.
		if (intentflag == 1) {
			// 直接点击主页上的品牌跳转
			this.setContentView(R.layout.view_selectcar);
			// Depends on MainActivity.mainActivity already being set when this screen opens with
			// intentflag 1.
			searchEdt = MainActivity.mainActivity.getEditText();
			searchEdt.setVisibility(View.VISIBLE);
			talkimg = MainActivity.mainActivity.getTaklImag();
			talkimg.setVisibility(View.VISIBLE);
		} else {
			this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			this.setContentView(R.layout.view_selectcar);
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.comm_title_selectcar);
			searchEdt = (EditText) findViewById(R.id.search);
			searchEdt.setVisibility(View.VISIBLE);
			talkimg = (ImageView) findViewById(R.id.talk);
			talkimg.setVisibility(View.VISIBLE);
		}
		ll_brand = (FrameLayout) findViewById(R.id.ll_brand);

		mLetterListView = (LetterListView) this.findViewById(R.id.letter_list);
		// Stays hidden until setBrandView fills it with section letters.
		mLetterListView.setVisibility(View.GONE);
		initOverlay();
		// Its listener is set in setListener; recognized text arrives in onResults and onEnd.
		iatDialog = new RecognizerDialog(this,
				"appid=YOUR_APP_ID");
		iatDialog.setEngine("sms", "asr_ptt=0", null);

		listView = (PinnedHeaderListView) findViewById(R.id.brandlist);
		//footer加载更多
		listView.addFooterView(loadingLayout);
		listView.setAdapter(sectionAdapter);
	}

	/**
	 * 车型页面滑动监听
	 */
	private View.OnTouchListener movingEventListener = new View.OnTouchListener() {
		int startX, startLeft;
		int lastX, left;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen X is used because the view moves under the finger; view-relative X
				// would shift as the panel moves.
				startX = (int) event.getRawX();
				startLeft = v.getLeft();
				lastX = (int) event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				Logger.v("SelectCarActivity", "ACTION_MOVE");
				// Movement is incremental from the previous event: lastX 300 and raw X 320 give dx
				// 20, moving the panel 20 px right.
				int dx = (int) (event.getRawX() - lastX);
				left = v.getLeft() + dx;
				int right = v.getRight() + dx;
				lastX = (int) event.getRawX();

				// A move is applied only if the new left edge is right of the starting one, so the
				// panel cannot be dragged left of where it rests.
				if (startLeft < left) {
					v.layout(left, v.getTop(), right, v.getBottom());
				}
				break;
			case MotionEvent.ACTION_UP:
				// Example: pressed at 100 and last moved to 200 gives 100 > 80, so the panel is
				// removed and isShowSerialUI cleared, making the next brand tap rebuild it through
				// getSerialUI.
				if (lastX - startX > 80) {
					brandlistView.setAnimation(AnimationUtils.loadAnimation(
							SelectCarActivity.this, R.anim.outtoright));
					ll_brand.removeView(brandlistView);
					brandlistView = null;
					isShowSerialUI = false;
					break;
				}

				// Both offsets are taken relative to left_ll, the panel's resting left edge, so
				// the animation runs from the current drag distance back to the start; the layout
				// call then snaps the view there.
				Animation myAnimation_Translate = new TranslateAnimation(
						v.getLeft() - left_ll,
						startLeft - left_ll, 0.0f, 0.0f);
				myAnimation_Translate.setDuration(100);
				brandlistView.setAnimation(myAnimation_Translate);
				v.layout(startLeft, v.getTop(), startLeft + v.getWidth(), v.getBottom());
				break;
			default:
				break;
			}
			// Consuming every event keeps the move and up events coming to this listener.
			return true;
		}

	};

	/**
	 * 设置监听
	 */
	private void setListener() {
		searchEdt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(SelectCarActivity.this, "Cars_Search_Clicked");
				Intent intent = new Intent(SelectCarActivity.this,
						SearchActivity.class);
				intent.putExtra("cartype", cartype);
				// May still be null if SearchTask has not finished.
				intent.putExtra("searchurl", searchurl);
				startActivity(intent);
			}
		});

		// 语音搜索监听
		talkimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(SelectCarActivity.this, "Cars_Search_VoiceButton_Clicked");
				// Cleared so onResults accumulates only this session's text.
				text = "";
				iatDialog.show();
			}
		});

		iatDialog.setListener(this);
		
		// 品牌列表点击事件
		listView.setOnItemClickListener(this);
	}

	/**
	 * 
	 * Description:show data.
	 */
	private void showView() {
		// 获取搜索地址
		new SearchTask().execute("");

		// 品牌列表获取
		String curDate = ToolBox.getOnlyDate();
		// Local data is shown immediately only when both the brand list and the hot list are
		// non-empty.
		brandList = brandDao.query();
		hotBrandList = brandDao.queryHot("1");
		
		if (brandList != null && brandList.size() > 0 && hotBrandList != null && hotBrandList.size() > 0) {
			Logger.v(TAG, "brandList.size() = " + brandList.size());
			Logger.v(TAG, "hotBrandList.size() = " + hotBrandList.size());
			
			setBrandView();

			// 获取品牌数据需要更新
			String lastDate = brandList.get(0).getUpdateTime();
			if (curDate != null && !curDate.equals(lastDate)) {
				isBrandLocal = true;
				controller.getBrand(new ShowBrandListCallBack());
			}
		} else {
			// With nothing stored, the controller loads the brands; isBrandLocal stays false, so
			// the hot-brand callback builds the whole list through setBrandView.
			controller.getBrandLocal(new ShowBrandLocalListCallBack(), this);
		}

	}

	/**
	 * Full build: needs both lists, puts brands then hot brands into the adapter, drops the
	 * loading footer, reattaches the adapter, makes it the scroll listener that drives the pinned
	 * header, and fills the letter index from the adapter's section letters.
	 */
	public void setBrandView() {
		if (brandList != null && brandList.size() > 0 && hotBrandList != null && hotBrandList.size() > 0) {
			sectionAdapter.setList(brandList);
			sectionAdapter.addList(hotBrandList);
			listView.removeFooterView(loadingLayout);
			listView.setAdapter(sectionAdapter);
			listView.setOnScrollListener(sectionAdapter);
			listView.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.list_section, listView,
                    false));
			sectionAdapter.notifyDataSetChanged();
			mLetterListView.fillPrefixes(sectionAdapter.getSectionLetter());
			mLetterListView.setVisibility(View.VISIBLE);
			//右侧索引块点击事件
			mLetterListView.setOnTouchingLetterChangedListener(this);
		}
	}

	/**
	 * Refresh path for a list already built: resets the brand rows and index letters only, without
	 * touching the footer or listeners.
	 */
	public void setRefreshBrandView() {
		if (brandList != null && brandList.size() > 0) {
			sectionAdapter.setList(brandList);
			sectionAdapter.notifyDataSetChanged();
			mLetterListView.fillPrefixes(sectionAdapter.getSectionLetter());
		}
	}

	/**
	 * Refresh path for hot brands once the list exists; the letter index is rebuilt after the
	 * adapter changes.
	 */
	public void setRefreshHotBrandView() {
		if (hotBrandList != null && hotBrandList.size() > 0) {
			sectionAdapter.addList(hotBrandList);
			sectionAdapter.notifyDataSetChanged();
			mLetterListView.fillPrefixes(sectionAdapter.getSectionLetter());
		}
	}

	/**
	 * 车型
	 */
	private void setRefreshSerialView() {
		// Made lazily; contentListView must already exist, which getSerialUI guarantees before any
		// serial callback runs.
		if (adapter == null) {
			adapter = new BrandListAdapter(SelectCarActivity.this);
			contentListView.setAdapter(adapter);
		}

		if (serialList != null && serialList.size() > 0) {
			adapter.setList(serialList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// For cartype 501 the first row returns an empty serial id with the name 全部车型 instead of
		// opening a serial panel.
		if (cartype == 501 && position == 0) {
			Intent data = new Intent();
			String serialId = "";
			String serialName = "全部车型";
			// Each edit is committed synchronously, before the result is set and the screen
			// finishes.
			setting.edit().putString("promotionrank_serialid", serialId).commit();
			setting.edit().putString("promotionrank_serialname", serialName).commit();
			data.putExtra("promotionrank_serialid", serialId);
			data.putExtra("promotionrank_serialname",serialName);
			setResult(RESULT_OK, data);
			finish();
		} else {
			// 获取车型
			 getSerial(position);
		}

	}

	/**
	 * Stores masterId in the field that the serial callbacks compare against, so it must be set
	 * before the request starts.
	 */
	public void getSerial(int position) {
		if (brandList != null && brandList.size() > 0) {
			masterId = brandList.get(position).getMasterId();
			getSerial(masterId, position);
		}
			
	}

	/**
	 * Passes position 0 to the dispatcher, so its position-0 branch for the current cartype
	 * applies.
	 */
	public void getHotSerial(int position) {
		masterId = hotBrandList.get(position).getMasterId();
		getSerial(masterId, 0);
	}
	
	/**
	 * Builds the panel if it is not shown, puts up the loading footer, clears the old serials,
	 * then picks the data source by cartype and position.
	 */
	public void getSerial(String masterId, int position) {
		if (!isShowSerialUI) {
			getSerialUI();
		}
		Logger.v(TAG, "masterId="+masterId);
		loading = 1;
		isShowSerialUI = true;
		// Removing before adding keeps a single footer when the panel is reused for another brand.
		contentListView.removeFooterView(loadingLayout);
		contentListView.addFooterView(loadingLayout);
		// Clearing the adapter hides the previous brand's serials while the new ones load.
		contentListView.setAdapter(null);
		contentListView.setDivider(null);

		// cartype==0为首页跳转过来的
		if (cartype == 0) {

			// For cartype 0, row 1 loads the hot serials instead of a brand's.
			if (position == 1) {
				hotflag = true;
				MobclickAgent
						.onEvent(SelectCarActivity.this, "Cars_HotCar_Clicked");
			} else {
				hotflag = false;
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("brand", brandList.get(position).getName());
				MobclickAgent.onEvent(SelectCarActivity.this,
						"Cars_Brand_Clicked", map);
			}
			ShowSerialView(masterId);
		} else if (cartype != 401) {
			// For cartypes other than 0 and 401, row 0 lists favorites from the local DB behind a
			// header row named 收藏车型, shown without any network request.
			if (position == 0) {
				// 如果点击了收藏车型 查询数据库中收藏车型列表里的车型
				serialList = seriesDao.queryfav("1");
				Serial serial = new Serial("收藏车型", "SerialList", "0", -10000.0);
				serialList.add(0, serial);
				setSerialView();
			} else {
				ShowSerialView(masterId);
			}
		} else {
			// For cartype 401, row 0 loads the hot serials.
			if (position == 0) {
				hotflag = true;
			} else {
				hotflag = false;
			}
			ShowSerialView(masterId);
		}
	}

	/**
	 * X of the panel's resting left edge, set in getSerialUI and used by the drag-back animation.
	 */
	private int left_ll;

	private void getSerialUI() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The panel takes 75% of the screen width: a width of 1080 gives w 810 and left_ll 270.
		int w = (int) (width * 0.75);
		left_ll = width - w;
		brandlistView = (LinearLayout) inflater.inflate(
				R.layout.view_only_list, null);

		contentListView = (MyListView) brandlistView
				.findViewById(R.id.my_list);
		list_empty = (TextView) brandlistView
				.findViewById(R.id.list_empty);
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.intoleft);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				w, FrameLayout.LayoutParams.FILL_PARENT);
		// Right gravity keeps the panel flush with the right edge while the intoleft animation
		// slides it in.
		params.gravity = Gravity.RIGHT;
		brandlistView.setAnimation(animation);
		ll_brand.addView(brandlistView, params);

		brandlistView.setOnTouchListener(movingEventListener);
	}


	/**
	 * Shows stored serials first; if the first row's update time is not today, fetches fresh ones
	 * with isSerialLocal true. With nothing stored, loads through the controller with
	 * isSerialLocal false so the callback builds the list.
	 */
	private void ShowSerialView(String masterId) {
		if (hotflag) {
			serialList = hotSerialDao.query();
		} else {
			serialList = seriesDao.querySeries(masterId);
		}
		if (serialList != null && serialList.size() > 0 ) {
			setSerialView();
			
			String curDate = ToolBox.getOnlyDate();
			// 获取车型数据需要更新(默认车型数据库中列表按时间排序 > ，取第一个来判断即可)
			String lastDate = serialList.get(0).getUpdateTime();
			if (curDate != null && !curDate.equals(lastDate)) {
				isSerialLocal = true;
				getSerial(masterId);
			}
		} else {
			isSerialLocal = false;
			getSerialLocal(masterId);
		}
	}

	/**
	 * Skips the request when one for this masterId is already running; the callback carries the id
	 * so it can free the slot and check it is still current.
	 */
	private void getSerial(String masterId) {
		if (!loadingBrands.contains(masterId)) {
			loadingBrands.add(masterId);
			if (hotflag) {
				controller.getHotSerial(new ShowHotSerialListCallBack(masterId));
			} else {
				controller.getSerial(new ShowSerialListCallBack(masterId), masterId);
			}
		}
	}

	/**
	 * Same guard as the network path, using the controller's local loaders.
	 */
	private void getSerialLocal(String masterId) {
		if (!loadingBrands.contains(masterId)) {
			loadingBrands.add(masterId);
			if (hotflag) {
				controller.getHotSerialLocal(new ShowHotSerialListCallBack(masterId),
						this);
			} else {
				controller.getSerialLocal(new ShowSerialListCallBack(masterId), this,
						masterId);
			}
		}
	}

	private void setSerialView() {
		contentListView.removeFooterView(loadingLayout);
		loading = 0;
		Logger.v(TAG, "serialList.size() = " + serialList.size());
		Logger.v(TAG, "cartype = " + cartype);
		// For cartypes other than 0 and 401, fewer than two serials shows the empty view; a
		// favorites list with only its header row has size 1 and lands here.
		if (cartype != 401 && cartype != 0
				&& serialList != null && serialList.size() < 2) {
			contentListView.setVisibility(View.GONE);
			list_empty.setVisibility(View.VISIBLE);
		} else {
			if (serialList != null && serialList.size() > 0) {
				contentListView.setVisibility(View.VISIBLE);
				list_empty.setVisibility(View.GONE);
				// A fresh adapter replaces any earlier one, including the one setRefreshSerialView
				// made lazily.
				adapter = new BrandListAdapter(SelectCarActivity.this);
				adapter.setList(serialList);
				adapter.setListView(contentListView);
				adapter.notifyDataSetChanged();
				contentListView.setAdapter(adapter);
				contentListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Reads the serialList field at click time and uses the click
								// position directly as its index.
								if(serialList.size() != 0) {
									// For cartype 401 the chosen serial's fields go back to the
									// caller as the result.
									if (cartype == 401) {
										Intent intent = new Intent();
										intent.putExtra(
												"serialid",
												serialList.get(position)
														.getSerialID());
										intent.putExtra(
												"aliasName",
												serialList.get(position)
														.getAliasName());
										intent.putExtra(
												"dealerPrice",
												serialList.get(position)
														.getDealerPrice());
										intent.putExtra(
												"masterID",
												serialList.get(position)
														.getMasterID());
										intent.putExtra("picture", serialList.get(position).getPicture());
										setResult(RESULT_OK, intent);
										SelectCarActivity.this.finish();
									} else if (cartype == 501) {
										Intent data = new Intent();
										String serialId = serialList.get(position)
												.getSerialID();
										String serialName = serialList
												.get(position).getAliasName();
										Logger.v(TAG, "serialName = " + serialName);
										setting.edit().putString("promotionrank_serialid", serialId).commit();
										setting.edit().putString("promotionrank_serialname", serialName).commit();
										data.putExtra("promotionrank_serialid", serialId);
										data.putExtra("promotionrank_serialname",serialName);
										setResult(RESULT_OK, data);
										finish();
									} else {
										Serial serial = serialList.get(position);
										int imgCount = ToolBox.getImgCount(serial);
										// Clicks that arrive while a serial list is loading do
										// nothing.
										if (loading == 0) {
											seriesDao.updateHistory(serial.getSerialID());
											Intent intent;
											// cartype 0 opens BrandActivity; every other cartype
											// on this path opens BrandTypeActivity.
											if (cartype == 0) {
												intent = new Intent(
														SelectCarActivity.this,
														BrandActivity.class);
											} else {
												intent = new Intent(
														SelectCarActivity.this,
														BrandTypeActivity.class);
											}
											intent.putExtra("orientation",orientation);
											intent.putExtra("cartype", cartype);
											intent.putExtra("serialid", serial.getSerialID());
											intent.putExtra("level", serial.getLevel());
											intent.putExtra("fgid", serial.getForumID());
											intent.putExtra("title", serial.getAliasName());
											intent.putExtra("OfficialFuel",serial.getOfficialFuel());
											intent.putExtra("Displacement",serial.getDisplacement());
											intent.putExtra("Transmission", serial.getTransmission());
											intent.putExtra("imagecount", String.valueOf(imgCount));
											// A hot serial sends its own master id with result
											// false; a brand serial sends the tapped brand's
											// masterId with result true.
											if (hotflag) {
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("From", "热门车型");
												MobclickAgent.onEvent(SelectCarActivity.this, "Cars_SubBrand_Clicked",
														map);

												// Adds one more analytics event, with the row
												// position as rank, only for serial id 1611.
												if ("1611".equals(serial.getSerialID())) {
													HashMap<String, String> map1 = new HashMap<String, String>();
													map1.put("Rank", position + "");
													MobclickAgent.onEvent(SelectCarActivity.this, "Cars_Hotcar_Xts_Clicked",
															map1);
												}
												intent.putExtra("result", false);
												intent.putExtra("masterid", serial.getMasterID());
											} else {
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("From", "品牌列表");
												MobclickAgent.onEvent(SelectCarActivity.this, "Cars_SubBrand_Clicked",
														map);
												intent.putExtra("result", true);
												intent.putExtra("masterid", masterId);
											}

											startActivity(intent);
										}
									}
								}
							}
						});
			} else {
				// Reached only when the list is null or empty for cartype 0 or 401.
				Toast.makeText(getApplicationContext(), R.string.dataexception,
						Toast.LENGTH_LONG).show();
			}
		}
	}


	@Override
	public void onEnd(SpeechError error) {
		// A session with no error opens search with the accumulated text, which can be empty.
		if (null == error) {
			Intent intent = new Intent(SelectCarActivity.this,
					SearchActivity.class);
			intent.putExtra("cartype", cartype);
			intent.putExtra("result", text);
			intent.putExtra("searchurl", searchurl);
			startActivity(intent);
		}
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		// Joins every partial result in order, skipping any result that is exactly 。.
		for (RecognizerResult recognizerResult : results) {
			if (!"。".equals(recognizerResult.text)) {
				text += recognizerResult.text;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open serial panel and consumes the key; with no panel, non-zero
		// cartypes finish, while cartype 0 returns false and leaves the key unhandled here. Other
		// keys go to the superclass.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (brandlistView != null) {
				brandlistView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.outtoright));
				ll_brand.removeView(brandlistView);
				brandlistView = null;
				isShowSerialUI = false;
				flag = true;
			} else if (cartype != 0) {
				finish();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/* 接收识别返回值 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Takes the first recognizer candidate from a REQUEST_CODE result and starts
		// SearchActivity with it.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			List<String> list = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (list != null && list.size() > 0) {
				Intent intent = new Intent(SelectCarActivity.this,
						SearchActivity.class);
				intent.putExtra("cartype", cartype);
				intent.putExtra("result", list.get(0));
				intent.putExtra("searchurl", searchurl);
				startActivity(intent);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class SearchTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			// Fetches only while the static URL is unset, so at most one instance's task does the
			// work after a success.
			if (searchurl == null || searchurl.equals("")) {
				CarSearchParser searchParser = new CarSearchParser(
						"http://api.app.carprice.example/webapi/piece.ashx?name=search");
				searchurl = searchParser.Paser2Object();
			}
			return null;
		}
	}

	/**
	 * Loads brands, then chains the hot-brand load, so the hot callback sees both lists when it
	 * calls setBrandView.
	 */
	private class ShowBrandLocalListCallBack extends
			CommonUpdateViewCallback<ArrayList<Brand>> {
		@Override
		public void onPostExecute(ArrayList<Brand> result) {

			if (result != null && result.size() > 0) {
				brandList = result;
				if (isBrandLocal) {
					setRefreshBrandView();
				} 
				controller.getHotBrandLocal(new ShowHotBrandLocalListCallBack(), SelectCarActivity.this);
			}
		}

		@Override
		public void onException(Exception ie) {
			// Warns only when there is no brand list on screen.
			if(brandList == null || brandList.size() == 0) {
				ToolBox.getDataExceptionToast(SelectCarActivity.this);
			}
		}
	}
	
	/**
	 * Network counterpart of the local callback; it also chains the hot-brand request only after
	 * non-empty brands.
	 */
	private class ShowBrandListCallBack extends
			CommonUpdateViewCallback<ArrayList<Brand>> {
		@Override
		public void onPostExecute(ArrayList<Brand> result) {

			if (result != null && result.size() > 0) {
				brandList = result;
				if (isBrandLocal) {
					setRefreshBrandView();
				}
				controller.getHotBrand(new ShowHotBrandListCallBack());
			}

		}

		@Override
		public void onException(Exception ie) {
			if(brandList == null || brandList.size() == 0) {
				ToolBox.getDataExceptionToast(SelectCarActivity.this);
			}
		}
	}

	private class ShowHotBrandLocalListCallBack extends
	CommonUpdateViewCallback<ArrayList<Brand>> {
		@Override
		public void onPostExecute(ArrayList<Brand> result) {
			
			if (result != null && result.size() > 0) {
				hotBrandList = result;
				if (isBrandLocal) {
					setRefreshHotBrandView();
				} else {
					setBrandView();
				}
			}
		}
		
		@Override
		public void onException(Exception ie) {
			if(hotBrandList == null || hotBrandList.size() == 0) {
				ToolBox.getDataExceptionToast(SelectCarActivity.this);
			}
		}
	}

	private class ShowHotBrandListCallBack extends
	CommonUpdateViewCallback<ArrayList<Brand>> {
		@Override
		public void onPostExecute(ArrayList<Brand> result) {

			if (result != null && result.size() > 0) {
				hotBrandList = result;
				if (isBrandLocal) {
					setRefreshHotBrandView();
				} else {
					setBrandView();
				}
			}
		}

		/**
		 * Failures leave the current hot list as it is.
		 */
		@Override
		public void onException(Exception ie) {
		}
	}
	
	/**
	 * Callback for one brand's serial request; masterId is the brand it was started for.
	 */
	private class ShowSerialListCallBack extends
			CommonUpdateViewCallback<ArrayList<Serial>> {
		private String masterId;

		ShowSerialListCallBack(String masterId) {
			this.masterId = masterId;
		}

		@Override
		public void onPostExecute(ArrayList<Serial> result) {
			// The slot is freed before the staleness check, so even an outdated reply lets that
			// brand be requested again.
			loadingBrands.remove(masterId);
			// A brand tapped since then keeps its own list on the panel.
			if (!masterId.equals(SelectCarActivity.this.masterId)) {
				return;
			}
			if (result != null && result.size() > 0) {
				serialList = result;
				if (isSerialLocal) {
					setRefreshSerialView();
				} else {
					setSerialView();
				}
			} else {
				// An empty reply only removes the footer, leaving the panel with the adapter
				// cleared in getSerial.
				contentListView.removeFooterView(loadingLayout);
			}
		}

		@Override
		public void onException(Exception ie) {
			// Warns only when no serials are shown, then frees the slot and removes the footer.
			if(serialList == null || serialList.size() == 0) {
				ToolBox.getDataExceptionToast(SelectCarActivity.this);
			}
			loadingBrands.remove(masterId);
			contentListView.removeFooterView(loadingLayout);
		}
	}

	private class ShowHotSerialListCallBack extends
			CommonUpdateViewCallback<ArrayList<Serial>> {
		private String masterId;

		ShowHotSerialListCallBack(String masterId) {
			this.masterId = masterId;
		}

		@Override
		public void onPostExecute(ArrayList<Serial> result) {

			// The reply is applied only if it is non-empty and still for the current masterId; the
			// slot is freed either way.
			if (result != null && result.size() > 0 && masterId.equals(SelectCarActivity.this.masterId)) {
				serialList = result;
				if (isSerialLocal) {
					setRefreshSerialView();
				} else {
					setSerialView();
				}
			}
			loadingBrands.remove(masterId);
		}

		@Override
		public void onException(Exception ie) {
			if(serialList == null || serialList.size() == 0) {
				ToolBox.getDataExceptionToast(SelectCarActivity.this);
			}
			loadingBrands.remove(masterId);
			contentListView.removeFooterView(loadingLayout);
		}
	}

	/**
	 * Posted with a delay after each letter touch to hide the overlay.
	 */
	private class OverlayRunnable implements Runnable {

		@Override
		public void run() {
			if(mOverLay != null){
				mOverLay.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// 展示界面上拉索引
		if(overlayRunnable == null){
			overlayRunnable = new OverlayRunnable();
		}
		if(mWindowManager == null){
			initOverlay();
		}
		
		// -1 means the letter has no section; the list stays put but the overlay still shows the
		// letter.
		int position = sectionAdapter.getPositionForIndex(s);
		Logger.v(TAG,"position = " + position);
		if (position != -1) {
			listView.setSelection(position);
			listView.configureHeaderView(position);
		}
		
		mOverLay.setText(s);
		mOverLay.setVisibility(View.VISIBLE);
		
		// Cancelling before reposting hides the overlay 1500 ms after the last letter change, not
		// the first.
		mHandler.removeCallbacks(overlayRunnable);
		
		mHandler.postDelayed(overlayRunnable, 1500);
	}
	
}
