/*
 * Shows a full-width sheet at the bottom of the screen with two ask-for-price buttons, each tied
 * to a dealer list passed in at construction, plus a cancel button. onCreate inflates the layout,
 * wires the buttons, then widens and anchors the window. Tapping either ask button passes its own
 * list to the registered OnWheelOnClickListener and then closes the dialog. Cancel only closes it.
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
import android.widget.LinearLayout;

import com.drarono.price.R;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class AskpriceBtnDialog extends Dialog{

	private static final String TAG = "DialDialog";

	private Button mCanBtn;

	private LinearLayout ll;
	
	private Button askallBtn;
	
	private Button ask4sBtn;

	private OnWheelOnClickListener onWheelOnClickListener = null;
	
	private Context context;
	
	private ArrayList<String> dealersAll;
	
	private ArrayList<String> dealers4s;
	
	/**
	 * Keeps both lists by reference, and the buttons hand them out unchanged, so later edits by
	 * the caller show up in the callback.
	 */
	public AskpriceBtnDialog(Context context,ArrayList<String> dealersAll,ArrayList<String> dealers4s) {
		super(context,R.style.wheel_view_dialog);
		this.context = context;
		this.dealersAll = dealersAll;
		this.dealers4s = dealers4s;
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
		setContentView(R.layout.view_askpricebtn);
		initView();
		windowDeploy();
	}
	
	/**
	 * Called from onCreate after the views are wired. It sets the window width to the display's
	 * pixel width and pins the dialog to the bottom edge.
	 */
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
				dismiss();
			}
		});
		askallBtn = (Button) findViewById(R.id.askall_btn);
		askallBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener must be set before the user taps. The list goes out first, and the
				// dialog closes after the callback returns.
				onWheelOnClickListener.onClick(v,dealersAll);
				dismiss();
			}
		});
		
		ask4sBtn = (Button) findViewById(R.id.ask4s_btn);
		ask4sBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onWheelOnClickListener.onClick(v,dealers4s);
				dismiss();
			}
		});
		
	}

	@Override
	public void dismiss() {
		super.dismiss();
		Logger.v(TAG, "dismiss");
	}

	public interface OnWheelOnClickListener {

		void onClick(View view, ArrayList<String> dealersall);
	}
}
