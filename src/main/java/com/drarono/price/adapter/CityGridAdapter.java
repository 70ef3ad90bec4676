/*
 * Shows each City of the supplied list as a centered text cell in a grid. The cells are plain
 * TextViews built in code rather than inflated from a layout, and a recycled view is reused
 * directly as the cell.
 */
package com.drarono.price.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.model.City;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class CityGridAdapter extends BaseAdapter {
    private Context mContext;
    
    private ArrayList<City> cities;
    private String provinceId;
    
  

    public CityGridAdapter(Context c,ArrayList<City> citys,String prId) {
        mContext = c;
        cities=citys;
        provinceId = prId;
    }

    /**
     * Logs the size on every call; the list is read directly, so it must be non-null.
     */
    public int getCount() {
    	int count= cities.size();
        Logger.v("count= ", count+"");
        return count;
    }

    /**
     * Returns the position rather than the City object.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	City item = cities.get(position);
        TextView textView;
        if (convertView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            // The size is in raw pixels, 150 wide by 75 high, and is set only on new views;
            // recycled cells keep it.
            textView.setLayoutParams(new AbsListView.LayoutParams(150, 75));
        } else {
            textView = (TextView) convertView;
        }
        // Background, color and text are set on every bind, so a recycled cell shows this
        // position's city and not the one it held before.
        textView.setBackgroundResource(R.drawable.comm_list_item_selector);
        textView.setTextColor(mContext.getResources().getColor(R.color.dark_grey));
        textView.setText(item.getCityName());
        return textView;
    }

}
