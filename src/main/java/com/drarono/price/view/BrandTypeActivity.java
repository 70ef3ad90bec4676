/*
 * Shows one car series as a header (picture, image count, displacement, fuel use, level and a
 * strip of year buttons) above a list of that series' trims, filtered by the selected year.
 * onCreate reads the intent extras and the cached trims for serialid, builds the views and header,
 * then showView draws the cache at once. It may also start downLoadTask, which fetches series
 * details and the trim list off the UI thread, merges them into the local DAOs and redraws. The
 * fields localCarList, list, year and buttons are shared between the build, refresh and click
 * paths. Tapping a trim opens the dealer screen, or, in selection modes set by the "cartype"
 * extra, writes the pick to shared preferences and closes this screen and SelectCarActivity.
 */
package com.drarono.price.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.drarono.price.BaseActivity;
import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.adapter.SectionCarTypeAdapter;
import com.drarono.price.dao.LocalBrandTypeDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.CarType;
import com.drarono.price.model.Serial;
import com.drarono.price.parser.CarTypeListParser;
import com.drarono.price.parser.SingleSerialParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.CustomListView;
import com.drarono.price.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class BrandTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        CustomListView.OnRefreshListener {
    private static final String TAG = "BrandTypeActivity";
    private View view;
    /**
     * Sent as the "color" extra to CarDealerActivity. No code in this class adds entries to it.
     */
    private ArrayList<String> colorsList;
    private int orientation;
    /**
     * The year whose trims are shown. getYearList sets it to the newest year, and getYearCar and
     * setRefreshView filter by it. Year-button clicks do not change it.
     */
    private String year = "";
    private String serialid;
    private String masterid;
    /**
     * Screen mode from the "cartype" extra. 0 is plain browsing. 100, 200 and 301 to 303 are
     * selection modes handled in onItemClick, and any other value opens the dealer screen.
     */
    private int carType;
    private String title;
    private String name;
    private String officialFuel;
    private String displacement;
    private String level;
    private TextView displacementTxt;
    private TextView officialFuelTxt;
    private TextView LevelTxt;
    private TextView nameTxt;
    private RemoteImageView imageView;
    private Serial serial;
    private TextView textViewEmpty;
    private Button mJoinbbsBtn;
    private LinearLayout ll_title;
    private RelativeLayout rl_displacementTxt;
    private RelativeLayout rl_levelTxt;
    private RelativeLayout rl_officialFuelTxt;
    private LinearLayout caryearLayout;
    private String imageCount;
    private TextView imgCount;
    private CustomListView listView;
    private LinearLayout refresh_ll;
    private SectionCarTypeAdapter bTypeAdapter;
    /**
     * Year buttons, in the same order as the sorted year list, so an index into this list is also
     * the argument to changeButtonBg.
     */
    private ArrayList<Button> buttons;
    /**
     * Trims currently handed to the adapter. Year-button clicks clear it and refill it in place,
     * and setRefreshView replaces it.
     */
    private ArrayList<CarType> list;
    /**
     * Trims for serialid read from LocalBrandTypeDao. After a successful download it is replaced
     * by a fresh query, so it always reflects the database rather than the raw server response.
     */
    private ArrayList<CarType> localCarList;
    /**
     * Last server response. onPostExecute reads it to tell a failed first download (null) from one
     * that returned data.
     */
    private ArrayList<CarType> remoteCarTypeList;
    private TextView mFooterLine;
    /**
     * When true, the background task skips the series-detail download and onPostExecute does not
     * rebuild the header.
     */
    private boolean result;
    private LayoutInflater inflater;
    private LocalBrandTypeDao brandTypeDao;
    private HorizontalScrollView hs_year;
    private LocalSeriesDao localSeriesDao;
    /**
     * When 1, taps on trims are ignored entirely (see onItemClick).
     */
    private int flag;
    private LocalSeriesDao seriesDao;
    private SharedPreferences setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initData fills setting, carType, orientation and localCarList, which
        // initView reads. initView creates the views that setHeaderView fills, and showView needs
        // both the adapter and the list view.
        super.onCreate(savedInstanceState);
        initData();
        initView();
        setHeaderView();
        showView();
    }

    /**
     * 初始化
     */
    private void initData() {
        setting = getSharedPreferences("autodrive", Context.MODE_PRIVATE);
        carType = getIntent().getIntExtra("cartype", 0);
        result = getIntent().getBooleanExtra("result", false);
        masterid = getIntent().getStringExtra("masterid");
        serialid = getIntent().getStringExtra("serialid");
        title = getIntent().getStringExtra("title");
        officialFuel = getIntent().getStringExtra("OfficialFuel");
        displacement = getIntent().getStringExtra("Displacement");
        flag = getIntent().getIntExtra("flag", 0);
        level = getIntent().getStringExtra("level");
        name = getIntent().getStringExtra("name");
        // Defaults to portrait, so a caller that passes no orientation gets a portrait-locked
        // screen.
        orientation = getIntent().getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
        imageCount = getIntent().getStringExtra("imagecount");
        Logger.v(TAG, "imageCount" + imageCount);

        Logger.v(TAG, "name = " + name);
        Logger.v(TAG, "masterid = " + masterid);
        Logger.v(TAG, "result = " + result);

        brandTypeDao = LocalBrandTypeDao.getInstance();
        localSeriesDao = LocalSeriesDao.getInstance();
        seriesDao = LocalSeriesDao.getInstance();
        bTypeAdapter = new SectionCarTypeAdapter(getLayoutInflater());
        colorsList = new ArrayList<String>();
        buttons = new ArrayList<Button>();
        // Synchronous query on the UI thread. It may return null or an empty list, and showView
        // treats both as "no cache".
        localCarList = brandTypeDao.querySeries(serialid);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // A non-zero mode uses the custom title layout. In browse mode (0), the "brandtype_start"
        // preference makes BrandTypeBgActivity appear only on the first visit. The flag is written
        // before that activity starts, so a second visit skips it.
        if (carType != 0) {
            setTitle(R.layout.view_brandtype, R.layout.view_custom_title);
            setTitleContent();
        } else {
            String start = setting.getString("brandtype_start", "false");
            if (!"true".equals(start)) {
                setting.edit().putString("brandtype_start", "true").commit();
                Intent intent = new Intent(BrandTypeActivity.this, BrandTypeBgActivity.class);
                startActivity(intent);
            }
        }

        // Any orientation value other than portrait or landscape leaves the requested orientation
        // unchanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 固定为竖直
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横向
        }
        setContentView(R.layout.view_brandtype);

        inflater = this.getLayoutInflater();
        // The header is inflated on its own and only added to the list at addHeaderView below.
        // Every lookup on view therefore searches the header, while the lookups without view
        // search the activity layout.
        view = inflater.inflate(R.layout.component_cartype, null);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);

        imageView = (RemoteImageView) view.findViewById(R.id.brandType_image);
        textViewEmpty = (TextView) findViewById(R.id.list_empty);
        displacementTxt = (TextView) view.findViewById(R.id.displacement);
        officialFuelTxt = (TextView) view.findViewById(R.id.officialFuel);
        LevelTxt = (TextView) view.findViewById(R.id.level);
        mJoinbbsBtn = (Button) view.findViewById(R.id.cartype_joinbbs_btn);
        hs_year = (HorizontalScrollView) view.findViewById(R.id.hs_year);
        rl_displacementTxt = (RelativeLayout) view.findViewById(R.id.rl_displacement);
        rl_levelTxt = (RelativeLayout) view.findViewById(R.id.rl_level);
        rl_officialFuelTxt = (RelativeLayout) view.findViewById(R.id.rl_OfficialFuel);
        nameTxt = (TextView) view.findViewById(R.id.car_name);
        caryearLayout = (LinearLayout) view.findViewById(R.id.cartype_year);
        imgCount = (TextView) view.findViewById(R.id.pic_count);

        listView = (CustomListView) findViewById(R.id.list);
        mFooterLine = (TextView) findViewById(R.id.brandtype_footerline_txt);
        refresh_ll = (LinearLayout) findViewById(R.id.comment_refresh_ll);
        imageView.setOnClickListener(this);
        mJoinbbsBtn.setOnClickListener(this);
        refresh_ll.setOnClickListener(this);

        mFooterLine.setVisibility(View.GONE);

        listView.addHeaderView(view);
        // The pull-to-refresh timestamp starts from the cached list's first item, before any
        // download.
        listView.setRefreshTime(ToolBox.getFirstItemUpdateMills(localCarList));
        listView.setonRefreshListener(this);
    }

    /**
     * 设置headerview
     */
    private void setHeaderView() {
        // A stored series record overrides the intent values for fuel, displacement, level, title
        // and image count. If none is stored, the extras from initData stay. This method runs
        // again after downLoadData, so freshly downloaded details replace what was shown.
        serial = seriesDao.querySerial(serialid);
        if (serial != null) {
            officialFuel = serial.getOfficialFuel();
            displacement = serial.getDisplacement();
            level = serial.getLevel();
            title = serial.getAliasName();
            imageCount = String.valueOf(ToolBox.getImgCount(serial));
        }
        // In browse mode the title goes to the static BrandActivity.activity when that reference
        // is set. Otherwise it goes to this screen's own title.
        if (carType == 0) {
            if (BrandActivity.activity != null) {
                BrandActivity.activity.setTitleContent(title);
            } else {
                setTitleContent(title);
            }
        }

        // A null or empty count is shown as zero images, for example "0张图片".
        if (imageCount != null && !imageCount.equals("")) {
            imgCount.setText(imageCount + "张图片");
        } else {
            imgCount.setText("0张图片");
        }

        Logger.v(TAG, "level" + level);
        // Each spec row with no value is made INVISIBLE rather than GONE, so it keeps its space
        // and the header layout does not shift.
        if (displacement != null && !displacement.equals("")) {
            rl_displacementTxt.setVisibility(View.VISIBLE);
            displacementTxt.setText(displacement);
        } else {
            rl_displacementTxt.setVisibility(View.INVISIBLE);
        }
        if (officialFuel != null && !officialFuel.equals("")) {
            rl_officialFuelTxt.setVisibility(View.VISIBLE);
            officialFuelTxt.setText(officialFuel + "/100km");
        } else {
            rl_officialFuelTxt.setVisibility(View.INVISIBLE);
        }
        if (level != null && !level.equals("")) {
            rl_levelTxt.setVisibility(View.VISIBLE);
            LevelTxt.setText(level);
        } else {
            rl_levelTxt.setVisibility(View.INVISIBLE);
        }
        nameTxt.setText(title);
        setJoinBBSView();
        // The picture comes from the stored series record, falling back to the "img" extra. With
        // no serialid, no picture is requested and the layout default remains.
        if (serialid != null && !"".equals(serialid)) {
            Logger.v(TAG, "serialid = " + serialid);
            Serial serial = localSeriesDao.queryImage(serialid);
            if (serial != null) {
                PriceApplication.getInstance().getBitmapManager().display(imageView, serial.getPicture(), R.drawable.brandtype_image);
            } else {
                PriceApplication.getInstance().getBitmapManager().display(imageView, getIntent().getStringExtra("img"), R.drawable.brandtype_image);
            }
        }

        // The year strip stays hidden until setBrandView or setRefreshView finds trims to show.
        hs_year.setVisibility(View.GONE);
    }

    /**
     * 显示本地数据,并判断是否进行数据库的更新
     */
    private void showView() {
        // Cached trims are drawn immediately. A background refresh tagged "local" runs only when
        // ToolBox.isNeedRefreshData reports the cache as due; otherwise the refresh indicator is
        // stopped.
        if (localCarList != null && localCarList.size() > 0) {
            setBrandView();
            if (ToolBox.isNeedRefreshData(localCarList)) {
                new downLoadTask().execute("local");
            } else {
                listView.onRefreshComplete();
            }
        } else {
            // With no cache, the adapter is cleared and the task runs with an empty tag.
            // onPostExecute then either builds the whole view or shows the retry bar.
            listView.setAdapter(null);
            new downLoadTask().execute("");
        }
    }

    /**
     * 从服务器获取车款数据
     */
    public void downLoadCarTypeData() {
        // Runs on the background thread from doInBackground.
        Logger.v(TAG, "localCarList.size() = " + localCarList.size());
        CarTypeListParser parser = new CarTypeListParser("http://api.carprice.example/webapi/list.ashx?queryid=20&serialid="
                + serialid);
        remoteCarTypeList = parser.parse2OBject();
        // The server list is handed to the DAO and merged with the current local list for this
        // serial, then reread. A null or empty response leaves localCarList and the database
        // untouched.
        if (remoteCarTypeList != null && remoteCarTypeList.size() > 0) {
            brandTypeDao.setList(remoteCarTypeList);
            brandTypeDao.insertOrUpdate(localCarList, serialid);
            localCarList = brandTypeDao.querySeries(serialid);
        }
    }

    /**
     * 设置页面的View
     */
    public void setBrandView() {
        // The title row in the header is shown only in browse mode.
        if (carType == 0) {
            ll_title.setVisibility(View.VISIBLE);
        } else {
            ll_title.setVisibility(View.GONE);
        }
        if (localCarList != null && localCarList.size() > 0) {
            // car所有的数据
            hs_year.setVisibility(View.VISIBLE);
            mFooterLine.setVisibility(View.VISIBLE);
            textViewEmpty.setVisibility(View.GONE);
            // getYearList must run before getYearCar, because it sets year. For example, trims of
            // years 2012, 2013 and 2012 give yearList [2013, 2012] and year 2013, so list holds
            // only the 2013 trims and the first button, labelled 2013款, is highlighted.
            ArrayList<String> yearList = getYearList();

            list = getYearCar();
            // One button per distinct year, newest first. Buttons are appended to buttons and to
            // the year strip, and only index 0 starts highlighted.
            for (int i = 0; i < yearList.size(); i++) {
                Button button = new Button(this);
                buttons.add(button);
                final String year = yearList.get(i);
                // Copies of the year and index for this button's click handler, since the loop
                // variables cannot be captured.
                final int num = i;
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                button.setLayoutParams(p);
                button.setPadding(0, 0, 0, 0);
                if (!TextUtils.isEmpty(yearList.get(i))) {
                    // The year value "0" gets the "待查" label instead of a year.
                    if ("0".equals(yearList.get(i))) {
                        button.setText("待查");
                    } else {
                        button.setText(yearList.get(i) + "款");
                    }

                } else {
                    button.setText("待查");
                }

                if (i == 0) {
                    button.setBackgroundResource(R.drawable.carpage_yearbutton_clicked);
                    ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.white);
                    button.setTextColor(csl);
                } else {
                    button.setBackgroundResource(R.drawable.carpage_yearbutton_clicked_2);
                    ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black);
                    button.setTextColor(csl);
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeButtonBg(num);
                        // Highlights the tapped button, then refills the shared list with every
                        // cached trim whose year text equals this button's year. The field year is
                        // left as it was.
                        list.clear();
                        for (int i = 0; i < localCarList.size(); i++) {
                            CarType carType = localCarList.get(i);
                            if (carType.getCar_YearType().equals(year)) {
                                list.add(carType);
                            }
                        }
                        bTypeAdapter.setList(list);
                        bTypeAdapter.notifyDataSetChanged();
                    }
                });
                new ImageView(this).setImageResource(R.drawable.carpage_yearbutton_line);
                caryearLayout.addView(button);
            }
            // If no trim has a year, the strip is hidden and all cached trims are shown
            // unfiltered.
            if (yearList != null && yearList.size() > 0) {
                bTypeAdapter.setList(list);
                bTypeAdapter.notifyDataSetChanged();
            } else {
                hs_year.setVisibility(View.GONE);
                list.addAll(localCarList);
                bTypeAdapter.setList(list);
                bTypeAdapter.notifyDataSetChanged();
            }
            listView.setAdapter(bTypeAdapter);
            listView.setOnItemClickListener(this);
        } else {
            hs_year.setVisibility(View.GONE);
            textViewEmpty.setVisibility(View.VISIBLE);
            String empty = "该车型暂无在售车款及其报价";
            textViewEmpty.setText(empty);
        }
    }

    /**
     * 设置进入论坛
     */
    private void setJoinBBSView() {
        // For four specific series ids the forum button is shown with its own label, and a view
        // event is logged to analytics. Two of the ids share one label and event name and are told
        // apart by the "Subbrand" attribute. For other ids the button keeps its layout visibility.
        if ("2370".equals(serialid)) {
            mJoinbbsBtn.setVisibility(View.VISIBLE);
            mJoinbbsBtn.setText("访问朗逸论坛");
            MobclickAgent.onEvent(this, "SubBrandPage_Lavida_Viewed");
        } else if ("2608".equals(serialid)) {
            mJoinbbsBtn.setVisibility(View.VISIBLE);
            mJoinbbsBtn.setText("访问科鲁兹论坛");
            MobclickAgent.onEvent(this, "SubBrandPage_Cruze_Viewed");
        } else if ("1611".equals(serialid)) {
            mJoinbbsBtn.setVisibility(View.VISIBLE);
            mJoinbbsBtn.setText("访问福克斯论坛");
            HashMap<String, String> purchase = new HashMap<String, String>();
            purchase.put("Subbrand", "福克斯三厢");
            MobclickAgent.onEvent(this, "SubBrandPage_Focus_Viewed", purchase);
        } else if ("2273".equals(serialid)) {
            mJoinbbsBtn.setVisibility(View.VISIBLE);
            mJoinbbsBtn.setText("访问福克斯论坛");
            HashMap<String, String> purchase = new HashMap<String, String>();
            purchase.put("Subbrand", "福克斯两厢");
            MobclickAgent.onEvent(this, "SubBrandPage_Focus_Viewed", purchase);
        }
    }

    /**
     * 获取当前年款的车款
     */
    private ArrayList<CarType> getYearCar() {
        // Always returns a new list, so callers may change it. It is empty when year is null or
        // empty.
        ArrayList<CarType> list = new ArrayList<CarType>();
        if (year != null && !"".equals(year)) {
            for (int i = 0; i < localCarList.size(); i++) {
                CarType carType = localCarList.get(i);
                if (carType.getCar_YearType().equals(year)) {
                    list.add(carType);
                }
            }
        }
        return list;
    }

    /**
     * 获取年款列表(降序),并将最新年款设为当前年款
     */
    private ArrayList<String> getYearList() {
        // Collects each non-empty year once, in first-seen order, then sorts the years newest
        // first with ComparatorYear. As a side effect, year is set to the first entry.
        ArrayList<String> yearList = new ArrayList<String>();
        for (int i = 0; i < localCarList.size(); i++) {
            CarType carType = localCarList.get(i);
            if (!yearList.contains(carType.getCar_YearType())) {
                if (carType.getCar_YearType() != null && !carType.getCar_YearType().equals("")) {
                    yearList.add(carType.getCar_YearType());
                }

            }
        }
        Logger.v(TAG, "yearList = " + yearList.toString());
        Comparator comparator = new ComparatorYear();
        Collections.sort(yearList, comparator);
        if (yearList != null && yearList.size() > 0) {
            year = yearList.get(0);
        }
        return yearList;
    }

    /**
     * 更新后设置页面
     */
    private void setRefreshView() {
        // Used after a refresh tagged "local". The trims are filtered again by the stored year,
        // which is not recomputed here, and the year buttons are not rebuilt. The first button is
        // then highlighted even if another was selected. If the filter finds nothing, the adapter
        // keeps its old list.
        if (bTypeAdapter != null) {
            if (localCarList != null && localCarList.size() > 0) {
                hs_year.setVisibility(View.VISIBLE);
            }
            list = getYearCar();

            if (list != null && list.size() > 0) {
                bTypeAdapter.setList(list);
                bTypeAdapter.notifyDataSetChanged();
                changeButtonBg(0);
            }
        }
    }

    /**
     * 改变按钮背景
     *
     * @param num 选中按钮的位置
     */
    public void changeButtonBg(int num) {
        // Exactly the button at num gets the selected background and white text, and all others
        // get the plain style. An out-of-range num leaves every button plain.
        if (buttons != null) {
            for (int i = 0; i < buttons.size(); i++) {
                Button button = buttons.get(i);
                if (i == num) {
                    button.setBackgroundResource(R.drawable.carpage_yearbutton_clicked);
                    ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.white);
                    button.setTextColor(csl);
                } else {
                    button.setBackgroundResource(R.drawable.carpage_yearbutton_clicked_2);
                    ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black);
                    button.setTextColor(csl);
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (list != null && list.size() > 0 && position >= 2) {
            // The list view has two rows ahead of the data (one is the header view added in
            // initView), so the adapter index is position minus two. Taps on those leading rows
            // do nothing.
            CarType brandCarType = list.get(position - 2);
            String Car_SaleState = brandCarType.getCar_SaleState();
            String MinPrice = brandCarType.getMinPrice();

            Logger.v(TAG, "id=" + brandCarType.getCar_ID());
            Logger.v(TAG, "position=" + position);
            MobclickAgent.onEvent(BrandTypeActivity.this, "SubBrandPage_TrimItem_Clicked");
            // Only flag values other than 1 react to taps. With flag 1 the tap is logged but
            // nothing else happens.
            if (flag != 1) {
                int referprice = 0;
                if (!"无".equals(brandCarType.getCarReferPrice())) {
                    // Any reference price other than "无" must parse as a float once "万" is
                    // removed, or this throws NumberFormatException. The float is scaled from
                    // units of ten thousand and rounded, so "11.98万" becomes 119800.
                    referprice = Math.round(Float.valueOf(brandCarType.getCarReferPrice().replace("万", "")) * 10000);
                }
                // Each selection mode stores its result in shared preferences under its own keys
                // rather than returning an Intent result.
                switch (carType) {// 作标记,0即不用选择车型的地方
                    case 0:// 不用选择车型
                        // Browse mode opens the dealer screen with the trim's prices and names,
                        // and slides in from the left.
                        Intent intent = new Intent(this, CarDealerActivity.class);
                        Logger.v(TAG, "serialid=" + serialid);
                        intent.putExtra("carid", brandCarType.getCar_ID());
                        intent.putExtra("referprice", brandCarType.getCarReferPrice());
                        intent.putExtra("rang", brandCarType.getAveragePrice());
                        intent.putExtra("carname", brandCarType.getCar_Name());
                        intent.putExtra("name", name);
                        intent.putExtra("title", title);
                        intent.putExtra("serialid", serialid);
                        intent.putExtra("color", colorsList);
                        startActivity(intent);
                        BrandTypeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);// Activity转场动画
                        break;

                    case 100:// 购车计算器
                        // A reference price of 0 means none is known. That covers "无" and any
                        // value that rounds to 0. In that case nothing is stored and this
                        // screen stays open.
                        if (referprice == 0) {
                            Toast.makeText(this, getResources().getString(R.string.noreferprice), Toast.LENGTH_LONG).show();
                        } else {
                            setting.edit().putString("carcaculator_serialid", serialid)
                                    .putInt("carcaculator_referprice", referprice)
                                    .putString("carcaculator_img", brandCarType.getPicture())
                                    .putString("carcaculator_carname", title + " " + brandCarType.getCar_Name())
                                    .commit();
                            // The static SelectCarActivity.activity is finished along with this
                            // screen, so both selection steps close at once. The stored keys carry
                            // the chosen trim back to the screen underneath.
                            SelectCarActivity.activity.finish();
                            finish();
                        }
                        break;
                    case 200:// 车险
                        // Unlike the calculator case, this stores the trim even when referprice is
                        // 0.
                        setting.edit().putString("200serialid", serialid).
                                putInt("200referprice", referprice)
                                .putString("200img", brandCarType.getPicture())
                                .putString("200carname", brandCarType.getCar_Name()).commit();
                        SelectCarActivity.activity.finish();
                        finish();
                        break;
                    case 301:// 车型对比
                        // Comparison slots 1 to 3 map to modes 301 to 303. A trim qualifies only
                        // with a non-empty MinPrice and the sale state "在销". Otherwise a toast
                        // explains and the screen stays open.
                        if (MinPrice != null && !"".equals(MinPrice) && "在销".equals(Car_SaleState)) {
                            setting.edit().putString("compare_serialid1", serialid)
                                    .putString("compare_carid1", brandCarType.getCar_ID())
                                    .putString("compare_img1", brandCarType.getPicture())
                                    .putString("compare_showname1", title)
                                    .putString("compare_carname1", brandCarType.getCar_Name()).commit();
                            SelectCarActivity.activity.finish();
                            finish();
                        } else {
                            Toast.makeText(this, "对不起，该车款非在销或是暂无报价，无法进行车型比对！", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 302:
                        if (MinPrice != null && !"".equals(MinPrice) && "在销".equals(Car_SaleState)) {
                            setting.edit().putString("compare_serialid2", serialid)
                                    .putString("compare_carid2", brandCarType.getCar_ID())
                                    .putString("compare_img2", brandCarType.getPicture())
                                    .putString("compare_showname2", title)
                                    .putString("compare_carname2", brandCarType.getCar_Name()).commit();
                            SelectCarActivity.activity.finish();
                            finish();
                        } else {
                            Toast.makeText(this, "对不起，该车款非在销或是暂无报价，无法进行车型比对！", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 303:
                        if (MinPrice != null && !"".equals(MinPrice) && "在销".equals(Car_SaleState)) {
                            setting.edit().putString("compare_serialid3", serialid)
                                    .putString("compare_carid3", brandCarType.getCar_ID())
                                    .putString("compare_img3", brandCarType.getPicture())
                                    .putString("compare_showname3", title)
                                    .putString("compare_carname3", brandCarType.getCar_Name()).commit();
                            SelectCarActivity.activity.finish();
                            finish();
                        } else {
                            Toast.makeText(this, "对不起，该车款非在销或是暂无报价，无法进行车型比对！", Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:// 其它,不用选择车型
                        // Same target as browse mode but without the price extras or the slide
                        // animation.
                        Intent intent3 = new Intent(this, CarDealerActivity.class);
                        Logger.v(TAG, "serialid=" + serialid);
                        intent3.putExtra("carid", brandCarType.getCar_ID());
                        intent3.putExtra("title", title);
                        intent3.putExtra("carname", brandCarType.getCar_Name());
                        intent3.putExtra("name", name);
                        intent3.putExtra("serialid", serialid);
                        intent3.putExtra("color", colorsList);
                        startActivity(intent3);
                        break;
                }
            }

        }

    }

    @Override
    public void downLoadData() {
        // Runs on the background thread when result is false. The series is fetched only if it is
        // not stored, which inserts it, or if its update time is empty, which updates it. A series
        // with a non-empty update time is never fetched here.
        serial = seriesDao.querySerial(serialid);
        Logger.v(TAG, "serial = " + serial);
        if (serial == null) {
            SingleSerialParser parser = new SingleSerialParser("http://api.carprice.example/webapi/list.ashx?queryid=7&serialid="
                    + serialid);
            Serial remotSerial = parser.Paser2Object();
            if (remotSerial != null) {
                seriesDao.insert(remotSerial, masterid, "notime");
            }
            // Reread after the write, so serial reflects the database. It stays null if the fetch
            // returned nothing.
            serial = seriesDao.querySerial(serialid);
        } else if (serial.getUpdateTime() == null || serial.getUpdateTime().equals("")) {
            SingleSerialParser parser = new SingleSerialParser("http://api.carprice.example/webapi/list.ashx?queryid=7&serialid="
                    + serialid);
            Serial remotSerial = parser.Paser2Object();
            if (remotSerial != null) {
                seriesDao.update(remotSerial, masterid, "notime");
            }
            serial = seriesDao.querySerial(serialid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brandType_image:
                // A null or "0" image count disables the gallery link.
                if (imageCount != null && !imageCount.equals("0")) {
                    MobclickAgent.onEvent(BrandTypeActivity.this, "SubBrandPage_ImageButton_Clicked");
                    Intent intent = new Intent(BrandTypeActivity.this, CarImageActivity.class);
                    intent.putExtra("serialid", serialid);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
                break;
            case R.id.cartype_joinbbs_btn:
                // The same four series ids as setJoinBBSView. For any other id the tap does
                // nothing, which matches the button staying hidden.
                if ("2370".equals(serialid)) {// 朗逸
                    MobclickAgent.onEvent(BrandTypeActivity.this, "SubBrandPage_Lavida_AdButton_Clicked");
                    ToolBox.getBrowser(this, "http://bbs.carprice.example/lavida/");
                } else if ("2608".equals(serialid)) {// 科鲁兹
                    MobclickAgent.onEvent(BrandTypeActivity.this, "SubBrandPage_Cruze_Clicked");
                    ToolBox.getBrowser(this, "http://bbs.carprice.example/cruze/");
                } else if ("1611".equals(serialid)) {// 福克斯三厢
                    HashMap<String, String> purchase = new HashMap<String, String>();
                    purchase.put("Subbrand", "福克斯三厢");
                    MobclickAgent.onEvent(BrandTypeActivity.this, "SubBrandPage_Focus_AdButton_Clicked", purchase);
                    ToolBox.getBrowser(this, "http://bbs.carprice.example/focus/");
                } else if ("2273".equals(serialid)) {// 福克斯两厢
                    HashMap<String, String> purchase = new HashMap<String, String>();
                    purchase.put("Subbrand", "福克斯两厢");
                    MobclickAgent.onEvent(BrandTypeActivity.this, "SubBrandPage_Focus_AdButton_Clicked", purchase);
                    ToolBox.getBrowser(this, "http://bbs.carprice.example/focus/");
                }
                break;
            case R.id.comment_refresh_ll:// 刷新
                // Retry hides the bar, shows loading and reruns showView. showView downloads again
                // only if localCarList is still empty, or if it is non-empty and isNeedRefreshData
                // reports it as due.
                refresh_ll.setVisibility(View.GONE);
                listView.onLoading();
                showView();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh =");
        // Pull-to-refresh always uses the "local" tag, so onPostExecute takes the setRefreshView
        // path even when nothing was cached.
        new downLoadTask().execute("local");
    }

    /**
     * The string parameter is only a tag. doInBackground returns it unchanged, so onPostExecute
     * can choose between a light refresh ("local") and a full build.
     */
    class downLoadTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            Logger.v(TAG, "result = " + result);
            // Exactly one argument is expected, and every execute call here passes one.
            String local = params[0];
            if (!result) {
                downLoadData();
            }

            // The trim list is always downloaded, whatever result is.
            downLoadCarTypeData();
            return local;
        }

        @Override
        protected void onPostExecute(String res) {
            // Runs on the UI thread. It stops the refresh indicator, updates the timestamp from
            // the possibly replaced localCarList, and redraws the header when series details may
            // have changed.
            listView.onRefreshComplete();
            Logger.v(TAG, "remoteCarTypeList = " + remoteCarTypeList);
            Logger.v(TAG, "res = " + res);
            Logger.v(TAG, "updatetiem = " + ToolBox.getFirstItemUpdateMills(localCarList));
            listView.setRefreshTime(ToolBox.getFirstItemUpdateMills(localCarList));
            if (!result) {
                setHeaderView();
            }
            if ("local".equals(res)) {
                setRefreshView();
            } else {
                // A null server list on a full build shows the retry bar. A non-null but empty one
                // goes to setBrandView, which shows the empty message if the cache is also empty.
                if (remoteCarTypeList == null) {
                    refresh_ll.setVisibility(View.VISIBLE);
                } else {
                    setBrandView();
                }
            }
        }
    }

    /**
     * 年款比较器
     */
    public class ComparatorYear implements Comparator {
        /**
         * Orders year strings newest first by reversed lexicographic comparison, for example
         * "2014" before "2013". Equal-length numeric years sort as numbers would, and any
         * non-String argument throws ClassCastException.
         */
        @Override
        public int compare(Object arg0, Object arg1) {
            String s1 = (String) arg0;
            String s2 = (String) arg1;
            return s2.compareTo(s1);
        }
    }


}
