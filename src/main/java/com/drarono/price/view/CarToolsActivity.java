/*
 * Shows the tools menu as a grid from CarToolsAdapter. A tap at positions 0 to 3 logs a Umeng
 * analytics event and opens the matching screen, and any other position does nothing. Positions 1
 * to 3 also use the push-left transition. A fresh back press is not handled by this activity.
 */
package com.drarono.price.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.adapter.CarToolsAdapter;
import com.drarono.price.tool.Logger;

/**
 * 工具
 */
public class CarToolsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "CarToolsActivity";

    private GridView gridView;
    private CarToolsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_cartools);

        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new CarToolsAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // The cases assume the adapter's item order: 0 opens HotNewsActivity, 1
        // ModelCompareActivity, 2 CarCalculatorActivity and 3 ApplyNumberActivity.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(CarToolsActivity.this, "Tool_NewFocus_Viewed");
                // Only this case starts its screen with the default transition.
                intent = new Intent(this, HotNewsActivity.class);
                startActivity(intent);
                break;
            case 1:
                MobclickAgent.onEvent(CarToolsActivity.this, "Tool_CarComparison_Viewed");
                intent = new Intent(this, ModelCompareActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 2:
                MobclickAgent.onEvent(CarToolsActivity.this, "Tool_CarCalculator_Viewed");
                intent = new Intent(this, CarCalculatorActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 3:
                MobclickAgent.onEvent(CarToolsActivity.this, "Tool_YaoHao_Viewed");
                intent = new Intent(this, ApplyNumberActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.v(TAG, "onKeyDown = ");
        // A fresh back press returns false without calling super, so this activity neither
        // consumes it nor runs its own back handling; repeats from a held key fall through to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
