/*
 * Supplies the join-city list parsed from a bundled asset, and the "more" advertisement block
 * downloaded from the web service. The advertisement entries are stored locally when their version
 * differs from the caller's. setParser must run before getJoinAreas, which uses the parser field.
 */
package com.drarono.price.manager;

import android.content.Context;

import com.drarono.price.dao.LocalMoreAdvDao;
import com.drarono.price.model.JoinCity;
import com.drarono.price.model.MoreAdv;
import com.drarono.price.parser.JoinCityParser;
import com.drarono.price.parser.MoreAdvParser;
import com.drarono.price.tool.ToolBox;

import java.io.IOException;
import java.util.ArrayList;

/**
 *@category 更多业务管理类
*/
public class MoreManager
{
    JoinCityParser parser;

    public void setParser()
    {
        parser = new JoinCityParser();
    }

    public ArrayList<JoinCity> getJoinAreas(Context context)
    {
        String str = "";
        
        try
        {
            // On an IOException the trace is printed and the empty starting string is parsed
            // instead.
            str = ToolBox.convertStreamToString(context.getResources().getAssets().open("join"));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        ArrayList<JoinCity> cities = parser.Paser2Object(str);

        return cities;
    }

    public MoreAdv getMoreAdv(float scale, String adversion) throws Exception
    {
        MoreAdvParser parser = new MoreAdvParser("http://api.autoprice.example/webapi/piece.ashx?name=qcbjMoreAd2");
        MoreAdv moreAdv = parser.Paser2Object(scale);
        LocalMoreAdvDao moreAdvDao = LocalMoreAdvDao.getInstance();
        // adversion is the version the caller already holds; the downloaded entries are written
        // only when their version differs.
        if (!adversion.equals(moreAdv.getVersion()))
        {
            moreAdvDao.insertOrUpdate(moreAdv.getList());
        }
        return moreAdv;
    }
}
