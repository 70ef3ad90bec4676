/*
 * Fills the header views from intent extras and loads the promotion page into the WebView through
 * PageTask. The phone row is wired only when dealerTelTxt is present. Its click opens a
 * DialDialog, and the number the dialog returns goes to the dialer with its display suffix
 * removed.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.parser.PromotionDetailParser;
import com.drarono.price.widget.wheel.DialDialog;

/**
 * One promotion of a dealer: its title, time and page, with the dealer's name, address and
 * phone (a tap on the phone offers the dialer).
 */
public class DealerPromotionDetailActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "DealerPromotionDetailActivity";

	private WebView webView;
	private String url;
	/**
	 * Phone number from the intent; null hides the phone row.
	 */
	private String tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_dealer_promotiondetil);
		setTitleContent(getIntent().getStringExtra("Dealername"));
		url = getIntent().getStringExtra("url");
		tel = getIntent().getStringExtra("dealerTelTxt");
		((TextView) findViewById(R.id.news_title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.news_time)).setText(getIntent().getStringExtra("pushtime"));
		((TextView) findViewById(R.id.dealer_name)).setText(getIntent().getStringExtra("dealerFullNm"));
		((TextView) findViewById(R.id.dealer_address)).setText(getIntent().getStringExtra("Dealeradreess"));
		// flag "1" is a 综合店, "2" any other kind.
		((ImageView) findViewById(R.id.dealer_type)).setImageResource("1".equals(getIntent().getStringExtra("flag"))
				? R.drawable.dealer_zonghe : R.drawable.dealer_4s);
		// With no phone the row is hidden and gets no listener, so onClick only runs when there is
		// a number.
		if (tel != null) {
			((TextView) findViewById(R.id.dealer_tel)).setText(tel);
			findViewById(R.id.mianfei_tel).setOnClickListener(this);
		} else {
			findViewById(R.id.mianfei_tel).setVisibility(View.GONE);
		}
		webView = (WebView) findViewById(R.id.webview);
		new PageTask().execute();
	}

	@Override
	public void onClick(View v) {
		DialDialog dialog = new DialDialog(this, 1);
		dialog.setOnWheelOnClickListener(new DialDialog.OnWheelOnClickListener() {

			@Override
			public void onClick(View view, String tel) {
				// The display suffix is not part of the number.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.replace("(免费热线)", ""))));
			}
		});
		dialog.show();
		dialog.setTel(tel);
	}

	/** The page body is fetched off the UI thread and shown with the page's own address as base. */
	class PageTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Runs on a background thread; the parser returns the page as a string.
			return new PromotionDetailParser(url).Paser2Object();
		}

		@Override
		protected void onPostExecute(String page) {
			// On null the WebView stays blank.
			if (page != null) {
				// With url as the base, relative links and images in the page resolve against its
				// own address; the data is loaded as UTF-8 HTML.
				webView.loadDataWithBaseURL(url, page, "text/html", "utf-8", null);
			}
		}
	}
}
