/*
 * Shows supervision work orders for one device at one plant in a table with a header label and
 * five column headers created in code. onCreate inflates the layout, reads the device id and plant
 * id that newInstance put in the arguments, runs initView and then doRequest. That order lets the
 * request callback rely on views and the adapter already being set. A success replaces the
 * contents of mDataList, which EqSupervisionAdapter was built over. Touches on the header row and
 * the list are both sent to one SynScrollerLayout.
 */
package cn.com.velnolor.module.equipment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseFragment;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.valsavel.utils.DensityUtil;
import cn.com.velnolor.module.equipment.adapter.EqSupervisionAdapter;
import cn.com.velnolor.module.equipment.bean.EqBean;
import cn.com.velnolor.module.equipment.bean.EqSupervisionBean;
import cn.com.velnolor.module.equipment.bean.EqSupervisionBeanDataData;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 监督
 */
public class EqSupervisionFragment extends LearnBaseFragment {

    private MoreRefreshLayout mLyRefresh;
    private View noDataView;
    LinearLayout linearLayout;
    private TextView tv;
    private SynScrollerLayout mSynScrollerview;
    private RecyclerView mRecycleView;
    private EqSupervisionAdapter mAdapter;
    /**
     * Filled from the arguments in onCreate and sent as deviceId and plantId in each request.
     */
    private String mDeviceId, mPlantId;
    private LinearLayout childRoot;
    /**
     * Shared with mAdapter through its constructor, so it is refilled in place and never
     * reassigned.
     */
    private List<EqSupervisionBean> mDataList = new ArrayList<>();


    /**
     * Stores the device's own id and its plant id. onCreate reads them through getArguments() with
     * no null check, so the fragment is meant to be made here.
     */
    public static EqSupervisionFragment newInstance(EqBean eqBean) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", eqBean.getId());
        bundle.putString("plant_id", eqBean.getPlantId());
        EqSupervisionFragment mEqArchiveFragment = new EqSupervisionFragment();
        mEqArchiveFragment.setArguments(bundle);
        return mEqArchiveFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist and the ids be read before initView. doRequest follows initView
        // because its callback uses the fields initView assigns.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_eq_transaction, null, false);
        mContext = getActivity();
        mDeviceId = getArguments().getString("device_id");
        mPlantId = getArguments().getString("plant_id");
        ActionBarUtils.immerseStatusBar(this, true);
        initView();
        doRequest();
    }

    private void initView() {

        noDataView = findViewById(R.id.no_data);
        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        childRoot = (LinearLayout) findViewById(R.id.ll_child_root);
        linearLayout = (LinearLayout) findViewById(R.id.item_root);
        // Making the row clickable keeps it receiving events after the down event, so its listener
        // can forward move and up events as well.
        linearLayout.setClickable(true);
        tv = (TextView) linearLayout.findViewById(R.id.tv);
        tv.setText("工单编号");
        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        // Refresh and load-more are off. If re-enabled, either listener would rerun the same page
        // 1 request.
        mLyRefresh.setEnableRefresh(false);
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRequest();
            }
        });

        mLyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                doRequest();
            }
        });
        mRecycleView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(linearLayoutManager);

        // Only attached to the RecyclerView in onSuccess, so the list is blank until a request
        // succeeds.
        mAdapter = new EqSupervisionAdapter(mDataList, mSynScrollerview);
        mRecycleView.setOnTouchListener(getListener());
        // getListener returns a fresh listener per call, but both target mSynScrollerview.
        linearLayout.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View view, int p) {


            }
        });

        // Five headers, appended in this order with the fixed type 1 size.
        addCategory("监督项目", "", childRoot, 1);
        addCategory("监督类型", "", childRoot, 1);
        addCategory("开始时间", "", childRoot, 1);
        addCategory("计划结束", "", childRoot, 1);
        addCategory("工单状态", "", childRoot, 1);

    }

    /**
     * Creates a header cell reading name then count and appends it to childRoot. The 10 dip span
     * covers just the count. With a four-character name and count "3", it spans 4 to 5. With the
     * empty counts used here, it spans nothing.
     */
    private void addCategory(String name, String count, LinearLayout childRoot, int type) {
        final View view = View.inflate(getActivity(), R.layout.xyl_branch_child_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        SpannableStringBuilder ssb = new SpannableStringBuilder(name + count);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        ssb.setSpan(sizeSpan, name.length(), name.length() + count.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);

        // Only type 1 sets the 110 by 32 dp size, converted to pixels through DensityUtil.
        if (type == 1) {
            tv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32)));
        }
        childRoot.addView(view);
    }

    private View.OnTouchListener getListener() {
        View.OnTouchListener mListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touched view still handles the event after mSynScrollerview
                // has seen it.
                mSynScrollerview.onTouchEvent(event);
                return false;
            }

        };
        return mListener;
    }


    private void doRequest() {

        HashMap<String, Object> map = new HashMap();
        // Requests page 1 with a page size of 99. No later page is fetched, so at most 99 records
        // show.
        map.put("current", 1);
        map.put("pageSize", 99);
        map.put("deviceId", mDeviceId);
        map.put("plantId", mPlantId);

        showProgress();
        // Goes through getEiService2, and the rows are read from data.records of the response.
        ServiceFactory.getEiService2().supervisionList(map).enqueue(new EICallBack<EqSupervisionBeanDataData>() {
            @Override
            protected void onSuccess(EqSupervisionBeanDataData eqSupervisionBeanDataData) {
                hideProgress();
                mLyRefresh.finishRefresh();
                // Cleared before adding, so each success replaces every row.
                mDataList.clear();
                mDataList.addAll(eqSupervisionBeanDataData.getData().getRecords());

                // Zero records show the no-data view. A non-empty later result hides it again.
                if (mDataList.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
                // Needed at least once because the adapter is not attached in initView. The notify
                // call then redraws from the refilled list.
                mRecycleView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Moves the shared scroller back to its start after each load.
                mSynScrollerview.scrollTo(0, 0);

            }

            @Override
            protected void onError(ErrorCode error) {
                hideProgress();
                // On failure mDataList keeps the previous rows. The refresh layout is marked
                // failed, and handleError deals with the error code.
                mLyRefresh.onLoadFailed();

                handleError(error);

            }
        });

    }
}
