/*
 * Two-wheel province and city picker shown full width at the bottom of the screen. The constructor
 * turns the province list into names and seeds the city wheel with one preset City, so confirming
 * before any download still returns a City. Turning the province wheel starts a DownLoadCity task,
 * which fills cityList and cities and then rebuilds the city wheel. Confirm reports curCity, which
 * follows the city wheel by index, then closes the dialog and resets the province wheel.
 */
package com.drarono.price.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.drarono.price.R;
import com.drarono.price.model.City;
import com.drarono.price.parser.CityAskPriceParser;

import java.util.ArrayList;

/**
 * 滚轮选择城市Dialog
 */
public class WheelCityDialog extends Dialog{
	protected static final String TAG = "WheelCityDialog";
	private WheelView province;
	
	private WheelView city;
	
	private City curProvince;
	
	private City  curCity;
	
	private String[] provinces;

	private String[] cities;

	private ArrayList<City> cityList;
	
	private ArrayList<City> provincesList;
	
	private CityAskPriceParser cityParser;

	private int PROVINCE_DISTANCE_INDEX = 0;
	
	private int CITY_DISTANCE_INDEX = 0;
	
	private static int END_DISTANCE_INDEX = 3;
	
	private Button mCanBtn;
	
	private Button mConBtn;
	
	private OnWheelOnClickListener onWheelOnClickListener = null;
	
	private String distanceStr;
	
	private int flag = 0;

	/**
	 * Only position 3 fills the arrays; any other value leaves provinces and cities null for
	 * initView. provincesList must not be empty, because its first name becomes distanceStr.
	 */
	public WheelCityDialog(Context context ,int position,ArrayList<City> provincesList){
		super(context,R.style.wheel_view_dialog);
		
		flag = position;
		switch (flag) {
		case 3:
			this.provincesList = provincesList;
			provinces = new String[provincesList.size()];
			for(int i = 0;i<provincesList.size();i++){
				provinces[i] = provincesList.get(i).getCityName();
			}
			distanceStr = provinces[0];
			cities=new String[]{"北京"};
			curCity = new City();
			curCity.setCityId("201");
			curCity.setCityName("北京");
			
			break;
		default:
			break;
		}
	}

	public OnWheelOnClickListener getOnWheelOnClickListener() {
		return onWheelOnClickListener;
	}

	public void setOnWheelOnClickListener(
			OnWheelOnClickListener onWheelOnClickListener) {
		this.onWheelOnClickListener = onWheelOnClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_city_layout);
		initView();
		windowDeploy();
	}
	
	private void windowDeploy() {
		/**
		 * 采用原生样式的Dialog显示.
		 */
		Window window = getWindow();
		
		WindowManager windowManager = window.getWindowManager();

		WindowManager.LayoutParams params = getWindow().getAttributes();
		Display display = windowManager.getDefaultDisplay();
		params.width = display.getWidth();
		params.alpha = 1.0f;// 设置透明度
		getWindow().setAttributes(params);
 
		getWindow().setGravity(Gravity.BOTTOM);
	}

	/*初始化整个控件*/
	private void initView() {
		province = (WheelView) findViewById(R.id.province);
		city = (WheelView) findViewById(R.id.city);
		PROVINCE_DISTANCE_INDEX = setIndex(distanceStr);
		province.setVisibleItems(5);
		
		province.setAdapter(new ArrayWheelAdapter<String>(provinces));
		province.setCyclic(false);
		province.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				 PROVINCE_DISTANCE_INDEX = newValue;
				 // curProvince is set before the task starts because downLoadData reads its id.
				 curProvince = provincesList.get(newValue);
				 new DownLoadCity().execute("");

			}
		});
		
		city.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				 CITY_DISTANCE_INDEX = newValue;
				 // Maps the wheel index back to the City in cityList, whose order matches cities
				 // (before the first download cityList is null and curCity stays).
				 if (cityList != null)
				 	curCity = cityList.get(newValue);
			}
		});
		
		mConBtn = (Button) findViewById(R.id.wheel_btn_con);
		mConBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener must be set first. resetData runs after dismiss, so the next
				// showing starts from the first province.
				onWheelOnClickListener.onClick(v,curCity);
				dismiss();
				resetData();
			}
		});
		
		province.setCurrentItem(PROVINCE_DISTANCE_INDEX);
		city.setAdapter(new ArrayWheelAdapter<String>(cities));
		city.setCurrentItem(0);

	}
	
	/**
	 * Returns the last province position holding the same String object as the argument, or -1.
	 * distanceStr comes from provinces, so it resolves to 0.
	 */
	private int setIndex(String mDisTance){
		int temp = -1;
		for (int i = 0; i < provinces.length; i++) {
			if (mDisTance == provinces[i]) {
				temp = i;
			}
		}
		return temp;
	}
	
	public String[] getConditions(){
		return provinces;
	}
	
	public interface OnWheelOnClickListener{
		
		void onClick(View view,City city);
	}
	
	private void resetData(){
		PROVINCE_DISTANCE_INDEX=setIndex(distanceStr);
		// The index minus itself is always 0, as in 4 - 4 = 0, so this always returns the province
		// wheel to the first province.
		province.setCurrentItem(PROVINCE_DISTANCE_INDEX-PROVINCE_DISTANCE_INDEX);
	}

	/**
	 * Runs on the background thread from DownLoadCity and needs curProvince set. If the parser
	 * returns null, cityList, cities and curCity keep their previous values.
	 */
	public void downLoadData() {
		// Builds the request from the selected province's id, then reads the parsed list back from
		// the same parser.
		cityParser = new CityAskPriceParser("http://m.carprice.example/iphoneapi/v2/listcity/?province="+curProvince.getCityId());
		//获取城市 解析后存放在cityList中
		cityParser.Paser2Object(0);
		if(cityParser.getList()!=null){
			cityList = cityParser.getList();
			// cities is rebuilt in cityList order, which lets a city wheel index pick the matching
			// City.
			cities = new String[cityList.size()];
			for(int i = 0;i<cityList.size();i++){
				cities[i] = cityList.get(i).getCityName();
			}
		}
	}

	/**
	 * Runs on the main thread after a download. The wheel and curCity both go back to the first
	 * loaded city, and an empty or null list leaves curCity unchanged.
	 */
	public void refreshView() {
		// A new adapter is set because downLoadData replaces cities with a fresh array rather than
		// changing the old one.
		city.setVisibleItems(5);
		city.setAdapter(new ArrayWheelAdapter<String>(cities));
		city.setCyclic(false);
		CITY_DISTANCE_INDEX = 0;
		city.setCurrentItem(CITY_DISTANCE_INDEX);
		if(cityList!=null&&cityList.size()>0)
			curCity  = cityList.get(0);
	}
	
	/**
	 * Splits a city load in two: doInBackground runs downLoadData off the main thread, and
	 * onPostExecute runs refreshView on it. The wheel is therefore touched only from the main
	 * thread.
	 */
	class DownLoadCity extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			downLoadData();
			return "";
		}
		
		@Override
		protected void onPostExecute(String result) {
			refreshView();

		}
	}
}
