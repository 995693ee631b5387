/*
 * Shows the inverters of one station and returns the one the user picks to the calling screen.
 * onCreate reads the station id and the current device code from the Intent, builds the list, then
 * fetches the station's inverters. The response fills mDataList, which is the same list the
 * adapter reads. Tapping a row puts that inverter's code, name and device number into a result
 * Intent and finishes with RESULT_OK.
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
import cn.com.velnolor.module.monitor.adapter.InverterSelListAdapter;
import cn.com.velnolor.module.monitor.bean.InverterBean;
import cn.com.velnolor.module.monitor.bean.InverterBeanData;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InverterSelectActivity extends LearnBaseActivity {

    private RecyclerView mRecycleView;
    private InverterSelListAdapter mAdapter;
    private MoreRefreshLayout mLyRefresh;
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private List<InverterBean> mDataList = new ArrayList<>();
    private String mStationId;
    private String mCurrentDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_inverter_sel);
        // "station_id" becomes the idCode of every request. "code" is handed to the adapter's code
        // field before the adapter is attached.
        mStationId = getIntent().getStringExtra("station_id");
        mCurrentDeviceId = getIntent().getStringExtra("code");
        initView();
        ActionBarUtils.immerseStatusBar(this, true);

        doRequestInverterList();
    }

    private void initView() {
        mLyRefresh = findViewById(R.id.ly_loading);
        // Both the pull-to-refresh gesture and the load-more gesture are switched off. The
        // listeners below only define what a refresh or a load-more would do.
        mLyRefresh.setEnableRefresh(false);
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                doRequestInverterList();
            }
        });
        mLyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                doRequestInverterList();
            }
        });
        mLyRefresh.autoRefresh();

        mRecycleView = findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);
        mAdapter = new InverterSelListAdapter(mDataList);
        // This is set before setAdapter, so the adapter already has the current device code when
        // it first binds rows.
        mAdapter.code=mCurrentDeviceId;
        mAdapter.setEmptyVisible(true);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mDataList directly. This works because the adapter was
                // built over this same list object, so row positions and list indexes match.
                InverterBean bean = mDataList.get(position);
                Intent intent = new Intent();
                intent.putExtra("device_id", bean.getInverterCode());
                intent.putExtra("device_name", bean.getName());
                intent.putExtra("device_num", bean.getDeviceNum());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void doRequestInverterList() {
        // The request always asks for page 1 with a page size of 999. A station with up to 999
        // inverters therefore arrives in a single response, whatever mPageIndex holds.
        HashMap request = new HashMap();
        request.put("idCode", mStationId);
        request.put("pageNum", 1);
        request.put("pageSize", 999);
        ServiceFactory.getEiService().inverterList(request).enqueue(new EICallBack<InverterBeanData>() {
            @Override
            protected void onSuccess(InverterBeanData data) {
                // Items are appended to mDataList without clearing it first. A null inverter list
                // adds nothing, but notifyDataSetChanged still runs, so the adapter redraws with
                // whatever mDataList holds.
                if (data.getInverterList() != null) {
                    mDataList.addAll(data.getInverterList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(ErrorCode code) {
                // The refresh layout is marked as failed first, and then the base class handles
                // the error code.
                mLyRefresh.onLoadFailed();
                handleError(code);
            }
        });
    }
}
