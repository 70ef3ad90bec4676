/*
 * Shows a forum topic as HTML in a WebView. initView builds the topic address from the tid and
 * fgid extras and sets up a share button and a retry area. onCreate then starts downLoadTask,
 * which runs downLoadData on a background thread to fetch the content through
 * PromotionDetailParser and then calls refreshView on the main thread. refreshView shows the HTML,
 * or the retry area when content is null, and tapping the retry area repeats the fetch.
 */
package com.drarono.price.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.parser.PromotionDetailParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

public class BBSDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "BBSDetailActivity";
	private WebView webView;
	private ProgressBar progressBar;
	private LinearLayout refresh_ll;
	private String url;
	private Button titleBtn;
	private String tid;
	private String fgid;
	private String title;
	/**
	 * Written on the background thread and read in refreshView after onPostExecute; null selects
	 * the retry view.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		new downLoadTask().execute("");

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化View控件
	 */
	public void initView() {
		setTitle(R.layout.view_bbsdetail);
		setTitleContent("提车");
		tid = getIntent().getStringExtra("tid");
		fgid = getIntent().getStringExtra("fgid");
		title = getIntent().getStringExtra("title");
		StringBuffer sb = new StringBuffer();
		sb.append("http://m.bitauto.com/g/topic.aspx?forumid=").append(fgid)
				.append("&topicid=").append(tid);
		url = sb.toString();
		webView = (WebView) findViewById(R.id.contentView);
		titleBtn = (Button) findViewById(R.id.title_button);
		progressBar = (ProgressBar) findViewById(R.id.bbs_progress);
		refresh_ll = (LinearLayout) findViewById(R.id.comment_refresh_ll);
		// The WebView stays hidden behind the progress bar until refreshView decides what to show.
		webView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		titleBtn.setBackgroundResource(R.drawable.navigation_wbshare_bg);
		titleBtn.setVisibility(View.VISIBLE);
		titleBtn.setOnClickListener(this);
		refresh_ll.setOnClickListener(this);
	}

	@Override
	public void downLoadData() {
		PromotionDetailParser parser = new PromotionDetailParser(url);
		content = parser.Paser2Object();
		Logger.v(TAG,"s="+content);
	}

	@Override
	public void refreshView() {
		progressBar.setVisibility(View.GONE);

		if (content == null) {
			refresh_ll.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		} else {

			refresh_ll.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);

			WebSettings ws = webView.getSettings();
			ws.setAllowFileAccess(false);
			ws.setJavaScriptEnabled(true);
			ws.setBuiltInZoomControls(true);
			ws.setDefaultTextEncodingName("utf-8");
			webView.setWebViewClient(new WebViewClient() {
				// Links load inside this WebView instead of being handed to another app.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
				}
			});
			String mimeType = "text/html";
			String encoding = "utf-8";
			// The fetched HTML is loaded as a string against a local base URL, with an empty
			// history URL.
			webView.loadDataWithBaseURL("file:///assets/", content, mimeType,
					encoding, "");
		}
	}

	@Override
	public void finish() {
		webView.clearHistory();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_button:
			// The share text embeds the title extra and the topic address built in initView.
			String wbcontent = "我在用#汽车报价大全#看车主提出作业《" + title + "》 "
					+ url + " @易车网";
			ToolBox.share(this, wbcontent, "评测分享");
			break;
		case R.id.comment_refresh_ll:
			// Retry resets the views to the loading state and starts a new task, because an
			// AsyncTask instance can execute only once.
			progressBar.setVisibility(View.VISIBLE);
			refresh_ll.setVisibility(View.GONE);
			new downLoadTask().execute("");
			break;
		}
	}

	class downLoadTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			downLoadData();
			// The returned string is unused; onPostExecute only triggers refreshView.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			refreshView();
		}
	}
}
