/*
 * Builds hot-series lists from one shared parser. getBrand(boolean) reads the hot series kept in
 * the series table, refreshes them from the network unless isLocal is set, and always puts a
 * placeholder entry first. getBrand() uses the hot-series table instead. It downloads only when
 * today's date differs from the update time of the first stored row.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalHotSerialDao;
import com.drarono.price.dao.LocalSeriesDao;
import com.drarono.price.model.Serial;
import com.drarono.price.parser.HotBrandParser;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class HotBrandManager {

    private static final String TAG = "HotBrandManager";


    HotBrandParser parser = new HotBrandParser("http://api.app.carprice.example/webapi/piece.ashx?name=hotbrand2013");

    /**
     * 得到热门品牌列表
     */
    public ArrayList<Serial> getBrand(boolean isLocal) {
        ArrayList<Serial> insertList = new ArrayList<Serial>();
        ArrayList<Serial> updateList = new ArrayList<Serial>();
        LocalSeriesDao dao = LocalSeriesDao.getInstance();

        ArrayList<Serial> localList = dao.qureyHot();

        Logger.v(TAG, "localList.size() = " + localList.size());

        if (!isLocal) {
            ArrayList<Serial> remoteList = parser.Paser2Object();

            // Downloaded series are matched against dao.queryId rather than against the hot list
            // read above.
            ArrayList<Serial> idList = dao.queryId();

            if (remoteList != null && remoteList.size() > 0) {
                for (int i = 0; i < remoteList.size(); i++) {
                    Serial remoteSerial = remoteList.get(i);

                    boolean flag = false;

                    for (int j = 0; j < idList.size(); j++) {
                        Serial localSerial = idList.get(j);

                        Logger.v(TAG, "localSerial.getSerialID() = " + localSerial.getSerialID());
                        Logger.v(TAG, "remoteSerial.getSerialID() = " + remoteSerial.getSerialID());

                        if (localSerial.getSerialID().equals(remoteSerial.getSerialID())) {
                            updateList.add(remoteSerial);
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) insertList.add(remoteSerial);
                }
                dao.insertHot(insertList);
                dao.updateHot(updateList);
                localList = dao.qureyHot();
            }
        }

        // The placeholder carries its label as the brand name and the marker SerialList as the
        // picture. It sits at index 0 even when the list is otherwise empty.
        Serial hotSerial = new Serial();
        hotSerial.setBrandName("热门车型");
        hotSerial.setPicture("SerialList");

        localList.add(0, hotSerial);

        return localList;
    }

    /**
     * 得到热门品牌列表
     */
    public ArrayList<Serial> getBrand() {
        LocalHotSerialDao dao = LocalHotSerialDao.getInstance();

        ArrayList<Serial> locallist = dao.query();
        String lastDate = "";
        // With no stored rows, lastDate stays empty, so any non-null current date differs and
        // starts a download; a null current date skips the download.
        String curDate = ToolBox.getDate();
        if (locallist != null && locallist.size() > 0) {
            // 如果是成功下载的，则判断是否已经更新
            lastDate = locallist.get(0).getUpdateTime();
        }
        // 如果上次更新日期不是当前日期，则重新下载并保存到DB
        if (curDate != null && !curDate.equals(lastDate)) {
            ArrayList<Serial> remotelist = parser.Paser2Object();
            dao.setList(remotelist);
            dao.insertOrUpdate();
            locallist = dao.query();
        }
        return locallist;
    }
}
