/*
 * Browses a series' pictures in five tabs held in a ViewPager, each tab showing one image group in
 * its own grid. The index flag names the current tab and indexes every per-tab array, while
 * groupId holds the matching group id. onPageSelected sets both and calls getImage, which
 * re-highlights the header and runs showView. showView reads the group from LocalImageDao and
 * falls back to ImageController, whose callback keeps the tab index it was made for. Header taps
 * only move the pager, so every later load goes through the page listener, and grid taps open
 * SatelliteMenuActivity at the chosen picture.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.PictureAdapter;
import com.drarono.price.base.controller.CommonUpdateViewCallback;
import com.drarono.price.controller.ImageController;
import com.drarono.price.dao.LocalImageDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.Image;
import com.drarono.price.model.Serial;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型图片主页签
 */
public class CarImageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "CarImageActivity";

    private ViewPager mPager; //页卡内容
    /**
     * Index of the current tab, from 0 to 4; it indexes every per-tab array below and must stay
     * matched with groupId.
     */
    private int flag = 0; //0:外观,1:内饰,2:空间,3:细节,4:高清

    private LocalImageDao mLocalImagedao;
    private LocalSeriesDao mLocalSeriesDao;

    private ImageController controller;
    private List<View> mViews;

    private Serial mSerial;
    private String serialId;
    /**
     * Image group id sent to the cache, the controller and the detail screen; onPageSelected keeps
     * it matched to flag.
     */
    private int groupId;
    private int currentPage = 0;

    /**
     * Each of these arrays holds one slot per tab, indexed by flag.
     */
    private ArrayList[] imageList = new ArrayList[SIZE];
    private PictureAdapter[] adapter = new PictureAdapter[SIZE];
    private LinearLayout[] layout = new LinearLayout[SIZE];
    private Button[] btn = new Button[SIZE];
    private TextView[] txt = new TextView[SIZE]; //图片数量

    private LinearLayout[] refresh_ll = new LinearLayout[SIZE];
    private GridView[] gridView = new GridView[SIZE];
    private ProgressBar[] progressBar = new ProgressBar[SIZE];
    private TextView[] emptyTxt = new TextView[SIZE];
    private LinearLayout[] show_ll = new LinearLayout[SIZE];

    /**
     * As a compile-time constant, SIZE already holds 5 when the array fields above are created,
     * even though it is declared after them.
     */
    private final static int SIZE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        showView();
    }

    private void initData() {
        serialId = this.getIntent().getStringExtra("serialid");
        // Group 6 belongs to tab 0, which is where flag starts.
        groupId = 6;   //6:外观,7:内饰 8:空间,12:细节 11:高清
        controller = new ImageController();
        mLocalImagedao = LocalImageDao.getInstance();
        mLocalSeriesDao = LocalSeriesDao.getInstance();
        // The series row supplies the per-tab picture counts shown in the header.
        mSerial = mLocalSeriesDao.querySerial(serialId);
    }

    private void initView() {
        this.setTitle(R.layout.view_carimage);

        layout[0] = (LinearLayout) findViewById(R.id.carimg_ll01);
        layout[0].setOnClickListener(this);
        layout[1] = (LinearLayout) findViewById(R.id.carimg_ll02);
        layout[1].setOnClickListener(this);
        layout[2] = (LinearLayout) findViewById(R.id.carimg_ll03);
        layout[2].setOnClickListener(this);
        layout[3] = (LinearLayout) findViewById(R.id.carimg_ll04);
        layout[3].setOnClickListener(this);
        layout[4] = (LinearLayout) findViewById(R.id.carimg_ll05);
        layout[4].setOnClickListener(this);

        btn[0] = (Button) findViewById(R.id.carimg_btn01);
        btn[1] = (Button) findViewById(R.id.carimg_btn02);
        btn[2] = (Button) findViewById(R.id.carimg_btn03);
        btn[3] = (Button) findViewById(R.id.carimg_btn04);
        btn[4] = (Button) findViewById(R.id.carimg_btn05);

        txt[0] = (TextView) findViewById(R.id.carimg_txt01);
        txt[1] = (TextView) findViewById(R.id.carimg_txt02);
        txt[2] = (TextView) findViewById(R.id.carimg_txt03);
        txt[3] = (TextView) findViewById(R.id.carimg_txt04);
        txt[4] = (TextView) findViewById(R.id.carimg_txt05);

        mPager = (ViewPager) findViewById(R.id.vPager);
        mViews = new ArrayList<View>();

        LayoutInflater mInflater = getLayoutInflater();

        // All five pages are inflated from one layout, so they share the same child ids, and click
        // handlers use flag to know which page is meant.
        for (int i = 0; i < SIZE; i++) {
            View view = mInflater.inflate(R.layout.view_carimage_fragment, null);

            refresh_ll[i] = (LinearLayout) view.findViewById(R.id.comment_refresh_ll);
            refresh_ll[i].setOnClickListener(this);

            show_ll[i] = (LinearLayout) view.findViewById(R.id.image_show_ll);
            show_ll[i].setOnClickListener(this);

            gridView[i] = (GridView) view.findViewById(R.id.pic_list);
            gridView[i].setOnItemClickListener(this);

            progressBar[i] = (ProgressBar) view.findViewById(R.id.progress_img);

            emptyTxt[i] = (TextView) view.findViewById(R.id.list_empty);

            mViews.add(view);
        }

        // The listener is attached after the initial setCurrentItem, so the first load of tab 0 is
        // left to showView in onCreate.
        mPager.setAdapter(new MyPagerAdapter(mViews));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        //设置选中项背景
        changeButtonBg(flag);

        //设置标题
        setTitleContent("图片");
    }

    /**
     * A non-empty cache read goes straight into the current tab's grid; otherwise the grid and
     * empty text are hidden behind the progress bar while the network request runs. The cache and
     * the header counts are reread on every call, including a return to a tab that was already
     * filled.
     */
    private void showView() {
        refreshImageCountView();
        imageList[flag] = mLocalImagedao.queryAllPic(serialId, groupId);
        if (imageList[flag] != null && imageList[flag].size() > 0) {
            setGridListView(flag);
        } else {
            progressBar[flag].setVisibility(View.VISIBLE);
            gridView[flag].setVisibility(View.GONE);
            emptyTxt[flag].setVisibility(View.GONE);
            controller.getAllImage(new ShowImageListCallBack(flag), serialId, groupId);
        }
    }

    /**
     * These counts follow the tab order 0 to 4 used for the header views in initView.
     */
    private void refreshImageCountView() {
        txt[0].setText(mSerial.getWgImgNum() + "张");
        txt[1].setText(mSerial.getNsImgNum() + "张");
        txt[2].setText(mSerial.getKjImgNum() + "张");
        txt[3].setText(mSerial.getTjImgNum() + "张");
        txt[4].setText(mSerial.getGfImgNum() + "张");
    }

    private class ShowImageListCallBack extends CommonUpdateViewCallback<ArrayList<Image>> {
        /** The tab that asked; the result goes to its slot whichever tab is current by now. */
        private int flag;

        ShowImageListCallBack(int flag) {
            this.flag = flag;
        }

        @Override
        public void onPostExecute(ArrayList<Image> result) {
            imageList[flag] = result;
            progressBar[flag].setVisibility(View.GONE);
            // An empty or null result shows the tab's empty text instead of the grid.
            if (imageList[flag] != null && imageList[flag].size() > 0) {
                setGridListView(flag);
            } else {
                emptyTxt[flag].setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onException(Exception ie) {
            show_ll[flag].setVisibility(View.GONE);
            refresh_ll[flag].setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first fill creates and attaches the adapter; later fills, such as after a retry or a
     * return to the tab, reuse it and notify it of the new list.
     */
    private void setGridListView(int flag) {
        Logger.v(TAG, "flag = " + flag);
        gridView[flag].setVisibility(View.VISIBLE);
        if (adapter[flag] == null) {
            adapter[flag] = new PictureAdapter(this);
            adapter[flag].setList(imageList[flag]);
            gridView[flag].setAdapter(adapter[flag]);
        } else {
            adapter[flag].setList(imageList[flag]);
            adapter[flag].notifyDataSetChanged();
        }
    }

    /**
     * 初始化页卡
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> views;

        public MyPagerAdapter(List<View> mViews) {
            views = mViews;
        }

        /**
         * Only detaches the page; the view stays in views, so instantiateItem can add the same
         * instance back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Adds the stored page and returns the view itself as the page key, which isViewFromObject
         * then compares by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Maps the page index to its tab and group, so page 3 sets flag 3 and groupId 12, then
         * reloads through getImage; an index outside 0 to 4 changes nothing.
         */
        @Override
        public void onPageSelected(int arg0) {
            Logger.v(TAG, "arg0 = " + arg0);
            switch (arg0) {
                case 0:
                    flag = 0;
                    groupId = 6;
                    getImage();
                    break;
                case 1:
                    flag = 1;
                    groupId = 7;
                    getImage();
                    break;
                case 2:
                    flag = 2;
                    groupId = 8;
                    getImage();
                    break;
                case 3:
                    flag = 3;
                    groupId = 12;
                    getImage();
                    break;
                case 4:
                    flag = 4;
                    groupId = 11;
                    getImage();
                    break;
            }
        }
    }

    /**
     * Gives the header entry at index num the pressed background and blue text, and resets the
     * other four to the default background and black text.
     */
    private void changeButtonBg(int num) {
        for (int i = 0; i < SIZE; i++) {
            if (i == num) {
                layout[i].setBackgroundResource(R.drawable.search_result_pressed);
                ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.blue);//选择器
                btn[i].setTextColor(csl);
                txt[i].setTextColor(csl);
            } else {
                layout[i].setBackgroundResource(R.drawable.search_result_default);
                ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black);//选择器
                btn[i].setTextColor(csl);
                txt[i].setTextColor(csl);
            }
        }
    }

    /**
     * Keeps the header highlight and the shown grid in step with flag, and expects groupId to be
     * set already.
     */
    private void getImage() {
        changeButtonBg(flag);
        showView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry tap puts the current tab back into its loading state before showView runs
            // again.
            case R.id.comment_refresh_ll:
                show_ll[flag].setVisibility(View.VISIBLE);
                progressBar[flag].setVisibility(View.VISIBLE);
                refresh_ll[flag].setVisibility(View.GONE);
                gridView[flag].setVisibility(View.GONE);
                emptyTxt[flag].setVisibility(View.GONE);
                showView();
                break;
            case R.id.carimg_ll01:
                // Header taps set flag and move the pager, and the page listener then sets flag
                // again along with its groupId and loads; tapping the current tab does nothing.
                if (flag != 0) {
                    flag = 0;
                    mPager.setCurrentItem(flag);
                }
                break;
            case R.id.carimg_ll02:
                if (flag != 1) {
                    flag = 1;
                    mPager.setCurrentItem(flag);
                }
                break;
            case R.id.carimg_ll03:
                if (flag != 2) {
                    flag = 2;
                    mPager.setCurrentItem(flag);
                }
                break;
            case R.id.carimg_ll04:
                if (flag != 3) {
                    flag = 3;
                    mPager.setCurrentItem(flag);
                }
                break;
            case R.id.carimg_ll05:
                if (flag != 4) {
                    flag = 4;
                    mPager.setCurrentItem(flag);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen gets the current tab's group and the tapped grid position, together
        // with the title passed to this screen.
        Intent intent = new Intent(this, SatelliteMenuActivity.class);
        intent.putExtra("serialid", serialId);
        intent.putExtra("groupid", groupId);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
