/*
 * Hosts one car serial's screen as five tabs: models, price cuts, reputation, reviews and its
 * forum, each an activity started from an intent built in addTab. Five buttons stand in for the
 * tab bar: each click switches mTabHost to the matching index, restyles the buttons through
 * changeButtonBg and toggles the city button and favourite star. A background task loads the
 * serial from the local store or, when absent, from a web API, then sets the title and, if the
 * intent gave no forum id, puts the serial's forum id into the forum tab's intent. The window
 * title must be requested before the content view is set, which is why onCreate calls setTitle
 * first.
 */
package com.drarono.price.view;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.drarono.price.R;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.Serial;
import com.drarono.price.parser.SingleSerialParser;
import com.drarono.price.tool.Logger;

import java.util.HashMap;

public class BrandActivity extends TabActivity {
	private static final String TAG = "BrandActivity";
	/**
	 * Number of selector buttons; it must match both the button array and the five tabs added in
	 * addTab, since button index i selects tab i.
	 */
	private static final int BUTTONSIZE = 5;
	/**
	 * Holds the instance set in initView, replaced by each newly created BrandActivity.
	 */
	public static BrandActivity activity;
	private View[] views = new View[5];
	private Button[] button = new Button[BUTTONSIZE];
	private ViewPager mViewPager;
	private TabHost mTabHost;
	/**
	 * Selected button and tab index, 0 on start; click handlers compare against it so a repeat tap
	 * on the current tab does nothing.
	 */
	private int index;
	private Button cityBtn;
	private ImageView favoriteImg;
	private Serial serial;
	private String title;
	private String cityid;
	private String cityName;
	private String serialid;
	private int cartype;
	private int suffix;
	private int orientation;
	private String imagecount;
	private String level;
	/**
	 * "1" means the serial is favourited; any other value, including null, is treated as not
	 * favourited.
	 */
	private String favorite;
    private LocalSeriesDao seriesDao;
	/**
	 * Passed through unchanged to the models tab as its "result" extra.
	 */
	private boolean result;
	private String masterid;
	private String fgid;
	/** The forum tab's intent: its tab starts with it when first shown. */
	private Intent bbsIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only works before setContentView, so setTitle bundles both steps
		// and must run before any findViewById in initView.
		this.setTitle(R.layout.view_brand_message, R.layout.view_custom_cartitle);
		initData();
		initView();
	}
	
	private void initData() {
    	SharedPreferences setting = getSharedPreferences("autodrive", MODE_PRIVATE);
    	// Stored city id and name from preferences, with fixed defaults when none were saved; the
    	// id goes to the price-cut tab and the name to the city button.
    	cityid = setting.getString("cityid", "201");
    	cityName = setting.getString("cityname", "北京");
		serialid = getIntent().getStringExtra("serialid");
		cartype = getIntent().getIntExtra("cartype", 0);
		suffix = getIntent().getIntExtra("suffix", 0);
		
		this.result = getIntent().getBooleanExtra("result", false);
		this.masterid = getIntent().getStringExtra("masterid");
		this.fgid = getIntent().getStringExtra("fgid");
		
		// Defaults to portrait when the caller did not send an orientation.
		orientation = getIntent().getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
		imagecount = getIntent().getStringExtra("imagecount");
		level = getIntent().getStringExtra("level");
		title = getIntent().getStringExtra("title");
		seriesDao = LocalSeriesDao.getInstance();
		// SelectCarActivity's hot serials carry no forum id: downLoadTask gives it to the forum tab
		// from the stored serial. Until then it is empty, so the forum tab never queries with null.
		if (fgid == null) {
			fgid = "";
		}
		// Read once here; the favourite click handler keeps it in step with the store afterwards.
		favorite = seriesDao.getfavorate(serialid);
        index = 0;
	}
	
	private void initView() {
	    mViewPager = (ViewPager)findViewById(R.id.vp);
	    button[0] = (Button)findViewById(R.id.brand_button01);
	    button[0].setOnClickListener(onClickListener);
	    button[1] = (Button)findViewById(R.id.brand_button02);
	    button[1].setOnClickListener(onClickListener);
	    button[2] = (Button)findViewById(R.id.brand_button03);
	    button[2].setOnClickListener(onClickListener);
	    button[3] = (Button)findViewById(R.id.brand_button04);
	    button[3].setOnClickListener(onClickListener);
	    button[4] = (Button)findViewById(R.id.brand_button05);
	    button[4].setOnClickListener(onClickListener);
	    activity = this;
	    cityBtn = (Button)findViewById(R.id.city_button1);
	    cityBtn.setVisibility(View.GONE);
	    favoriteImg = (ImageView)findViewById(R.id.fav_title);
	    favoriteImg.setOnClickListener(onClickListener);
	    
	    Logger.v(TAG, "favorite = "+favorite);
	    if ("1".equals(favorite)) {
	    	favoriteImg.setImageResource(R.drawable.comm_fav_imgview_src);
        }
	    
	    cityBtn.setText(cityName);
	    // Styles button 0 before addTab, which also opens tab 0, so the highlighted button and
	    // shown tab match.
	    changeButtonBg(0);
	    addTab();
	    // Runs after addTab, because onPostExecute writes into bbsIntent, which addTab creates.
	    new downLoadTask().execute();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.brand_button01:
				// Each case reports an analytics event with the tab's segment label, and only the
				// price-cut tab (index 1) shows the city button while only the models tab (index
				// 0) shows the favourite star.
				if (index != 0) {
					HashMap<String,String> hashMap = new HashMap<String, String>();
					hashMap.put("Segment", "车款");
					MobclickAgent.onEvent(BrandActivity.this, "SubBrandPage_Segment_Clicked", hashMap);
					index = 0;
					mTabHost.setCurrentTab(index);
					changeButtonBg(index);
					cityBtn.setVisibility(View.GONE);
					favoriteImg.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.brand_button02:
				if (index != 1) {
					HashMap<String,String> hashMap = new HashMap<String, String>();
					hashMap.put("Segment", "降价");
					MobclickAgent.onEvent(BrandActivity.this, "SubBrandPage_Segment_Clicked", hashMap);
					index = 1;
					mTabHost.setCurrentTab(index);
					changeButtonBg(index);
					cityBtn.setVisibility(View.VISIBLE);
					favoriteImg.setVisibility(View.GONE);
				}
				break;

			case R.id.brand_button03:
				if (index != 2) {
					HashMap<String,String> hashMap = new HashMap<String, String>();
					hashMap.put("Segment", "口碑");
					MobclickAgent.onEvent(BrandActivity.this, "SubBrandPage_Segment_Clicked", hashMap);
					index = 2;
					mTabHost.setCurrentTab(index);
					changeButtonBg(index);
					cityBtn.setVisibility(View.GONE);
					favoriteImg.setVisibility(View.GONE);
				}
				break;

			case R.id.brand_button04:
				if (index != 3) {
					HashMap<String,String> hashMap = new HashMap<String, String>();
					hashMap.put("Segment", "评测");
					MobclickAgent.onEvent(BrandActivity.this, "SubBrandPage_Segment_Clicked", hashMap);
					index = 3;
					mTabHost.setCurrentTab(index);
					changeButtonBg(index);
					cityBtn.setVisibility(View.GONE);
					favoriteImg.setVisibility(View.GONE);
				}
				break;
			case R.id.brand_button05:
				if (index != 4) {
					HashMap<String,String> hashMap = new HashMap<String, String>();
					hashMap.put("Segment", "提车");
					MobclickAgent.onEvent(BrandActivity.this, "SubBrandPage_Segment_Clicked", hashMap);
					index = 4;
					mTabHost.setCurrentTab(index);
					changeButtonBg(index);
					cityBtn.setVisibility(View.GONE);
					favoriteImg.setVisibility(View.GONE);
				}
				break;
			case R.id.fav_title:
				 Logger.v("button = ", "fav_title0");
				 MobclickAgent.onEvent(BrandActivity.this, "SubBrandPage_FavButton_Clicked");
	              // Toggles both the stored flag and the icon, then flips favorite so the next tap
	              // does the reverse, e.g. "1" becomes "0" after unfavorate.
	              if ("1".equals(favorite)) {
	            	  favoriteImg.setImageResource(R.drawable.comm_unfav_imgview_src);
	                  seriesDao.unfavorate(serialid);
	                  Toast.makeText(getApplicationContext(), "已取消收藏", Toast.LENGTH_LONG).show();
	                  favorite = "0";
	              } else {
	            	  favoriteImg.setImageResource(R.drawable.comm_fav_imgview_src);
	                  seriesDao.favorate(serialid);
	                  Toast.makeText(getApplicationContext(),"已收藏",Toast.LENGTH_LONG).show();
	                  favorite = "1";
	              }
	             
				
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Gives the button at num the pressed background and blue text and all others the default
	 * background and black text; num outside 0 to 4 leaves every button unselected.
	 */
	public void changeButtonBg(int num) {
	    for (int i = 0; i < BUTTONSIZE; i++) {
	    	if (i == num) {
	    		button[i].setBackgroundResource(R.drawable.search_result_pressed);
	    		ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.blue);
	    		button[i].setTextColor(csl);
			}else {
	    		button[i].setBackgroundResource(R.drawable.search_result_default);
	    		ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black);
	    		button[i].setTextColor(csl);
	    	}
			
		}
	}
	
	    /**
	     * Requests a custom title bar, sets the content layout, then installs customTitleResId as
	     * the title layout, in the order the window requires.
	     */
	    public void setTitle (int contentResId,int customTitleResId){
	    	//Request that custom title be used
	    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    	
	    	//Set window layout
	    	setContentView(contentResId);
	    	//set title View
	    	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, customTitleResId);
	    }
	    
	    public void setTitleContent () {
	    	TextView textView = (TextView)findViewById(R.id.titleCenter);
	    	textView.setText(getIntent().getStringExtra("title"));
	    }
	    
	    /**
	     * A null alias leaves the current title text unchanged, which happens when no serial could
	     * be loaded.
	     */
	    public void setTitleContent (String alias) {
	    	TextView textView = (TextView)findViewById(R.id.titleCenter);
	    	if (alias != null) {
	    		textView.setText(alias);
			}
	    	
	    }
    
	
	/**
	 * Adds the tabs in the same order as the buttons, so tab indices 0 to 4 line up with button
	 * indices 0 to 4. Each tab gets only the extras its activity reads here, the models tab
	 * receiving most of the incoming intent.
	 */
	public void addTab() {
        mTabHost = getTabHost();

        TabHost.TabSpec tabSpec1 = mTabHost.newTabSpec("BrandTypeActivity");
        Intent intent01 = new Intent(this, BrandTypeActivity.class);
        
        
        intent01.putExtra("name", title);
        intent01.putExtra("cartype", cartype);
        intent01.putExtra("orientation", orientation);
        intent01.putExtra("serialid", serialid);
        Logger.v(TAG, "intent01 serialid = "+serialid);
        intent01.putExtra("level", level);
        intent01.putExtra("title", title);
        intent01.putExtra("OfficialFuel", getIntent().getStringExtra("OfficialFuel"));
        intent01.putExtra("Displacement", getIntent().getStringExtra("Displacement"));
        intent01.putExtra("Transmission", getIntent().getStringExtra("Transmission"));
        intent01.putExtra("img", getIntent().getStringExtra("img"));
        intent01.putExtra("imagecount", imagecount);
        intent01.putExtra("suffix", suffix);
        
        intent01.putExtra("masterid", masterid);
        intent01.putExtra("result", result);
	    
        tabSpec1.setContent(intent01);
        tabSpec1.setIndicator("",getResources().getDrawable(R.drawable.icon));
        mTabHost.addTab(tabSpec1);
        
        TabHost.TabSpec tabSpec2 = mTabHost.newTabSpec("PromotionRankActivity");
        Intent intent02 = new Intent(this, PromotionRankActivity.class);
        intent02.putExtra("name", title);
        intent02.putExtra("serialid", serialid);
        intent02.putExtra("cityId", "" + cityid);
        intent02.putExtra("serialflag", 0);
        tabSpec2.setContent(intent02);
        tabSpec2.setIndicator("",getResources().getDrawable(R.drawable.icon));
        mTabHost.addTab(tabSpec2);
        
        TabHost.TabSpec tabSpec3 = mTabHost.newTabSpec("BrandReputationActivity");
        Intent intent03 = new Intent(this, BrandReputationActivity.class);
        intent03.putExtra("serialid", serialid);
        tabSpec3.setContent(intent03);
        tabSpec3.setIndicator("",getResources().getDrawable(R.drawable.icon));
        mTabHost.addTab(tabSpec3);
        
        TabHost.TabSpec tabSpec4 = mTabHost.newTabSpec("BrandCommentActivity");
        Intent intent04 = new Intent(this, BrandCommentActivity.class);
        intent04.putExtra("serialid", serialid);
        tabSpec4.setContent(intent04);
        tabSpec4.setIndicator("",getResources().getDrawable(R.drawable.icon));
        mTabHost.addTab(tabSpec4);
        
        TabHost.TabSpec tabSpec5 = mTabHost.newTabSpec("BBSForumGetActivity");
        Intent intent05 = new Intent(this, BBSForumGetActivity.class);
        intent05.putExtra("cityid", cityid);
        intent05.putExtra("serialid", serialid);
        intent05.putExtra("fgid", fgid);
        tabSpec5.setContent(intent05);
        // Kept so downLoadTask can add a forum id later, which the forum tab sees only if its
        // activity has not yet started.
        bbsIntent = intent05;
        tabSpec5.setIndicator("",getResources().getDrawable(R.drawable.icon));
        mTabHost.addTab(tabSpec5);
        
        // index is 0 here, so the models tab opens first.
        mTabHost.setCurrentTab(index);
	}
	
	public Button getButton(){
		return (Button)findViewById(R.id.city_button1);
        
        
	}
   
	/**
	 * Loads the serial off the main thread in doInBackground, then applies title and forum id on
	 * the main thread in onPostExecute, which runs only after downLoadData has returned.
	 */
	class downLoadTask extends AsyncTask<String, Void, String>{
	   
		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected String doInBackground(String... params) {
			downLoadData();
			return "";
		}
		
		
		@Override
		protected void onPostExecute(String result) {
			setTitleContent(title);
			// Only fills the forum id when the intent gave none, leaving a caller-supplied fgid
			// untouched.
			if ("".equals(fgid) && serial != null && serial.getForumID() != null) {
				fgid = serial.getForumID();
				bbsIntent.putExtra("fgid", fgid);
			}
		}
   }
	
	/**
	 * Runs on the background thread: it prefers the stored serial, and if none exists it parses
	 * one from the web API, stores it and queries the store again, so serial stays null only when
	 * both sources fail. The serial's alias then replaces title.
	 */
	public void downLoadData() {
	    serial = seriesDao.querySerial(serialid);

	    if (serial == null) {
	    	SingleSerialParser parser = new SingleSerialParser("http://api.carprice.example/webapi/list.ashx?queryid=7&serialid=" + serialid);
	        Serial remotSerial = parser.Paser2Object();
	        if (remotSerial != null) {
	            seriesDao.insertOrUpdate(serialid, masterid, remotSerial, serial);

	        }
	        serial = seriesDao.querySerial(serialid);
	    }
	    
	    if (serial != null) {
	    	title = serial.getAliasName();
		}
	 }
	
	
	
	 /**
	  * Page adapter over the views array: its count is views.length (5), and each page's key
	  * object is the view itself.
	  */
	 private final class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Keys are the views returned by instantiateItem, so identity comparison is enough.
            return view== object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        	Logger.v(TAG, "destroyItem position = "+position);
            // Removes the page's view from the container so instantiateItem can add the same view
            // again later.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	Logger.v(TAG, "instantiateItem position = "+position);
            container.addView(views[position]);
            return views[position];
        }
    }
	 

	 
}
