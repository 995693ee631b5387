/*
 * Shows alarms handed over through the launching Intent, split by level across three tab
 * TextViews. onCreate reads the serialized AlarmListBeanData and a starting tab index, then
 * initView attaches the adapter to mDataList and tags each tab with its position. setCurrentIndex
 * is the one path for switching tabs: it marks a single tab selected, refills the shared mDataList
 * from mAlarmData and tells the adapter to redraw.
 */
package cn.com.velnolor.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.home.adapter.AlarmListAdapter;
import cn.com.velnolor.module.home.bean.AlarmListBean;
import cn.com.velnolor.module.home.bean.AlarmListBeanData;

import java.util.ArrayList;
import java.util.List;

public class AlarmListActivity extends LearnBaseActivity {

    private AlarmListBeanData mAlarmData;
    private RecyclerView mRecycleView;
    private AlarmListAdapter mAdapter;
    private List<TextView> mTabButtonList = new ArrayList<>();
    private List<AlarmListBean> mDataList = new ArrayList<>();
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_list);

        // setCurrentIndex reads mAlarmData.getData() directly, so the alarm_data extra is expected
        // to be set; the index extra falls back to 0, the first tab.
        mAlarmData = (AlarmListBeanData)getIntent().getSerializableExtra("alarm_data");
        index = getIntent().getIntExtra("index",0);

        initView();
        ActionBarUtils.immerseStatusBar(this, true);
    }

    private void initView() {
        mRecycleView = findViewById(R.id.recycler);
        mAdapter = new AlarmListAdapter(mDataList);
        mAdapter.setEmptyVisible(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);

        mRecycleView.setAdapter(mAdapter);

        mTabButtonList.add((TextView) findViewById(R.id.warn1));
        mTabButtonList.add((TextView) findViewById(R.id.warn2));
        mTabButtonList.add((TextView) findViewById(R.id.warn3));
        for(int i = 0; i < mTabButtonList.size(); i ++){
            mTabButtonList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set below is the tab's list position, so 0, 1 or 2 arrives here;
                    // this local index shadows the field, which keeps its starting value.
                    int index = (int)v.getTag();
                    setCurrentIndex(index);
                }
            });
            mTabButtonList.get(i).setTag(i);
        }
        // First fill of the list; until this call the adapter was given an empty list.
        setCurrentIndex(index);
    }

    public void setCurrentIndex(int index) {

        for(int i = 0; i < mTabButtonList.size(); i ++){
            if (index == i) mTabButtonList.get(i).setSelected(true);
            else mTabButtonList.get(i).setSelected(false);
        }

        // The adapter was built over this same list object, so it is refilled in place rather than
        // replaced.
        mDataList.clear();
        for(AlarmListBean bean : mAlarmData.getData()){
            // Tab position maps to alarm level plus one: tab 0 keeps level 1, tab 1 keeps level 2,
            // tab 2 keeps level 3, and beans of any other level appear under no tab.
            if (index == 0 && bean.getLevel() == 1) mDataList.add(bean);
            if (index == 1 && bean.getLevel() == 2) mDataList.add(bean);
            if (index == 2 && bean.getLevel() == 3) mDataList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }
}
