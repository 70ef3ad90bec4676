/*
 * Builds a settings-style screen from values saved in the "autodrive" preferences store. Each row
 * opens another screen or runs an action: clearing the image cache, checking for an app update, or
 * following a Weibo account. The screen also shows the disk cache size, measured on a background
 * thread, and a banner pager of locally stored ads that turns by itself. onCreate must call
 * initData before initView, because initView reads the token and follow flag that initData loads.
 * setMoreAdv comes last because it needs the pager views that initView looks up. The banner's
 * background thread and the pager's touch listener share isContinue and the what counter, and
 * viewHandler moves the pager on the main thread.
 */
package com.drarono.price.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.drarono.price.BaseActivity;
import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.dao.LocalMoreAdvDao;
import com.drarono.price.model.MoreAdvDetail;
import com.drarono.price.tool.HttpsPostGet;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.bitmap.core.BitmapCommonUtils;

public class MoreActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private static final String TAG = "MoreActivity";

	// Views
	private RelativeLayout buyzoneLayout;
	private RelativeLayout checkVersionLayout, accountManLayout, cheatproofLayout, feedbackLayout;
	private RelativeLayout cheanCacheLayout;
	private RelativeLayout dealerJoinLayout, aboutLayout;
	private RelativeLayout favorateLayout, historyLayout;
	private RelativeLayout messagePushLayout;
	private Button guanzhuBtn;
	private TextView texZone;
	private ToggleButton wifibtnPic;
	private TextView pushTxt;
	// Images
	private ImageView imageView;

	public static final int BUYZONE_CITYNAME = 0;

	/**
	 * Set to true only when the user taps the version row, so the no-update and timeout toasts in
	 * the update listener stay silent for the automatic check run from onCreate.
	 */
	private boolean flag = false;
	/**
	 * Mirrors the "lowpic" preference and gives the toggle its starting state.
	 */
	private boolean wifi_check = false;
	private TextView cacheView;
	/**
	 * Stops a second GetCacheTask while one is still running; set on the main thread in
	 * getCacheSize and cleared in onPostExecute.
	 */
	private boolean getCacheTaskIsRunning;
	private String cityName, filepath;
	private MyHandler myHandler;
	private Activity context;
	private SharedPreferences setting;

	private String uid = "";
	private String access_token, expires_in, entity;

	/**
	 * Written by AsynCreateFollow on its background thread and read in onPostExecute; null means
	 * the request threw.
	 */
	private String result;
	/**
	 * Holds the "guanzhu" preference, which becomes "true" after a follow request succeeds.
	 */
	private String isadded;
	private Timer timer;

	/**
	 * Points to the most recently created instance, set in initData.
	 */
	public static MoreActivity activity;
	private String advUrl;
	private String advImgUrl;
	private String advNew;
	private String advStatus;
	private FrameLayout moreadvLayout;
	private MyPagerAdapter mAdapter;
	/**
	 * Volatile because the rotation thread reads it while the touch listener writes it on the main
	 * thread; false while a finger is down or moving on the pager.
	 */
	private volatile boolean isContinue = true;
	/** Set at destroy; the banner's rotation thread ends on it. */
	private volatile boolean destroyed = false;
	private ScheduledExecutorService scheduledExecutorService;
	private ViewPager mViewPager;
	private int currentItem;
	/**
	 * The page index the rotation thread posts next. It is atomic because the background thread
	 * increments it while ACTION_UP resets it on the main thread.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	private ArrayList<ImageView> images;
	private LinearLayout dot_layout;
	/**
	 * May hold every entry twice; see initData.
	 */
	private ArrayList<MoreAdvDetail> mMoreAdvDetaillist;
	private ArrayList<ImageView> dots;
	/**
	 * The entry count before any doubling; it sets the number of dots and is the modulus for dot
	 * indexes.
	 */
	private int mAdvdetailSize;
	private int oldPostion = 0;
	private LocalMoreAdvDao moreAdvDao;
	private String mCachePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// initData runs before initView because initView reads access_token and isadded.
		super.onCreate(savedInstanceState);
		initData();
		initView();
		updateData();
		setMoreAdv();
	}

	private void initView() {
		setContentView(R.layout.more_header);
		filepath = ToolBox.getPath();
		imageView = (ImageView) findViewById(R.id.image);
		cacheView = (TextView) findViewById(R.id.cachesize);
		pushTxt = (TextView) findViewById(R.id.push_status);
		initHeaderView();
		initOnClickListener();
		setPushTxt();
		// The followed state is shown only when a token is saved and the "guanzhu" flag equals
		// "true".
		if (access_token != null && access_token.length() > 0 && isadded != null && isadded.equals("true")) {
			setWeiboAddedBtn();
		}
		moreadvLayout = (FrameLayout) findViewById(R.id.more_adv_fl);
		mViewPager = (ViewPager) findViewById(R.id.vp);
		dot_layout = (LinearLayout) findViewById(R.id.dot_layout);
	}

	private void initData() {
		activity = this;
		context = this;
		myHandler = new MyHandler();
		timer = new Timer();

		setting = getSharedPreferences("autodrive", MODE_PRIVATE);

		access_token = setting.getString("access_token", "");
		expires_in = setting.getString("expires_in", "");
		uid = setting.getString("uid", "");
		isadded = setting.getString("guanzhu", "");

		cityName = setting.getString("cityname", "北京");
		advUrl = setting.getString("moreadvurl", "");
		advImgUrl = setting.getString("moreadvimgurl", "");
		advNew = setting.getString("moreadvnew", "");
		advStatus = setting.getString("moreadvstatus", "");
		wifi_check = setting.getBoolean("lowpic", false);

		// GetCacheTask measures this directory. Starting the task here is fine before initView has
		// run: onPostExecute is delivered on the main thread after onCreate returns, and by then
		// cacheView is assigned.
		mCachePath = BitmapCommonUtils.getDiskCacheDir(this, "autoprice").getAbsolutePath();
		getCacheSize();
		moreAdvDao = LocalMoreAdvDao.getInstance();
		mMoreAdvDetaillist = moreAdvDao.queryMoreAdvDetail();
		//放入两个相同的数据
		mAdvdetailSize = mMoreAdvDetaillist.size();
		if(mAdvdetailSize == 2){
			mMoreAdvDetaillist.addAll(mMoreAdvDetaillist);
		}
		flag = false;
		Logger.v(TAG, "advUrl = " + advUrl);
		Logger.v(TAG, "advImgUrl = " + advImgUrl);
		Logger.v(TAG, "advNew = " + advNew);
		Logger.v(TAG, "advStatus = " + advStatus);
	}

	protected void onStart() {
		// Read again on every start, so a city saved by another screen while this one was hidden
		// is shown.
		cityName = setting.getString("cityname", "北京");
		texZone.setText(cityName);
		super.onStart();
	}

	protected void onResume() {
		if (cacheView != null) {
			// The running guard keeps this call from starting a duplicate of the task that
			// onCreate already launched.
			getCacheSize();
		}
		super.onResume();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		// The rotation loop checks this flag, so the thread ends once its current sleep is over.
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * Request code for the city picker; onActivityResult does not compare against it.
	 */
	private static final int REQUEST = 100;

	private void initOnClickListener() {
		// Message push
		messagePushLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_PushNotification_Clicked");
				Intent intent = new Intent(MoreActivity.this, PushSettingActivity.class);
				startActivity(intent);
			}
		});

		// Account management
		accountManLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_Account_Clicked");
				// A non-empty "userid" preference opens the user info screen; otherwise the login
				// screen opens.
				String token = setting.getString("userid", "");
				if (token != null && !token.equals("")) {
					Intent intent = new Intent(MoreActivity.this, UserInfoActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MoreActivity.this, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		
		//收藏
		favorateLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this,"Fav_Viewed");
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, FavouriteActivity.class);
				startActivity(intent);

			}
		});
		
		//历史浏览
		historyLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, HistoryActivity.class);
				startActivity(intent);

			}
		});

		// Buyzone
		buyzoneLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, ProvinceActivity.class);
				startActivityForResult(intent, REQUEST);
			}
		});

		// Clear cache
		cheanCacheLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_ClearCacheButton_Clicked");
				File file = new File(mCachePath);
				// The bitmap manager clears its caches, and the label is then set to "0MB"
				// directly without measuring the directory again.
				clearCache(file);

				Toast.makeText(getApplicationContext(), R.string.delete_pic, Toast.LENGTH_LONG).show();
				cacheView.setText("0MB");
			}
		});

		// Feedback
		feedbackLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_FeedBack_Clicked");
				UMFeedbackService.openUmengFeedbackSDK(MoreActivity.this);
			}
		});

		// Cheat-proof helper
		cheatproofLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_FraudPrevention_Clicked");
				Intent intent = new Intent(MoreActivity.this, CheatProofHelperActivity.class);
				startActivity(intent);
			}
		});
		
		//dealerJoin
		dealerJoinLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_DealerJoin_Clicked");
				Intent intent = new Intent(MoreActivity.this, JoinCityActivity.class);
				startActivity(intent);
			}
		});

		// Check Version
		checkVersionLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_UpdateButton_Clicked");
				// Turns on the result toasts, and auto popup is switched on so the update dialog
				// appears; updateData switched it off for the silent check.
				flag = true;
				Log.LOG = true;
				UmengUpdateAgent.setUpdateAutoPopup(true);
				UmengUpdateAgent.setUpdateOnlyWifi(false);
				UmengUpdateAgent.update(context);

			}
		});

		// About
		aboutLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_AboutButton_Clicked");
				Intent aboutIntent = new Intent(MoreActivity.this, AboutActivity.class);
				startActivity(aboutIntent);
			}
		});

		// Weibo Intent
 		guanzhuBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(MoreActivity.this, "More_MicroBlog_Clicked");
				// With a saved token the follow request goes out at once. Without one, Weibo
				// authorization runs first and AuthDialogListener sends the same request when it
				// completes. entity is the form body posted by AsynCreateFollow.
				if (access_token != null && access_token.length() > 0) {
					entity = "access_token=" + access_token + "&uid=" + "1912222221";
					new AsynCreateFollow().execute();

				} else {
					Weibo weibo = Weibo.getInstance();
					weibo.setupConsumerConfig("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
					weibo.setRedirectUrl("http://sina.com.cn/");
					weibo.authorize(MoreActivity.this, new AuthDialogListener());
				}
			}
		});
	}

	private void initHeaderView() {
		messagePushLayout = (RelativeLayout) findViewById(R.id.rl_messagepush);
		accountManLayout = (RelativeLayout) findViewById(R.id.zh_manager);
		buyzoneLayout = (RelativeLayout) findViewById(R.id.buy_zone);
		cheanCacheLayout = (RelativeLayout) findViewById(R.id.clean_cache);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
		favorateLayout = (RelativeLayout) findViewById(R.id.favorite);
		historyLayout = (RelativeLayout) findViewById(R.id.history);
		cheatproofLayout = (RelativeLayout) findViewById(R.id.cheat_proof);
		dealerJoinLayout = (RelativeLayout) findViewById(R.id.dealer_join);
		checkVersionLayout = (RelativeLayout) findViewById(R.id.check_versions);
		aboutLayout = (RelativeLayout) findViewById(R.id.about);
		wifibtnPic = (ToggleButton) findViewById(R.id.wifibtnPic);
		// The state is set before the listener is attached, so setting it does not write the
		// preferences back.
		wifibtnPic.setChecked(wifi_check);
		wifibtnPic.setOnCheckedChangeListener(this);
		texZone = (TextView) findViewById(R.id.text_zone);
		texZone.setVisibility(View.VISIBLE);
		texZone.setText(cityName);
		guanzhuBtn = (Button) findViewById(R.id.guanzhu);
	}

	/**
	 * Shows the given city name in the buy-zone row without saving it.
	 */
	public void runTask(String cityid, String cityname) {
		
		texZone.setText(cityname);
	}

	/**
	 * Both push flags default to true. Both on gives the two labels joined by a full-width comma,
	 * one on gives that label alone, and both off gives the closed label.
	 */
	public void setPushTxt() {

		boolean news_check = setting.getBoolean("newspush", true);
		boolean applynumber_check = setting.getBoolean("appnumberpush", true);
		String s = "";
		if (news_check) {
			s += "新车关注";
			if (applynumber_check) {
				s += "，摇号";
			}
		} else if (applynumber_check) {
			s += "摇号";
		} else {
			s += "关闭";
		}
		pushTxt.setText(s);
	}

	/**
	 * Starts a measurement only when none is in progress; the flag is set here, before execute, so
	 * a quick second call sees it.
	 */
	private void getCacheSize() {
		if (!getCacheTaskIsRunning) {
			getCacheTaskIsRunning = true;
			new GetCacheTask().execute();
		}
	}

	private void clearCache(File file) {
		PriceApplication.getInstance().getBitmapManager().clearAllCache();
	}

	/**
	 * Deletes depth-first: the files inside a directory go first, and then the directory itself,
	 * which must be empty before delete can remove it. A missing path only prints a message.
	 */
	private void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			System.out.println("所删除的文件不存在！" + '\n');
		}
	}

	/**
	 * Starts an update check and registers a listener for its status codes. Code 0 shows the
	 * new-version marker, codes 1 and 3 show a toast only when flag is set, and other codes are
	 * ignored.
	 */
	private void updateData() {
		UmengUpdateAgent.update(context);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);

		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0:
					// 有更新
					Message message = new Message();
					message.obj = "true";
					myHandler.sendMessage(message);
					break;
				case 1:
					// 无更新
					if (flag) {
						Toast.makeText(context, "已是最新版本！", Toast.LENGTH_SHORT).show();
					}
					break;
				case 3:
					// 网络超时
					if (flag) {
						Toast.makeText(context, "网络连接超时！", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		});

	}

	/**
	 * Shows the new-version marker image when it receives the "true" message.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.obj != null && msg.obj.equals("true")) {
				imageView.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Measures the cache directory off the main thread. Any exception leaves the default "0B" as
	 * the result, which onPostExecute puts into the label.
	 */
	private class GetCacheTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			getCacheTaskIsRunning = true;
			String cacheSizeStr = "0B";
			File cacheDir = new File(mCachePath);
			try {
				long filesize = ToolBox.getFileSize(cacheDir);
				cacheSizeStr = ToolBox.formatFileSize(filesize);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cacheSizeStr;
		}

		@Override
		protected void onPostExecute(String result) {
			cacheView.setText(result);
			getCacheTaskIsRunning = false;
		}
	}

	/**
	 * The two preferences are written as opposites: checked stores lowpic true with wififlag 0,
	 * and unchecked stores lowpic false with wififlag 1.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {

		case R.id.wifibtnPic:
			Logger.v(TAG, "isChecked=" + isChecked);
			if (isChecked) {

				setting.edit().putBoolean("lowpic", true).commit();
				setting.edit().putInt("wififlag", 0).commit();

			} else {
				setting.edit().putBoolean("lowpic", false).commit();
				setting.edit().putInt("wififlag", 1).commit();
			}
			break;

		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any OK result that carries data updates the label and saves the city, whatever the
		// request code.
		if (resultCode == RESULT_OK && data != null) {

			String name = data.getExtras().getString("cityname");
			texZone.setText(name);
			setting.edit().putString("cityname", name).commit();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A first back press returns false without calling the superclass, so Activity's default back
	 * handling does not run for it. Repeats and other keys go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.v(TAG, "onKeyDown = ");
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The banner is shown only when advStatus is "1" and the list is non-empty. There is one
	 * ImageView per list entry, duplicates included, and one dot per original entry; with a single
	 * entry the dots are hidden.
	 */
	private void setMoreAdv() {
		images = new ArrayList<ImageView>();
		dots = new ArrayList<ImageView>();
		if("1".equals(advStatus)){
			moreadvLayout.setVisibility(View.VISIBLE);
			Logger.v(TAG, "mMoreAdvDetaillist.size() = " + mMoreAdvDetaillist.size());
			if(null != mMoreAdvDetaillist && mMoreAdvDetaillist.size() > 0){
				ImageView mImageView;
				for(int i=0; i<mMoreAdvDetaillist.size(); i++){
					mImageView = new ImageView(this);
					ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
				                LinearLayout.LayoutParams.WRAP_CONTENT);  
					mImageView.setLayoutParams(params);
					mImageView.setBackgroundResource(R.drawable.more_adv_image);
					mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					PriceApplication.getInstance().getBitmapManager().display(mImageView, mMoreAdvDetaillist.get(i).getAdCover(), R.drawable.more_adv_image);
					images.add(mImageView);
				}
				if(mMoreAdvDetaillist.size() == 1){
					dot_layout.setVisibility(View.GONE);
				}else{
					ImageView pointView;
					// The loop runs to mAdvdetailSize rather than the list size, so a doubled list
					// of four still gets two dots.
					for(int i=0; i<mAdvdetailSize; i++){
						dot_layout.setVisibility(View.VISIBLE);
						pointView = new ImageView(this);
						if(i==0){
							pointView.setBackgroundResource(R.drawable.page_indicator_focused);
						}else{
							pointView.setBackgroundResource(R.drawable.page_indicator);
						}
						dots.add(pointView);
						ViewGroup.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  
				                LinearLayout.LayoutParams.WRAP_CONTENT);
						pointView.setLayoutParams(params);
						dot_layout.addView(pointView);
					}
				}
				mAdapter = new MyPagerAdapter();
				mViewPager.setAdapter(mAdapter);
				mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					@Override
					public void onPageSelected(int position) {
						Logger.v(TAG, "onPageSelected position = " + position);
						// Dots are indexed modulo the original count. With a count of 2, selecting
						// position 7 focuses dot 1, and the previous position 6 clears dot 0.
						dots.get(position%mAdvdetailSize).setBackgroundResource(R.drawable.page_indicator_focused);

						dots.get(oldPostion % mAdvdetailSize).setBackgroundResource(R.drawable.page_indicator);
						currentItem = position;
						oldPostion  = position;
					}
					
					@Override
					public void onPageScrolled(int position, float positionOffset,
							int positionOffsetPixels) {
						
					}
					
					@Override
					public void onPageScrollStateChanged(int state) {
						
					}
				});
			}
		}else{
			moreadvLayout.setVisibility(View.GONE);
		}
		
		// Touching the pager pauses rotation. ACTION_UP sets what to one past the selected page,
		// so automatic turning resumes from where the user left it. Returning false lets the pager
		// still handle the swipe.
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					what.getAndSet(currentItem + 1);
					isContinue = true;
					break;
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				default:
					isContinue = true;
					break;
				}
				return false;
			}
		});
		// 广告自动轮播
		new Thread(new Runnable() {  
		    @Override  
		    public void run() {  
		        while (!destroyed) {              
		            if (isContinue){
		            	viewHandler.sendEmptyMessage(what.get());  
		            	whatOption();
		            }
		        }  
		    }  
		}).start();
	}
	
	/**
	 * With more than one entry the count is Integer.MAX_VALUE, so swiping and rotation can keep
	 * moving forward; positions are folded back onto the list by modulus. A single entry gives a
	 * count of 1.
	 */
	private final class MyPagerAdapter extends PagerAdapter {  
		  
        @Override  
        public int getCount() {  
        	if(mAdvdetailSize == 1){
        		return mAdvdetailSize;
        	}else{
        		return Integer.MAX_VALUE;  
        	}
        }  
  
        @Override  
        public boolean isViewFromObject(View arg0, Object arg1) {  
            // instantiateItem returns the ImageView itself as the page key, so the key and the
            // view are the same object.
            return arg0 == arg1;  
        }  
  
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {
        	Logger.v(TAG, "destroyItem position = " + position);
            // The removed view stays in images and can be added again later at another position.
            container.removeView((View)object);  
        }  
  
        @Override  
        public Object instantiateItem(ViewGroup container, final int position) {  
        	Logger.v(TAG, "instantiateItem position = " + position);
        	// For example, with four entries position 9 maps to index 1.
        	final int pos = position % mMoreAdvDetaillist.size();
        	View view = images.get(pos);
        	final MoreAdvDetail detail = mMoreAdvDetaillist.get(pos);
        	// The listener is replaced each time the view is placed. A click opens the ad URL in a
        	// browser and logs an event with the total view count and this index; with a doubled
        	// list, Total is 4.
        	view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToolBox.getBrowser(MoreActivity.this,
							detail.getAdUrl());
					HashMap<String, String> purchase = new HashMap<String, String>();
					purchase.put("Total", ""+images.size());
					purchase.put("Rank", ""+pos);
					MobclickAgent.onEvent(MoreActivity.this, "More_AdBanner_Clicked",purchase);
				}
			});
        	try {
				// A View can have only one parent, and this one may still be attached from an
				// earlier position, so its old parent is emptied before adding it. If the add
				// fails, the banner is hidden.
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null) {
					parent.removeAllViewsInLayout();
				}
				container.addView(view);
			} catch (Exception e) {
				moreadvLayout.setVisibility(View.GONE);
				e.printStackTrace();
			}
            return images.get(pos);  
        }  
    }
	
	/**
	 * Increments first and then sleeps 3000 ms. An interrupt only cuts the sleep short.
	 */
	private void whatOption() {  
	    what.incrementAndGet();  
	    try {  
	        Thread.sleep(3000);  
	    } catch (InterruptedException e) {  
	    }  
	}  

	/**
	 * Built during construction on the main thread, so it moves the pager there; msg.what carries
	 * the target page.
	 */
	private final Handler viewHandler = new Handler() {  
	    @Override  
	    public void handleMessage(Message msg) {  
	    	mViewPager.setCurrentItem(msg.what);  
	        super.handleMessage(msg);  
	    }  
	};
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Moves the pager to one past the last selected page.
			mViewPager.setCurrentItem(currentItem+1);
		}
	};
	
	/**
	 * Deletes the filepath tree on a background thread through deleteFile.
	 */
	class deletefile extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			File file = new File(filepath);
			deleteFile(file);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

	class AuthDialogListener implements WeiboDialogListener {

		@Override
		public void onComplete(Bundle values) {
			Logger.v(TAG, "onComplete");
			access_token = values.getString("access_token");
			expires_in = values.getString("expires_in");
			uid = values.getString("uid");

			AccessToken accessToken = new AccessToken(access_token, "YOUR_WEIBO_APP_SECRET");
			accessToken.setExpiresIn(expires_in);
			Weibo.getInstance().setAccessToken(accessToken);
			// The token is saved before the follow request runs, the "guanzhu" flag once it has
			// gone through. On the next launch initView shows the followed state when both are
			// present.
			setting.edit().putString("access_token", access_token).commit();
			setting.edit().putString("expires_in", expires_in).commit();
			setting.edit().putString("uid", uid).commit();

			if (access_token != null && access_token.length() > 0) {
				entity = "access_token=" + access_token + "&uid=" + "1912222221";
				new AsynCreateFollow().execute();
			}

		}

		@Override
		public void onError(DialogError e) {
			Logger.v(TAG, "onError");
			// Only the error case tells the user; a cancel or an exception is just logged.
			Toast.makeText(context, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();

		}

		@Override
		public void onCancel() {
			Logger.v(TAG, "cancel");
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Logger.v(TAG, "onWeiboException");
		}

	}


	/**
	 * Posts entity to the friendships create endpoint. result is null only when postData throws:
	 * any return value, null included, becomes a non-null string through the concatenation.
	 */
	public class AsynCreateFollow extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				result = "" + HttpsPostGet.postData("https://api.weibo.com/2/friendships/create.json", entity);

			} catch (Exception e) {
				result = null;
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			super.onPostExecute(results);
			Logger.v(TAG, "result = " + result);
			if (result != null) {
				// On success the follow flag is saved before the button changes, so the next
				// launch shows the followed state too.
				setting.edit().putString("guanzhu", "true").commit();
				setWeiboAddedBtn();
			}
		}
	}

	/**
	 * Puts the follow button into its followed look and turns it off for both enabled and
	 * clickable.
	 */
	public void setWeiboAddedBtn() {
		guanzhuBtn.setBackgroundResource(R.drawable.weibo_added);
		guanzhuBtn.setEnabled(false);
		guanzhuBtn.setClickable(false);
		guanzhuBtn.setText("已关注");
		guanzhuBtn.setTextColor(getResources().getColor(R.color.grey));
	}

	/**
	 * Reports the ad list size as its count; the item, id and view lookups return null or 0.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mMoreAdvDetaillist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}
	}

}
