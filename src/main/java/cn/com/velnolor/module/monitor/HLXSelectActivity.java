/*
 * Presents a picker over combiner-box entries supplied by the caller instead of fetched from the
 * server, and returns the tapped entry. The list arrives as the serializable "array" extra and the
 * current choice as "current". Refresh and load more are both switched off. A tap returns the
 * entry's getBranchNum value under "num", its device number under "no" and its id under "pid",
 * with RESULT_OK.
 */
package cn.com.velnolor.module.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.monitor.adapter.HLXSelListAdapter;
import cn.com.velnolor.module.monitor.bean.InverterRanchChildBean;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇流箱号选择
 */
public class HLXSelectActivity extends LearnBaseActivity {

    private RecyclerView mRecycleView;
    private MoreRefreshLayout mLyRefresh;
    private HLXSelListAdapter mAdapter;

    private List<InverterRanchChildBean> mDataList = new ArrayList<>();
    private String currentHLXId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_inverter_sel);

        // Replaces the initial empty list with the passed one, so it has to run before initView
        // builds the adapter from mDataList.
        mDataList = (List<InverterRanchChildBean>) getIntent().getSerializableExtra("array");
        currentHLXId = getIntent().getStringExtra("current");

        initView();
        ActionBarUtils.immerseStatusBar(this, true);
    }

    private void initView() {

        mLyRefresh = findViewById(R.id.ly_loading);
        mLyRefresh.setEnableRefresh(false);
        mLyRefresh.setEnableLoadMore(false);

        mRecycleView = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new HLXSelListAdapter(mDataList);
        mAdapter.setEmptyVisible(true);
        // The current choice from the intent is given to the adapter as its code.
        mAdapter.code = currentHLXId;
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDataList, the same list the adapter was built on.
                InverterRanchChildBean item = mDataList.get(position);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("num", item.getBranchNum());
                resultIntent.putExtra("no", item.getDeviceNo());
                resultIntent.putExtra("pid", item.getId());
                setResult(RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
