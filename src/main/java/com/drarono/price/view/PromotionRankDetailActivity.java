/*
 * Loads one price cut by newsid through PromotionRankController and, separately, the dealer's
 * phone through DealerSingleController. Both requests start in onCreate and may finish in either
 * order. ShowDetailCallBack fills the serial, time, HTML content and one row per promoted car; the
 * refresh button reruns it through the refresh variant of the request. The phone callback stores
 * tel for the free-call dialog. The ask-price button forwards every extra of this screen's intent
 * to AskPriceActivity.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.DealerSingleController;
import com.drarono.price.controller.PromotionRankController;
import com.drarono.price.model.DealerSingle;
import com.drarono.price.model.PromotionCar;
import com.drarono.price.model.PromotionRankDetail;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.wheel.DialDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 降价详情: one price cut as PromotionRankActivity's row tap opens it (extras newsid, dealerid,
 * dealername and the row's car, city, serial and serialflag): its serial, time, content and cars,
 * with the dealer's name and phone. The title button loads it again.
 */
public class PromotionRankDetailActivity extends BaseActivity implements View.OnClickListener {

	private PromotionRankController controller;
	private String newsid;
	/**
	 * The dealer's first phone number. It stays null, and the free-call row gets no listener,
	 * until the dealer lookup returns one.
	 */
	private String tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_promotionrank_detail);
		setTitleContent("降价详情");
		newsid = getIntent().getStringExtra("newsid");
		((TextView) findViewById(R.id.dealer_name)).setText(getIntent().getStringExtra("dealername"));
		findViewById(R.id.promotionrank_AskPrice).setOnClickListener(this);
		Button refresh = getTitleButton();
		refresh.setVisibility(View.VISIBLE);
		refresh.setText("刷新");
		refresh.setOnClickListener(this);
		controller = new PromotionRankController();
		controller.getPromotionRankDetail(new ShowDetailCallBack(), newsid);
		new DealerSingleController().getRefreshList(new CommonUpdateViewCallback<ArrayList<DealerSingle>>() {

			@Override
			public void onPostExecute(ArrayList<DealerSingle> result) {
				// A failed or empty dealer lookup leaves the phone row blank and not clickable;
				// onException does the same by doing nothing.
				if (result != null && result.size() > 0 && result.get(0).getDealerTel() != null) {
					// Numbers are joined with "$"; the first one is offered, as on the dealer page.
					tel = result.get(0).getDealerTel().split("\\$")[0];
					((TextView) findViewById(R.id.dealer_tel)).setText(tel);
					findViewById(R.id.mianfei_tel).setOnClickListener(PromotionRankDetailActivity.this);
				}
			}

			@Override
			public void onException(Exception ie) {
			}
		}, getIntent().getStringExtra("dealerid"));
	}

	private class ShowDetailCallBack extends CommonUpdateViewCallback<HashMap<String, Object>> {
		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(HashMap<String, Object> result) {
			PromotionRankDetail detail = result == null ? null : (PromotionRankDetail) result.get("object");
			// A detail without a newsID is treated like no answer: a toast appears and any earlier
			// content stays on screen.
			if (detail == null || detail.getNewsID() == null) {
				ToolBox.getDataExceptionToast(PromotionRankDetailActivity.this);
				return;
			}
			((TextView) findViewById(R.id.textname)).setText(detail.getSerialName());
			((TextView) findViewById(R.id.texttime)).setText(detail.getSaleTime());
			((TextView) findViewById(R.id.textcontent)).setText(Html.fromHtml(detail.getContent()));
			LinearLayout cars = (LinearLayout) findViewById(R.id.contentLl);
			// Old car rows are removed first, so a refresh replaces them rather than adding a
			// second set.
			cars.removeAllViews();
			for (PromotionCar car : (ArrayList<PromotionCar>) result.get("list")) {
				View v = getLayoutInflater().inflate(R.layout.adapter_promotioncar_item, cars, false);
				((TextView) v.findViewById(R.id.promotionrank_carName)).setText(car.getCarName());
				((TextView) v.findViewById(R.id.promotionrank_ActPrice)).setText(car.getActPrice() + "万");
				TextView referPrice = (TextView) v.findViewById(R.id.promotionrank_ReferPrice);
				referPrice.setText(car.getReferPrice() + "万");
				// Setting the flags replaces the paint's previous flags, so anti-aliasing is set
				// again alongside the strike-through.
				referPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				((TextView) v.findViewById(R.id.promotionrank_FavPrice)).setText("降" + car.getFavPrice() + "万 " + car.getDiscount() + "折");
				cars.addView(v);
			}
		}

		@Override
		public void onException(Exception ie) {
			ToolBox.getDataExceptionToast(PromotionRankDetailActivity.this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_button:
			controller.getPromotionRankRefreshDetail(new ShowDetailCallBack(), newsid);
			break;
		case R.id.promotionrank_AskPrice:
			// The row's extras (car, img, dealerid, cityid, serialid, serialflag) as PromotionRankAdapter
			// puts them.
			Intent intent = new Intent(this, AskPriceActivity.class);
			intent.putExtras(getIntent());
			// These three are added after putExtras, so they override any same-named extras copied
			// from the intent.
			intent.putExtra("isFromRank", "0");
			intent.putExtra("actionSource", "0");
			intent.putExtra("isFromRankDetail", 1);
			startActivity(intent);
			break;
		case R.id.mianfei_tel:
			// This case is only reachable after the dealer lookup has set tel, because that is
			// where the listener is added.
			DialDialog dialog = new DialDialog(this, 0);
			dialog.setOnWheelOnClickListener(new DialDialog.OnWheelOnClickListener() {

				@Override
				public void onClick(View view, String tel) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
				}
			});
			dialog.show();
			dialog.setTel(tel);
			break;
		}
	}
}
