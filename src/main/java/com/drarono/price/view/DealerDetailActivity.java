/*
 * Shows one dealer's details for a chosen car, plus a list of that dealer's promotions. onCreate
 * works out the vendor id from saved state or the launching intent. initData then loads the dealer
 * and favorite flag from local DAOs, and initView builds the list header from the dealer and
 * intent extras. showView shows cached promotions at once and starts downLoadTask when the cache
 * is empty or its update time differs from today. The task refreshes the cache off the UI thread,
 * then chooses between the list, a retry view and an empty view. Click handlers toggle the
 * favorite, open a dial dialog, or start other screens with the dealer's ids as extras.
 */
package com.drarono.price.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.MapView;
import com.umeng.analytics.MobclickAgent;
import com.drarono.price.R;
import com.drarono.price.dao.LocalDealerDao;
import com.drarono.price.dao.LocalPriceDao;
import com.drarono.price.dao.LocalPromotionDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.Dealer;
import com.drarono.price.model.Promotion;
import com.drarono.price.parser.PromotionParser;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.wheel.DialDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class DealerDetailActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set to the instance in initView, so it holds whichever instance ran initView last.
	 */
	public static DealerDetailActivity activity;
	static MapView mMapView = null;
	static View mPopView = null;
	private String venderid;
	private String cityId;
	private String dealerid;
	private String carid;
	private LocalPriceDao localPriceDao;
	private String favorite;
	private Button favoriteBtn;
	private TextView dealerNmTxt;
	private TextView addressTxt;
	private TextView carNameTxt;
	private TextView dealerPriceTxt;
	private TextView estimateTotleTxt;
	private TextView dealerTelTxt;
	private ImageView dealerTypeImg;
	private Dealer dealer;
	private LinearLayout telLayout;
	private LinearLayout mapLayout;
	private LinearLayout gwLayout;
	private LayoutInflater inflater;
	private View view;
	private ListView dealerListView;
	private LocalDealerDao dealerDao;
	private Button orderdirveBtn;
	private Button telAskBtn;
	private ImageView titleImg;
	private Button changecarBtn;
	private PromotionAdapter promotionAdapter;
	private TextView emptyView;
	private RelativeLayout contentRe;
	private String mapName;
	private String latitude;
	private String longitude;
	private ImageView mapcotrol;
	private ImageView enternetLin;
	private String[] tels;
	private LocalSeriesDao localSeriesDao;
	private LocalPromotionDao localDao;
	private String serialid;
	private String url;
	private TextView gwtextView;
	private TextView dealerFullNmTxt;
	/**
	 * Set by refreshDealerView: "1" when the dealer's business-mode name matches the first branch
	 * there, "2" otherwise. It is forwarded to the promotion detail screen.
	 */
	private String flag; 
	private Button askButton;
	private String smsprice;
	private LinearLayout refresh_ll, progressBar;
	private LinearLayout empty_ll;
	private static final String TAG = "DealerDetailActivity";
	/**
	 * Stays null until loadPromotion actually fetches, which lets onPostExecute tell a failed or
	 * skipped fetch apart from an empty result.
	 */
	private ArrayList<Promotion> list; // 网络获取
	private ArrayList<Promotion> localList; // 本地获取
	private View footer;
	public static int pageSize = 10; //每页条数
	private DialDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved vendor id wins over the intent's one, because initData reads the intent only
		// while venderid is still null.
		if(savedInstanceState != null){
			venderid = savedInstanceState.getString("vendorid");
		}
		// initData must run first: initView calls refreshDealerView, which dereferences dealer,
		// and showView needs cityId and dealerid.
		initData();
		initView();
		showView();
		
	}
	
	private void initData() {
		localPriceDao = LocalPriceDao.getInstance();
		dealerDao = LocalDealerDao.getInstance();
		localSeriesDao = LocalSeriesDao.getInstance();
		localDao = LocalPromotionDao.getInstance();
		if(venderid == null){
			venderid = this.getIntent().getStringExtra("vendorid");
		}
		carid = this.getIntent().getStringExtra("carid");
		serialid = this.getIntent().getStringExtra("serialid");
		// Two slots are handed to the dial dialog, but only slot 0 is ever filled, in
		// refreshDealerView.
		tels = new String[2];
		favorite = localPriceDao.getfavorate(carid, venderid);
		// The dealer record must exist locally, since its ids are read straight away without a
		// null check.
		dealer = dealerDao.queryVendor(venderid, 0);
		dealerid = dealer.getDealerID();
		cityId = dealer.getCityID();
	}
	
	private void initView() {
		// Runs before any findViewById, because setContentView inside setTitle is what creates the
		// activity's views.
		setTitle(R.layout.view_dealerdetail, R.layout.view_custom_dealer_title);
		setTitleContent();
		activity = this;
		
		smsprice = getIntent().getStringExtra("smsprice");

		inflater = this.getLayoutInflater();
		// The header is inflated with no parent, so its widgets are looked up on view, not on the
		// activity.
		view = inflater.inflate(R.layout.component_delear_heaher, null);

		refresh_ll = (LinearLayout) this.findViewById(R.id.comment_refresh_ll);
		refresh_ll.setOnClickListener(this);
		empty_ll = (LinearLayout) this.findViewById(R.id.empty_ll);
		empty_ll.setVisibility(View.GONE);
		progressBar = (LinearLayout) this.findViewById(R.id.progress_img);
		progressBar.setVisibility(View.GONE);
		
		carNameTxt = (TextView) view.findViewById(R.id.car_name);	
		dealerPriceTxt = (TextView) view.findViewById(R.id.dealer_price);
		estimateTotleTxt = (TextView) view.findViewById(R.id.estimateTotalPrice);
		dealerNmTxt = (TextView) view.findViewById(R.id.dealer_name);
		dealerFullNmTxt = (TextView) view.findViewById(R.id.dealer_fullname);
		dealerTelTxt = (TextView) view.findViewById(R.id.dealer_tel);
		addressTxt = (TextView) view.findViewById(R.id.dealer_address);
		gwtextView = (TextView) view.findViewById(R.id.guanwang);
		dealerTypeImg = (ImageView) view.findViewById(R.id.dealer_type);
		
		askButton = (Button) this.findViewById(R.id.askprice);
		askButton.setOnClickListener(this);
		// An empty smsprice counts as absent, so the plain ask-price background is used.
		if(smsprice != null && !smsprice.equals("")){
			askButton.setBackgroundResource(R.drawable.ask_smsprice_bg_selector);
		}else{
			askButton.setBackgroundResource(R.drawable.ask_price_bg_selector);
		}
		orderdirveBtn = (Button)this.findViewById(R.id.orderdrive);
		orderdirveBtn.setOnClickListener(this);
		
		telAskBtn = (Button)this.findViewById(R.id.telask);
		telAskBtn.setOnClickListener(this);
		
		changecarBtn = (Button)this.findViewById(R.id.changecar);
		changecarBtn.setOnClickListener(this);
		
		telLayout = (LinearLayout)view.findViewById(R.id.mianfei_tel);
		mapLayout = (LinearLayout)view.findViewById(R.id.delar_map);
		gwLayout = (LinearLayout)view.findViewById(R.id.delar_guanwang);
		telLayout.setOnClickListener(this);
		mapLayout.setOnClickListener(this);
		gwLayout.setOnClickListener(this);

		dealerListView = (ListView)this.findViewById(R.id.dealer_list);
		// Added as a non-selectable header, so it occupies list position 0 and promotions start at
		// position 1.
		dealerListView.addHeaderView(view,null, false);
		refreshDealerView();
        // No adapter until promotions are available, so only the header shows.
        dealerListView.setAdapter(null);
        dealerListView.setDivider(null);
        dealerListView.setOnItemClickListener(this);
		
		favoriteBtn = (Button)this.findViewById(R.id.title_button1);
		favoriteBtn.setOnClickListener(this);
		titleImg = (ImageView)this.findViewById(R.id.title_img);
		if("1".equals(favorite)){
			titleImg.setImageResource(R.drawable.comm_fav_imgview_src);
		}
		dialog = new DialDialog(this,1);

	}
	
	//开始执行外部网络请求
	private void showView() {
		// Stale check: cached rows carry an update time, and only row 0's is compared with today's
		// date from ToolBox.getDate. A mismatch triggers a background refresh while the cached
		// list stays on screen.
		localList =localDao.queryPromotion(cityId,dealerid);
		Logger.v(TAG, "localList.size = " + localList.size());
		if(localList != null && localList.size() > 0){
			refreshPromotionView();
			String curDate = ToolBox.getDate();
			String lastDate = localList.get(0).getUpdateTime();
			if(curDate != null && !curDate.equals(lastDate)){
				new downLoadTask().execute("");
			}
		}else{
			// With nothing cached, a progress view is shown until onPostExecute hides it.
			progressBar.setVisibility(View.VISIBLE);
			new downLoadTask().execute("");
		}
	}
	
	//刷新标记。
	public void refreshTitleImg(){
		titleImg.setImageResource(R.drawable.comm_fav_imgview_src);
	}
	
	@Override 
	protected void onSaveInstanceState(Bundle outState) { 
		// The vendor id is the only state kept across recreation; everything else is rebuilt from
		// the intent and the DAOs.
		outState.putString("vendorid", this.venderid); 
	    super.onSaveInstanceState(outState); 
	}
	@Override 
	protected void onRestoreInstanceState(Bundle savedInstanceState) { 
	    // This runs after onCreate, so by then the views were already built from the id read in
	    // onCreate.
	    venderid = savedInstanceState.getString("vendorid"); 
	    super.onRestoreInstanceState(savedInstanceState); 
	} 
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Runs on the background thread. It repeats the date check against the cache and, if the cache
	 * is stale or empty, fetches the newest pageSize promotions for this dealer and city.
	 */
	public void loadPromotion(){
		String curDate = ToolBox.getDate();
		String lastDate = "";
		localList = localDao.queryPromotion(cityId, dealerid);
		if(localList != null && localList.size() > 0)
			lastDate = localList.get(0).getUpdateTime();
		Logger.v(TAG, "lastDate = " + lastDate);
		Logger.v(TAG, "curDate = " + curDate);
		if(curDate != null && !curDate.equals(lastDate)){
			PromotionParser parser = new PromotionParser("http://api.app.drarono.com/webapi/dealernews.ashx?serialid=&dealerid="+dealerid+"&cityid="+cityId+"&pagesize="+pageSize); //此处没有页码，加载最新数据
			list = parser.paser2Object();
			// The cache is replaced only when the fetch returned rows, so a failed or empty fetch
			// leaves the old cached rows in place.
			if (list != null && list.size() > 0) {
				localDao.deletePromotions(cityId, dealerid);
				localDao.inset(list);
				localList =localDao.queryPromotion(cityId,dealerid);
			}
		}
	}
	
	public void downLoadData(){
		loadPromotion();
	}
	/* 刷新经销商促销*/
	public void refreshPromotionView(){
		if (localList != null && localList.size() > 0) {
			promotionAdapter = new PromotionAdapter(this);
			promotionAdapter.setList(localList);
			promotionAdapter.setListView(dealerListView);
			dealerListView.setAdapter(promotionAdapter);
		}else{
			dealerListView.setAdapter(null);
		}
	}
	
	public void refreshDealerView() {
		// The tel field is split on '$'; only the first number is used. For example, "A$B" gives
		// ["A", "B"] and only A is shown.
		String[] dealerTels = dealer.getDealerTel().split("\\$");
		String name = this.getIntent().getStringExtra("carname");
		// Names longer than 13 characters are cut. A 15-character name becomes its first 13
		// characters plus "...".
		if (name != null && name.length() > 13) {
			name = name.substring(0, 13) + "...";
		} 
		carNameTxt.setText(name);
		dealerPriceTxt.setText("报价：" + this.getIntent().getStringExtra("venderprice") + "万");
		String price = this.getIntent().getStringExtra("venderprice");
		// venderprice must parse as a double. The total is rounded to two decimals: if getTotal
		// returns 12.3456, then ×100 is 1234.56, which rounds to 1235, and /100 gives 12.35.
		estimateTotleTxt.setText("总价："+((double)Math.round(ToolBox.getTotal(Double.parseDouble(price))*100)/100)+"万");
		dealerNmTxt.setText(dealer.getDealerName());
		if(dealer.getDealerName()==null||"".equals(dealer.getDealerName())){
			gwLayout.setVisibility(View.GONE);
		}else{
			gwtextView.setText( dealer.getDealerName() + "官网");
		}
		dealerFullNmTxt.setText(dealer.getDealerFullName());
		url = dealer.getMobileSiteUrl();
		Logger.v(TAG, "url = " + url);
		addressTxt.setText(dealer.getDealerSaleAddr());
		if (dealer.getDealerBizModeName().equals("综合店")) {
			flag = "1";
			dealerTypeImg.setImageResource(R.drawable.dealer_zonghe);
			// In this branch the number is shown only when non-empty; the other branch always uses
			// dealerTels[0].
			if(dealerTels[0]!=null&&!dealerTels[0].equals("")){
				String num = dealerTels[0];
				// The hotline suffix is added when "400" appears anywhere in the number. The dial
				// handlers strip it off again before dialing.
				if(dealerTels[0].contains("400")){
					num = dealerTels[0]+"(免费热线)";
				}
				tels[0] = num;
				dealerTelTxt.setText(tels[0]);
			}
		} else {
			flag = "2";
			dealerTypeImg.setImageResource(R.drawable.dealer_4s);
			dealerTelTxt.setVisibility(View.VISIBLE);
			String num = dealerTels[0];
			if(dealerTels[0].contains("400")){
				num = dealerTels[0]+"(免费热线)";
			}
			tels[0] = num;
			dealerTelTxt.setText(num);
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_refresh_ll:
			progressBar.setVisibility(View.VISIBLE);
			refresh_ll.setVisibility(View.GONE);
			new downLoadTask().execute("");
			break;
		case R.id.title_button1:
			Logger.v(TAG, "favorite="+favorite);
			MobclickAgent.onEvent(this, "DealerPage_FavButton_Clicked");
			// favorite is "1" when favorited. Each tap flips the icon, the stored row and the
			// field together, so they stay in step.
			if("1".equals(favorite)){
				titleImg.setImageResource(R.drawable.comm_unfav_imgview_src);
				localPriceDao.unfavorate(carid,venderid);
				Toast.makeText(getApplicationContext(), "已取消收藏", Toast.LENGTH_LONG).show();
				favorite = "0";
			}else{
				titleImg.setImageResource(R.drawable.comm_fav_imgview_src);
				localPriceDao.favorate(carid, venderid);
				Toast.makeText(getApplicationContext(), "已收藏", Toast.LENGTH_LONG).show();
				favorite = "1";
			}
			break;
		case R.id.telask:
			Logger.v(TAG, "tel="+tels);
			HashMap<String, String> purchase = new HashMap<String, String>();
			purchase.put("From", "订单条");
			MobclickAgent.onEvent(this, "DealerPage_PhoneNumber_Clicked",
					purchase);
			// The listener is replaced on every tap. ACTION_DIAL only opens the dialer with the
			// number filled in; it does not place the call.
			dialog.setOnWheelOnClickListener(new DialDialog.OnWheelOnClickListener() {
				@Override
				public void onClick(View view, String tel) {
					HashMap<String, String> purchase = new HashMap<String, String>();
					purchase.put("Action", "拨打电话");
					MobclickAgent.onEvent(DealerDetailActivity.this,"DealerPage_PhoneNumber_Clicked", purchase);
					// Removes the hotline suffix so the tel: URI holds only the number. For
					// example, "4008001234" plus the suffix dials "4008001234".
					Uri telUri = Uri.parse("tel:"+(tel.contains("(免费热线)")?tel.replace("(免费热线)", "") : tel));
					Intent i = new Intent(Intent.ACTION_DIAL, telUri);
					startActivity(i);
				}
			});
			// The numbers are passed right after show(), on every tap, so the dialog always lists
			// the current tels.
			dialog.show();
			dialog.setTel(tels);
			break;
		case R.id.orderdrive:
			MobclickAgent.onEvent(this, "DealerPage_TestDriveButton_Clicked");
			Intent orderIntent = new Intent(this, OrderDriveActivity.class);
			orderIntent.putExtra("carname", this.getIntent().getStringExtra("carname"));
			orderIntent.putExtra("name", this.getIntent().getStringExtra("name"));
			orderIntent.putExtra("img", this.getIntent().getStringExtra("img"));
			orderIntent.putExtra("color", this.getIntent().getStringArrayListExtra("color"));
			orderIntent.putExtra("cityid", dealer.getCityID());
			orderIntent.putExtra("dealerid", dealer.getDealerID());
			orderIntent.putExtra("carid", this.getIntent().getStringExtra("carid"));
			orderIntent.putExtra("serialid", serialid);
			//是否从rank选出的
			orderIntent.putExtra("isFromRank","1");
			orderIntent.putExtra("actionSource","3");
			startActivity(orderIntent);
			overridePendingTransition(R.anim.inup, R.anim.outup);
			break;
		case R.id.askprice:
			MobclickAgent.onEvent(this, "DealerPage_PriceButton_Clicked");
			Intent priceIntent = new Intent(this, AskPriceActivity.class);
			priceIntent.putExtra("carname", this.getIntent().getStringExtra("carname"));
			priceIntent.putExtra("name", this.getIntent().getStringExtra("name"));
			priceIntent.putExtra("img", this.getIntent().getStringExtra("img"));
			Logger.v(TAG, "this.getIntent().getStringExtra()"+this.getIntent().getStringExtra("img"));
			priceIntent.putExtra("color", this.getIntent().getStringArrayListExtra("color"));
			priceIntent.putExtra("cityid", dealer.getCityID());
			priceIntent.putExtra("isFromRank", "2");
			priceIntent.putExtra("dealerid", dealer.getDealerID());
			priceIntent.putExtra("carid", this.getIntent().getStringExtra("carid"));
			priceIntent.putExtra("serialid", serialid);
			priceIntent.putExtra("smsprice", smsprice);
			priceIntent.putExtra("actionSource", "3");
			startActivity(priceIntent);
			overridePendingTransition(R.anim.inup, R.anim.outup);
			break;
		case R.id.changecar:
			MobclickAgent.onEvent(this, "DealerPage_ExchangeButton_Clicked");
			Intent replaceIntent = new Intent(this, ReplaceActivity.class);
			replaceIntent.putExtra("carname", this.getIntent().getStringExtra("carname"));
			Logger.v(TAG, "carname = " + this.getIntent().getStringExtra("carname"));
			replaceIntent.putExtra("name", ""+this.getIntent().getStringExtra("name"));
			Logger.v(TAG, "name = " + this.getIntent().getStringExtra("name"));
			replaceIntent.putExtra("cityid", dealer.getCityID());
			replaceIntent.putExtra("img", this.getIntent().getStringExtra("img"));
			replaceIntent.putExtra("color", this.getIntent().getStringArrayListExtra("color"));
			replaceIntent.putExtra("dealerid", dealer.getDealerID());
			replaceIntent.putExtra("carid", this.getIntent().getStringExtra("carid"));
			replaceIntent.putExtra("carprice", this.getIntent().getStringExtra("venderprice"));
			replaceIntent.putExtra("serialid", serialid);
			replaceIntent.putExtra("isFromRank","1");
			startActivity(replaceIntent);
			overridePendingTransition(R.anim.inup, R.anim.outup);
			break;
		case R.id.mianfei_tel:
			HashMap<String, String> purchase1 = new HashMap<String, String>();
			purchase1.put("From", "经销商信息");
			MobclickAgent.onEvent(this, "DealerPage_PhoneNumber_Clicked",
					purchase1);
			dialog.setOnWheelOnClickListener(new DialDialog.OnWheelOnClickListener() {
				@Override
				public void onClick(View view, String tel) {
					HashMap<String, String> purchase = new HashMap<String, String>();
					purchase.put("Action", "拨打电话");
					MobclickAgent.onEvent(DealerDetailActivity.this,"DealerPage_PhoneNumber_Clicked", purchase);
					Uri telUri = Uri.parse("tel:"+(tel.contains("(免费热线)")?tel.replace("(免费热线)", "") : tel));
					Intent i = new Intent(Intent.ACTION_DIAL, telUri);
					startActivity(i);
				}
			});
			dialog.show();
			dialog.setTel(tels);
			break;
		case R.id.delar_map:
			MobclickAgent.onEvent(this, "DealerPage_Address_Clicked");
			Intent intent = new Intent(this, ConcreDealerMapActivity.class);
			intent.putExtra("dealer", dealer);
			intent.putExtra("venderid", venderid);
			startActivity(intent);
			overridePendingTransition(R.anim.inup, R.anim.outup);
			break;
		case R.id.delar_guanwang:
			MobclickAgent.onEvent(this, "DealerPage_Website_Clicked");
			Intent in = new Intent(this, DealerWebsiteActivity.class);
			in.putExtra("dealerName", dealer.getDealerName());
			Logger.v(TAG, "url1 = " + url);
			in.putExtra("url", url);
			in.putExtra("venderid", venderid);
			startActivity(in);
			overridePendingTransition(R.anim.inup, R.anim.outup);
			break;
		// Toggles contentRe between VISIBLE and GONE; any other visibility is left as it is.
		case R.id.mapcotrol:
			Logger.v(TAG, "OnClick = 地图放大缩小事件");
			Logger.v(TAG, "contentRe 状态 = " + contentRe.getVisibility());
			if (contentRe.getVisibility()==View.VISIBLE) {
				Logger.v(TAG, "执行隐藏");
				contentRe.setVisibility(View.GONE);
			}else if(contentRe.getVisibility()==View.GONE){
				Logger.v(TAG, "执行显示");
				contentRe.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * requestWindowFeature must come before setContentView, or the framework throws; the custom
	 * title layout is set only after the content exists.
	 */
	public void setTitle(int contentId, int myLayout) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(contentId);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, myLayout);
	}

	public void setTitleContent() {
		TextView tv = (TextView) this.findViewById(R.id.titleCenter);
		tv.setText(this.getIntent().getStringExtra("title"));
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		// Position 0 is the dealer header. Any other position is the shown adapter's promotion at
		// position - 1.
		if (position == 0) {
			Logger.v(TAG, "+position"+position);
			// Tapping the header only clears the focusable flag on the first visible child; no
			// screen is opened.
			dealerListView.getChildAt(0).setFocusable(false);
		} else {
			Intent intent = new Intent(this,DealerPromotionDetailActivity.class);
			Promotion promotion = (Promotion) arg0.getItemAtPosition(position);
			intent.putExtra("title", promotion.getTitle());
			intent.putExtra("pushtime",promotion.getPublishTime());
			intent.putExtra("id", promotion.getID());
			intent.putExtra("url",promotion.getNewsUrl());
			intent.putExtra("Dealername", dealerNmTxt.getText().toString());
			intent.putExtra("Dealeradreess",addressTxt.getText().toString());
			intent.putExtra("dealerFullNm", dealerFullNmTxt.getText().toString());
			// The phone extra is added only when the shown phone text is non-blank.
			if(dealerTelTxt.getText().toString().trim()!=null&&dealerTelTxt.getText().toString().trim().length()>0){
				intent.putExtra("dealerTelTxt", dealerTelTxt.getText().toString());
			}
			intent.putExtra("flag", flag); 
			startActivity(intent);
		}
	}
	
	/**
	 * doInBackground does the network and database work off the UI thread. onPostExecute then
	 * reads localList and list on the UI thread, after that work has finished.
	 */
	class downLoadTask extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... arg) {
			downLoadData();
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			progressBar.setVisibility(View.GONE);
			// Decision: if there are cached rows, show them. If there are none and list is null
			// (fetch failed or skipped), show retry. If a fetch ran but nothing is cached, show
			// the empty view.
			if (localList != null && localList.size() > 0) {
				refreshPromotionView();
			} else {
				if(list == null){
					refresh_ll.setVisibility(View.VISIBLE);
				} else {
					if(localList.size() == 0)
						empty_ll.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	class PromotionAdapter extends ArrayListAdapter<Promotion> {

		public PromotionAdapter(Activity context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.adapter_dealer_promotion, null);
				holder = new ViewHolder();
				holder.promotionTitleTxt = (TextView) convertView.findViewById(R.id.promotion_name);
				holder.promotionDataTxt = (TextView) convertView.findViewById(R.id.promotion_data);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Promotion promotion = (Promotion) getItem(position);
			// Shows the first ten characters of the publish time, so each publish time must be at
			// least ten long or substring throws.
			String data = promotion.getPublishTime().substring(0, 10);
			holder.promotionTitleTxt.setText(promotion.getTitle());
			holder.promotionDataTxt.setText(data);

			return convertView;
		}

		class ViewHolder {
			TextView promotionTitleTxt;
			TextView promotionDataTxt;
		}
	}

}
