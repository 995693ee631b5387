/*
 * Shows a device's defect records as a table whose header row and data rows scroll sideways
 * together. newInstance puts the device id in the arguments bundle, and onCreate reads it back.
 * onCreate then inflates the layout, builds the header in initView and fires the first doRequest.
 * doRequest fetches one page of up to 99 records, refills the single mDataList in place and only
 * then attaches the adapter to the RecyclerView. Touches on the list and on the header row both go
 * to the SynScrollerLayout, so the columns stay aligned.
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
import cn.com.velnolor.module.equipment.adapter.EqDefectInfoAdapter;
import cn.com.velnolor.module.equipment.bean.EqBean;
import cn.com.velnolor.module.equipment.bean.EqDefectInfoBean;
import cn.com.velnolor.module.equipment.bean.EqDefectInfoBeanDataData;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EqDefectFragment extends LearnBaseFragment {


    private String mDeviceId;


    /**
     * Created once and never reassigned. Each successful response clears and refills this same
     * list, so the instance handed to the adapter in initView always holds the current records.
     */
    private List<EqDefectInfoBean> mDataList = new ArrayList<>();

    private MoreRefreshLayout mLyRefresh;
    private View noDataView;
    private RecyclerView mRecycleView;

    private EqDefectInfoAdapter mAdapter;
    private SynScrollerLayout mSynScrollerview;
    LinearLayout linearLayout;
    private LinearLayout childRoot;
    private TextView tv;

    /**
     * Stores only the bean's id, under "device_id", which onCreate reads back. A fragment built
     * any other way has no arguments bundle, and onCreate fails on it.
     */
    public static EqDefectFragment newInstance(EqBean bean) {
        Bundle args = new Bundle();
        args.putString("device_id", bean.getId());
        EqDefectFragment fragment = new EqDefectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and kept in mContentView. The order in onCreate matters:
        // initView wires views next, and the callbacks of doRequest write to them.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_eq_transaction, null, false);
        mContext = getActivity();
        // Null if the bundle lacks the key, and it is still sent as the deviceId request
        // parameter.
        mDeviceId = getArguments().getString("device_id");

        ActionBarUtils.immerseStatusBar(this, true);
        initView();
        doRequest();
    }

    private void initView() {
        noDataView = findViewById(R.id.no_data);
        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        childRoot = (LinearLayout) findViewById(R.id.ll_child_root);
        linearLayout = (LinearLayout) findViewById(R.id.item_root);
        // Clickable so the row's own onTouchEvent consumes ACTION_DOWN. The touch listener set
        // below returns false, so without this the row would drop the gesture and later move
        // events would not reach the listener.
        linearLayout.setClickable(true);
        tv = linearLayout.findViewById(R.id.tv);
        // Labels the first header column; the remaining column labels are appended to childRoot
        // below.
        tv.setText("公司名称");

        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        // Both pull gestures are off, so these listeners only run if refresh or load-more is
        // triggered some other way. Each of them re-fetches page 1 and replaces the list rather
        // than appending to it.
        mLyRefresh.setEnableRefresh(false);
        mLyRefresh.setEnableLoadMore(false);

        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRequest();
            }
        });

        mLyRefresh.setOnLoadMoreListener(new OnLoadMoreListener
                () {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                doRequest();
            }
        });

        mRecycleView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(mLayoutManager);
        // Built here but attached to the RecyclerView only in onSuccess, so the list shows nothing
        // until the first response arrives.
        mAdapter = new EqDefectInfoAdapter(mDataList, mSynScrollerview);
        // The list and the header row each get a forwarding listener, so a sideways drag on either
        // one moves the synchronised scroller.
        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());


        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {

            }
        });

        // Each call appends one header cell of 110 by 32 dp, and the order of these calls is the
        // column order of the header.
        addCategory("规格型号", "", childRoot, 1);

        addCategory("生产厂商", "", childRoot, 1);

        addCategory("缺陷等级", "", childRoot, 1);
        addCategory("缺陷来源", "", childRoot, 1);

        addCategory("缺陷状态", "", childRoot, 1);

        addCategory("故障描述", "", childRoot, 1);
        addCategory("审核人", "", childRoot, 1);
        addCategory("执行人", "", childRoot, 1);


    }


    /**
     * Inflates one header cell, labels it with tvName followed by edUnite, and appends it to root.
     * Type 1 fixes the label at 110 by 32 dp, converted to pixels by DensityUtil; any other type
     * keeps the inflated layout's own size.
     */
    private void addCategory(String tvName, String edUnite,
                             LinearLayout root, int type) {
        View view = View.inflate(getActivity(), R.layout.xyl_branch_child_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        SpannableStringBuilder sp = new SpannableStringBuilder(tvName + edUnite);
        //字体大小加在字符串后面
        sp.setSpan(new AbsoluteSizeSpan(10, true), tvName.length(), tvName.length() + edUnite.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
        if (type == 1) {
            tv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32)));
        }
        root.addView(view);
    }


    /**
     * Returns a new listener on each call. It passes every event to mSynScrollerview and returns
     * false, so the touched view still handles the event itself.
     */
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }


    /**
     * Every call asks for page 1 with pageSize 99, so repeated calls replace the shown records
     * rather than extend them.
     */
    private void doRequest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", 1);
        params.put("pageSize", 99);
        params.put("deviceId", mDeviceId);
        // Shown before enqueueing, and both callbacks hide it, so each request dismisses the
        // indicator whether it succeeds or fails.
        showProgress();
        ServiceFactory.getEiService2().defectInfoList(params).enqueue(new EICallBack<EqDefectInfoBeanDataData>() {
            @Override
            protected void onSuccess(EqDefectInfoBeanDataData data) {
                hideProgress();
                mLyRefresh.finishRefresh();
                // Refilled in place rather than replaced, keeping the list object the adapter was
                // built with.
                mDataList.clear();
                mDataList.addAll(data.getData().getRecords());
                // An empty result shows the no-data view and a non-empty one hides it, so a
                // message from an earlier empty load does not linger.
                if (mDataList.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
                // The adapter is attached only after the list is filled; each later success
                // attaches the same adapter again before notifying it.
                mRecycleView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Resets the synchronised scroller to its origin, so new data starts at the first
                // column instead of the previous sideways offset.
                mSynScrollerview.scrollTo(0, 0);
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                // On failure the list keeps its previous contents. Only the refresh layout is told
                // the load failed, and handleError receives the code.
                mLyRefresh.onLoadFailed();
                handleError(errorCode);
            }
        });

    }


}
