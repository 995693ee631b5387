/*
 * Lets the user pick several devices from a list fetched for one plant and device model, then
 * hands the chosen ids and names back to the caller. onCreate copies the incoming selection from
 * the intent into mIds and mNames, builds the views, then requests the list. The adapter holds the
 * same mIds list, so the row click and select-all handlers only change mIds and call
 * notifyDataSetChanged to redraw the checks. isAll tracks whether every loaded item is selected
 * and picks the select-all icon. Done returns both lists with RESULT_OK; back closes without
 * setting a result.
 */
package cn.com.velnolor.module.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import cn.com.velnolor.module.task.adapter.DeviceBoolSelAdapter;
import cn.com.velnolor.module.task.bean.DeviceBookList;
import cn.com.velnolor.module.task.bean.DeviceBookListItem;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceMultiSelectActivity  extends LearnBaseActivity implements View.OnClickListener {

    private MoreRefreshLayout mLyRefresh;
    private RecyclerView mRecycleView;
    private DeviceBoolSelAdapter mAdapter;
    private TextView mTitleTv;
    private TextView selTv;
    /**
     * True when the number of selected ids equals the number of loaded items; it decides both the
     * select-all icon and which branch the select-all click takes.
     */
    private boolean isAll = false;
    /**
     * mDataList backs the adapter, and mAllList is only used for its size. onSuccess fills both
     * with the same response data.
     */
    private List<DeviceBookListItem> mDataList = new ArrayList<>();
    private List<DeviceBookListItem> mAllList = new ArrayList<>();
    private View backView;
    private View doneTv;
    private String plantId = "";
    private String deviceModel = "";
    /**
     * mIds and mNames are kept in step: every add, remove and clear touches both, so index i of
     * each describes the same device.
     */
    private ArrayList<String> mIds = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_station_sel);
        findViewById(R.id.ly_search).setVisibility(View.GONE);

        plantId = getIntent().getStringExtra("plantId");
        deviceModel = getIntent().getStringExtra("deviceModelId");
        // The caller must pass both "ids" and "names" extras. A missing extra gives null here and
        // the addAll calls below would throw.
        ArrayList<String> tmp = getIntent().getStringArrayListExtra("ids");
        ArrayList<String> tmp1 = getIntent().getStringArrayListExtra("names");
        mIds.addAll(tmp);
        mNames.addAll(tmp1);
        initView();
        ActionBarUtils.immerseStatusBar(this, true);

        doRequestList();
    }

    private void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setText("设备选择");
        selTv = findViewById(R.id.sel_all);
        selTv.setOnClickListener(this);
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        doneTv = findViewById(R.id.done);
        doneTv.setOnClickListener(this);

        mLyRefresh = findViewById(R.id.ly_loading);
        mLyRefresh.setEnableRefresh(false);
        mLyRefresh.setEnableLoadMore(false);
        mLyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {


            }
        });
        // The refresh listener does nothing, so this only shows the loading state until
        // finishRefresh runs in onSuccess.
        mLyRefresh.autoRefresh();

        mRecycleView = findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);
        // The adapter receives the mIds list itself, so selection changes made in this class show
        // up after notifyDataSetChanged.
        mAdapter = new DeviceBoolSelAdapter(mDataList, mIds);
        mAdapter.setEmptyVisible(true);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DeviceBookListItem item = mDataList.get(position);
                // Toggles the tapped device: a selected id and its name are removed, an unselected
                // one is added.
                if (mIds.contains(item.getId())) {
                    mIds.remove(item.getId());
                    mNames.remove(item.getSceneName());
                } else {
                    mIds.add(item.getId());
                    mNames.add(item.getSceneName());
                }
                // For example, with 3 items loaded and 2 selected, tapping the third makes 3 == 3,
                // so isAll becomes true and the checked icon is shown.
                isAll = mIds.size() == mAllList.size();
                selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isAll ? R.drawable.xyl_checkbox_set : R.drawable.xyl_checkbox_default, 0);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }

    private void doRequestList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("plantIds", plantId);
        param.put("deviceModel", deviceModel);
        showProgress();
        ServiceFactory.getEiServiceDesk().deskBookList(param).enqueue(new EICallBack<DeviceBookList>() {
            @Override
            protected void onSuccess(DeviceBookList list) {
                hideProgress();
                mDataList.addAll(list.getData());
                mAllList.addAll(list.getData());
                // Adds every loaded id that is not already present, so after a load all items end
                // up selected. The contains check avoids duplicates: with [a] passed in and items
                // a and b loaded, mIds becomes [a, b].
                for (DeviceBookListItem item : mDataList) {
                    if (mIds.contains(item.getId())) {
                        continue;
                    }
                    mIds.add(item.getId());
                    mNames.add(item.getSceneName());
                }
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
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                showToast("获取供数据失败！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Select-all reads isAll before flipping it. When true, everything is cleared; otherwise
        // the lists are rebuilt from mDataList in list order.
        if (v == selTv) {
            if (isAll) {
                selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_default, 0);
                mIds.clear();
                mNames.clear();
            } else {
                selTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xyl_checkbox_set, 0);
                mIds.clear();
                mNames.clear();
                for (DeviceBookListItem item : mDataList) {
                    mIds.add(item.getId());
                    mNames.add(item.getSceneName());
                }
            }
            isAll = !isAll;

            mAdapter.notifyDataSetChanged();

        } else if (v == backView) {
            finish();
        } else if (v == doneTv) {
            // Returns the current selection to the caller as two parallel string lists under "ids"
            // and "names".
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ids", mIds);
            intent.putStringArrayListExtra("names", mNames);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
