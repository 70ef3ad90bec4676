/*
 * Bottom single-column wheel picker. The constructor fills the choices, from a string resource
 * when position is 2 or from the caller's objects when it is 3, and remembers the starting index.
 * onCreate builds the wheel, and every scroll is tracked in TEMP_DISTANCE_INDEX. The confirm
 * button hands that index to the listener, closes the dialog and puts the wheel back on the
 * starting row. Any other position leaves conditions null.
 */
package com.drarono.price.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.drarono.price.R;

/**
 * 滚轮单列选择Dialog
 */
public class WheelAskPriceDialog extends Dialog{
	private WheelView condition;
	
	private String[] conditions;
	
	private int TEMP_DISTANCE_INDEX = 0;
	
	private int current_index = 0;
	
	private int START_DISTANCE_INDEX = 0;
	private static int END_DISTANCE_INDEX = 3;
	
	private Button mCanBtn;
	
	private Button mConBtn;
	
	private OnWheelOnClickListener onWheelOnClickListener = null;
	
	private String distanceStr;
	
	private int flag = 0;

	/**
	 * index must lie within the chosen array, because its entry is read at once to fix the
	 * starting choice. Position 3 casts every element to String.
	 */
	public WheelAskPriceDialog(Context context ,int position,Object[] condition,int index){
		super(context,R.style.wheel_view_dialog);
		
		flag = position;
		current_index = index;
		
		switch (flag) {
		case 2:
			conditions = context.getResources().getStringArray(R.array.list_sex);
			distanceStr = conditions[index];
			break;
		case 3:
			conditions = new String[condition.length];
			for(int i = 0;i<condition.length;i++){
				conditions[i] = (String) condition[i];
			}
			distanceStr = conditions[index];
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
		setContentView(R.layout.wheel_askprice_layout);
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
		condition = (WheelView) findViewById(R.id.conditions);
		// setIndex finds the starting row again by identity. This works because distanceStr was
		// taken from this same array.
		TEMP_DISTANCE_INDEX = setIndex(distanceStr);
		condition.setVisibleItems(5);
		
		condition.setAdapter(new ArrayWheelAdapter<String>(conditions));
		condition.setCyclic(false);
		condition.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				 TEMP_DISTANCE_INDEX = newValue;
			}
		});
		// START_DISTANCE_INDEX is 0, so the wheel opens on the starting row itself.
		condition.setCurrentItem(TEMP_DISTANCE_INDEX-START_DISTANCE_INDEX);
		
		
		mConBtn = (Button) findViewById(R.id.wheel_btn_con);
		mConBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onWheelOnClickListener.onClick(v,TEMP_DISTANCE_INDEX);
				dismiss();
				resetData();
			}
		});
	}
	
	/**
	 * Returns the last position whose entry is the same object as the argument, or -1 when there
	 * is none.
	 */
	private int setIndex(String mDisTance){
		int temp = -1;
		for (int i = 0; i < conditions.length; i++) {
			if (mDisTance == conditions[i]) {
				temp = i;
			}
		}
		return temp;
	}
	
	public String[] getConditions(){
		return conditions;
	}
	
	public interface OnWheelOnClickListener{
		
		void onClick(View view,int position);
	}
	
	/**
	 * Restores the starting row after a confirm, so reopening this dialog shows the original
	 * choice rather than the one just confirmed.
	 */
	private void resetData(){
		TEMP_DISTANCE_INDEX=setIndex(distanceStr);
		condition.setCurrentItem(TEMP_DISTANCE_INDEX-START_DISTANCE_INDEX);
	}
}
