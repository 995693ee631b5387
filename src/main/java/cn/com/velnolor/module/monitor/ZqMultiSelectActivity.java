/*
 * Lets the user tick any subset of a list of integer ids and returns the chosen subset to the
 * caller. onCreate copies two intent extras: "ids" holds the ids already chosen and "ids_all"
 * holds every id that can be chosen. initView then builds the list, wires the row tap, the
 * select-all toggle and the back and done buttons, and sets the select-all icon. Row taps and the
 * select-all toggle both edit mIds in place, recompute or flip isAll, repaint the select-all icon
 * and ask the adapter to redraw. Done sends mIds back under "ids" with RESULT_OK, while back
 * finishes without setting a result.
 */
package cn.com.velnolor.module.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.monitor.adapter.ZqSelAdapter;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 支路组串多选
 */
public class ZqMultiSelectActivity extends LearnBaseActivity implements View.OnClickListener {

    private RecyclerView mRecycleView;
    private ZqSelAdapter mAdapter;

    /**
     * Tracks whether every entry in mDataList is chosen; it drives the select-all icon and decides
     * which branch the select-all tap takes.
     */
    private boolean isAll = false;
    private TextView selTv;
    private View backView;
    private View doneTv;

    /**
     * Every selectable id, in display order; row positions index straight into it.
     */
    private ArrayList<Integer> mDataList = new ArrayList<>();
    private ArrayList<Integer> mAllList = new ArrayList<>();
    /**
     * The currently chosen ids; edited in place, never replaced, and sent back as the result.
     */
    private ArrayList<Integer> mIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_station_sel);
        setTitle("组串选择");
        findViewById(R.id.ly_search).setVisibility(View.GONE);
        // Both extras must be present, since addAll on a null list throws NullPointerException.
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("ids");
        ArrayList<Integer> ids_all = getIntent().getIntegerArrayListExtra("ids_all");
        mIds.addAll(ids);
        mDataList.addAll(ids_all);
        initView();
        ActionBarUtils.immerseStatusBar(this, true);
    }

    TextView titleTv;

    private MoreRefreshLayout mLyRefresh;

    private void initView() {
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText("支路选择");

        selTv = findViewById(R.id.sel_all);
        selTv.setOnClickListener(this);

        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        doneTv = findViewById(R.id.done);
        doneTv.setOnClickListener(this);


        mLyRefresh = (MoreRefreshLayout) findViewById(R.id.ly_loading);
        // Pull-to-refresh and load-more are both turned off, and the refresh listener below does
        // nothing.
        mLyRefresh.setEnableRefresh(false);
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {

            }
        });
        mLyRefresh.autoRefresh();

        mRecycleView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);


        mAdapter = new ZqSelAdapter(mDataList, mIds);
        mAdapter.setEmptyVisible(true);
        mRecycleView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The element is an Integer, so the remove below resolves to remove(Object) and
                // deletes the value, not the entry at that index. For ids_all [3,5,7] and ids [5],
                // tapping position 0 adds 3, giving [5,3]; size 2 is not 3, so isAll stays false.
                Integer StationBean = mDataList.get(position);
                if (mIds.contains(StationBean)) {
                    mIds.remove(StationBean);
                } else {
                    mIds.add(StationBean);
                }
                // Completeness is judged by count alone; with both lists empty it is true.
                isAll = mIds.size() == mDataList.size();
                selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isAll ? R.drawable.xyl_checkbox_set : R.drawable.xyl_checkbox_default, 0);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Sets the starting icon from the incoming selection, using the same count test as a row
        // tap.
        if (mIds.size() == mDataList.size()) {
            isAll = true;
            selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_set, 0);
        } else {
            isAll = false;
            selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_default, 0);
        }

    }

    @Override
    public void onClick(View view) {
        if (view == selTv) {
            // When all are chosen the tap empties the selection; otherwise it clears first and
            // then copies every id from mDataList in order, so no id appears twice.
            if (isAll) {
                selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_default, 0);
                mIds.clear();
            } else {
                selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_set, 0);
                mIds.clear();
                for (Integer stationBean : mDataList) {
                    mIds.add(stationBean);
                }
            }
            // Flipped after the branch so the next tap takes the other one.
            isAll = !isAll;
            mAdapter.notifyDataSetChanged();
        } else if (view == backView) {
            // No result is set on this path, so the caller receives RESULT_CANCELED.
            finish();
        } else if (view == doneTv) {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("ids", mIds);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
