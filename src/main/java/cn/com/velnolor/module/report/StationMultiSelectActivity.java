/*
 * Lets the user pick power stations from a server-loaded list and hands the choice back through
 * setResult, either several at once (extra "multi" = 1, the default) or one (multi = 0). onCreate
 * reads any preselection into mIds and mNames, builds the views, then requests the list. The
 * response fills mAllList with every station and mDataList with the rows on screen, and the search
 * box refilters mDataList from mAllList. mIds is the same list object the adapter holds, so each
 * change to it followed by notifyDataSetChanged redraws the check marks. isAll drives the
 * select-all icon and the "all" flag returned on Done.
 */
package cn.com.velnolor.module.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.valsavel.utils.TextUtils;
import cn.com.velnolor.module.monitor.bean.PowerStationBean;
import cn.com.velnolor.module.monitor.bean.PowerStationBean2;
import cn.com.velnolor.module.monitor.bean.PowerStationBeanData2;
import cn.com.velnolor.module.report.adapter.StationSelListAdapter;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StationMultiSelectActivity extends LearnBaseActivity implements View.OnClickListener {

    private View backView;
    private TextView selTv;

    private EditText searchEd;


    /**
     * mDataList holds the rows currently shown after search filtering. mAllList keeps every loaded
     * station, including the "all stations" row in single mode, and each filter pass starts from
     * it.
     */
    private List<PowerStationBean> mDataList = new ArrayList<>();      // 数据集合
    private List<PowerStationBean> mAllList = new ArrayList<>();

    private RecyclerView mRecycleView;     // 列表
    private StationSelListAdapter mAdapter;        // 列表 adapter
    private MoreRefreshLayout mLyRefresh;

    /**
     * True when mIds has as many entries as mAllList; the select-all click branches on it, so it
     * has to be recomputed after each selection change.
     */
    private boolean isAll = true;
    private View doneTv;


    /**
     * mIds and mNames are parallel lists of the selected stations' ids and names; the adapter
     * keeps this same mIds object and checks rows whose id it contains.
     */
    private ArrayList<String> mIds = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    /**
     * The row last tapped in single mode; it stays null until a tap, and Done checks for that.
     */
    private PowerStationBean mBean;

    private int multiSelect = 1;        // 1 能够多选 0 单选
    /**
     * Preselected id passed to the adapter as code; after loading it is added to mIds when
     * non-empty, unless the multi-select fill-all branch ran instead.
     */
    private String selectedId = "";


    /**
     * Reads the extras, builds the views, then starts the request; initView must come first
     * because the request callbacks use mAdapter and selTv.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xyl_activity_station_sel);

        multiSelect = getIntent().getIntExtra("multi", 1);
        selectedId = getIntent().getStringExtra("selected");

        // Only multi mode takes the caller's current selection, from "station_ids" and
        // "station_names"; single mode starts with nothing selected.
        if (multiSelect == 1) {
            ArrayList<String> ids = getIntent().getStringArrayListExtra("station_ids");
            ArrayList<String> names = getIntent().getStringArrayListExtra("station_names");

            mIds.addAll(ids);
            mNames.addAll(names);
        }

        initView();

        // 状态栏
        ActionBarUtils.immerseStatusBar(this, true);

        doRequestList();
    }

    private void initView() {

        searchEd = findViewById(R.id.search_ed);
        // Labels the keyboard action key; the filtering itself runs on every text change, not on
        // that key.
        searchEd.setImeActionLabel("搜索", KeyEvent.KEYCODE_ENTER);
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search text restores the full list.
                if (s.length() == 0) {
                    mDataList.clear();
                    mDataList.addAll(mAllList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Keeps stations whose name contains the typed text as a case-sensitive
                    // substring, e.g. typing "A" keeps "Station A2" but not "station a".
                    List<PowerStationBean> list = new ArrayList<>();
                    for (PowerStationBean b : mAllList) {
                        if (b.getPowerStationName().contains(s)) {
                            list.add(b);
                        }
                    }
                    mDataList.clear();
                    mDataList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        selTv = findViewById(R.id.sel_all);
        selTv.setOnClickListener(this);
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);

        doneTv = findViewById(R.id.done);
        doneTv.setOnClickListener(this);

        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        // Pull gestures are off and the listener is empty; autoRefresh only puts the layout into
        // its refresh state, which the request callbacks end with finishRefresh.
        mLyRefresh.setEnableRefresh(false);
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        mLyRefresh.autoRefresh();

        mRecycleView = findViewById(R.id.recycler);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(mLinearLayoutManager);

        // The adapter gets mDataList and mIds, so in-place changes to either list show after the
        // next notify.
        mAdapter = new StationSelListAdapter(mDataList, mIds);
        mAdapter.code = selectedId;
        mAdapter.setEmptyVisible(true);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDataList, the filtered list, so the right station is picked
                // while a search is active.
                PowerStationBean bean = mDataList.get(position);
                // Multi mode toggles the tapped station, e.g. mIds [a, b] and a tap on b gives
                // [a]; isAll is then recomputed by comparing against mAllList's size.
                if (multiSelect == 1) {
                    if (mIds.contains(bean.getPowerStationId())) {
                        mIds.remove(bean.getPowerStationId());
                        mNames.remove(bean.getPowerStationName());
                    } else {
                        mIds.add(bean.getPowerStationId());
                        mNames.add(bean.getPowerStationName());
                    }
                    isAll = mIds.size() == mAllList.size();
                    selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isAll ? R.drawable.xyl_checkbox_set : R.drawable.xyl_checkbox_default, 0);
                } else {
                    // Single mode replaces the selection with the tapped row and keeps the bean
                    // for Done.
                    mBean = bean;
                    mIds.clear();
                    mIds.add(bean.getPowerStationId());
                    mNames.clear();
                    mNames.add(bean.getPowerStationName());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Select-all has no meaning when only one station can be chosen.
        if (multiSelect == 0) {
            selTv.setVisibility(View.GONE);
        }

    }


    private void doRequestList() {

        HashMap<String, Object> param = new HashMap<>();
        // Requests the station list with type 1; the progress dialog is hidden in both callbacks.
        param.put("type", 1);
        showProgress();
        ServiceFactory.getEiService().powerStationList2(param).enqueue(new EICallBack<PowerStationBeanData2>() {
            @Override
            protected void onSuccess(PowerStationBeanData2 data) {
                hideProgress();
                // Single mode puts a synthetic "all stations" row with an empty id at the top; the
                // adapter shows it checked while mIds is empty.
                if (multiSelect == 0) {
                    PowerStationBean bean = new PowerStationBean();
                    bean.setPowerStationName("全部电站");
                    bean.setPowerStationId("");
                    mDataList.add(bean);
                    mAllList.add(bean);
                }

                // Converts each PowerStationBean2 into a PowerStationBean, taking sName as the
                // name and id as the id.
                for (PowerStationBean2 s : data.getPowerStations()) {
                    PowerStationBean bean = new PowerStationBean();
                    bean.setPowerStationName(s.getsName());
                    bean.setPowerStationId(s.getId());
                    mDataList.add(bean);
                    mAllList.add(bean);
                }
                // Multi mode with no incoming selection starts with everything selected, e.g.
                // empty lists from the caller and 3 stations returned leave 3 ids in mIds and
                // isAll true.
                if (multiSelect == 1 && mIds.size() == 0) {
                    for (PowerStationBean p : mDataList) {
                        mIds.add(p.getPowerStationId());
                        mNames.add(p.getPowerStationName());
                    }
                } else if (!TextUtils.isEmpty(selectedId)) {
                    mIds.add(selectedId);
                }
                // Sets the checkbox from the loaded state, so a caller that passed every station
                // sees select-all already checked.
                if (mIds.size() == mAllList.size()) {
                    isAll = true;
                    selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_set, 0);

                } else {
                    isAll = false;
                    selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_default, 0);
                }


                mAdapter.notifyDataSetChanged();
                mLyRefresh.finishRefresh();
            }

            @Override
            protected void onError(ErrorCode error) {
                hideProgress();
                mLyRefresh.finishRefresh();
                showToast("获取供数据失败！");
            }
        });

    }

    /**
     * Handles the select-all, back and Done views.
     */
    @Override
    public void onClick(View v) {
        if (v == selTv) {
            // When everything is selected the tap clears the selection. Otherwise it selects every
            // row in mDataList, which after a search holds only the matching rows. isAll is
            // flipped afterwards in both cases.
            if (isAll) {
                selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_default, 0);
                mIds.clear();
                mNames.clear();
            } else {
                selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_set, 0);
                mIds.clear();
                mNames.clear();

                for (PowerStationBean p : mDataList) {
                    mIds.add(p.getPowerStationId());
                    mNames.add(p.getPowerStationName());
                }
            }

            isAll = !isAll;
            mAdapter.notifyDataSetChanged();

        }
        if (v == backView) {
            finish();
        }

        if (v == doneTv) {
            // Multi mode returns both lists; "all" = 1 is added only when every loaded station is
            // selected, and callers see no "all" extra otherwise.
            if (multiSelect == 1) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("station_ids", mIds);
                intent.putStringArrayListExtra("station_names", mNames);

                if (mIds.size() == mAllList.size()) {
                    intent.putExtra("all", 1);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                // mBean is only set by tapping a row in single mode; without a tap Done closes like back.
                if (mBean == null) {
                    finish();
                    return;
                }
                // Returns the tapped station; the "all stations" row returns an empty id.
                intent.putExtra("station_id", mBean.getPowerStationId());
                intent.putExtra("station_name", mBean.getPowerStationName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    }
}
