/*
 * Bottom-anchored, full-width dialog that lists one call button per phone number and reports which
 * number was tapped. setTel adds the buttons to the dealer_dail container, which initView finds,
 * so setTel must run after the dialog is created, for example after show(). The buttons array
 * remembers the added buttons so dismiss can remove them. Cancel records an analytics event for
 * source 0 or 1 before closing.
 */
package com.drarono.price.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.drarono.price.R;
import com.drarono.price.tool.Logger;

import java.util.HashMap;

public class DialDialog extends Dialog{

	private static final String TAG = "DialDialog";

	private Button mCanBtn;

	private LinearLayout ll;

	private OnWheelOnClickListener onWheelOnClickListener = null;
	
	private Context context;
	private int from;
	public DialDialog(Context context, int from) {
		super(context,R.style.wheel_view_dialog);
		this.context = context;
		this.from = from;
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
		setContentView(R.layout.view_dail);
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

	View view;

	private Button[] buttons;
	
	/* 初始化整个控件 */
	private void initView() {
		mCanBtn = (Button) findViewById(R.id.cancel_btn);
		ll = (LinearLayout) findViewById(R.id.dealer_dail);
		mCanBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (from == 0) {
					HashMap<String, String> jjHashMap = new HashMap<String, String>();
					jjHashMap.put("Action", "取消");
					MobclickAgent.onEvent(context,
							"JiangJiaPage_DealerPhoneNumber_Clicked", jjHashMap);
				}
				else if(from == 1){
					HashMap<String, String> purchase = new HashMap<String, String>();
					purchase.put("Action", "取消");
					/*添加统计*/
					MobclickAgent.onEvent(context, "DealerPage_PhoneNumber_Clicked", purchase);
				}
				// Reading buttons.length here, and in dismiss, requires setTel to have run first.
				Logger.v(TAG, "buttons.length="+buttons.length);
				dismiss();
			}
		});
	}

	/**
	 * Wraps one number in a one-element array and takes the same path as the array form.
	 */
	public void setTel(String tel) {
		String[] tels = { tel };
		setTel(tels);
	}

	/**
	 * Sizes buttons to the input, so a null or empty entry leaves a null slot. With three numbers
	 * whose middle one is empty, the array holds button, null, button, and only two views are
	 * added.
	 */
	public void setTel(String[] tels) {
		buttons = new Button[tels.length];
		Logger.v(TAG, "buttons.length=" + buttons.length);
		for (int i = 0; i < tels.length; i++) {
			final String tel = tels[i];
			Logger.v(TAG, "tel=" + tel);
			if (tel != null && !tel.equals("")) {
				Button button = new Button(context);
				// Converts a 10 dp margin to pixels for the current screen density.
				int px = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
								.getDisplayMetrics());
				button.setBackgroundResource(R.drawable.btn_call_selector);
				button.setTextColor(R.color.white);
				Resources resource = context.getResources();
				ColorStateList csl = resource
						.getColorStateList(R.color.white);
				button.setTextColor(csl);
				TextPaint paint = button.getPaint();
				paint.setFakeBoldText(true);
				button.setTextSize(18);

				android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
						android.view.WindowManager.LayoutParams.MATCH_PARENT,
						android.view.WindowManager.LayoutParams.MATCH_PARENT);
				params.setMargins(px, px, px, px);
				button.setLayoutParams(params);
				button.setText(tel);
				// Index 0 puts each new button before the ones added earlier and before the
				// layout's own children, so the last number in the array ends up on top.
				ll.addView(button, 0);
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Logger.v(TAG, " v.getId() = "+v.getId());
						// The captured tel is this button's own number, so each callback reports
						// the number shown on the tapped button.
						onWheelOnClickListener.onClick(v,tel);
						dismiss();
					}
				});
				buttons[i] = button;
			}
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		Logger.v(TAG, "dismiss");
		Logger.v(TAG, "buttons.length=" + buttons.length);
		// Removes the added buttons so a later setTel on the same dialog does not stack a second
		// set on top of the first.
		for (int i = 0; i < buttons.length; i++) {
			Button button = buttons[i];
			ll.removeView(button);
		}
	}


	public interface OnWheelOnClickListener {

		void onClick(View view, String tel);
	}
}
