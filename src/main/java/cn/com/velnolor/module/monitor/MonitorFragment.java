/*
 * Lists power stations in one of two views over a single shared list. The user can search by name,
 * sort by three numeric columns, and open inverter, branch or detail screens. doRequestList loads
 * stations into mAllList, the unfiltered copy, and into mDataList, the list both adapters display.
 * Search rebuilds mDataList from mAllList, sorting reorders mDataList in place, and each change
 * notifies the adapters. A fresh load clears the sort arrows, the sort state and the search text.
 */
package cn.com.velnolor.module.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.com.velnolor.module.monitor.adapter.MonitorListAdapter;
import cn.com.velnolor.module.monitor.adapter.MonitorListAdapter2;
import cn.com.velnolor.module.monitor.bean.PowerStationBean;
import cn.com.velnolor.module.monitor.bean.PowerStationBeanData;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MonitorFragment extends LearnBaseFragment implements View.OnClickListener {
    /**
     * This is the header row of the table view. It is hidden while showType is 0 and shown while
     * showType is 1.
     */
    LinearLayout linearLayout;
    private RecyclerView mRecycleView;
    private TextView sortView1;
    private TextView sortView2;
    private TextView sortView3;
    private MonitorListAdapter mAdapter;
    private MonitorListAdapter2 mAdapter2;
    private MoreRefreshLayout mLyRefresh;
    /**
     * Both adapters were given this exact list object, so it must only be changed in place with
     * clear, addAll or sort. If the field pointed at a new list, the adapters would keep showing
     * the old one.
     */
    private List<PowerStationBean> mDataList = new ArrayList<>();
    /**
     * Holds the full result of the last load. It is changed only in doRequestList, and search
     * always filters from it.
     */
    private List<PowerStationBean> mAllList = new ArrayList<>();
    private ImageView switchView;
    /**
     * 0 shows the card list through mAdapter with the header hidden. 1 shows the table through
     * mAdapter2 with the header visible.
     */
    private int showType = 0;
    private SynScrollerLayout mSynScrollerview;
    private EditText mEditSearch;

    /**
     * Sort state for each column: 0 means unsorted, 1 means descending (xyl_dsc arrow) and 2 means
     * ascending (xyl_asc arrow). A tap on one column zeroes the other two, so at most one column
     * is nonzero at a time.
     */
    private int sortType1 = 0;
    private int sortType2 = 0;
    private int sortType3 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_main_fragment_monitor, null, false);
        mContext = getActivity();
        ActionBarUtils.immerseStatusBar(this, true);
        setPageName("监视");
        initView();
    }

    private void initView() {
        sortView1 = (TextView) findViewById(R.id.sort1);
        sortView2 = (TextView) findViewById(R.id.sort2);
        sortView3 = (TextView) findViewById(R.id.sort3);
        sortView1.setOnClickListener(this);
        sortView2.setOnClickListener(this);
        sortView3.setOnClickListener(this);

        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        linearLayout = (LinearLayout) findViewById(R.id.item_root);
        LinearLayout childRootLayout = (LinearLayout) findViewById(R.id.ll_child_root);
        linearLayout.setClickable(true);
        // The fixed first header cell gets the station-name title. addCategory then appends the
        // remaining five column titles in call order.
        TextView tv = linearLayout.findViewById(R.id.tv);
        tv.setText("电站名称");
        addCategory("容量(MW)", childRootLayout, 1);
        addCategory("实时负荷(KW)", childRootLayout, 0);
        addCategory("日供电量(万度)", childRootLayout, 0);
        addCategory("有效小时数(h)", childRootLayout, 0);
        addCategory("查看", childRootLayout, 1);

        switchView = (ImageView) findViewById(R.id.switch_view);
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching only swaps adapters and header visibility. Both adapters read
                // mDataList, so the current filter and sort carry over without a new request.
                // scrollTo(0, 0) returns the shared scroller to its origin so the newly shown view
                // starts unscrolled.
                if (showType == 0) {
                    switchView.setImageResource(R.drawable.xyl_monitor_list2);
                    showType = 1;
                    linearLayout.setVisibility(View.VISIBLE);
                    mRecycleView.setAdapter(mAdapter2);
                    mSynScrollerview.scrollTo(0, 0);
                } else {
                    switchView.setImageResource(R.drawable.xyl_monitor_list);
                    showType = 0;
                    linearLayout.setVisibility(View.GONE);
                    mRecycleView.setAdapter(mAdapter);
                    mSynScrollerview.scrollTo(0, 0);
                }
            }
        });

        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        mLyRefresh.setEnableRefresh(true);
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request is started and the pull indicator is closed right away, without
                // waiting for the response. showProgress and hideProgress inside doRequestList
                // cover the wait instead.
                doRequestList();
                mLyRefresh.finishRefresh();
            }
        });
        // onCreate never calls doRequestList directly, so this call is what starts the first load.
        mLyRefresh.autoRefresh();

        mRecycleView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        mAdapter = new MonitorListAdapter(mDataList);
        // Both adapters are built over the same mDataList. The table adapter also receives
        // mSynScrollerview.
        mAdapter2 = new MonitorListAdapter2(mDataList, mSynScrollerview);
        mAdapter.setEmptyVisible(true);
        mRecycleView.setAdapter(mAdapter);
        mAdapter2.setListener(new MonitorListAdapter2.onItemClickListener() {
            @Override
            public void showInverter(PowerStationBean bean) {
                Intent intent = new Intent(getActivity(), InverterListActivity.class);
                intent.putExtra("station_id", bean.getPowerStationId());
                intent.putExtra("station_name", bean.getPowerStationName());
                getActivity().startActivity(intent);
            }

            @Override
            public void showBranch(PowerStationBean bean) {
                Intent intent = new Intent(getActivity(), BranchRoadListActivity2.class);
                intent.putExtra("station_id", bean.getPowerStationId());
                intent.putExtra("station_name", bean.getPowerStationName());
                getActivity().startActivity(intent);
            }
        });
        // The card adapter's listener opens the same inverter and branch screens as the table
        // adapter's listener. It also handles showDetail, which opens StationDetailActivity with
        // the same two extras.
        mAdapter.setListener(new MonitorListAdapter.onItemClickListener() {
            @Override
            public void showInverter(PowerStationBean bean) {
                Intent intent = new Intent(getActivity(), InverterListActivity.class);
                intent.putExtra("station_id", bean.getPowerStationId());
                intent.putExtra("station_name", bean.getPowerStationName());
                getActivity().startActivity(intent);
            }

            @Override
            public void showBranch(PowerStationBean bean) {
                Intent intent = new Intent(getActivity(), BranchRoadListActivity2.class);
                intent.putExtra("station_id", bean.getPowerStationId());
                intent.putExtra("station_name", bean.getPowerStationName());
                getActivity().startActivity(intent);
            }

            @Override
            public void showDetail(PowerStationBean bean) {
                Intent intent = new Intent(getActivity(), StationDetailActivity.class);
                intent.putExtra("station_id", bean.getPowerStationId());
                intent.putExtra("station_name", bean.getPowerStationName());
                getActivity().startActivity(intent);
            }
        });

        mRecycleView.setOnTouchListener(getListener());
        linearLayout.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {

            }
        });
        mEditSearch = (EditText) findViewById(R.id.search_ed);
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.setImeActionLabel("搜索", KeyEvent.KEYCODE_ENTER);
        // Filtering runs on every text change, not on the IME search action. The IME options only
        // set the keyboard button and its label.
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores every station from mAllList in load order. Any sort applied
                // to the filtered list is lost, while the sort arrows stay as they were.
                if (s.length() == 0) {
                    mDataList.clear();
                    mDataList.addAll(mAllList);
                    mAdapter.notifyDataSetChanged();
                    mAdapter2.notifyDataSetChanged();
                } else {
                    // The matches are collected into a separate list first and then copied into
                    // mDataList. This keeps mDataList the same object the adapters hold.
                    List<PowerStationBean> data = new ArrayList<>();
                    for (PowerStationBean bean : mAllList) {
                        // String.contains does a case-sensitive substring match. For example,
                        // typing "A" keeps a station named "Station A" but not one named "station
                        // a".
                        if (bean.getPowerStationName().contains(s)) {
                            data.add(bean);
                        }
                    }
                    mDataList.clear();
                    mDataList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                    mAdapter2.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Forwards touches to the synchronized scroller so header and rows scroll together
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mSynScrollerview.onTouchEvent(motionEvent);
                // Returning false leaves the event unconsumed, so the view still handles its own
                // scrolling and clicks after the scroller has seen the event.
                return false;
            }
        };
    }

    private void addCategory(String msg1, LinearLayout rootLayout, int type) {
        // Type 1 inflates xyl_branch_child_layout, replacing the default inflation. Any other type
        // keeps xyl_branch_child_layout2. In initView, the capacity and view columns use type 1.
        View childView = View.inflate(getActivity(), R.layout.xyl_branch_child_layout2, null);
        if (type == 1) {
            childView = View.inflate(getActivity(), R.layout.xyl_branch_child_layout, null);
        }
        TextView tv = childView.findViewById(R.id.tv);
        tv.setText(msg1);
        rootLayout.addView(childView);
    }

    private void doRequestList() {
        HashMap request = new HashMap();
        // The only parameter sent is type with the value 1.
        request.put("type", 1);
        showProgress();
        ServiceFactory.getEiService().powerStationList(request).enqueue(new EICallBack<PowerStationBeanData>() {
            @Override
            protected void onSuccess(PowerStationBeanData data) {
                hideProgress();
                // Both lists are cleared and filled from the same response, so mAllList and
                // mDataList start with identical contents.
                mDataList.clear();
                mAllList.clear();
                mDataList.addAll(data.getData());
                mAllList.addAll(data.getData());
                mAdapter.notifyDataSetChanged();
                // New data arrives in server order, so the arrows and all three sort states are
                // reset to match.
                resetAllSorts();
                sortType1 = 0;
                sortType2 = 0;
                sortType3 = 0;
                // TextView.setText notifies the TextWatcher, so this runs the empty-text branch.
                // That branch copies mAllList into mDataList again and notifies both adapters,
                // which is how mAdapter2 gets refreshed after a load.
                mEditSearch.setText("");
            }

            @Override
            protected void onError(ErrorCode code) {
                hideProgress();
                handleError(code);
            }
        });
    }

    private void resetAllSorts() {
        // Only the right-hand drawable is set, which places the neutral arrow after each column
        // label.
        sortView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_order_default, 0);
        sortView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_order_default, 0);
        sortView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_order_default, 0);
    }

    // type 1: daily supply, type 2: gateway power, otherwise: effective hours
    private List<PowerStationBean> doSort(int type) {
        // Each station's column value is read on its own. A value that fails to parse, including a
        // null string, stays at 0.0 and sorts as zero.
        Comparator comparator = new Comparator<PowerStationBean>() {
            @Override
            public int compare(PowerStationBean o1, PowerStationBean o2) {
                double d1 = 0.0;
                double d2 = 0.0;
                try {
                    d1 = type == 1 ? Double.parseDouble(o1.getElectricalEnergySupplyDay()) : type == 2 ? Double.parseDouble(o1.getStationGatewayPower()) : o1.getEffectiveHoursDay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    d2 = type == 1 ? Double.parseDouble(o2.getElectricalEnergySupplyDay()) : type == 2 ? Double.parseDouble(o2.getStationGatewayPower()) : o2.getEffectiveHoursDay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Equal values return 0. Collections.sort is stable, so tied stations keep their
                // current relative order.
                if (d1 == d2) {
                    return 0;
                }
                // When the column state is 1, a smaller d1 returns 1 and puts o1 later, which
                // gives a descending order. For example, d1 = 3 and d2 = 7 returns 1, so 7 comes
                // first. Any other state, including 0, sorts ascending.
                if (type == 1) {
                    if (sortType1 == 1) {
                        if (d1 < d2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        if (d1 > d2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                } else if (type == 2) {
                    if (sortType2 == 1) {
                        if (d1 < d2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        if (d1 > d2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                } else {
                    if (sortType3 == 1) {
                        if (d1 < d2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        if (d1 > d2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                }

            }
        };
        Collections.sort(mDataList, comparator);
        return mDataList;
    }

    @Override
    public void onClick(View v) {
        // The other columns' arrows and states are cleared first. Then this column cycles: from 0
        // or 2 it goes to 1 (descending), and from 1 it goes to 2 (ascending), so the first tap
        // always sorts descending. The state must be set before doSort because the comparator
        // reads it.
        if (v == sortView1) {
            resetAllSorts();
            sortType2 = 0;
            sortType3 = 0;
            if (sortType1 == 1) {
                sortType1 = 2;
                sortView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_asc, 0);
            } else {
                sortType1 = 1;
                sortView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_dsc, 0);
            }
            // doSort returns the same list object, so both adapters still point at mDataList
            // after this assignment.
            mDataList = doSort(1);
            mAdapter.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
            // The view scrolls back to its origin so the user sees the re-sorted list from its
            // start.
            mSynScrollerview.scrollTo(0, 0);
        } else if (v == sortView2) {
            // This is the same cycle as the first column, applied to sortType2 and doSort(2).
            resetAllSorts();
            sortType1 = 0;
            sortType3 = 0;
            if (sortType2 == 1) {
                sortType2 = 2;
                sortView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_asc, 0);
            } else {
                sortType2 = 1;
                sortView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_dsc, 0);
            }
            mDataList = doSort(2);
            mAdapter.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
            mSynScrollerview.scrollTo(0, 0);
        } else if (v == sortView3) {
            // This is the same cycle applied to sortType3. doSort(3) reaches the comparator's
            // final else branch.
            resetAllSorts();
            sortType1 = 0;
            sortType2 = 0;
            if (sortType3 == 1) {
                sortType3 = 2;
                sortView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_asc, 0);
            } else {
                sortType3 = 1;
                sortView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_dsc, 0);
            }
            mDataList = doSort(3);
            mAdapter.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
            mSynScrollerview.scrollTo(0, 0);
        }
    }
}
