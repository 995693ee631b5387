/*
 * Lists the spare parts for one device model at one plant as a table with a header label and ten
 * column headers built in code. A single request fills the rows. newInstance stores the model id
 * and plant id, onCreate reads them back, initView wires up the views, and doRequest sends both
 * ids. Its callback refills mDataList, the list shared with EqSparePartAdapter. Touches on the
 * header row and the list are passed on to one SynScrollerLayout, and an error keeps whatever rows
 * were loaded before.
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
import cn.com.velnolor.module.equipment.adapter.EqSparePartAdapter;
import cn.com.velnolor.module.equipment.bean.EqBean;
import cn.com.velnolor.module.equipment.bean.EqSparePartBean;
import cn.com.velnolor.module.equipment.bean.EqSparePartBeanDataData;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 备件
 */
public class EqSparePartFragment extends LearnBaseFragment {
    private MoreRefreshLayout mLyRefresh;
    private View noDataView;
    LinearLayout linearLayout;
    private TextView tv;
    private SynScrollerLayout mSynScrollerview;
    private RecyclerView mRecycleView;
    /**
     * mDeviceId holds the device model id, not the device id, because newInstance stores
     * getDeviceModelId under the device_id key. mPlantId holds the plant id. Both are sent with
     * every request.
     */
    private String mDeviceId,mPlantId;
    private EqSparePartAdapter mAdapter;
    private LinearLayout childRoot;
    /**
     * The same list instance is passed to the adapter, which is why the callback mutates it in
     * place.
     */
    private List<EqSparePartBean> mDataList = new ArrayList<>();



    /**
     * The key device_id carries the model id here, and doRequest sends it as deviceModelId.
     * onCreate reads both keys from getArguments() without a null check, so instances are expected
     * to come from this method.
     */
    public static EqSparePartFragment newInstance(EqBean eqBean) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", eqBean.getDeviceModelId());
        bundle.putString("plant_id", eqBean.getPlantId());
        EqSparePartFragment mEqArchiveFragment = new EqSparePartFragment();
        mEqArchiveFragment.setArguments(bundle);
        return mEqArchiveFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation and argument reads come before initView's lookups. doRequest runs after
        // initView because its callback touches mLyRefresh, noDataView, mRecycleView and mAdapter,
        // which initView assigns.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_eq_transaction, null, false);
        mContext = getActivity();
        mDeviceId = getArguments().getString("device_id");
        mPlantId = getArguments().getString("plant_id");
        ActionBarUtils.immerseStatusBar(this,true);
        initView();
        doRequest();
    }

    private void initView() {

        noDataView = findViewById(R.id.no_data);
        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        childRoot = (LinearLayout) findViewById(R.id.ll_child_root);
        linearLayout = (LinearLayout) findViewById(R.id.item_root);
        // Being clickable keeps the header row receiving move and up events after the down event,
        // so the forwarding listener sees the full gesture.
        linearLayout.setClickable(true);
        tv = (TextView) linearLayout.findViewById(R.id.tv);
        tv.setText("公司名称");
        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        // Both pull gestures are disabled, so these listeners only fire if something turns them
        // back on, and each would simply repeat the page 1 request.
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

        // Not yet attached; onSuccess sets it on the RecyclerView, so nothing is listed before the
        // first successful load.
        mAdapter = new EqSparePartAdapter(mDataList, mSynScrollerview);
        // Two separate listener objects, both driving the same mSynScrollerview.
        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());

        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {

            @Override
            public void onClick(View view, int p) {


            }
        });

        // Ten headers are appended in this order, all with the fixed cell size since type is 1.
        addCategory("备件名称", "", childRoot, 1);
        addCategory("备件编号", "", childRoot, 1);
        addCategory("规格型号", "", childRoot, 1);
        addCategory("备品类型", "", childRoot, 1);
        addCategory("生产厂商", "", childRoot, 1);
        addCategory("库存", "", childRoot, 1);
        addCategory("单位", "", childRoot, 1);
        addCategory("存放地点", "", childRoot, 1);
        addCategory("入库时间", "", childRoot, 1);
        addCategory("质保期", "", childRoot, 1);

    }

    /**
     * Builds one header cell whose text is name plus count, with a 10 dip font on the count part
     * only, and appends it to childRoot. For name "库存" and count "5", the span covers index 2 to
     * 3. Every caller here passes an empty count, so the span is empty and the name keeps the
     * layout's size.
     */
    private void addCategory(String name, String count, LinearLayout childRoot, int type) {
        final View view = View.inflate(getActivity(), R.layout.xyl_branch_child_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        SpannableStringBuilder ssb = new SpannableStringBuilder(name + count);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        ssb.setSpan(sizeSpan, name.length(), name.length() + count.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);

        // Type 1 fixes the text view at 110 by 32 dp in pixels; any other type leaves its size
        // alone.
        if (type == 1) {
            tv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32)));
        }
        childRoot.addView(view);
    }

    private View.OnTouchListener getListener() {
        View.OnTouchListener mListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwarding is a side channel. Returning false leaves the event for the touched
                // view's own handling.
                mSynScrollerview.onTouchEvent(event);
                return false;
            }

        };
        return mListener;
    }

    private void doRequest() {
        HashMap<String, Object> map = new HashMap();
        // One request for page 1 of at most 99 records; no later page is ever requested.
        map.put("current", 1);
        map.put("pageSize", 99);
        map.put("deviceModelId", mDeviceId);
        map.put("plantId", mPlantId);

        showProgress();
        // Uses getEiService2, and the records are read from data.records of
        // EqSparePartBeanDataData.
        ServiceFactory.getEiService2()
                .sparePart(map)
                .enqueue(new EICallBack<EqSparePartBeanDataData>() {
                    @Override
                    protected void onSuccess(EqSparePartBeanDataData archiveBeanData) {
                        hideProgress();
                        mLyRefresh.finishRefresh();
                        // Replacing rather than appending means a repeated request shows the new
                        // result only, without duplicates.
                        mDataList.clear();
                        mDataList.addAll(archiveBeanData.getData().getRecords());

                        // The no-data view tracks the latest result: shown for zero records,
                        // hidden otherwise.
                        if (mDataList.size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                        }
                        // Attaching on every success covers the first load, since initView leaves
                        // the RecyclerView without an adapter.
                        mRecycleView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        //onRefresh后滚动到起始位置
                        mSynScrollerview.scrollTo(0, 0);
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        hideProgress();
                        // The earlier rows stay, since the list is not cleared on error. The
                        // refresh layout is marked failed and the error is passed to the base
                        // class.
                        mLyRefresh.onLoadFailed();
                        handleError(error);
                    }
                });
    }

}
