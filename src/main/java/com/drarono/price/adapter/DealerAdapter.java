/*
 * Binds each Dealer of the list to a row with a logo chosen by business mode, the name, the vendor
 * price, the address, a promotion area and an ask-price button. Tapping the button logs an
 * analytics event and opens AskPriceActivity. The extras for that activity come from the dealer
 * and from the hashMap, carId and serialidl given to the four-argument constructor. A static
 * helper converts half-width characters to full-width ones.
 */
package com.drarono.price.adapter;

import android.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarono.price.model.Dealer;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.view.AskPriceActivity;

import java.text.DecimalFormat;
import java.util.HashMap;

public class DealerAdapter extends ArrayListAdapter<Dealer> {

	private static final String TAG = "DealerAdapter";
	/**
	 * Car details keyed by "carName", "name" and "image". They are read only when the ask button
	 * is tapped.
	 */
	private HashMap<String, Object> hashMap;
	private HashMap<String, R.integer> hashMap1;
	private String carId;
	private String serialidl;

	/**
	 * Leaves hashMap, carId and serialidl unset, while the ask button's click handler reads all
	 * three.
	 */
	public DealerAdapter(Activity context) {
		super(context);

	}

	public DealerAdapter(Activity context, HashMap<String, Object> hashMap, String carid, String serlerId) {
		super(context);
		this.hashMap = hashMap;
		this.carId = carid;
		this.serialidl = serlerId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// The holder is created once per inflated row and kept in the tag, so recycled rows skip
		// the seven findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(com.drarono.price.R.layout.adapter_dealer, null);
			holder = new ViewHolder();
			holder.dealerAdress = (TextView) convertView.findViewById(com.drarono.price.R.id.dealer_adress);
			holder.askPrice = (Button) convertView.findViewById(com.drarono.price.R.id.title_button);
			holder.img = (ImageView) convertView.findViewById(com.drarono.price.R.id.dealer_img);
			holder.dealerNameTxt = (TextView) convertView.findViewById(com.drarono.price.R.id.dealer_name);
			holder.dealerPriceTxt = (TextView) convertView.findViewById(com.drarono.price.R.id.dealer_price);
			holder.dealerProImg = (ImageView) convertView.findViewById(com.drarono.price.R.id.dealer_pro_img);
			holder.dealerCarAdvicePriceTxt = (TextView) convertView.findViewById(com.drarono.price.R.id.dealer_carAdvicePrice_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// The cast is needed because getItem returns Object.
		final Dealer dealer = (Dealer) getItem(position);
		// logo

		String bizmode = dealer.getDealerBizModeName();
		// Any business mode other than the literal checked, including null, gets the 4S logo. The
		// constant comes first, so a null name does not throw.
		if ("综合店".equals(bizmode)) {
			holder.img.setImageResource(com.drarono.price.R.drawable.dealer_zonghe);
		} else {
			holder.img.setImageResource(com.drarono.price.R.drawable.dealer_4s);
		}

		holder.dealerNameTxt.setText(dealer.getDealerName());
		// The pattern "#.00" forces two decimals but drops a lone leading zero: "12.5" becomes
		// "12.50万" and "0.5" becomes ".50万". parseDouble throws on null or non-numeric price text.
		DecimalFormat df = new DecimalFormat("#.00");
		holder.dealerPriceTxt.setText(df.format(Double.parseDouble(dealer.getCarVendorPrice())) + "万");
		// A non-empty SMS price switches the button to the SMS-price background; both null and ""
		// fall back to the normal one.
		if (dealer.getSmsprice() != null && !dealer.getSmsprice().equals("")) {
			holder.askPrice.setBackgroundResource(com.drarono.price.R.drawable.ask_smsprice_btn_selector);
		} else {
			holder.askPrice.setBackgroundResource(com.drarono.price.R.drawable.ask_price_btn_selector);
		}

		// Only null hides the address; an empty string keeps the field visible with no text.
		if (dealer.getDealerSaleAddr() != null) {
			holder.dealerAdress.setVisibility(View.VISIBLE);
			String address = dealer.getDealerSaleAddr();
			holder.dealerAdress.setText(address);
		} else {
			holder.dealerAdress.setVisibility(View.GONE);
		}

		// The value "1" marks a discount: the advice price is shown struck through next to the
		// promotion badge.
		if ("1".equals(dealer.getIsPromotion())) {
			holder.dealerCarAdvicePriceTxt.setText(df.format(Double.parseDouble(dealer.getCarAdvicePrice())) + "万");
			// setFlags replaces every paint flag. For that reason the "2" branch resets the flags
			// to anti-alias only, which clears a strike-through left on a recycled row.
			holder.dealerCarAdvicePriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.dealerCarAdvicePriceTxt.setVisibility(View.VISIBLE);
			holder.dealerProImg.setVisibility(View.VISIBLE);
			holder.dealerProImg.setBackgroundResource(com.drarono.price.R.drawable.dealer_pro);
		} else if ("2".equals(dealer.getIsPromotion())) {
			holder.dealerCarAdvicePriceTxt.setVisibility(View.VISIBLE);
			holder.dealerCarAdvicePriceTxt.setText(dealer.getPresentInfo());
			holder.dealerCarAdvicePriceTxt.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			holder.dealerProImg.setVisibility(View.VISIBLE);
			holder.dealerProImg.setBackgroundResource(com.drarono.price.R.drawable.dealer_libao);

		} else {
			// INVISIBLE keeps the price text's space in the layout, while GONE collapses the
			// badge. Any other promotion value, null included, lands here.
			holder.dealerCarAdvicePriceTxt.setVisibility(View.INVISIBLE);
			holder.dealerProImg.setVisibility(View.GONE);
		}

		// 询价点击事件
		final String dealerid = dealer.getDealerID();
		final String smsprice = dealer.getSmsprice();
		final String cityId = dealer.getCityID();
		// A new listener is set on each bind. It replaces the one a recycled row carried and
		// captures this dealer's id, SMS price and city.
		holder.askPrice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "TrimPage_PriceButton_Clicked");
				Intent intent = new Intent(mContext, AskPriceActivity.class);
				// Concatenating with "" turns a missing key into the text "null". Only "name" is
				// left out when it is absent.
				intent.putExtra("carname", hashMap.get("carName") + "");
				if (hashMap.get("name") != null) {
					intent.putExtra("name", hashMap.get("name") + "");
				}
				intent.putExtra("img", hashMap.get("image") + "");
				intent.putExtra("dealerid", dealerid);
				intent.putExtra("cityid", cityId);
				intent.putExtra("carid", carId);
				intent.putExtra("isFromRank", "1");
				intent.putExtra("actionSource", "2");
				intent.putExtra("serialid", serialidl);
				intent.putExtra("smsprice", smsprice);
				mContext.startActivity(intent);

			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView dealerNameTxt;
		ImageView img;
		TextView dealerPriceTxt;
		TextView estimatePriceTxt;
		Button askPrice;
		TextView dealerAdress;
		ImageView dealerProImg;
		TextView dealerCarAdvicePriceTxt;

	}

	// 半角字符转为全角字符
	public static String ToDBC(String input) {
		// A space becomes the ideographic space U+3000. Each printable ASCII character from '!' to
		// '~' is shifted by 65248 (0xFEE0) into the full-width forms block, so 'A' (0x41) becomes
		// 0xFF21. Other characters stay as they are, and a null input throws.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] >= '!' && c[i] <= '~') {
				// 全角半角的差值
				c[i] += 65248;
			} else {
				c[i] = c[i];
			}
		}
		return new String(c);
	}
}
