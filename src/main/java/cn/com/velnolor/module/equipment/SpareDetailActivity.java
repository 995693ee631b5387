/*
 * Shows one spare part, passed in as the "item" intent extra, above a table of stock records that
 * belong to it. onCreate reads the part, initView fills the header texts and builds four column
 * headers, and doRequest then fetches records page by page. Each page is filtered on the part's id
 * and company, and the method calls itself until a short page arrives. mPageIndex and mDataList
 * carry state between these chained requests: page 1 clears the list. Touches on the table body
 * and the header row are passed to the shared SynScrollerLayout so that the columns scroll
 * together.
 */
package cn.com.velnolor.module.equipment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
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
import cn.com.valsavel.utils.DensityUtil;
import cn.com.velnolor.module.equipment.adapter.SpareDetailAdapter;
import cn.com.velnolor.module.equipment.bean.SpareAccountBean;
import cn.com.velnolor.module.equipment.bean.SpareAccountBeanDataData;
import cn.com.velnolor.module.equipment.bean.SpareBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.CommonTitleBar;
import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpareDetailActivity extends LearnBaseActivity {

    private CommonTitleBar commonTitleBar;
    private SynScrollerLayout mSynScrollerview;
    LinearLayout linearLayout;
    private TextView tv;
    private MoreRefreshLayout mLyRefresh;
    private RecyclerView mRecycleView;
    private SpareDetailAdapter mAdapter;
    private View noDataView;
    private SpareBean bean;
    private LinearLayout childRoot;

    private TextView info1;
    private TextView info2;
    private TextView info3;
    private TextView info4;
    private TextView info5;
    private TextView info6;
    private TextView station;

    private List<SpareAccountBean> mDataList = new ArrayList<>();
    private int mPageIndex = 1;
    private int mPageSize = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_spare_detail);
        // initView reads this bean straight away, so the intent must carry a SpareBean under
        // "item" before onCreate runs.
        bean = (SpareBean) getIntent().getSerializableExtra("item");
        // initView must run before doRequest, because the success callback uses mAdapter,
        // mRecycleView and noDataView, which are only assigned there.
        initView();
        ActionBarUtils.immerseStatusBar(this, true);
        doRequest();
    }

    private void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        commonTitleBar.setTitle(bean.getName());
        info1 = findViewById(R.id.info1);
        info2 = findViewById(R.id.info2);
        info3 = findViewById(R.id.info3);
        info4 = findViewById(R.id.info4);
        info5 = findViewById(R.id.info5);
        info6 = findViewById(R.id.info6);
        station = findViewById(R.id.station);


        info1.setText("备件编号：" + bean.getSparePartNo());
        info2.setText("生产厂商：" + bean.getVendorName());
        info3.setText("库存：" + bean.getStock());
        info4.setText("备件型号：" + bean.getDeviceTypeName());
        info5.setText("规格型号：" + bean.getSparePartModel());
        info6.setText("单位：" + bean.getUnit());
        station.setText("电站：" + bean.getCompany());

        noDataView = findViewById(R.id.no_data);
        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        childRoot = (LinearLayout) findViewById(R.id.ll_child_root);
        linearLayout = (LinearLayout) findViewById(R.id.item_root);
        linearLayout.setClickable(true);
        tv = linearLayout.findViewById(R.id.tv);
        tv.setVisibility(View.GONE);

        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        // With both pull gestures off, the user cannot fire the listeners below by pulling, so the
        // request from onCreate is the one that loads the table.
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                doRequest();
            }
        });

        mRecycleView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(mLayoutManager);
        // The adapter holds mDataList itself, so the clearing and appending in doRequest is what
        // it shows after notifyDataSetChanged; it is attached to the RecyclerView only in
        // onSuccess.
        mAdapter = new SpareDetailAdapter(mDataList, mSynScrollerview);
        // Both listeners pass the event to mSynScrollerview and return false, so the RecyclerView
        // and the header row still handle the touch themselves.
        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View view, int rowId) {

            }
        });

        // Each header has an empty child text, so the size span covers zero characters; id 1 gives
        // the cell a fixed size of 110 by 32 dp.
        addCategory("存放地点", "", childRoot, 1);
        addCategory("出入库类型", "", childRoot, 1);
        addCategory("设备数量", "", childRoot, 1);
        addCategory("出入库时间", "", childRoot, 1);


    }

    /**
     * Builds one header cell whose text is category followed by categoryChild, with the
     * categoryChild part at 10 dp. For example, "库存" with "(件)" gets the span over characters 2 to
     * 5. Only id 1 fixes the cell size.
     */
    private void addCategory(String category, String categoryChild, LinearLayout linearLayout, int id) {
        View inflate = View.inflate(this, R.layout.xyl_branch_child_layout, null);
        TextView tv = (TextView) inflate.findViewById(R.id.tv);
        SpannableStringBuilder builder = new SpannableStringBuilder(category + categoryChild);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
        builder.setSpan(span, category.length(), (category + categoryChild).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
        if (id == 1) {
            tv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32)));
        }
        linearLayout.addView(inflate);

    }

    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the touched view keeps its
                // normal behaviour.
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    private void doRequest() {
        // A new map is built on each call, so every chained request sends the current value of
        // mPageIndex.
        HashMap<String, Object> map = new HashMap<>();
        // Pages of up to 99 records. Matching happens on the client, so every page is fetched.
        map.put("current", mPageIndex);
        map.put("pageSize", mPageSize);
        // The progress indicator is shown and hidden once per page, so a multi-page load shows it
        // several times.
        showProgress();
        ServiceFactory.getEiService().spareDetailList(map).enqueue(new EICallBack<SpareAccountBeanDataData>() {

            @Override
            protected void onSuccess(SpareAccountBeanDataData responseData) {
                hideProgress();
                mLyRefresh.finishRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (mPageIndex == 1) mDataList.clear();
                // getData and getRecords are read without checks. An empty page has size 0, which
                // is not 99, so it ends the paging.
                List<SpareAccountBean> records = responseData.getData().getRecords();
                for (SpareAccountBean item : records) {
                    // A record is kept only when both its spare part id and its company equal the
                    // bean's; all other records are dropped.
                    if (item.getSparePart().getId().equals(bean.getId())&& item.getCompany().equals(bean.getCompany())){
                        mDataList.add(item);
                    }
                }
                // A full page may have more behind it; the last page ends the paging.
                if (records.size() == mPageSize) {
                    // Example: pages of 99, 99 and 40 records lead to requests for pages 1, 2 and
                    // 3, then stop. If the total is an exact multiple of 99, one more request
                    // returns an empty page to end the loop.
                    mPageIndex++;
                    doRequest();
                    return;
                }
                // The reset makes the next doRequest start again at page 1, which clears the list
                // before the new records are added.
                mPageIndex = 1;


                if (mDataList.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }

                // The adapter is set again after each complete load; the notify call then redraws
                // the rows from mDataList.
                mRecycleView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Returns the synchronized columns to their left edge so that a reload starts with
                // the first columns in view.
                mSynScrollerview.scrollTo(0, 0);
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                // mPageIndex is left unchanged here. A later doRequest resumes from the page that
                // failed and, unless that page is 1, appends to the records already gathered.
                mLyRefresh.onLoadFailed();
                handleError(errorCode);
            }
        });
    }

}
