/*
 * Shows the branch readings of one station as a table whose fixed left column and right-hand
 * columns are tied together by a SynScrollerLayout, and lets the user sort the rows by current or
 * by strong/weak index. onCreate reads the station id and name from the intent, and initView
 * builds the header and the adapter before doRequestData fills mDataList from the server. Tapping
 * a sort header flips that column's direction and clears the other column's state. It then sorts
 * mDataList in place through doSort, notifies the adapter and calls scrollTo(0, 0) on the synced
 * scroller.
 */
package cn.com.velnolor.module.monitor;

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
import cn.com.velnolor.module.monitor.adapter.ZhiluListAdapter;
import cn.com.velnolor.module.monitor.bean.ZhiLuListData;
import cn.com.velnolor.module.monitor.bean.ZhiLuListItem;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 支路列表
 */
public class BranchRoadListActivity2 extends LearnBaseActivity implements View.OnClickListener {

    private TextView tv;

    /**
     * The adapter keeps this same list instance, so it is always changed in place; doSort sorts
     * it in place and returns it, so the reassignment in onClick keeps the adapter's reference.
     */
    List<ZhiLuListItem> mDataList = new ArrayList<>();
    ZhiluListAdapter mBranchAdapter;
    private String mStationId;
    private String mStationName;
    private RecyclerView recyclerView;
    private View noDataView;
    private SynScrollerLayout mSynScrollerview;

