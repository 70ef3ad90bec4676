/*
 * Loads the dealer's site in a WebView that keeps navigation inside it. With no url extra,
 * SiteTask looks the site up by dealer id while a progress view shows, stores it on the local
 * dealer record and then loads it.
 */
package com.drarono.price.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.dao.LocalDealerDao;
import com.drarono.price.parser.DealerCarsParser;

/**
 * The dealer's mobile site in a WebView. When no address is given, it is fetched through
 * DealerCarsParser and stored on the dealer.
 */
public class DealerWebsiteActivity extends BaseActivity {

	private static final String TAG = "DealerWebsiteActivity";

	/** The dealer's record with its site (vendorinfo[0].AutoSiteDomain), by dealer id. */
	private static final String VENDOR_URL = "http://api.carprice.example/webapi/dealercars.ashx?dealerid=";

	private WebView webView;
	private View progress;
	private String venderid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_dealersite);
		setTitleContent(getIntent().getStringExtra("dealerName") + "官网");
		venderid = getIntent().getStringExtra("venderid");
		progress = findViewById(R.id.lweb);
		webView = (WebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// Both null and empty count as missing.
		if (url != null && !url.equals("")) {
			webView.loadUrl(url);
		} else {
			progress.setVisibility(View.VISIBLE);
			new SiteTask().execute();
		}
	}

	class SiteTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Runs on a background thread, which keeps the lookup and the local write off the UI
			// thread.
			String url = new DealerCarsParser(VENDOR_URL + venderid).Paser2website();
			if (url != null && !url.equals("")) {
				// Stored only when a site was found; an empty result leaves the record as it was.
				LocalDealerDao.getInstance().updateWebSite(url, venderid);
			}
			return url;
		}

		@Override
		protected void onPostExecute(String url) {
			// The progress view hides either way; with no site the page stays blank.
			progress.setVisibility(View.GONE);
			if (url != null && !url.equals("")) {
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.outup, R.anim.outdown);
	}
}
