/*
 * Builds a screen that compares the configuration parameters of up to three car models side by
 * side, with the third slot shown only in landscape. Each slot's choice is stored in the
 * "autodrive" SharedPreferences under compare_* keys. onResume starts downLoadHeaderAsync, whose
 * background step loads the parameter group headers and then each slot's values. Both are read
 * from database caches and refetched only when the cached month differs from the current one. Back
 * on the UI thread the results go into SectionCarParamAdapter, refreshView redraws the slot
 * headers, and either the list or a placeholder image is shown. Long-pressing a filled slot offers
 * reselecting or deleting it; deleting shifts later slots forward in preferences and reruns the
 * load.
 */
package com.drarono.price.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.adapter.SectionCarParamAdapter;
import com.drarono.price.dao.LocalCarParamAllHeaderDao;
import com.drarono.price.dao.LocalCompCarParamDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.CarParam;
import com.drarono.price.model.CarParamValue;
import com.drarono.price.model.Serial;
import com.drarono.price.parser.CarParamHeaderParser;
import com.drarono.price.parser.CarParamValueParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.PinnedHeaderListView;
import com.drarono.price.widget.RemoteImageView;

import java.util.ArrayList;

/**
 * 对比车型
 */
public class ModelCompareActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Log tag used by every Logger call in this class.
     */
    private static final String TAG = "ModelCompareActivity";
    /**
     * Placeholder text for an empty slot, read from resources in initData.
     */
    private String addcar;
    /**
     * Title text passed to setTitleContent on create and again when the double-tap handler
     * restores the title bar.
     */
    private String model_compare;

    private LinearLayout car1Layout, car2Layout, car3Layout;
    private RemoteImageView car1Img, car2Img, car3Img;
    private TextView car1Txt1, car1Txt2, car2Txt1, car2Txt2,  car3Txt1, car3Txt2;
    /**
     * Per-slot series and car ids, read from preferences by downLoadValues1..3. An empty string
     * marks the slot as empty, and the click, long-click and delete logic all test these with
     * TextUtils.isEmpty.
     */
    private String serialid1, carid1, serialid2, carid2, serialid3, carid3;
    private PinnedHeaderListView lstView;
    /**
     * Per-slot display name, model name and fallback image, filled from preferences on the
     * background thread and read on the UI thread by refreshView and the delete dialogs. Being
     * static, they are shared by every instance of the activity.
     */
    private static String showName1, carName1, img1, showName2, carName2, img2, showName3, carName3, img3;
    /**
     * Value request address for slot 1, rebuilt from carid1 on each load; url2 and url3 do the
     * same for the other slots.
     */
    private static String url1;
    private static String url2;
    private static String url3;

    private CarParamHeaderParser carParaHeaderParser;
    private CarParamValueParser carParaParser;
    private LocalSeriesDao localSeriesDao;
    /**
     * Header groups freshly parsed from the network, handed to localDao for storage.
     */
    private ArrayList<CarParam> list;
    /**
     * vList holds a slot's freshly parsed values. localList holds the values split back out of the
     * cached string and is what the adapter receives; it is null when the slot has no car.
     */
    private ArrayList<String> vList1, vList2, vList3, localList1, localList2, localList3;
    /**
     * Header rows read from localDao. A non-empty mList is required before any slot values are
     * loaded or the list is populated, and the value parser builds each slot's values against it.
     */
    private ArrayList<CarParam> mList;

    /**
     * All three come from LocalCompCarParamDao.getInstance(). Each downLoadValues method calls
     * setObject and then insertOrUpdate on its own field, and those two calls must stay together
     * in that order.
     */
    private LocalCompCarParamDao comCarParamDao1, comCarParamDao2, comCarParamDao3;
    private LocalCarParamAllHeaderDao localDao;
    private CarParamValue paramValue1, paramValue2, paramValue3;

    private Button titleBtn;
    private SectionCarParamAdapter adapter;

    /**
     * Set to the current instance in initData, so it points at the most recently created screen.
     */
    public static ModelCompareActivity activity;

    /**
     * Long-press dialog items: index 0 opens car selection for the slot, index 1 deletes the slot.
     */
    private String[] strs = {"选车", "删除"};

    private ImageView imgView;

    /**
     * Starts false and is toggled by the title button in onClick. It is pushed to the adapter and
     * decides the button label in initPortView.
     */
    private boolean flag = false;//区别是否高亮显示标志

    private SharedPreferences setting;

    /**
     * Double-tap state: 0 means the title bar is shown, 1 means the full-screen layout was
     * applied.
     */
    private int count = 0;

    /**
     * Compared with Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE. It is refreshed
     * in initData, in onClick and on the header task's success path.
     */
    private int orientation;//屏幕方向 1为竖屏，2为横屏

    /**
     * initData must run first because it supplies model_compare for the title and the orientation
     * that initLandView uses to hide or show slot 3. The adapter is created last, but before
     * onResume starts the load task, whose completion handler and refreshView both use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        GestureDetector mGestureDetector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
                        // The first double tap switches to a full-screen layout without a title,
                        // and the next restores the custom title and its text. count flips between
                        // 0 and 1 to track which of the two states applies.
                        if (count == 0) {
                            count = 1;
                            Logger.v(TAG, "count = "+ count);
                            ModelCompareActivity.this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            ModelCompareActivity.this.setContentView(R.layout.view_model_compare);
                        } else {
                            count = 0;
                            Logger.v(TAG, "count = "+ count);
                            setTitle(R.layout.view_model_compare);
                            setTitleContent(model_compare);
                        }

                        return super.onDoubleTapEvent(e);
                    }
                });

        // This setTitle installs the whole content layout together with the custom title bar, so
        // the view lookups in initLandView must come after it.
        setTitle(R.layout.view_model_compare);
        setTitleContent(model_compare);
        initLandView();
        adapter = new SectionCarParamAdapter(getLayoutInflater());
        // The adapter starts with highlighting off, matching the initial flag.
        adapter.setFlag(flag);

    }


    private void initData() {
        // Read once here so initLandView can set slot 3's visibility before any click or load
        // updates the field.
        orientation = getResources().getConfiguration().orientation;

        addcar = getResources().getString(R.string.model_compare_add_car);
        model_compare = getResources().getString(R.string.model_compare_title);
        activity = this;
        Logger.v(TAG, "onCreate---------------------");
        localSeriesDao = LocalSeriesDao.getInstance();
        comCarParamDao1 = LocalCompCarParamDao.getInstance();
        comCarParamDao2 = LocalCompCarParamDao.getInstance();
        comCarParamDao3 = LocalCompCarParamDao.getInstance();
        // The header parser is built with a fixed request address for the parameter groups, while
        // the value parser gets its address per slot through setUrl.
        carParaHeaderParser = new CarParamHeaderParser("http://api.carprice.example/webapi/param.ashx?key=group");
        carParaParser = new CarParamValueParser();
        localDao = LocalCarParamAllHeaderDao.getInstance();
        // Slot selections live in this preferences file: downLoadValues1..3 read them and the
        // delete dialogs rewrite them.
        setting = getSharedPreferences("autodrive", MODE_PRIVATE);
    }


    /**
     * Each call creates a new task because an AsyncTask instance can be executed only once. The
     * empty-string argument is ignored by doInBackground. Called from onResume and after each
     * delete.
     */
    public void runTask() {
        downLoadHeaderAsync headerAsync = new downLoadHeaderAsync();
        headerAsync.execute("");

    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up slot changes stored in preferences while another
        // screen was in front.
        Logger.v(TAG, "onResume---------------------");
        runTask();
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.v(TAG, "onPause---------------------");
        super.onPause();
    }

    /**
     * 自定义标题栏
     */
    @Override
    public void setTitle(int id) {
        // Android requires requestWindowFeature before setContentView, and setFeatureInt with the
        // title layout only after the content is set, so these three calls must stay in this
        // order. This override takes a layout id, not a title string.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//使用自定义标题栏
        setContentView(id);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.view_custom_title);
    }

    /**
     * 刷新车型数据
     */
    @Override
    public void refreshView() {
        // Updates the three slot headers in order and hands each slot's values to the adapter.
        // Slot 2 is enabled only when slot 1 has a car, and slot 3 only when slot 2 has one, so
        // cars are added left to right. For example, carid1 set and carid2 empty leaves slot 2
        // clickable and slot 3 disabled.
        if (!TextUtils.isEmpty(carid1)) {//判断车型id是否为空
            car2Layout.setEnabled(true);
            // The picture comes from the local series table when it has the series, otherwise from
            // the image address saved with the selection. With no series id the image view is left
            // as it was.
            if (!TextUtils.isEmpty(serialid1)) {

                Logger.v(TAG, "serialid1 = "+ serialid1);
                Serial serial = localSeriesDao.queryImage(serialid1);
                if (serial != null) {
                    PriceApplication.getInstance().getBitmapManager().display(car1Img, serial.getPicture());
                } else {
                    PriceApplication.getInstance().getBitmapManager().display(car1Img, img1);
                }
            }
            // Names are shortened by ToolBox.ToEllipsis with a limit of 7.
            car1Txt1.setText(ToolBox.ToEllipsis(showName1, 7));
            car1Txt2.setText(ToolBox.ToEllipsis(carName1, 7));
        } else {
            // An emptied slot clears its picture and shows the add-car prompt. Slots 2 and 3 are
            // disabled because nothing may be added after an empty first slot.
            car1Img.setImageBitmap(null);//将图片置为空
            car1Txt1.setText(addcar);
            car1Txt2.setText(null);
            car2Layout.setEnabled(false);
            car3Layout.setEnabled(false);
        }
        // Passes localList1 to the adapter even when it is null, so an empty slot clears its
        // column.
        refreshValues1View();
        adapter.notifyDataSetChanged();

        // Same steps as slot 1. A filled slot 2 re-enables slot 3 even if the slot-1 block just
        // disabled it.
        if (!TextUtils.isEmpty(carid2)) {//判断车型id是否为空
            car3Layout.setEnabled(true);
            if (!TextUtils.isEmpty(serialid2)) {

                Logger.v(TAG, "serialid2 = "+ serialid2);
                Serial serial = localSeriesDao.queryImage(serialid2);
                if (serial != null) {
                    PriceApplication.getInstance().getBitmapManager().display(car2Img, serial.getPicture());
                } else {
                    PriceApplication.getInstance().getBitmapManager().display(car2Img, img2);
                }
            }
            car2Txt1.setText(ToolBox.ToEllipsis(showName2, 7));
            car2Txt2.setText(ToolBox.ToEllipsis(carName2, 7));
        } else {
            car2Img.setImageBitmap(null);//将图片置为空
            car2Txt1.setText(addcar);
            car2Txt2.setText(null);
            car3Layout.setEnabled(false);
        }
        refreshValues2View();
        adapter.notifyDataSetChanged();

        // Slot 3 has no later slot to enable, so only its own header changes.
        if (!TextUtils.isEmpty(carid3)) {//判断车型id是否为空
            if (!TextUtils.isEmpty(serialid3)) {

                Logger.v(TAG, "serialid3 = "+ serialid3);
                Serial serial = localSeriesDao.queryImage(serialid3);
                if (serial != null) {
                    PriceApplication.getInstance().getBitmapManager().display(car3Img, serial.getPicture());
                } else {
                    PriceApplication.getInstance().getBitmapManager().display(car3Img, img3);
                }
            }
            car3Txt1.setText(ToolBox.ToEllipsis(showName3, 7));
            car3Txt2.setText(ToolBox.ToEllipsis(carName3, 7));
        } else {
            car3Img.setImageBitmap(null);//将图片置为空
            car3Txt1.setText(addcar);
            car3Txt2.setText(null);
        }
        refreshValues3View();
        adapter.notifyDataSetChanged();

    }

    /**
     * 初始化竖屏view
     */
    private void initPortView() {
        // Wires the title button and slots 1 and 2 for clicks and long clicks, and looks up the
        // list and placeholder image. The button label follows the current flag so it stays right
        // whenever the views are rebuilt.
        titleBtn = getTitleButton();
        titleBtn.setVisibility(View.VISIBLE);
        if (!flag) {
            titleBtn.setText(getResources().getString(R.string.model_compare_high_light_differ));
        } else {
            titleBtn.setText(getResources().getString(R.string.model_compare_high_light_cancle));
        }
        titleBtn.setOnClickListener(this);

        car1Layout = (LinearLayout) findViewById(R.id.car1);
        car1Layout.setOnClickListener(this);
        car1Layout.setOnLongClickListener(this);

        car2Layout = (LinearLayout) findViewById(R.id.car2);
        car2Layout.setOnClickListener(this);
        car2Layout.setOnLongClickListener(this);
        car1Img = (RemoteImageView) findViewById(R.id.car1Img);
        car2Img = (RemoteImageView) findViewById(R.id.car2Img);
        car1Txt1 = (TextView) findViewById(R.id.car1Txt1);
        car1Txt2 = (TextView) findViewById(R.id.car1Txt2);
        car2Txt1 = (TextView) findViewById(R.id.car2Txt1);
        car2Txt2 = (TextView) findViewById(R.id.car2Txt2);

        lstView = (PinnedHeaderListView) findViewById(R.id.listView);

        imgView = (ImageView) findViewById(R.id.imgView);

    }

    /**
     * 初始化横屏view
     */
    private void initLandView() {
        // Builds on initPortView and adds slot 3, hiding it in portrait. It relies on orientation
        // having been read in initData.
        initPortView();
        car3Layout = (LinearLayout) findViewById(R.id.car3);
        car3Layout.setOnClickListener(this);
        car3Layout.setOnLongClickListener(this);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            car3Layout.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            car3Layout.setVisibility(View.VISIBLE);
        }
        car3Img = (RemoteImageView) findViewById(R.id.car3Img);
        car3Txt1 = (TextView) findViewById(R.id.car3Txt1);
        car3Txt2 = (TextView) findViewById(R.id.car3Txt2);
    }


    /**
     * 获取配置大项
     */
    private void downLoadHeader() {
        // Runs on the background thread. The cached headers are reused while the month stamped on
        // their first row equals ToolBox.getMonth(). Otherwise they are refetched, stored and read
        // back; this includes an empty cache, where lastMonth stays "". If getMonth returns null,
        // nothing is refetched.
        String curMonth = ToolBox.getMonth();//获取当前月份
        String lastMonth = "";
        mList = localDao.query();
        if (mList != null && mList.size() > 0) {//判断表头数据是否有值
            lastMonth = mList.get(0).getUpdateMonth();

            Logger.v(TAG, "lastMonth = "+ lastMonth);
        } else {

            Logger.v(TAG, "mList is null");
        }

        if (curMonth != null && !curMonth.equals(lastMonth)) {

            Logger.v(TAG, "curMonth = "+ curMonth + " lastMonth = "+ lastMonth);
            // Fetched headers are stored and then requeried, so mList holds the database rows,
            // including their update month.
            list = carParaHeaderParser.Parser2Object();
            localDao.setList(list);
            localDao.insertOrUpdate();
            mList = localDao.query();
        }
    }

    /**
     * 获取对比车型第一辆车的配置值
     */
    private void downLoadValues1() {

        // Runs on the background thread after downLoadHeader, because the parser builds the values
        // against mList. Reads slot 1's selection from preferences, where a cleared slot holds "".
        serialid1 = setting.getString("compare_serialid1", "");
        carid1 = setting.getString("compare_carid1", "");
        url1 = "http://api.carprice.example/webapi/param.ashx?carids=" + carid1;
        img1 = setting.getString("compare_img1", null);
        showName1 = setting.getString("compare_showname1", null);
        carName1 = setting.getString("compare_carname1", null);

        Logger.v(TAG, "carid1 = "+ carid1);
        Logger.v(TAG, "url1 = "+ url1);
        Logger.v(TAG, "carname1 = "+ carName1);

        String curMonth = ToolBox.getMonth();//获取当前月份
        String lastMonth = "";
        // No car id means no column: localList1 becomes null, which refreshView passes to the
        // adapter.
        if (carid1 == null || carid1.equals("")) {
            localList1 = null;
        } else {
            // The cached record's key holds the values joined into one string. Its update time is
            // used only when that string is non-empty, so a missing cache forces a fetch.
            paramValue1 = comCarParamDao1.queryDB(carid1);
            String cachedValues = paramValue1.getKey();

            Logger.v(TAG, "mStr = "+ cachedValues);

            if (!TextUtils.isEmpty(cachedValues)) {
                lastMonth = paramValue1.getUpdateTime();
            }

            Logger.v(TAG, "lastMonth = "+ lastMonth);

            // Refetches when the cache is from a different month than now. A fetch that returns
            // nothing leaves the existing cache untouched.
            if (curMonth != null && !curMonth.equals(lastMonth)) {
                carParaParser.setUrl(url1);
                vList1 = carParaParser.parse2Object(mList);
                String str = "";

                if (vList1 != null && vList1.size() > 0) {//判断车型配置值是否有值

                    for (int i = 0; i < vList1.size(); i++) {
                        // Each value is followed by " ;", so ["4.5m", "5 seats"] becomes "4.5m ;5
                        // seats ;".
                        str += vList1.get(i) + " ;";
                    }
                    comCarParamDao1.setObject(str);
                    comCarParamDao1.insertOrUpdate(carid1);
                    // Requeried so that cachedValues below reads the stored row rather than the
                    // in-memory string.
                    paramValue1 = comCarParamDao1.queryDB(carid1);
                }
            }
            cachedValues = paramValue1.getKey();
            ArrayList<String> list1 = new ArrayList<String>();
            if (!TextUtils.isEmpty(cachedValues)) {
                // split drops the trailing empty piece, so "4.5m ;5 seats ;" gives ["4.5m ", "5
                // seats "], and each entry keeps its trailing space.
                String[] a = cachedValues.split(";");

                Logger.v(TAG, "a.length = "+ a.length);

                for (int i = 0; i < a.length; i++) {
                    list1.add(a[i]);
                }
            }
            localList1 = list1;
        }
    }

    /**
     * 获取对比车型第二辆车的配置值
     */
    private void downLoadValues2() {
        // Same flow as downLoadValues1 for slot 2, using its own preference keys, cache record and
        // fields; it also depends on mList being loaded first.
        serialid2 = setting.getString("compare_serialid2", "");
        carid2 = setting.getString("compare_carid2", "");
        url2 = "http://api.carprice.example/webapi/param.ashx?carids=" + carid2;
        img2 = setting.getString("compare_img2", null);
        showName2 = setting.getString("compare_showname2", null);
        carName2 = setting.getString("compare_carname2", null);

        Logger.v(TAG, "carid2 = "+ carid2);
        Logger.v(TAG, "url2 = "+ url2);
        Logger.v(TAG, "img2 = "+ img2);
        Logger.v(TAG, "carName2 = "+ carName2);

        String curMonth = ToolBox.getMonth();//获取当前月份
        String lastMonth = "";
        if (carid2 == null || carid2.equals("")) {
            localList2 = null;
        } else {
            paramValue2 = comCarParamDao2.queryDB(carid2);
            String cachedValues = paramValue2.getKey();
            if (!TextUtils.isEmpty(cachedValues)) {
                lastMonth = paramValue2.getUpdateTime();
            }
            if (curMonth != null && !curMonth.equals(lastMonth)) {
                carParaParser.setUrl(url2);
                vList2 = carParaParser.parse2Object(mList);
                String str = "";
                if (vList2 != null && vList2.size() > 0) {
                    for (int i = 0; i < vList2.size(); i++) {
                        str += vList2.get(i) + " ;";
                    }
                    comCarParamDao2.setObject(str);
                    comCarParamDao2.insertOrUpdate(carid2);
                    paramValue2 = comCarParamDao2.queryDB(carid2);
                }
            }
            cachedValues = paramValue2.getKey();
            ArrayList<String> list2 = new ArrayList<String>();

            Logger.v(TAG, "mStr = "+ cachedValues);

            if (!TextUtils.isEmpty(cachedValues)) {
                String[] a = cachedValues.split(";");

                Logger.v(TAG, "a.length = "+ a.length);

                for (int i = 0; i < a.length; i++) {
                    list2.add(a[i]);
                }
            }
            localList2 = list2;
        }
    }

    /**
     * 获取对比车型第三辆车的配置值
     */
    private void downLoadValues3() {
        // Same flow as downLoadValues1 for slot 3. It loads even in portrait, where the slot is
        // hidden.
        serialid3 = setting.getString("compare_serialid3", "");
        carid3 = setting.getString("compare_carid3", "");
        url3 = "http://api.carprice.example/webapi/param.ashx?carids=" + carid3;
        img3 = setting.getString("compare_img3", null);
        showName3 = setting.getString("compare_showname3", null);
        carName3 = setting.getString("compare_carname3", null);

        Logger.v(TAG, "carid3 = "+ carid3);
        Logger.v(TAG, "url3 = "+ url3);
        Logger.v(TAG, "img3 = "+ img3);
        Logger.v(TAG, "carName3 = "+ carName3);

        String curMonth = ToolBox.getMonth();//获取当前月份
        String lastMonth = "";
        if (carid3 == null || carid3.equals("")) {
            localList3 = null;
        } else {
            paramValue3 = comCarParamDao3.queryDB(carid3);
            String cachedValues = paramValue3.getKey();
            if (!TextUtils.isEmpty(cachedValues)) {
                lastMonth = paramValue3.getUpdateTime();
            }
            if (curMonth != null && !curMonth.equals(lastMonth)) {
                carParaParser.setUrl(url3);
                vList3 = carParaParser.parse2Object(mList);
                String str = "";
                if (vList3 != null && vList3.size() > 0) {

                    for (int i = 0; i < vList3.size(); i++) {
                        str += vList3.get(i) + " ;";
                    }
                    comCarParamDao3.setObject(str);
                    comCarParamDao3.insertOrUpdate(carid3);
                    paramValue3 = comCarParamDao3.queryDB(carid3);
                }
            }
            cachedValues = paramValue3.getKey();

            Logger.v(TAG, "mStr = "+ cachedValues);

            ArrayList<String> list3 = new ArrayList<String>();
            if (!TextUtils.isEmpty(cachedValues)) {
                String[] a = cachedValues.split(";");

                Logger.v(TAG, "a.length = "+ a.length);

                for (int i = 0; i < a.length; i++) {
                    list3.add(a[i]);
                }
            }
            localList3 = list3;
        }
    }

    /**
     * 更新ListVIew大标题
     */
    private void refreshHeaderView() {
        // The adapter also serves as the scroll listener so it can update the pinned section
        // header. The header view is inflated against lstView for its layout parameters without
        // being attached to it.
        lstView.setAdapter(adapter);
        lstView.setOnScrollListener(adapter);
        lstView.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.adapter_section_carpara_title, lstView, false));
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新第一辆车的配置值
     */
    private void refreshValues1View() {
        // Reassigning the adapter makes the list rebuild its rows with the new column data;
        // refreshValues2View and refreshValues3View do the same for their slots.
        adapter.addValues1List(localList1);
        lstView.setAdapter(adapter);
    }

    /**
     * 刷新第二辆车的配置值
     */
    private void refreshValues2View() {
        adapter.addValues2List(localList2);
        lstView.setAdapter(adapter);
    }

    /**
     * 刷新第三辆车的配置值
     */
    private void refreshValues3View() {
        adapter.addValues3List(localList3);
        lstView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Orientation is reread so the selection screen receives the current one.
        orientation = getResources().getConfiguration().orientation;
        switch (id) {
            case R.id.title_button:
                // Toggles difference highlighting, swaps the button label and redraws the list.
                if (!flag) {
                    flag = true;
                    titleBtn.setText(getResources().getString(R.string.model_compare_high_light_cancle));
                    adapter.setFlag(flag);
                    adapter.notifyDataSetChanged();
                } else {
                    flag = false;
                    titleBtn.setText(getResources().getString(R.string.model_compare_high_light_differ));
                    adapter.setFlag(flag);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Each slot opens SelectCarActivity with its own cartype code (301, 302 or 303) and
            // the slide-in animation. Disabled slot layouts get no clicks, so slots cannot be
            // chosen out of order.
            case R.id.car1:
                Intent intent1 = new Intent(this, SelectCarActivity.class);
                intent1.putExtra("cartype", 301);
                intent1.putExtra("orientation", orientation);
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                adapter.setFlag(flag);
                break;
            case R.id.car2:
                Intent intent2 = new Intent(this, SelectCarActivity.class);
                intent2.putExtra("cartype", 302);
                intent2.putExtra("orientation", orientation);
                startActivity(intent2);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                adapter.setFlag(flag);
                break;
            case R.id.car3:
                Intent intent3 = new Intent(this, SelectCarActivity.class);
                intent3.putExtra("cartype", 303);
                intent3.putExtra("orientation", orientation);
                startActivity(intent3);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                adapter.setFlag(flag);
                break;
            default:
                break;
        }

    }


    /**
     * Main load task: the background step reads the headers and, only when some exist, all three
     * slots' values. onPostExecute then updates the views on the UI thread.
     */
    class downLoadHeaderAsync extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            downLoadHeader();
            // Slot values are built against mList, so they are skipped when there are no headers.
            if (mList != null && mList.size() > 0) {
                downLoadValues1();
                downLoadValues2();
                downLoadValues3();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // With headers present, the adapter receives them first, and then the slot headers and
            // value columns are refreshed.
            if (mList != null && mList.size() > 0) {
                adapter.addHeaderList(mList);
                refreshHeaderView();
                adapter.notifyDataSetChanged();
                refreshView();

                // Portrait checks only slots 1 and 2 because slot 3 is hidden. When no visible
                // slot has a car, the list is replaced by a guide image.
                orientation = getResources().getConfiguration().orientation;//根据方向判断
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (TextUtils.isEmpty(carid1) && TextUtils.isEmpty(carid2)) {//判断车型id是否为空
                        lstView.setVisibility(View.GONE);
                        imgView.setVisibility(View.VISIBLE);
                        imgView.setBackgroundResource(R.drawable.model_compare_portrait);
                    } else {
                        lstView.setVisibility(View.VISIBLE);
                        imgView.setVisibility(View.GONE);
                    }
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (TextUtils.isEmpty(carid1) && TextUtils.isEmpty(carid2) && TextUtils.isEmpty(carid3)) {
                        lstView.setVisibility(View.GONE);
                        imgView.setVisibility(View.VISIBLE);
                        imgView.setBackgroundResource(R.drawable.model_compare_landscape);
                    } else {
                        lstView.setVisibility(View.VISIBLE);
                        imgView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without headers an error toast is shown and the placeholder replaces the list.
                // Here orientation is the value last stored, not reread.
                Toast.makeText(ModelCompareActivity.this, getResources().getString(R.string.dataexception), Toast.LENGTH_LONG).show();

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    lstView.setVisibility(View.GONE);
                    imgView.setVisibility(View.VISIBLE);
                    imgView.setBackgroundResource(R.drawable.model_compare_portrait);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lstView.setVisibility(View.GONE);
                    imgView.setVisibility(View.VISIBLE);
                    imgView.setBackgroundResource(R.drawable.model_compare_landscape);
                }
            }
        }

    }

    /**
     * Reloads only slot 1 and redraws its column, showing the error toast when the result is null
     * or empty. The classes for slots 2 and 3 work the same way.
     */
    class downLoadValues1Async extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            downLoadValues1();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (localList1 != null && localList1.size() > 0) {//判断车型配置值是否有值

                refreshValues1View();
                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(getApplicationContext(), R.string.dataexception, Toast.LENGTH_LONG).show();
            }
        }

    }

    class downLoadValues2Async extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            downLoadValues2();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (localList2 != null && localList2.size() > 0) {//判断车型配置值是否有值

                refreshValues2View();
                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(getApplicationContext(), R.string.dataexception, Toast.LENGTH_LONG).show();
            }
        }

    }

    class downLoadValues3Async extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            downLoadValues3();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (localList3 != null && localList3.size() > 0) {//判断车型配置值是否有值

                refreshValues3View();
                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(getApplicationContext(), R.string.dataexception, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Called when the activity handles an orientation change itself instead of being recreated, so
     * visibility is adjusted in place. Slot 3 hides in portrait and shows in landscape, and the
     * guide image replaces the list when no visible slot has a car. The landscape guide here is
     * R.drawable.hengping.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.v(TAG, "onConfigurationChanged--------------------");
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏

            Logger.v(TAG, "orientation portrait");
            car3Layout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(carid1) && TextUtils.isEmpty(carid2)) {//判断车型id是否为空
                lstView.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                imgView.setBackgroundResource(R.drawable.model_compare_portrait);
            } else {
                lstView.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏

            Logger.v(TAG, "orientation landscape");
            car3Layout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(carid1) && TextUtils.isEmpty(carid2) && TextUtils.isEmpty(carid3)) {
                lstView.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                imgView.setBackgroundResource(R.drawable.hengping);
            } else {
                lstView.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
            }

        }
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Only a filled slot opens its dialog. Returning true consumes the long press so no click
     * follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.car1:

                Logger.v(TAG, "carid1 = " + carid1);

                if (!TextUtils.isEmpty(carid1)) {
                    Dialog_01().show();
                }
                break;
            case R.id.car2:

                Logger.v(TAG, "carid2 = "+ carid2);

                if (!TextUtils.isEmpty(carid2)) {
                    Dialog_02().show();
                }
                break;
            case R.id.car3:

                Logger.v(TAG, "carid3 = "+ carid3);

                if (!TextUtils.isEmpty(carid3)) {
                    Dialog_03().show();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 创建对比车型第一辆车的对话框
     */
    public AlertDialog Dialog_01() {
        // The dialog title is slot 1's stored model name. Item 0 opens selection as a click would;
        // item 1 deletes the slot and moves later cars forward.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(setting.getString("compare_carname1", null));
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        Intent intent1 = new Intent(ModelCompareActivity.this, SelectCarActivity.class);
                        intent1.putExtra("cartype", 301);
                        intent1.putExtra("orientation", orientation);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                        adapter.setFlag(flag);
                        break;
                    case 1:
                        // Cleared keys are set to "" rather than removed, so later reads return ""
                        // and isEmpty treats the slot as empty. Each commit writes synchronously
                        // before the next edit starts.
                        setting.edit().putString("compare_serialid1", "").putString("compare_carid1", "").putString("compare_img1", "").putString("compare_showname1", "").putString("compare_carname1", "").commit();
                        // The shift uses the in-memory fields from the last load. For example, A,
                        // B, C becomes B, C, empty, and A, empty, C becomes C, empty, empty.
                        if (!TextUtils.isEmpty(carid2)) {
                            setting.edit().putString("compare_serialid1", serialid2).putString("compare_carid1", carid2).putString("compare_img1", img2).putString("compare_showname1", showName2).putString("compare_carname1", carName2).commit();
                            setting.edit().putString("compare_serialid2", "").putString("compare_carid2", "").putString("compare_img2", "").putString("compare_showname2", "").putString("compare_carname2", "").commit();
                        }
                        // Slot 3 moves into slot 2 if slot 2 was filled (its old car has just
                        // moved to slot 1); otherwise it goes straight into slot 1.
                        if (!TextUtils.isEmpty(carid3)) {
                            if (!TextUtils.isEmpty(carid2)) {
                                setting.edit().putString("compare_serialid2", serialid3).putString("compare_carid2", carid3).putString("compare_img2", img3).putString("compare_showname2", showName3).putString("compare_carname2", carName3).commit();
                            } else {
                                setting.edit().putString("compare_serialid1", serialid3).putString("compare_carid1", carid3).putString("compare_img1", img3).putString("compare_showname1", showName3).putString("compare_carname1", carName3).commit();
                            }
                            setting.edit().putString("compare_serialid3", "").putString("compare_carid3", "").putString("compare_img3", "").putString("compare_showname3", "").putString("compare_carname3", "").commit();
                        }
                        // Reloads so the views reflect the shifted preferences.
                        runTask();
                        break;
                    default:
                        break;
                }

            }
        });
        return builder.create();
    }

    /**
     * 创建对比车型第二辆车的对话框
     */
    public AlertDialog Dialog_02() {
        // Deleting slot 2 moves slot 3 into it when slot 3 is filled, so A, B, C becomes A, C,
        // empty; otherwise it just clears slot 2.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(setting.getString("compare_carname2", null));
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        Intent intent2 = new Intent(ModelCompareActivity.this, SelectCarActivity.class);
                        intent2.putExtra("cartype", 302);
                        intent2.putExtra("orientation", orientation);
                        startActivity(intent2);
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                        adapter.setFlag(flag);
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(carid3)) {
                            setting.edit().putString("compare_serialid2", serialid3).putString("compare_carid2", carid3).putString("compare_img2", img3).putString("compare_showname2", showName3).putString("compare_carname2", carName3).commit();
                            setting.edit().putString("compare_serialid3", "").putString("compare_carid3", "").putString("compare_img3", "").putString("compare_showname3", "").putString("compare_carname3", "").commit();
                        } else {
                            setting.edit().putString("compare_serialid2", "").putString("compare_carid2", "").putString("compare_img2", "").putString("compare_showname2", "").putString("compare_carname2", "").commit();
                        }
                        runTask();
                        break;
                    default:
                        break;
                }

            }
        });
        return builder.create();
    }

    /**
     * 创建对比车型第三辆车的对话框
     */
    public AlertDialog Dialog_03() {
        // Deleting slot 3 only clears its keys, since no slot follows it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(setting.getString("compare_carname3", null));
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        Intent intent3 = new Intent(ModelCompareActivity.this, SelectCarActivity.class);
                        intent3.putExtra("cartype", 303);
                        intent3.putExtra("orientation", orientation);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                        adapter.setFlag(flag);
                        break;
                    case 1:
                        setting.edit().putString("compare_serialid3", "").putString("compare_carid3", "").putString("compare_img3", "").putString("compare_showname3", "").putString("compare_carname3", "").commit();
                        runTask();
                        break;
                    default:
                        break;
                }

            }
        });
        return builder.create();
    }


}
