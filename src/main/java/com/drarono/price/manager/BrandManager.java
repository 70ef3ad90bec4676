/*
 * Loads brands, hot brands, the series of a brand and hot series, each downloaded or read from a
 * bundled asset. Every result passes through the local database: a non-empty parse is written
 * through the matching DAO, and the returned list is queried back from it. When a parse yields
 * nothing, the brand methods return an empty list, while the series methods return what was stored
 * before. Series for a brand fall back from the asset to the network when neither the asset nor
 * the database has any.
 */
package com.drarono.price.manager;

import android.content.Context;

import com.drarono.price.dao.LocalBrandDao;
import com.drarono.price.dao.LocalHotSerialDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.Brand;
import com.drarono.price.model.Serial;
import com.drarono.price.parser.BrandParser;
import com.drarono.price.parser.HotSerialParser;
import com.drarono.price.parser.SerialParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class BrandManager {

    private static final String TAG = "BrandManager";

    private LocalBrandDao brandDao;

    private LocalSeriesDao seriesDao;

    private LocalHotSerialDao hotSerialDao;

    public BrandManager() {
        brandDao = LocalBrandDao.getInstance();
        seriesDao = LocalSeriesDao.getInstance();
        hotSerialDao = LocalHotSerialDao.getInstance();
    }

    public ArrayList<Brand> getBrand() throws Exception {
        // 下载品牌
        BrandParser bParser;
        ArrayList<Brand> remoteBrandList;

        bParser = new BrandParser("http://api.app.carprice.example/webapi/list.ashx?queryid=17");
        // The full brand list is parsed with false, and both hot-brand loaders below pass true.
        remoteBrandList = bParser.Paser2Object(false);

        // This starts empty, so a null or empty download returns an empty list rather than the
        // stored brands.
        ArrayList<Brand> localBrandList = new ArrayList<Brand>();
        if ((remoteBrandList != null) && (remoteBrandList.size() > 0)) {
            brandDao.setList(remoteBrandList);
            brandDao.insertOrUpdate();
            localBrandList = brandDao.query();
        }
        return localBrandList;
    }

    public ArrayList<Brand> getBrandLocal(Context context) throws Exception {
        // 从assets读取品牌
        BrandParser bParser;
        bParser = new BrandParser();
        // Same flow as getBrand, but the text comes from the asset named brand; an asset that
        // cannot be opened throws out of this method.
        ArrayList<Brand> remoteBrandList = bParser.Paser2Object(
                ToolBox.convertStreamToString(context.getResources()
                        .getAssets().open("brand")), false);
        ArrayList<Brand> localBrandList = new ArrayList<Brand>();
        if ((remoteBrandList != null) && (remoteBrandList.size() > 0)) {
            brandDao.setList(remoteBrandList);
            brandDao.insertOrUpdate();
            localBrandList = brandDao.query();
        }
        return localBrandList;
    }

    public ArrayList<Brand> getHotBrandLocal(Context context) throws Exception {
        //从assets读取热门品牌推荐数据
        BrandParser bParser = new BrandParser();
        // The hotbrand asset is parsed with true, and the result is read back through queryHot
        // with the argument "1".
        ArrayList<Brand> remoteHotList = bParser.Paser2Object(ToolBox
                .convertStreamToString(context.getResources()
                        .getAssets().open("hotbrand")), true);
        ArrayList<Brand> localhotList = new ArrayList<Brand>();
        if ((remoteHotList != null) && (remoteHotList.size() > 0)) {
            // 更新数据库
            brandDao.UpdateHotBrand(remoteHotList);
            // 从数据库查询出数据
            localhotList = brandDao.queryHot("1");
        }
        return localhotList;
    }

    public ArrayList<Brand> getHotBrand() throws Exception {
        // 下载热门品牌推荐数据
        BrandParser bParser = new BrandParser("http://api.app.carprice.example/webapi/piece.ashx?name=hotbrandlist");
        // This is the downloaded counterpart of getHotBrandLocal; both write through
        // UpdateHotBrand rather than setList and insertOrUpdate.
        ArrayList<Brand> remoteHotList = bParser.Paser2Object(true);

        ArrayList<Brand> localhotList = new ArrayList<Brand>();
        if ((remoteHotList != null) && (remoteHotList.size() > 0)) {
            // 更新数据库
            brandDao.UpdateHotBrand(remoteHotList);
            // 从数据库查询出数据
            localhotList = brandDao.queryHot("1");
        }
        return localhotList;
    }

    public ArrayList<Serial> getSerial(String masterId) throws Exception {
        // 下载子品牌
        SerialParser bParser = new SerialParser("http://api.app.carprice.example/webapi/list.ashx?queryid=34&masterid="
                + masterId);
        ArrayList<Serial> remoteSerialList = bParser.Paser2Object(null);
        // The stored series are read before the write because insertOrUpdate takes them along with
        // masterId. They are also what is returned when the download is null or empty.
        ArrayList<Serial> localSerailList = seriesDao.querySeries(masterId);

        if ((remoteSerialList != null) && (remoteSerialList.size() > 0)) {
            seriesDao.setList(remoteSerialList);
            seriesDao.insertOrUpdate(masterId, localSerailList);

            localSerailList = seriesDao.querySeries(masterId);
        }
        return localSerailList;
    }

    /**
     * Reads series from the asset "serial/" plus masterId. A missing or unreadable asset is only
     * printed, and the stored series are returned; with none stored they are fetched as getSerial does.
     */
    public ArrayList<Serial> getSerialLocal(Context context, String masterId) throws Exception {
        // 从assets读取子品牌
        SerialParser bParser = new SerialParser("http://api.app.carprice.example/webapi/list.ashx?queryid=34&masterid="
                + masterId);
        String fileName = "serial/" + masterId;

        Logger.v(TAG, "masterid = " + masterId);

        // This stays null when the asset is missing or fails to parse, because the catch only
        // prints the stack trace.
        ArrayList<Serial> remoteSerialList = null;
        try {
            remoteSerialList = bParser.Paser2Object(ToolBox
                    .convertStreamToString(context.getResources().getAssets()
                            .open(fileName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Serial> localSerailList = seriesDao.querySeries(masterId);

        if ((remoteSerialList != null) && (remoteSerialList.size() > 0)) {
            seriesDao.setList(remoteSerialList);
            seriesDao.insertOrUpdate(masterId, localSerailList);

            localSerailList = seriesDao.querySeries(masterId);
        }
        // The method falls back to the network only when the database holds no series for
        // masterId. For example, a missing asset and an empty table lead to getSerial's download,
        // whose exceptions reach the caller.
        if (localSerailList.isEmpty()) {
            return getSerial(masterId);
        }
        return localSerailList;
    }

    /**
     * 得到热销车型
     */
    public ArrayList<Serial> getHotSerial() throws Exception {
        // 从DB中取
        ArrayList<Serial> locallist = hotSerialDao.query();
        // 下载
        HotSerialParser bParser = new HotSerialParser("http://api.app.carprice.example/webapi/piece.ashx?name=hotbrand2013");
        // The stored list was read first so that it can be returned when the download comes back
        // null or empty.
        ArrayList<Serial> remotelist = bParser.Paser2Object(null);
        if (remotelist != null && remotelist.size() > 0) {
            // 保存到DB
            hotSerialDao.setList(remotelist);
            hotSerialDao.insertOrUpdate();
            // 从DB中取
            locallist = hotSerialDao.query();
        }
        return locallist;
    }

    public ArrayList<Serial> getHotSerialLocal(Context context)
            throws Exception {
        // 从DB中取
        ArrayList<Serial> locallist = hotSerialDao.query();
        // 从assets读取
        HotSerialParser parser = new HotSerialParser("http://api.app.carprice.example/webapi/piece.ashx?name=hotbrand2013");
        // The parser keeps its download URL but is given the hotserial asset text. A missing asset
        // throws here, unlike in getSerialLocal.
        ArrayList<Serial> remotelist = parser.Paser2Object(
                ToolBox.convertStreamToString(context.getResources()
                        .getAssets().open
                                ("hotserial")));
        if (remotelist != null && remotelist.size() > 0) {
            // 保存到DB
            hotSerialDao.setList(remotelist);
            hotSerialDao.insertOrUpdate();
            // 从DB中取
            locallist = hotSerialDao.query();
        }
        return locallist;
    }
}
