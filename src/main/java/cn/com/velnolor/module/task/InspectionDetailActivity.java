/*
 * Shows one inspection work order, identified by the "key" extra, as a set of info fields plus a
 * flat list of inspection items, and lets the user cancel or finish the order. Loading is chained:
 * onCreate fetches the current user, and only that request's success starts the detail request, so
 * userInfoBean is set before the detail decides which buttons to show. Tapping a row opens
 * InspectionTicketDetailActivity with that item, the instance and its status. Cancel and finish
 * each ask for confirmation, call the service and close the screen, posting MsgReceivedEvent on
 * success. Any MsgReceivedEvent received here reloads the detail.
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
import cn.com.valsavel.module.me.event.MsgReceivedEvent;
import cn.com.valsavel.network.retrofit.EI.EICallBack;
import cn.com.valsavel.network.retrofit.EI.EICallBack2;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.home.bean.UserInfoBean;
import cn.com.velnolor.module.task.adapter.InspectDetailItemAdapter;
import cn.com.velnolor.module.task.bean.InspectDetailBean;
import cn.com.velnolor.module.task.bean.InspectDetailDevice;
import cn.com.velnolor.module.task.bean.InspectDetailFlow;
import cn.com.velnolor.module.task.bean.InspectDetailFlowItem;
import cn.com.velnolor.module.task.bean.InspectDetailInstance;
import cn.com.velnolor.module.task.bean.InspectDetailRouter;

import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.dialog.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InspectionDetailActivity extends LearnBaseActivity implements View.OnClickListener {

    private RecyclerView mRecycler;
    private List<InspectDetailFlowItem> mDataList = new ArrayList<>();
    private InspectDetailItemAdapter mAdapter;
    private TextView mInfo5;
    private TextView mInfo6;
    private TextView mInfo7;
    private TextView mInfo8;
    private TextView mInfo9;
    private TextView mInfo10;
    private TextView mInfo11;
    private TextView mInfo12;
    /**
     * Key of the work order; the detail, cancel and finish requests all use it.
     */
    private String mPrimaryKey;
    private String mTemplateName;
    /**
     * Set by each detail response and passed with status to the item screen.
     */
    private InspectDetailInstance mInstance;
    UserInfoBean userInfoBean;
    TextView cancelTv;
    TextView finishTv;
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_inspect_detail);
        mPrimaryKey = getIntent().getStringExtra("key");
        mTemplateName = getIntent().getStringExtra("t_name");
        initView();
        ActionBarUtils.immerseStatusBar(this, true);
        doRequestUserInfo();
    }

    private void initView() {
        mRecycler = findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        mAdapter = new InspectDetailItemAdapter(mDataList);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InspectDetailFlowItem item = mDataList.get(position);
                Intent intent = new Intent(InspectionDetailActivity.this, InspectionTicketDetailActivity.class);
                intent.putExtra("data", item);
                intent.putExtra("instance", mInstance);
                intent.putExtra("status", status);
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mInfo5 = findViewById(R.id.info5);
        mInfo6 = findViewById(R.id.info6);
        mInfo7 = findViewById(R.id.info7);
        mInfo8 = findViewById(R.id.info8);
        mInfo9 = findViewById(R.id.info9);
        mInfo10 = findViewById(R.id.info10);
        mInfo11 = findViewById(R.id.info11);
        mInfo12 = findViewById(R.id.info12);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.finish).setOnClickListener(this);
        // These two buttons start with whatever visibility the layout gives them; doRequestDetail
        // sets it from the order status and the current user.
        cancelTv = findViewById(R.id.cancel);
        finishTv = findViewById(R.id.finish);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.cancel) {
            // Only the positive button runs the cancel request, and only after the user confirms.
            new MessageDialog.Builder(mActivity)
                    .setTitle(getString(R.string.tips))
                    .setMessage("是否取消工单？")
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doRequestCancel();
                        }
                    })
                    .build()
                    .show();
        } else if (v.getId() == R.id.finish) {
            new MessageDialog.Builder(mActivity)
                    .setTitle(getString(R.string.tips))
                    .setMessage("是否结束工单？")
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doRequestFinish();
                        }
                    })
                    .build()
                    .show();
        }
    }

    private void doRequestUserInfo() {
        showProgress();
        // If this fails, doRequestDetail is never called, so the fields and list stay empty.
        ServiceFactory.getEiServiceLogin().userInfo().enqueue(new EICallBack2<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                hideProgress();
                InspectionDetailActivity.this.userInfoBean = userInfoBean;
                doRequestDetail();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    private void doRequestFinish() {
        // The end date is sent as year-month-day only, with no time of day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();//获取当前时间
        String str = formatter.format(curDate);
        HashMap<String, Object> param = new HashMap<>();
        // Needs userInfoBean. The finish button is made visible only when it is non-null, so this
        // holds when the action starts from that button.
        param.put("operateUserId", userInfoBean.getId());
        param.put("operateUser", userInfoBean.getNickname());
        param.put("endAt", str);
        showProgress();
        // The screen closes whether the request succeeds or fails. Only success posts
        // MsgReceivedEvent, which onEventMainThread handles by reloading the detail.
        ServiceFactory.getEiService().finishTicket(mPrimaryKey, param).enqueue(new EICallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                hideProgress();
                InspectionDetailActivity.this.finish();
                EventBus.getDefault().post(new MsgReceivedEvent());

            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
                InspectionDetailActivity.this.finish();
            }
        });
    }

    private void doRequestCancel() {
        showProgress();
        // Same flow as finishing, except the request carries only the order key.
        ServiceFactory.getEiService().cancelTicketNew(mPrimaryKey).enqueue(new EICallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                hideProgress();
                InspectionDetailActivity.this.finish();
                EventBus.getDefault().post(new MsgReceivedEvent());

            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
                InspectionDetailActivity.this.finish();
            }
        });
    }

    private void doRequestDetail() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("primaryKey", mPrimaryKey);
        showProgress();
        ServiceFactory.getEiService().taskDetail(param).enqueue(new EICallBack<InspectDetailBean>() {
            @Override
            protected void onSuccess(InspectDetailBean bean) {
                hideProgress();
                mInstance = bean.getInstance();
                status = bean.getInstance().getStatus();
                // Buttons can appear only for status 2 or 4, and cancel also needs the current
                // user to be the order's creator. With status 4, a matching creator id shows both
                // buttons; a different user sees only finish; any other status hides both.
                if (status == 2 || status == 4) {
                    if (userInfoBean != null) {
                        if (userInfoBean.getId().equals(mInstance.getCreateUser())) {
                            cancelTv.setVisibility(View.VISIBLE);
                        }
                        finishTv.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast("获取用户信息失败");
                        cancelTv.setVisibility(View.GONE);
                        finishTv.setVisibility(View.GONE);
                    }
                }else{
                    cancelTv.setVisibility(View.GONE);
                    finishTv.setVisibility(View.GONE);
                }
                mInfo6.setText("执行人：" + bean.getInstance().getOperateUser());
                mInfo7.setText("计划停运小时：" + bean.getInstance().getStopDuration());
                mInfo8.setText("专责人：" + bean.getInstance().getChargeUser());
                mInfo10.setText("路线名称：" + mTemplateName);
                mInfo11.setText("计划时间：" + bean.getInstance().getStartAt());
                mInfo12.setText("巡检周期：" + bean.getInstance().getCycleType());
                // getType and getNeedStop must be non-null, since equals is called on them. Values
                // other than the two known strings leave the label with no value after it.
                if (bean.getInstance().getType().equals("NORMAL")) {
                    mInfo5.setText("类别：普通巡检");
                } else if (bean.getInstance().getType().equals("SPECIAL")) {
                    mInfo5.setText("类别：特殊巡检");
                } else {
                    mInfo5.setText("类别：");
                }
                if (bean.getInstance().getNeedStop().equals("NO")) {
                    mInfo9.setText("是否停运：否");
                } else if (bean.getInstance().getNeedStop().equals("YES")) {
                    mInfo9.setText("是否停运：是");
                } else {
                    mInfo9.setText("是否停运：");
                }
                // Clearing first means a reload triggered by MsgReceivedEvent replaces the rows
                // instead of adding them twice.
                mDataList.clear();
                // Flattens routers, then devices, then flows, then items into one list in that
                // order. Each item is tagged with its device name, flow name and device id so the
                // adapter can show it without the nesting.
                for (InspectDetailRouter router : bean.getInstance().getRouters()) {
                    for (InspectDetailDevice device : router.getDevices()) {
                        for (InspectDetailFlow flow : device.getFlows()) {
                            for (int i = 0; i < flow.getItems().size(); i++) {
                                InspectDetailFlowItem item = flow.getItems().get(i);
                                // The first item of each flow gets head type 1 and the rest get 2.
                                // For example, a flow with 3 items yields 1, 2, 2.
                                if (i == 0) {
                                    item.setHeadType(1);
                                } else {
                                    item.setHeadType(2);
                                }
                                item.setDeviceName(device.getName());
                                item.setFlowName(flow.getName());
                                item.setDeviceId(device.getDeviceId());
                                mDataList.add(item);
                            }
                        }
                    }
                }
                // The adapter is attached only once the list is built, so it never shows a partial
                // list from this response.
                mRecycler.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    // 接收消息
    @Override
    public void onEventMainThread(Object msg) {
        super.onEventMainThread(msg);
        // Only MsgReceivedEvent triggers a reload; all other event types are passed to the
        // superclass and otherwise ignored here.
        if (msg instanceof MsgReceivedEvent) {
            doRequestDetail();
        }
    }
}
