/*
 * Shows a HomeFragment inside R.id.container. replace removes any fragment already there, and
 * commitAllowingStateLoss commits even when state has already been saved.
 */
package cn.com.velnolor.module.monitor;

import android.os.Bundle;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.velnolor.module.home.HomeFragment;

public class StationDetailActivity extends LearnBaseActivity {

    private int mStationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_station_detail);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new HomeFragment())
                .commitAllowingStateLoss();

    }
}
