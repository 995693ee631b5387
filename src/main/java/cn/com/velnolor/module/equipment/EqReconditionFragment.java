/*
 * Shows one device's overhaul work orders as a table with a header label in item_root and nine
 * column headers built in code under ll_child_root. The rows come from a single request for the
 * first page. onCreate inflates the layout, reads the device id that newInstance stored, builds
 * the views in initView and then calls doRequest. The request's callback refills mDataList, the
 * same list the EqReconditionAdapter was built over. Touches on both the header row and the
 * RecyclerView are forwarded to one SynScrollerLayout. A failed request leaves earlier rows in
 * place.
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
import cn.com.velnolor.module.equipment.adapter.EqReconditionAdapter;
import cn.com.velnolor.module.equipment.bean.EqBean;
import cn.com.velnolor.module.equipment.bean.ReconditionListBean;
import cn.com.velnolor.module.equipment.bean.ReconditionListItem;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 检修
 */
public class EqReconditionFragment extends LearnBaseFragment {


    private MoreRefreshLayout mLyRefresh;
    private View noDataView;
    LinearLayout linearLayout;
    private TextView tv;
    private SynScrollerLayout mSynScrollerview;
    private RecyclerView mRecycleView;
    /**
     * Read from the arguments in onCreate and sent as deviceId with every request.
     */
    private String mDeviceId;
    private EqReconditionAdapter mAdapter;
    private LinearLayout childRoot;
    /**
     * Handed to the adapter's constructor, so the callback clears and refills this same instance
     * instead of assigning a new list.
     */
    private List<ReconditionListItem> mDataList = new ArrayList<>();

    /**
     * Stores only the device id under device_id. onCreate dereferences getArguments() without a
     * check, so the fragment is expected to be built here and not by its bare constructor.
     */
    public static EqReconditionFragment newInstance(EqBean eqBean) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", eqBean.getId());
        EqReconditionFragment mEqArcherFragment = new EqReconditionFragment();
        mEqArcherFragment.setArguments(bundle);
        return mEqArcherFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The layout is inflated and the id read before initView looks up
        // views, and doRequest comes last because its callback uses the views and adapter that
        // initView sets.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_eq_transaction, null, false);
        mContext = getActivity();
        mDeviceId = getArguments().getString("device_id");
        ActionBarUtils.immerseStatusBar(this,true);
        initView();
        doRequest();
    }

    private void initView() {

        noDataView = findViewById(R.id.no_data);
        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        childRoot = (LinearLayout) findViewById(R.id.ll_child_root);
        linearLayout = (LinearLayout) findViewById(R.id.item_root);
        // A clickable view reports the down event as handled, so it keeps receiving the move and
        // up events, and its touch listener therefore forwards the whole gesture.
        linearLayout.setClickable(true);
        tv = (TextView) linearLayout.findViewById(R.id.tv);
        tv.setText("工单编号");
        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        // Refresh and load-more are both off, so the two listeners below run only if something
        // re-enables them, and either one would reload page 1 rather than fetch a next page.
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
        // Created now but attached to the RecyclerView only in onSuccess, so the list stays empty
        // until the first request succeeds.
        mAdapter = new EqReconditionAdapter(mDataList, mSynScrollerview);
        // Each getListener call builds a separate listener, but both forward to the same
        // mSynScrollerview.
        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());

        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View view, int p) {

            }


        });
        // Headers are appended to childRoot in this order, and each gets the fixed cell size
        // because type is 1.
        addCategory("设备类型", "", childRoot, 1);
        addCategory("设备型号", "", childRoot, 1);
        addCategory("检修项目", "", childRoot, 1);
        addCategory("检修类型", "", childRoot, 1);
        addCategory("开始时间", "", childRoot, 1);
        addCategory("计划结束", "", childRoot, 1);
        addCategory("工单状态", "", childRoot, 1);
        addCategory("负责人", "", childRoot, 1);
        addCategory("验收人", "", childRoot, 1);

    }

    /**
     * Inflates one header cell, sets its text to name followed by count, and appends it to
     * childRoot. Only the count part gets a 10 dip font. For a three-character name and count
     * "12", the span runs from 3 to 5. With the empty count every call here passes, it runs from 3
     * to 3 and styles nothing.
     */
    private void addCategory(String name, String count, LinearLayout childRoot, int type) {
        final View view = View.inflate(getActivity(), R.layout.xyl_branch_child_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        SpannableStringBuilder ssb = new SpannableStringBuilder(name + count);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        ssb.setSpan(sizeSpan, name.length(), name.length() + count.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);

        // Type 1 cells get fixed params of 110 by 32 dp, converted to pixels by DensityUtil; other
        // types keep the inflated layout's size.
        if (type == 1) {
            tv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32)));
        }
        childRoot.addView(view);
    }

    private View.OnTouchListener getListener() {
        View.OnTouchListener mListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after forwarding lets the touched view still handle the event,
                // so the list keeps its own scrolling.
                mSynScrollerview.onTouchEvent(event);
                return false;
            }

        };
        return mListener;
    }


    private void doRequest() {
        HashMap<String, Object> map = new HashMap();
        // Always page 1 with up to 99 records, and nothing here asks for later pages, so at most
        // 99 orders can appear.
        map.put("current", 1);
        map.put("pageSize", 99);
        map.put("deviceId", mDeviceId);
        showProgress();
        // Goes through getEiService with an explicit path string, and the records arrive nested as
        // data.records.
        ServiceFactory.getEiService()
                .deskReconditionList(" http://work.example/property/recondition/order/page", map)
                .enqueue(new EICallBack<ReconditionListBean>() {
                    @Override
                    protected void onSuccess(ReconditionListBean reconditionListBean) {
                        hideProgress();
                        mLyRefresh.finishRefresh();
                        // Cleared and refilled rather than appended to, so repeated calls never
                        // duplicate rows.
                        mDataList.clear();
                        mDataList.addAll(reconditionListBean.getData().getRecords());

                        // An empty result shows the no-data view, and any records hide it again,
                        // so a later non-empty load restores the list.
                        if (mDataList.size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                        }
                        // Attaching here is required at least once because initView never does it.
                        // notifyDataSetChanged then redraws from the refilled list.
                        mRecycleView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        // Returns the shared scroller to its start position after each load.
                        mSynScrollerview.scrollTo(0, 0);
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        hideProgress();
                        // mDataList is left untouched, so rows from the last success stay visible.
                        // The refresh layout is told the load failed, and the base class handles
                        // the error code.
                        mLyRefresh.onLoadFailed();
                        handleError(error);

                    }
                });
    }
}
