/*
 * Shows one review and then its replies through two chained requests. onCreate builds a ListView
 * whose header cannot be selected and holds the review text, the replies' spinner and the empty
 * message, then calls showView to ask BrandReputationController for the review. Only when
 * ShowDetailCallBack receives the review does it fill the header and ask for one page of replies,
 * which ShowContentedCallBack hands to ContentedAdapter. A failed review request shows refresh_ll,
 * and tapping it hides it and runs showView again. A failed reply request only shows the empty
 * message.
 */
package com.drarono.price.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.BrandReputationController;
import com.drarono.price.model.ReputationContented;
import com.drarono.price.model.ReputationDetail;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

/**
 * 口碑详情: one review (title, author, date, content) and the first page of its replies.
 * Started from BrandReputationGeneralActivity with the review id as the int extra "newsId".
 */
public class ReputationDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ReputationDetailActivity";

	private BrandReputationController controller;
	/**
	 * The intent's int id is turned into a string here. A missing extra falls back to 0, so the
	 * request asks for "0".
	 */
	private String newsId;
	/**
	 * The shown code never changes these, so only the first 20 replies are ever requested.
	 */
	private int pageindex = 1;
	private int pagesize = 20;

	/**
	 * Covers the screen while the review loads; listView stays GONE until the review arrives.
	 */
	private ProgressBar progress;
	private LinearLayout refresh_ll;
	private ListView listView;
	private View header;
	private ProgressBar contentedProgress;
	private TextView contentedEmpty;
	private ContentedAdapter contentedAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_reputationdetail);
		setTitleContent("口碑详情");
		newsId = String.valueOf(getIntent().getIntExtra("newsId", 0));
		controller = new BrandReputationController();

		progress = (ProgressBar) findViewById(R.id.reputation_progress);
		refresh_ll = (LinearLayout) findViewById(R.id.comment_refresh_ll);
		refresh_ll.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		// Inflated without a parent; the ListView gives it its layout once it is added as a
		// header.
		header = getLayoutInflater().inflate(R.layout.view_reputationcontented, null);
		contentedProgress = (ProgressBar) header.findViewById(R.id.contented_progress);
		contentedEmpty = (TextView) header.findViewById(R.id.reputationcomment_empty_txt);
		// Added before setAdapter so the header sits above the replies. The false flag keeps taps
		// on the review from counting as list item clicks.
		listView.addHeaderView(header, null, false);
		contentedAdapter = new ContentedAdapter();
		listView.setAdapter(contentedAdapter);
		// Hidden so that only the progress bar shows until ShowDetailCallBack has the review.
		listView.setVisibility(View.GONE);
		showView();
	}

	private void showView() {
		progress.setVisibility(View.VISIBLE);
		// Each call starts a new request with a new callback; the retry in onClick relies on this.
		controller.getReputationDetail(new ShowDetailCallBack(), newsId);
	}

	private class ShowDetailCallBack extends CommonUpdateViewCallback<ReputationDetail> {
		@Override
		public void onPostExecute(ReputationDetail result) {
			progress.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			((TextView) header.findViewById(R.id.reputation_title)).setText(result.getTitle());
			((TextView) header.findViewById(R.id.reputation_author)).setText(result.getAuthor());
			((TextView) header.findViewById(R.id.reputation_date)).setText(result.getUpdated());
			((TextView) header.findViewById(R.id.textcontent)).setText(result.getContent());
			// The replies are requested only from here, after the review is in, so the reply
			// spinner never shows before the header has text.
			contentedProgress.setVisibility(View.VISIBLE);
			controller.getReputationComment(new ShowContentedCallBack(), newsId, pageindex, pagesize);
		}

		@Override
		public void onException(Exception ie) {
			Logger.v(TAG, "ie = " + ie);
			progress.setVisibility(View.GONE);
			// The list and header stay hidden; refresh_ll is the only way to try again.
			refresh_ll.setVisibility(View.VISIBLE);
		}
	}

	private class ShowContentedCallBack extends CommonUpdateViewCallback<ArrayList<ReputationContented>> {
		@Override
		public void onPostExecute(ArrayList<ReputationContented> result) {
			contentedProgress.setVisibility(View.GONE);
			// A null or empty page shows the empty text, and the list is still handed to the
			// adapter.
			contentedEmpty.setVisibility(result == null || result.size() == 0 ? View.VISIBLE : View.GONE);
			contentedAdapter.setList(result);
		}

		@Override
		public void onException(Exception ie) {
			Logger.v(TAG, "ie = " + ie);
			contentedProgress.setVisibility(View.GONE);
			// A failed reply request looks the same as having no replies.
			contentedEmpty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_refresh_ll:
			refresh_ll.setVisibility(View.GONE);
			showView();
			break;
		}
	}

	/**
	 * The replies, one adapter_reputationcontented row each.
	 */
	private class ContentedAdapter extends ArrayListAdapter<ReputationContented> {
		ContentedAdapter() {
			// ArrayListAdapter takes the activity as its context; the inflater and mList used
			// below come from it.
			super(ReputationDetailActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				// A row is inflated only when there is none to reuse, and every call resets all
				// three texts, so a recycled row never keeps an old reply.
				v = inflater.inflate(R.layout.adapter_reputationcontented, null);
			}
			// position counts replies only, because the ListView subtracts its header before
			// asking this adapter.
			ReputationContented contented = mList.get(position);
			((TextView) v.findViewById(R.id.textname)).setText(contented.getAuthor());
			((TextView) v.findViewById(R.id.texttime)).setText(contented.getUpdated());
			((TextView) v.findViewById(R.id.textcontent)).setText(contented.getContent());
			return v;
		}
	}
}
