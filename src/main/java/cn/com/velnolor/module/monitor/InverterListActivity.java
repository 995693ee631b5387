/*
 * Shows a station's inverters in a table with a fixed left column and synced scrolling right
 * columns, and opens InverterDetailActivity for a tapped row. onCreate reads the station id and
 * name, builds the view and then calls doRequestInverterList. That request asks for page 1 with up
 * to 999 inverters. Whether a result replaces or extends mDataList depends on mPageIndex, and a
 * no-data view is shown whenever the list ends up empty.
 */
package cn.com.velnolor.module.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.monitor.adapter.InverterListAdapter;
import cn.com.velnolor.module.monitor.bean.InverterBean;
import cn.com.velnolor.module.monitor.bean.InverterBeanData;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.CommonTitleBar;
import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 逆变器列表
 */
public class InverterListActivity extends LearnBaseActivity {

    private RecyclerView mRecycleView;
    private MoreRefreshLayout mLyRefresh;
    InverterListAdapter mAdapter;
    private View noDataView;
    private CommonTitleBar commonTitleBar;
    private SynScrollerLayout mSynScrollerview;

    /**
     * While this is 1, the next successful response replaces the rows. Each success increments it,
     * so a later success without a refresh is appended to the rows already shown.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;

    private List<InverterBean> mDataList = new ArrayList<>();
    private String mStationId;
    private String mStationName;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_inverter);
        mStationId = getIntent().getStringExtra("station_id");
        mStationName = getIntent().getStringExtra("station_name");

        initView();
        ActionBarUtils.immerseStatusBar(this, true);

        // The first request is made directly here, after initView has created the adapter the
        // callback notifies.
        doRequestInverterList();
    }

    private void initView() {
        commonTitleBar = findViewById(R.id.title_bar);
        commonTitleBar.setTitle(mStationName);

        noDataView = findViewById(R.id.no_data);

        mSynScrollerview = findViewById(R.id.synscrollerview);

        LinearLayout ll_child_root = findViewById(R.id.ll_child_root);

        linearLayout = findViewById(R.id.item_root);
        // Clickable, so the header keeps receiving the whole gesture and its touch listener can
        // forward each event to the synced scroller.
        linearLayout.setClickable(true);

        //左侧item
        TextView item_text = linearLayout.findViewById(R.id.tv);
        item_text.setText("设备编号");
        //右侧列表
        addCategory("设备名称", ll_child_root, 0);
        addCategory("设备容量", ll_child_root, 0);
        addCategory("实时负荷(KW)", ll_child_root, 0);
        addCategory("有效小时数(h)", ll_child_root, 0);
        addCategory("日发电量(度)", ll_child_root, 0);


        mLyRefresh = findViewById(R.id.ly_loading);
        mLyRefresh.setEnableRefresh(false);
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting the index back to 1 makes the next response clear the list instead of
                // appending to it.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new InverterListAdapter(mDataList, mSynScrollerview);
        mRecycleView.setAdapter(mAdapter);

        // The rows and the header each get a separate listener, and both feed the same scroller so
        // the two parts move together.
        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());

        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos indexes mDataList, the list the adapter was built on.
                InverterBean item = mDataList.get(pos);
                Intent intent = new Intent(InverterListActivity.this, InverterDetailActivity.class);
                // The detail screen receives the station id plus the row's name, inverter code and
                // device number under these keys.
                intent.putExtra("station_id", mStationId);
                intent.putExtra("device_name", item.getName());
                intent.putExtra("device_id", item.getInverterCode());
                intent.putExtra("device_num", item.getDeviceNum());
                startActivity(intent);
            }
        });
    }

    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Forwards the event to the synced scroller; returning false below still lets the
                // touched view handle it normally.
                mSynScrollerview.onTouchEvent(event);

                return false;
            }
        };
    }

    /**
     * The mapping is the reverse of the branch list screen's: the second layout is the default
     * here, and only type 1 inflates xyl_branch_child_layout.
     */
    private void addCategory(String name, LinearLayout parent, int type) {

        View child = View.inflate(this, R.layout.xyl_branch_child_layout2, null);
        if (type == 1) {
            child = View.inflate(this, R.layout.xyl_branch_child_layout, null);
        }
        TextView category = child.findViewById(R.id.tv);
        category.setText(name);
        parent.addView(child);
    }

    private void doRequestInverterList() {
        HashMap<String, Object> map = new HashMap<>();
        // The station id is sent as idCode, and the request always asks for page 1 with a page
        // size of 999.
        map.put("idCode", mStationId);
        map.put("pageNum", 1);
        map.put("pageSize", 999);

        ServiceFactory.getEiService().inverterList(map)
                .enqueue(new EICallBack<InverterBeanData>() {
                    @Override
                    protected void onSuccess(InverterBeanData inverterBeanData) {
                        List<InverterBean> dataList = inverterBeanData.getInverterList();
                        // A missing inverter list is treated as empty, so the refresh layout and
                        // addAll both receive a non-null list.
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        mLyRefresh.onLoadFinish(dataList, mPageSize);
                        if (mPageIndex == 1) {
                            mDataList.clear();
                        }
                        mDataList.addAll(dataList);
                        mAdapter.notifyDataSetChanged();
                        // Scrolls back to the top only after a replacing load that produced rows.
                        if (mPageIndex == 1 && mDataList.size() > 0) {
                            mRecycleView.scrollToPosition(0);
                        }
                        mPageIndex++;
                        // Runs after every response, so an empty first load shows the placeholder
                        // and a later non-empty one hides it.
                        if (mDataList.size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onError(ErrorCode errorCode) {
                        // On failure mPageIndex is not advanced and the rows are left untouched,
                        // so a retry behaves the same way.
                        mLyRefresh.onLoadFailed();
                        handleError(errorCode);
                    }
                });
    }
}
