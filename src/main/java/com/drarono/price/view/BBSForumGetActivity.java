/*
 * Shows a paged list of forum threads for the forum group id passed in the intent, first from the
 * local cache and then from the network. initData loads cached page 0, initView builds the list,
 * its footer and a retry panel, and showView decides whether to fetch fresh data. Two callback
 * classes feed results back: one replaces the list on refresh and one appends the next page. The
 * fields pageindex and list are shared by these callbacks and the click handlers, so page
 * bookkeeping depends on which callback runs.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.BBSforumAdapter;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.BBSController;
import com.drarono.price.dao.LocalBBSforumDao;
import com.drarono.price.model.BBSforum;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.CustomListView;

import java.util.ArrayList;

/**
 * Acts as its own list click, pull-refresh and view click listener, so the same object drives
 * paging, opening threads and retrying.
 */
public class BBSForumGetActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		CustomListView.OnRefreshListener, View.OnClickListener {
	
	private final static String TAG = "BBSForumTotalActivity";
	private CustomListView listView;
	private LinearLayout headView;
	private ArrayList<BBSforum> list;
	private BBSController controller;
	private LocalBBSforumDao dao;
	private BBSforumAdapter adapter;
	/**
	 * Zero-based page last requested: onRefresh resets it to 0, a footer tap raises it by one, and
	 * a failed "more" load lowers it again.
	 */
	private int pageindex = 0;
	/**
	 * Page size asked of the server, while the footer threshold elsewhere is 15, so a full page of
	 * 20 shows the footer.
	 */
	private int pagesize = 20;
	private String fgid;
	/**
	 * Always "1" in this class; it is passed to both the local query and the controller so cache
	 * and network use the same list kind.
	 */
	private String type;
	private View footer;
	private ProgressBar progress;
	private RelativeLayout footerLayout;
	private TextView empty;
	private LinearLayout refresh_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initView reads list for the refresh time, and showView needs the views
		// that initView finds.
		initData();
		initView();
		showView();
	}

	private void initData() {
		this.fgid = this.getIntent().getStringExtra("fgid");
		type = "1";
		dao = LocalBBSforumDao.getInstance();
		controller = new BBSController();
		// Cached first page; it may be null or empty, which showView and setListView both check
		// before use.
		list = dao.query(type, fgid, pageindex, pagesize);
	}

	private void initView() {
		setContentView(R.layout.view_bbshot);
		empty = (TextView) findViewById(R.id.list_empty);
		listView = (CustomListView) findViewById(R.id.news_list);
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.isRefreshable=false;
		headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.listview_header, null);
		measureView(headView);
		footer = LayoutInflater.from(this).inflate(R.layout.adapter_footerview, null);
		listView.addFooterView(footer);
		progress = (ProgressBar) footer.findViewById(R.id.progressbar);
		footerLayout = (RelativeLayout) footer.findViewById(R.id.footerLayout);
		// The footer "load more" row stays hidden until a list of at least 15 items is shown.
		footerLayout.setVisibility(View.GONE);
		refresh_ll = (LinearLayout) findViewById(R.id.comment_refresh_ll);
		// Retry panel, shown by setDataExceptionView when a refresh fails with nothing cached;
		// tapping it reruns showView.
		refresh_ll.setOnClickListener(this);
		listView.setRefreshTime(ToolBox.getFirstItemUpdateMills(list));
	}

	/**
	 * Shows the cached list at once, then fetches page 0 from the network when the cache is empty
	 * or ToolBox judges it stale; otherwise it only ends the refresh state.
	 */
	public void showView(){
		setListView();
		
		Logger.v(TAG,"list.size = "+(list == null ? 0 : list.size()));
		if(list!=null&&list.size()>0){
			if(ToolBox.isNeedRefreshData(list)){
				controller.getRefreshBBSforum(new ShowRefreshListCallBack(), type, fgid, pageindex,
						pagesize);
			}else{
				listView.onRefreshComplete();
			}
		}else{
			controller.getRefreshBBSforum(new ShowRefreshListCallBack(), type, fgid, pageindex,
					pagesize);
		}
	}

	/**
	 * 更新论坛列表
	 */
	private void setRefreshListView() {
		// The adapter is reused across refreshes, only its backing list is swapped.
		if (adapter == null) {
			adapter = new BBSforumAdapter(this);
		}
		adapter.setList(list);
		listView.setAdapter(adapter);
		listView.onRefreshComplete();
		// Example: a refresh returning 12 threads hides the footer; one returning 20 shows it, so
		// the user can load page 1.
		if (list.size() < 15){
			footerLayout.setVisibility(View.GONE);
		}else{
			footerLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更多的论坛数据
	 */
	private void setMoreListView(ArrayList<BBSforum> result) {
		// list already holds result appended by the callback, so the whole grown list goes to the
		// adapter. Example: 20 shown plus 8 more gives 28 rows and, since 8 < 15, the footer is
		// hidden as the last page.
		adapter.setList(list);
		progress.setVisibility(View.GONE);
		listView.onRefreshComplete();
		if(result.size()<15 ){
			footerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Called before any network result, so it shows cached rows or clears the adapter; it never
	 * hides the footer itself.
	 */
	private void setListView(){
		listView.setVisibility(View.VISIBLE);
		empty.setVisibility(View.GONE);
		
		if(list!=null&&list.size()>0){
			adapter = new BBSforumAdapter(this);
			adapter.setList(list);
			if(list.size()>=15){
				footerLayout.setVisibility(View.VISIBLE);
			}
			listView.setAdapter(adapter);
		}else{
			listView.setAdapter(null);
		}
	}
	
	private void setDataExceptionView() {
		listView.setVisibility(View.GONE);
		refresh_ll.setVisibility(View.VISIBLE);
	}

	private void setNoDataView() {
		listView.setAdapter(null);
		listView.setVisibility(View.GONE);
		empty.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the spinner is hidden; the footer row stays, so the user can tap it again.
	 */
	private void setNoMoreDataView() {
		progress.setVisibility(View.GONE);
	}

	private class ShowMoreListCallBack extends CommonUpdateViewCallback<ArrayList<BBSforum>> {
		
		@Override
		public void onPostExecute(ArrayList<BBSforum> result) {
			if (result != null&&result.size()>0) {
				list.addAll(result);
				setMoreListView(result);
			} else {
				Logger.v(TAG, "onPostExecute");
				setNoMoreDataView();
			}
		}

		@Override
		public void onException(Exception ie) {
			Logger.v(TAG, "onException");
			// Undoes the increment from onItemClick, so the next footer tap asks for the same page
			// again.
			pageindex--;
			setNoMoreDataView();
		}
	}

	private class ShowRefreshListCallBack extends CommonUpdateViewCallback<ArrayList<BBSforum>> {
		
		@Override
		public void onPostExecute(ArrayList<BBSforum> result) {
			// Replaces the list outright, even with null, so older rows and appended pages are
			// dropped.
			list = result;
			if(list!=null&&list.size()>0){
				listView.setRefreshTime(ToolBox.getFirstItemUpdateMills(list));
				setRefreshListView();
			}else{
				setNoDataView();
			}
		}

		@Override
		public void onException(Exception ie) {
			// With data already on screen a failed refresh just ends the refresh state; only an
			// empty screen swaps to the retry panel.
			if(list!=null&&list.size()>0){
				listView.onRefreshComplete();
			}else{
				setDataExceptionView();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		 // A "send" flag of "yes" in the "autodrive" preferences forces a page 0 reload; it is
		 // cleared after use so it fires once per setting.
		 SharedPreferences settings = this.getSharedPreferences("autodrive", MODE_PRIVATE);
		 String send = settings.getString("send", "");
		 if(send!=null && send.equals("yes")){
			 onRefresh();
			 settings.edit().putString("send", "").commit();
			 Logger.d(TAG, "执行成功");
		 }
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is offset by the list header; the row after the last item is the footer
		if (list.size() == position-1) {
			pageindex++;
			progress.setVisibility(View.VISIBLE);
			controller.getMoreBBSforum(new ShowMoreListCallBack(), type, fgid, pageindex, pagesize);
		}else{
			// Example: with 20 items, positions 1 to 20 map to list indices 0 to 19, and position
			// 21, the footer, took the paging branch above.
			BBSforum bbsforum = list.get(position-1);
			// The thread id is handed to dao.click before the detail screen opens with the same
			// fgid, tid and title.
			dao.click(bbsforum.getTid());
			Intent intent = new Intent(this, BBSDetailActivity.class);
			intent.putExtra("fgid", bbsforum.getFGid());
			intent.putExtra("tid", bbsforum.getTid());
			intent.putExtra("title", bbsforum.getTitle());
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 0, and its callback replaces rather than appends.
		pageindex = 0;
		controller.getRefreshBBSforum(new ShowRefreshListCallBack(), type, fgid, pageindex,
				pagesize);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.comment_refresh_ll:
			// Panel is hidden and the list restored before showView, which may again call
			// setDataExceptionView if the retry fails.
			refresh_ll.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			showView();
			break;
		default:
			break;
		}
	}
}
