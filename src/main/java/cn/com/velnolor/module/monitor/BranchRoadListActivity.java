/*
 * Shows the latest per-branch current readings for one inverter of a station in a table whose
 * header and rows scroll horizontally together. Data comes through a chain of requests: the
 * station's first inverter, then that device's branch boxes, then today's readings for branch
 * numbers 1 to N. Each success starts the next step. The two selectors re-enter the chain midway
 * through onActivityResult. The callbacks share mCurrentDeviceId, mCurrentHXLId, currentRanchBean
 * and mDataList, the list the adapter reads directly.
 */
package cn.com.velnolor.module.monitor;

import android.content.Intent;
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
import cn.com.valsavel.utils.StringUtils;
import cn.com.velnolor.module.monitor.adapter.BranchListAdapter;
import cn.com.velnolor.module.monitor.bean.BranchBeanDataData;
import cn.com.velnolor.module.monitor.bean.InverterAccessrdBean;
import cn.com.velnolor.module.monitor.bean.InverterAccessrdData;
import cn.com.velnolor.module.monitor.bean.InverterBeanData;
import cn.com.velnolor.module.monitor.bean.InverterRanchBean;
import cn.com.velnolor.module.monitor.bean.InverterRanchChildBean;
import cn.com.velnolor.module.monitor.bean.InverterRanchData;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BranchRoadListActivity extends LearnBaseActivity {
    private SynScrollerLayout mSynScrollerview;
    private RecyclerView recyclerView;
    private TextView mCurrentInverterTv,mCurrentInverterTv2,branchHeaderTv;
    private View noDataView;
    BranchListAdapter mBranchAdapter;
    /**
     * The adapter is built around this same list instance, which is cleared and refilled in place
     * before notifyDataSetChanged, so the field must keep pointing at it.
     */
    List<InverterAccessrdBean> mDataList = new ArrayList<>();
    /**
     * Station id and name come from the launch intent; the device and HLX ids track the current
     * selections and are passed to the selectors so they know the current choice.
     */
    private String mStationId, mStationName, mCurrentDeviceId, mCurrentHXLId;
    /**
     * Holds the first branch box from the latest branch-box response; its children feed the second
     * selector.
     */
    private InverterRanchBean currentRanchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_branch);
        mStationId = getIntent().getStringExtra("station_id");
        mStationName = getIntent().getStringExtra("station_name");
        initView();
        ActionBarUtils.immerseStatusBar(this, true);
        doRequestInverterList();
    }

    private void initView() {
        noDataView = findViewById(R.id.no_data);
        mCurrentInverterTv = findViewById(R.id.inverter_sel);
        mCurrentInverterTv2 = findViewById(R.id.inverter_sel2);
        mCurrentInverterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BranchRoadListActivity.this, InverterSelectActivity.class);
                intent.putExtra("station_id", mStationId);
                intent.putExtra("code", mCurrentDeviceId);
                // Request code 1 is matched in onActivityResult, which reads the chosen inverter
                // back.
                startActivityForResult(intent, 1);
            }
        });
        mCurrentInverterTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BranchRoadListActivity.this, HLXSelectActivity.class);
                // The children are wrapped in an ArrayList, a Serializable list type, so they can
                // travel as an intent extra.
                intent.putExtra("array", new ArrayList<>(currentRanchBean.getChildren()));
                intent.putExtra("current", mCurrentHXLId);
                startActivityForResult(intent, 2);
            }
        });
        recyclerView = findViewById(R.id.recycler);
        mSynScrollerview = findViewById(R.id.synscrollerview);
        LinearLayout mOneHeaderll = findViewById(R.id.item_root);
        LinearLayout mChildRoot = findViewById(R.id.ll_child_root);
        // Making the header clickable lets it take the whole touch stream, so move events after
        // the first down reach its touch listener and can be forwarded.
        mOneHeaderll.setClickable(true);
        branchHeaderTv = mOneHeaderll.findViewById(R.id.tv);
        branchHeaderTv.setText("支路编号");
        // Both columns pass type 1, so each uses the second child layout.
        addCategory("电流(A)", mChildRoot,1);
        addCategory("时间", mChildRoot,1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBranchAdapter = new BranchListAdapter(mDataList, mSynScrollerview);
        recyclerView.setAdapter(mBranchAdapter);
        // Touches on the list and the header are both fed to mSynScrollerview so a horizontal drag
        // moves all columns together; the listener returns false, so the list still handles its
        // own vertical scroll.
        recyclerView.setOnTouchListener(getListener());
        mOneHeaderll.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {

            @Override
            public void onClick(View v, int position) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when a selector closes without setting a result; resultCode itself is not
        // checked.
        if (requestCode == 1 && data != null) {
            mCurrentDeviceId = data.getStringExtra("device_id");
            mCurrentInverterTv.setText(data.getStringExtra("device_num"));
            // Picking another inverter restarts the chain at the branch-box step for that device.
            doRequestInverterRranchList(mCurrentDeviceId);
        }
        if (requestCode == 2 && data != null) {
            mCurrentHXLId = data.getStringExtra("no");
            // "num" sets how many branch numbers are requested; one that doesn't parse requests none.
            int num = StringUtils.string2int(data.getStringExtra("num"));
            String pid = data.getStringExtra("pid");
            mCurrentInverterTv2.setText(mCurrentHXLId);
            // The selector's pid becomes the queried device, with branch numbers 1 to num.
            doRequestInverterAccessrdList(pid, num);
        }
    }

    /**
     * A type of 1 selects the second layout; any other value keeps the first.
     */
    private void addCategory(final String category, LinearLayout mChildRoot, int type) {
        View childView = View.inflate(this, R.layout.xyl_branch_child_layout, null);
        if (type == 1) {
            childView = View.inflate(this, R.layout.xyl_branch_child_layout2, null);
        }
        final TextView title = (TextView) childView.findViewById(R.id.tv);
        title.setText(category);
        mChildRoot.addView(childView);
    }

    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    /**
     * With pageSize 1 at most one inverter is returned, and it becomes the default selection.
     */
    private void doRequestInverterList() {
        HashMap<String, Object> request = new HashMap<>();
        request.put("idCode", mStationId);
        request.put("pageNum", "1");
        request.put("pageSize", "1");
        showProgress();
        ServiceFactory.getEiService().inverterList(request).enqueue(new EICallBack<InverterBeanData>() {
            @Override
            protected void onSuccess(InverterBeanData data) {
                hideProgress();
                // An empty inverter list hides even the inverter selector, unlike showNoBranches,
                // which keeps it so another inverter can be picked.
                if (data.getInverterList() == null || data.getInverterList().size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    mSynScrollerview.setVisibility(View.GONE);
                    mCurrentInverterTv.setVisibility(View.GONE);
                    mCurrentInverterTv2.setVisibility(View.GONE);
                    branchHeaderTv.setVisibility(View.GONE);
                    showToast("暂无支路数据！");
                } else {
                    noDataView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mCurrentInverterTv.setText(data.getInverterList().get(0).getDeviceNum());
                    mCurrentDeviceId = data.getInverterList().get(0).getInverterCode();
                    doRequestInverterRranchList(mCurrentDeviceId);
                }
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    private void doRequestInverterRranchList(String deviceId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("stationId", mStationId);
        request.put("deviceId", deviceId);
        showProgress();
        ServiceFactory.getEiService().inverterRranchList(request).enqueue(new EICallBack<InverterRanchData>() {
            @Override
            protected void onSuccess(InverterRanchData data) {
                hideProgress();
                if (data.getInverterList().size() == 0) {
                    showNoBranches();
                } else {
                    noDataView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mSynScrollerview.setVisibility(View.VISIBLE);
                    mCurrentInverterTv.setVisibility(View.VISIBLE);
                    branchHeaderTv.setVisibility(View.VISIBLE);
                    // Only the first branch box in the response is used.
                    InverterRanchBean item = data.getInverterList().get(0);
                    currentRanchBean = item;
                    // A box with no children is queried directly and the second selector is
                    // hidden; otherwise the first child is preselected and queried.
                    if (item.getChildren().size() == 0) {
                        mCurrentInverterTv2.setVisibility(View.GONE);
                        try {
                            // Integer.parseInt throws NumberFormatException for a null or
                            // non-numeric branchNum, and the catch turns that into the empty
                            // state.
                            doRequestInverterAccessrdList(item.getId(), Integer.parseInt(item.getBranchNum()));
                        }catch (Exception e){
                            showNoBranches();
                        }
                    } else {
                        InverterRanchChildBean item2 = item.getChildren().get(0);
                        mCurrentInverterTv2.setVisibility(View.VISIBLE);
                        mCurrentInverterTv2.setText(item2.getDeviceNo());
                        mCurrentHXLId = item2.getDeviceNo();
                        try {
                            doRequestInverterAccessrdList(item2.getId(), Integer.parseInt(item2.getBranchNum()));
                        }catch (Exception e){
                            showNoBranches();
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    /** The empty state: no table or header, only the inverter selector (to pick another) and the no-data view. */
    private void showNoBranches() {
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        mSynScrollerview.setVisibility(View.GONE);
        mCurrentInverterTv.setVisibility(View.VISIBLE);
        mCurrentInverterTv2.setVisibility(View.GONE);
        branchHeaderTv.setVisibility(View.GONE);
        showToast("暂无支路数据！");
    }

    private void doRequestInverterAccessrdList(String pid, final int branchNum) {
        // The day sent is today's date, formatted yyyy-MM-dd in the device's default time zone.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        // numList holds 1 through branchNum, for example {1, 2, 3} when branchNum is 3; zero gives
        // an empty array, and a negative count makes the array allocation throw.
        int[] numList = new int[branchNum];
        for (int i = 0; i < branchNum; i++) {
            numList[i] = i + 1;
        }
        HashMap<String, Object> request = new HashMap<>();
        request.put("deviceId", pid);
        request.put("stationId", mStationId);
        request.put("day", dateString);
        request.put("numList", numList);
        showProgress();
        ServiceFactory.getEiService().inverterAccessrdList(request).enqueue(new EICallBack<InverterAccessrdData>() {
            @Override
            protected void onSuccess(InverterAccessrdData data) {
                hideProgress();
                // The list is cleared only on success, so after an error the previous rows stay on
                // screen.
                mDataList.clear();
                // The map is keyed by branch numbers as strings, and every requested number from
                // "1" through branchNum is probed, so a missing key skips no later branch.
                for (int i = 0; i < branchNum; i++) {
                    String key = (i + 1) + "";
                    if (data.getData().containsKey(key)) {
                        List<InverterAccessrdBean> child = data.getData().get(key);
                        if (child.size() > 0) {
                            // Only the final entry of each branch's list becomes a row; for
                            // example, with branchNum 2, where key "1" has three entries and key
                            // "2" is absent, the table shows one row, the third entry of "1".
                            mDataList.add(child.get(child.size() - 1));
                        }
                    }
                }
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
     * Requests page 1 with up to 1000 rows of branch data for the current station and device;
     * startTime and endTime are not put into the request.
     */
    private void doRequestBranchList(String startTime, String endTime) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("stationId", mStationId);
        request.put("deviceId", mCurrentDeviceId);
        request.put("current", 1);
        request.put("pageSize", 1000);
        showProgress();
        ServiceFactory.getEiService().branchRoadList(request).enqueue(new EICallBack<BranchBeanDataData>() {
            @Override
            protected void onSuccess(BranchBeanDataData data) {
                // On success the callback only hides the progress indicator and leaves the table
                // unchanged.
                hideProgress();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }
}
