/*
 * Lists a device's transaction records in a table whose header cells and rows scroll sideways in
 * step. newInstance puts the device id in the arguments bundle, and onCreate reads it back.
 * onCreate then inflates the layout, builds the header columns in initView and starts the first
 * doRequest. A successful response refills mDataList in place, toggles the no-data view, attaches
 * the adapter and resets the shared horizontal scroller. Touches on the list and on the header row
 * both go to that scroller, so the columns stay aligned.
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
import cn.com.velnolor.module.equipment.adapter.EqTransactionAdapter;
import cn.com.velnolor.module.equipment.bean.EqBean;
import cn.com.velnolor.module.equipment.bean.EqTransactionBean;
import cn.com.velnolor.module.equipment.bean.EqTransactionBeanDataData;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EqDetailTransactionFragment extends LearnBaseFragment {


    private String mDeviceId;


    /**
     * Never reassigned after creation. onSuccess clears and refills it, so the adapter built with
     * it in initView sees each new response through the same object.
     */
    private List<EqTransactionBean> mDataList = new ArrayList<>();

    private MoreRefreshLayout mLyRefresh;
    private View noDataView;
    private RecyclerView mRecycleView;

    private EqTransactionAdapter mAdapter;
    private SynScrollerLayout mSynScrollerview;
    LinearLayout linearLayout;
    private LinearLayout childRoot;
    private TextView tv;

    /**
     * Only the id is stored, under "device_id", and onCreate reads that key back. A fragment
     * created without this method has no arguments bundle, and onCreate fails on it.
     */
    public static EqDetailTransactionFragment newInstance(EqBean bean) {
        Bundle args = new Bundle();
        args.putString("device_id", bean.getId());
        EqDetailTransactionFragment fragment = new EqDetailTransactionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent before initView and doRequest run, since both work on views
        // taken from this layout afterwards.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_eq_transaction, null, false);
        mContext = getActivity();
        // May be null if the key is absent, and it is then sent as-is in the deviceId parameter.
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
        // Clickable so the row itself consumes ACTION_DOWN. The forwarding listener returns false,
        // so without this the rest of a drag on the header would not be delivered to it.
        linearLayout.setClickable(true);
        tv = linearLayout.findViewById(R.id.tv);
        // First header column label; the other column labels are added to childRoot at the end of
        // this method.
        tv.setText("时间");

        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        // With both pull gestures off, these listeners only fire if refresh or load-more is
        // started another way, and each one reloads page 1 in place of the current list.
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
        // Created here but set on the RecyclerView only after the first successful response, so
        // the list is empty until then.
        mAdapter = new EqTransactionAdapter(mDataList, mSynScrollerview);
        // The same forwarding listener is used for the rows and the header row, so a horizontal
        // drag on either one moves both.
        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());


        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {

            }
        });

        // One 110 by 32 dp header cell per call, appended in call order, which gives the column
        // order.
        addCategory("异动名称", "", childRoot, 1);
        addCategory("类型", "", childRoot, 1);

        addCategory("异动原因", "", childRoot, 1);

        addCategory("处理方式", "", childRoot, 1);
        addCategory("设备子类型", "", childRoot, 1);

        addCategory("规格型号", "", childRoot, 1);


    }


    /**
     * Inflates a header cell, sets its text to tvName plus edUnite, and adds it to root. When type
     * is 1, the label is sized to 110 by 32 dp through DensityUtil; otherwise the inflated size
     * stays.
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
     * Builds a fresh listener on each call. It hands every event to mSynScrollerview and returns
     * false, leaving the touched view to process the event as usual.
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
     * Always requests page 1 with pageSize 99, so a second call replaces the records shown instead
     * of adding a page.
     */
    private void doRequest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", 1);
        params.put("pageSize", 99);
        params.put("deviceId", mDeviceId);
        // Shown before the call is queued and hidden in both callbacks, so the indicator is
        // dismissed on success and on failure.
        showProgress();
        ServiceFactory.getEiService().transactionList(params).enqueue(new EICallBack<EqTransactionBeanDataData>() {
            @Override
            protected void onSuccess(EqTransactionBeanDataData data) {
                hideProgress();
                mLyRefresh.finishRefresh();
                // Cleared and refilled rather than replaced, so the list object given to the
                // adapter stays current.
                mDataList.clear();
                mDataList.addAll(data.getData().getRecords());
                // No records show the no-data view, and any records hide it, so an earlier empty
                // result does not leave the message visible.
                if (mDataList.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
                // The adapter is attached once the list holds the new records; later successes
                // attach it again before the change notification.
                mRecycleView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Scrolls the shared scroller back to its origin, so fresh records are shown from
                // the first column.
                mSynScrollerview.scrollTo(0, 0);
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                // The previously shown records stay in place; the refresh layout is marked as
                // failed, and the error code goes to handleError.
                mLyRefresh.onLoadFailed();
                handleError(errorCode);
            }
        });

    }


}
