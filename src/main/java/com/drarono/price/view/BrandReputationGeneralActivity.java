/*
 * Shows a paged list of brand reputation entries for one series, at the level a subclass returns
 * from getLevel. Pages are read from a local cache first, and fresh ones are asked for through
 * BrandReputationController. onCreate runs initData, initView and showView in that order, because
 * the views need the cached list and showView needs the views. A refresh result replaces the
 * shared list, while a footer tap raises pageindex and appends the next page through showMoreView
 * and ShowMoreListCallBack. When nothing can be shown, the list gives way to an empty text or to a
 * retry layout that reruns showView when tapped.
 */
package com.drarono.price.view;

import android.content.Context;
import android.content.Intent;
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
import com.drarono.price.adapter.BrandReputationAdapter;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.BrandReputationController;
import com.drarono.price.dao.LocalBrandReputationDao;
import com.drarono.price.model.BrandReputation;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.CustomListView;

import java.util.ArrayList;

/**
 * 口碑首页(各级别口碑)
 */
public abstract class BrandReputationGeneralActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "BrandReputationGeneralActivity";

    private CustomListView listView;
    private BrandReputationAdapter adapter;
    private RelativeLayout footerLayout;
    private View footer;
    private ProgressBar progress;
    private LocalBrandReputationDao localDao;
    private BrandReputationController controller;
    /**
     * Every row loaded so far, in display order; refreshes replace it, load-more appends to it,
     * and onItemClick indexes into it.
     */
    private ArrayList<BrandReputation> list;

    private TextView emptyTxt;
    private LinearLayout refresh_ll;
    private String serialid;
    /**
     * One-based number of the last page asked for; onItemClick raises it before loading more and
     * onRefresh sets it back to 1.
     */
    private int pageindex = 1;
    /**
     * Rows per page; a page with fewer rows than this is taken as the last one, so the footer is
     * hidden.
     */
    private int pagesize = 20;

    public abstract Context getContext();

    /**
     * The level picks the layout in onCreate and is passed to every cache query and network
     * request, so each subclass sees only its own level's entries.
     */
    public abstract int getLevel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Levels 1, 2 and 3 choose the bad, neutral and good layouts; each of them must hold the
        // view ids that initView looks up.
        switch (getLevel()) {
            case 1:
                setContentView(R.layout.view_bad_reputation);
                break;
            case 2:
                setContentView(R.layout.view_neutral_reputation);
                break;
            case 3:
                setContentView(R.layout.view_good_reputation);
                break;
        }
        initData();
        initView();
        showView();
    }

    private void initData() {
        serialid = getIntent().getStringExtra("serialid");
        localDao = LocalBrandReputationDao.getInstance();
        controller = new BrandReputationController();
        // Loads the cached first page before any view exists, so initView can stamp the refresh
        // time from it.
        list = localDao.query(serialid, getLevel(), pageindex, pagesize);
    }

    private void initView() {
        listView = (CustomListView) findViewById(R.id.lstView);
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(this);
        listView.isRefreshable = false;
        listView.setVisibility(View.VISIBLE);

        emptyTxt = (TextView) findViewById(R.id.txtView);
        emptyTxt.setVisibility(View.GONE);

        footer = LayoutInflater.from(this).inflate(R.layout.adapter_footerview, null);
        progress = (ProgressBar) footer.findViewById(R.id.progressbar);
        footerLayout = (RelativeLayout) footer.findViewById(R.id.footerLayout);
        footerLayout.setVisibility(View.GONE);
        listView.addFooterView(footer);

        refresh_ll = (LinearLayout) findViewById(R.id.comment_refresh_ll);
        refresh_ll.setOnClickListener(this);

        // The refresh time is taken from the cached rows before any network request has run.
        listView.setRefreshTime(ToolBox.getFirstItemUpdateMills(list));
    }

    private void showView() {
        setListView();

        // Cached rows are shown at once and refetched only when the first row's update time
        // differs from today's date string: a row stamped on an earlier day triggers a request,
        // while one stamped today just ends the refresh state.
        if (list != null && list.size() > 0) {
            String curDate = ToolBox.getDate();
            String lastDate = list.get(0).getUpdateTime();
            if (curDate != null && !curDate.equals(lastDate)) {
                controller.getRefreshList(new ShowRefreshListCallBack(), serialid, getLevel(), pageindex, pagesize);
            } else {
                listView.onRefreshComplete();
            }
        } else {
            // With no cached rows, the first page must come from the network.
            controller.getRefreshList(new ShowRefreshListCallBack(), serialid, getLevel(), pageindex, pagesize);
        }
    }

    /**
     * Handles a first-page request: a non-empty result replaces the whole list, and an empty or
     * null one shows the empty text.
     */
    private class ShowRefreshListCallBack extends CommonUpdateViewCallback<ArrayList<BrandReputation>> {
        @Override
        public void onPostExecute(ArrayList<BrandReputation> result) {
            list = result;
            Logger.v(TAG, "result.size = " + (result == null ? 0 : result.size()));
            if (list != null && list.size() > 0) {
                listView.setRefreshTime(ToolBox.getFirstItemUpdateMills(list));
                setRefreshListView();
            } else {
                setNoDataView();
            }
        }

        @Override
        public void onException(Exception ie) {
            // On failure, rows already on screen stay and only the refresh indicator stops; the
            // retry layout appears only when there is nothing to show.
            if (list != null && list.size() > 0) {
                listView.onRefreshComplete();
            } else {
                setDataExceptionView();
            }
        }
    }

    /**
     * Loads the page numbered pageindex, which onItemClick has already raised. Cached rows are
     * appended and shown at once, then refetched in the background when ToolBox.isNeedRefreshData
     * judges the list stale; the callback receives those rows so it can swap them for the fresh
     * ones.
     */
    private void showMoreView() {
        //加载更多时，先从本地数据库获取
        ArrayList<BrandReputation> moreList = localDao.query(serialid, getLevel(), pageindex, pagesize);
        Logger.v(TAG, "moreList.size = " + (moreList == null ? 0 : moreList.size()));
        if (moreList != null && moreList.size() > 0) {
            list.addAll(moreList);
            setMoreListView(moreList);

            //列表数据需要更新时，后台进行请求更新
            if (ToolBox.isNeedRefreshData(list)) {
                controller.getRefreshList(new ShowMoreListCallBack(moreList), serialid, getLevel(), pageindex, pagesize);
            } else {
                listView.onRefreshComplete();
            }
        } else {
            //只有执行了更新并更新有数据后才进行设置列表，若更新无数据则不设置列表
            controller.getRefreshList(new ShowMoreListCallBack(null), serialid, getLevel(), pageindex, pagesize);
        }
    }

    /**
     * Handles a load-more request; fresh rows always go to the end of the list.
     */
    private class ShowMoreListCallBack extends CommonUpdateViewCallback<ArrayList<BrandReputation>> {
        /** The cached rows of this page already on screen, or null. */
        private ArrayList<BrandReputation> shown;

        ShowMoreListCallBack(ArrayList<BrandReputation> shown) {
            this.shown = shown;
        }

        @Override
        public void onPostExecute(ArrayList<BrandReputation> result) {
            if (result != null && result.size() > 0) {
                if (shown != null) {
                    // removeAll drops the cached copies, matched by equals, before the fresh page
                    // is added, so the page is not listed twice.
                    list.removeAll(shown);
                }
                list.addAll(result);
                setMoreListView(result);
            } else {
                // An empty or null result hides both the progress bar and the footer, so no
                // further page can be asked for from this screen.
                setNoMoreDataView();
            }
        }

        @Override
        public void onException(Exception ie) {
            // Undoes the pageindex++ from onItemClick when no cached rows of the page are shown,
            // so the next footer tap asks for the same page again.
            if (shown == null) {
                pageindex--;
            }
            progress.setVisibility(View.GONE);
            ToolBox.getDataExceptionToast(getContext());
            Logger.v(TAG, "ie = " + ie);
        }
    }

    /**
     * Builds a new adapter over the cached list and shows the footer only for a full first page:
     * 20 cached rows with pagesize 20 show it, while 12 leave it hidden.
     */
    private void setListView() {
        listView.setVisibility(View.VISIBLE);
        emptyTxt.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            adapter = new BrandReputationAdapter(this);
            adapter.setList(list);
            if (list.size() >= pagesize) {
                footerLayout.setVisibility(View.VISIBLE);
            }
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(null);
        }
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the next footer tap ask for page 2.
        pageindex = 1;
        controller.getRefreshList(new ShowRefreshListCallBack(), serialid, getLevel(), pageindex, pagesize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of list indices, so position list.size() + 1 is the footer:
        // with 20 rows, position 21 loads more and positions 1 to 20 open rows 0 to 19.
        if (position - 1 == list.size()) {
            pageindex++;
            progress.setVisibility(View.VISIBLE);
            showMoreView();
        } else {
            Intent intent = new Intent(this, ReputationDetailActivity.class);
            // The entry's reputation id goes to the detail screen under the "newsId" key.
            intent.putExtra("newsId", list.get(position - 1).getReputationid());
            startActivity(intent);
        }
    }

    /**
     * Reuses any existing adapter and points it at the replaced list; unlike setMoreListView, it
     * decides the footer from the size of the whole list.
     */
    private void setRefreshListView() {
        if (adapter == null) {
            adapter = new BrandReputationAdapter(this);
        }
        adapter.setList(list);
        listView.setAdapter(adapter);
        listView.onRefreshComplete();
        if (list.size() < pagesize) {
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The footer depends on the size of the page just added, not the whole list: a 7-row page with
     * pagesize 20 hides it, while a full page keeps it.
     */
    private void setMoreListView(ArrayList<BrandReputation> result) {
        if (adapter == null) {
            adapter = new BrandReputationAdapter(this);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
        if (result.size() < pagesize) {
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.comment_refresh_ll:
                // The retry tap hides itself and reruns showView with the current list and
                // pageindex.
                refresh_ll.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                showView();
                break;
        }
    }

    private void setDataExceptionView() {
        listView.setVisibility(View.GONE);
        refresh_ll.setVisibility(View.VISIBLE);
    }

    private void setNoDataView() {
        listView.setAdapter(null);
        listView.setVisibility(View.GONE);
        emptyTxt.setVisibility(View.VISIBLE);
    }

    private void setNoMoreDataView() {
        progress.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }
}