    private TextView sortView1;
    private TextView sortView2;
    /**
     * Per-column sort state read by doSort: 0 means the column is not the active sort, 1 means
     * descending and 2 means ascending.
     */
    private int sortType1 = 0;
    private int sortType2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_zhilu);
        // The id is appended to the request URL and the name becomes the title bar text; string
        // concatenation turns a missing id into the text "null".
        mStationId = getIntent().getStringExtra("station_id");
        mStationName = getIntent().getStringExtra("station_name");

        initView();
        ActionBarUtils.immerseStatusBar(this, true);
    }

    private void initView() {
        CommonTitleBar commonTitleBar = findViewById(R.id.title_bar);
        commonTitleBar.setTitle(mStationName);
        noDataView = findViewById(R.id.no_data);

        recyclerView = findViewById(R.id.recycler);
        mSynScrollerview = findViewById(R.id.synscrollerview);

        LinearLayout item_root = findViewById(R.id.item_root);
        LinearLayout ll_child_root = findViewById(R.id.ll_child_root);

        // A clickable header returns true from its own touch handling on ACTION_DOWN, so its touch
        // listener keeps receiving the rest of the gesture and can forward it to the synced
        // scroller.
        item_root.setClickable(true);

        //左侧item
        tv = item_root.findViewById(R.id.tv);
        tv.setText("逆变器/汇流箱");
        //右侧列表
        addCategory("支路编号", ll_child_root, 1);
        addCategory("电流", ll_child_root, 1);
        addCategory("强弱指标", ll_child_root, 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBranchAdapter = new ZhiluListAdapter(mDataList, mSynScrollerview);
        recyclerView.setAdapter(mBranchAdapter);

        // The rows and the header each get their own listener instance, and both forward to the
        // same scroller, so a drag on either one moves the shared columns.
        recyclerView.setOnTouchListener(getListener());
        item_root.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {

            }
        });

        sortView1 = findViewById(R.id.sort1);
        sortView2 = findViewById(R.id.sort2);
        sortView1.setOnClickListener(this);
        sortView2.setOnClickListener(this);

        // Runs only after mBranchAdapter exists, because the success callback calls
        // notifyDataSetChanged on it.
        doRequestData();
    }

    /**
     * Inflates the default cell layout, replaces it with the second layout when type is 1, sets
     * the label and appends the cell to parent in call order, so header columns appear in the
     * order of the addCategory calls.
     */
    private void addCategory(String name, LinearLayout parent, int type) {

        View child = View.inflate(this, R.layout.xyl_branch_child_layout, null);
        if (type == 1) {
            child = View.inflate(this, R.layout.xyl_branch_child_layout2, null);
        }
        TextView category = child.findViewById(R.id.tv);
        category.setText(name);
        parent.addView(child);
    }

    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch event is copied to the synced scroller before the touched view
                // handles it.
                mSynScrollerview.onTouchEvent(event);

                // Returning false lets the touched view's own onTouchEvent still run, so the
                // RecyclerView keeps its normal scrolling.
                return false;
            }
        };
    }

    private void doRequestData() {
        showProgress();
        String url = "http://monitor.example/monitor_api/monitor/station/branch/list?powerStationId=" + mStationId;

        ServiceFactory.getEiService().stationBranch(url).enqueue(new EICallBack<ZhiLuListData>() {
            @Override
            protected void onSuccess(ZhiLuListData data) {
                hideProgress();
                // Clearing and refilling the existing list, rather than assigning a new one, keeps
                // the instance the adapter was built with.
                mDataList.clear();
                mDataList.addAll(data.getData());
                mBranchAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    /**
     * Builds a comparator for the chosen column (1 = current, 2 = strong/weak index) and sorts
     * mDataList with it. The direction comes from sortType1 or sortType2 at the time of the call,
     * so onClick must update those before calling.
     */
    private List<ZhiLuListItem> doSort(int type) {
        Comparator<ZhiLuListItem> cmp = new Comparator<ZhiLuListItem>() {
            @Override
            public int compare(ZhiLuListItem a, ZhiLuListItem b) {
                // Both keys start at 0. If a getter throws, that side compares as 0, and any type
                // other than 1 or 2 makes all rows equal.
                double a1 = 0, a2 = 0;
                try {
                    if (type == 1) {
                        a1 = a.getCurrent();
                    } else if (type == 2) {
                        a1 = a.getStrongWeakIndex();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                leftItem = a;
                try {
                    if (type == 1) {
                        a2 = b.getCurrent();
                    } else if (type == 2) {
                        a2 = b.getStrongWeakIndex();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rightItem = b;
                // sort type 1 is descending, otherwise ascending
                if (type == 1) {
                    if (sortType1 == 1) {
                        return Double.compare(a2, a1);
                    } else {
                        return Double.compare(a1, a2);
                    }
                } else {
                    if (sortType2 == 1) {
                        return Double.compare(a2, a1);
                    } else {
                        return Double.compare(a1, a2);
                    }
                }
            }
        };

        try {
            // Any exception from the sort is printed, and the list is returned as it stands.
            Collections.sort(mDataList, cmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDataList;
    }

    private void resetAllSorts() {
        sortView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_order_default, 0);
        sortView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_order_default, 0);
    }

    private ZhiLuListItem leftItem, rightItem;

    @Override
    public void onClick(View v) {
        // First tap on this header: sortType1 goes from 0 to 1, showing the descending icon. Later
        // taps alternate between 2 (ascending) and 1 (descending). Tapping the other header sets
        // this column back to 0, so returning to it starts with descending again.
        if (v == sortView1) {
            // Both icons are reset first, so only the tapped header ends up showing a direction.
            resetAllSorts();
            sortType2 = 0;
            if (sortType1 == 1) {
                sortType1 = 2;
                sortView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_asc, 0);
            } else {
                sortType1 = 1;
                sortView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_dsc, 0);
            }
            // The state and icon still change on an empty list; only the sort and refresh are
            // skipped.
            if (mDataList.size() == 0) {
                return;
            }
            mDataList = doSort(1);
            mBranchAdapter.notifyDataSetChanged();
            mSynScrollerview.scrollTo(0, 0);
        } else if (v == sortView2) {
            resetAllSorts();
            sortType1 = 0;
            if (sortType2 == 1) {
                sortType2 = 2;
                sortView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_asc, 0);
            } else {
                sortType2 = 1;
                sortView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_dsc, 0);
            }
            if (mDataList.size() == 0) {
                return;
            }
            mDataList = doSort(2);
            mBranchAdapter.notifyDataSetChanged();
            mSynScrollerview.scrollTo(0, 0);
        }
    }
}
