/*
 * Lists the branches of one device at a station and returns the tapped one to the calling screen.
 * Pull-to-refresh, started automatically in initView, calls doRequestBranchList. That method asks
 * the server for a single page of up to 1000 records and refills mDataList in place, so the
 * adapter built on that same list shows the change. Picking a row puts the item's device number
 * under "no" in a result intent, sets RESULT_OK and finishes.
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
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.monitor.adapter.BranchSelListAdapter;
import cn.com.velnolor.module.monitor.bean.BranchBean;
import cn.com.velnolor.module.monitor.bean.BranchBeanDataData;

import com.pelnevo.common.ui.CommonTitleBar;
import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支路号选择
 */
public class BranchSelectActivity extends LearnBaseActivity {

    private RecyclerView mRecycleView;
    private MoreRefreshLayout mLyRefresh;
    private BranchSelListAdapter mAdapter;
    CommonTitleBar commonTitleBar;

    private int mPageIndex = 1;
    private int mPageSize = 20;

    private List<BranchBean> mDataList = new ArrayList<>();
    private String mCurrentDeviceId;
    private String mStationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_inverter_sel);
        mStationId = getIntent().getStringExtra("station_id");
        // The "code" extra is used twice: it is sent as deviceId in the request and handed to the
        // adapter as its code.
        mCurrentDeviceId = getIntent().getStringExtra("code");

        initView();
        ActionBarUtils.immerseStatusBar(this, true);
    }

    private void initView() {
        commonTitleBar = findViewById(R.id.title_bar);
        commonTitleBar.setTitle("支路选择");
        mLyRefresh = findViewById(R.id.ly_loading);
        mLyRefresh.setEnableRefresh(true);
        // Load more stays off because one request fetches up to 1000 records at once.
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                doRequestBranchList();
                // The refresh header is closed as soon as the request is queued, not when it
                // returns; the wait is shown through showProgress in doRequestBranchList instead.
                mLyRefresh.finishRefresh();
            }
        });
        mLyRefresh.autoRefresh();

        mRecycleView = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new BranchSelListAdapter(mDataList);
        // Set before the adapter is attached to the RecyclerView.
        mAdapter.code = mCurrentDeviceId;
        mAdapter.setEmptyVisible(true);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDataList directly, which holds because the adapter was built
                // on this same list.
                BranchBean item = mDataList.get(position);
                // The caller reads the picked branch back through the "no" key, as from HLXSelectActivity.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("no", item.getDeviceNo());
                setResult(RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void doRequestBranchList() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("stationId", mStationId);
        map.put("deviceId", mCurrentDeviceId);
        // The request always asks for page 1 with a page size of 1000; mPageIndex and mPageSize do
        // not take part in it.
        map.put("current", 1);
        map.put("pageSize", 1000);

        showProgress();
        ServiceFactory.getEiService().branchRoadList(map)
                .enqueue(new EICallBack<BranchBeanDataData>() {
                    @Override
                    protected void onSuccess(BranchBeanDataData branchBeanData) {
                        hideProgress();
                        // Received records replace the previous rows entirely rather than being
                        // appended.
                        mDataList.clear();
                        mDataList.addAll(branchBeanData.getData().getRecords());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ErrorCode errorCode) {
                        hideProgress();
                        handleError(errorCode);
                    }
                });
    }
}
