/*
 * One screen holds two layers. The first is the article list, loaded through
 * BrandEvaluationController for the "serialid" extra by showView. The second is a detail panel
 * whose list carries the article body as a header above its comments. Tapping an article stores
 * its newsid, clears the panel and fires two independent requests, one for the body and one for
 * the first page of comments. Adding a comment sends the text with a name and user type taken from
 * the "autodrive" preferences, and reloads the comments on success.
 */
package com.drarono.price.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.BrandEvaluationController;
import com.drarono.price.model.BrandContentAddReturn;
import com.drarono.price.model.BrandContentedDetail;
import com.drarono.price.model.BrandEvaDetil;
import com.drarono.price.model.BrandNews;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

/**
 * 评测: tab 4 of BrandActivity. Lists the serial's evaluation articles; a tapped article is shown
 * with its comments in the detail panel, where a comment can be added. BACK closes the panel.
 */
public class BrandCommentActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private static final String TAG = "BrandCommentActivity";

	private BrandEvaluationController controller;
	private String serialid;
	/**
	 * Set on each article tap and used for the comment requests and for submitting; it stays null
	 * until the first tap.
	 */
	private String newsid;
	/**
	 * pageindex and pagesize never change in this class, so only the first 20 comments are loaded,
	 * also after a comment is added.
	 */
	private int pageindex = 1;
	private int pagesize = 20;

	private ListView listView;
	private TextView emptyTxt;
	private ProgressBar progress;
	private LinearLayout refresh_ll;
	private NewsAdapter newsAdapter;

	private View detailLayout;
	private ListView commentListView;
	private View detailHeader;
	private EditText commentEdit;
	private CommentAdapter commentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_brandcomment);
		serialid = getIntent().getStringExtra("serialid");
		controller = new BrandEvaluationController();

		listView = (ListView) findViewById(R.id.lstView);
		newsAdapter = new NewsAdapter();
		listView.setAdapter(newsAdapter);
		listView.setOnItemClickListener(this);
		emptyTxt = (TextView) findViewById(R.id.list_empty);
		progress = (ProgressBar) findViewById(R.id.progress_img);
		refresh_ll = (LinearLayout) findViewById(R.id.comment_refresh_ll);
		refresh_ll.setOnClickListener(this);

		detailLayout = findViewById(R.id.contentLl);
		commentListView = (ListView) findViewById(R.id.listView);
		detailHeader = getLayoutInflater().inflate(R.layout.view_brandcontented, null);
		// The header holds the article title, time and body. It is inflated once and reused for
		// every article, and it is added before setAdapter, which older Android versions require;
		// false makes it unselectable.
		commentListView.addHeaderView(detailHeader, null, false);
		commentAdapter = new CommentAdapter();
		commentListView.setAdapter(commentAdapter);
		commentEdit = (EditText) findViewById(R.id.edit);
		findViewById(R.id.submit).setOnClickListener(this);
		showView();
	}

	private void showView() {
		// The spinner stays visible until one of ShowListCallBack's methods hides it.
		progress.setVisibility(View.VISIBLE);
		controller.getBrandEvaluation(new ShowListCallBack(), serialid);
	}

	private class ShowListCallBack extends CommonUpdateViewCallback<ArrayList<BrandNews>> {
		@Override
		public void onPostExecute(ArrayList<BrandNews> result) {
			progress.setVisibility(View.GONE);
			newsAdapter.setList(result);
			// A null or empty result shows the empty text in place of the list.
			if (result != null && result.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyTxt.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyTxt.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onException(Exception ie) {
			Logger.v(TAG, "ie = " + ie);
			progress.setVisibility(View.GONE);
			// Offers the retry bar; tapping it hides the bar and calls showView again.
			refresh_ll.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BrandNews news = (BrandNews) newsAdapter.getItem(position);
		newsid = news.getNewsid();
		// Clears the previous article's comments, time and body so they are not shown while the
		// new ones load.
		commentAdapter.setList(null);
		((TextView) detailHeader.findViewById(R.id.news_title)).setText(news.getTitle());
		((TextView) detailHeader.findViewById(R.id.news_time)).setText("");
		((TextView) detailHeader.findViewById(R.id.textcontent)).setText("");
		detailLayout.setVisibility(View.VISIBLE);
		// The body and the comments are requested separately and may arrive in either order; each
		// callback fills only its own part.
		controller.getBrandEvaluateDetail(new ShowDetailCallBack(), newsid);
		controller.getBrandEvaluateDetailComment(new ShowCommentCallBack(), newsid, pageindex, pagesize);
	}

	private class ShowDetailCallBack extends CommonUpdateViewCallback<BrandEvaDetil> {
		@Override
		public void onPostExecute(BrandEvaDetil result) {
			((TextView) detailHeader.findViewById(R.id.news_time)).setText(result.getPublishtime());
			// When there is no content, the body keeps the empty text set at the tap.
			if (result.getContent() != null) {
				((TextView) detailHeader.findViewById(R.id.textcontent)).setText(Html.fromHtml(result.getContent()));
			}
		}

		@Override
		public void onException(Exception ie) {
			Logger.v(TAG, "ie = " + ie);
			Toast.makeText(BrandCommentActivity.this, R.string.dataexception, Toast.LENGTH_SHORT).show();
		}
	}

	private class ShowCommentCallBack extends CommonUpdateViewCallback<ArrayList<BrandContentedDetail>> {
		@Override
		public void onPostExecute(ArrayList<BrandContentedDetail> result) {
			commentAdapter.setList(result);
		}

		@Override
		public void onException(Exception ie) {
			// A failed comment load is only logged, so the comment list stays empty.
			Logger.v(TAG, "ie = " + ie);
		}
	}

	private class AddCommentCallBack extends CommonUpdateViewCallback<BrandContentAddReturn> {
		@Override
		public void onPostExecute(BrandContentAddReturn result) {
			// "3" means the comment was accepted (and stored locally by the manager).
			if (result != null && "3".equals(result.getStatus())) {
				commentEdit.setText("");
				Toast.makeText(BrandCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				// Reloads page 1 so the new comment appears in the list.
				controller.getBrandEvaluateDetailComment(new ShowCommentCallBack(), newsid, pageindex, pagesize);
			} else {
				Toast.makeText(BrandCommentActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onException(Exception ie) {
			Toast.makeText(BrandCommentActivity.this, R.string.dataexception, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_refresh_ll:
			refresh_ll.setVisibility(View.GONE);
			showView();
			break;
		case R.id.submit:
			String message = commentEdit.getText().toString().trim();
			// An empty or all-space comment is ignored without a message.
			if (message.length() == 0) {
				return;
			}
			// A logged-in user comments under the forum name, anyone else as 网友.
			SharedPreferences setting = getSharedPreferences("autodrive", MODE_PRIVATE);
			String uname = setting.getString("username", "");
			// The user type is "0" when no username is stored, otherwise "1".
			String utype = "".equals(uname) ? "0" : "1";
			controller.addBrandEvaluateDetailComment(new AddCommentCallBack(), newsid, message,
					"".equals(uname) ? "网友" : uname, utype);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK closes an open panel first; a second BACK goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && detailLayout.getVisibility() == View.VISIBLE) {
			detailLayout.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The articles, one adapter_news row each.
	 */
	private class NewsAdapter extends ArrayListAdapter<BrandNews> {
		NewsAdapter() {
			super(BrandCommentActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				// Inflated without a parent, so the row's root layout params are not applied.
				v = inflater.inflate(R.layout.adapter_news, null);
			}
			BrandNews news = mList.get(position);
			((TextView) v.findViewById(R.id.news_title)).setText(news.getTitle());
			((TextView) v.findViewById(R.id.news_time)).setText(news.getPublishtime());
			return v;
		}
	}

	/**
	 * The comments of the open article, one adapter_commenton row each.
	 */
	private class CommentAdapter extends ArrayListAdapter<BrandContentedDetail> {
		CommentAdapter() {
			super(BrandCommentActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = inflater.inflate(R.layout.adapter_commenton, null);
			}
			BrandContentedDetail comment = mList.get(position);
			((TextView) v.findViewById(R.id.textname)).setText(comment.getUserName());
			((TextView) v.findViewById(R.id.texttime)).setText(comment.getPublishTime());
			((TextView) v.findViewById(R.id.textcontent)).setText(comment.getContent());
			return v;
		}
	}
}
