/*
 * Shows the user's messages as a paged, pull-to-refresh list. A refresh resets to page 1 and
 * requests a page. Each successful reply replaces the list on page 1 or appends on later pages,
 * then advances the page index. Tapping a message sends a read-one request and opens either
 * MessageDetailsActivity or the screen its openType maps to, while the hover read control sends
 * read-all. Both read replies post events that this activity receives and turns into a reload. A
 * banner for opening system notification settings shows while notifications are off.
 */
package cn.com.valsavel.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.me.bean.MessageAdapter;
import cn.com.valsavel.module.me.bean.MessageBean;
import cn.com.valsavel.module.me.bean.MessageListBean;
import cn.com.valsavel.module.me.event.MsgReadAllEvent;
import cn.com.valsavel.module.me.event.MsgReadOneEvent;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.valsavel.third.jpush.NotificationUtils;
import cn.com.valsavel.ui.VSpaceItemDecoration;
import cn.com.valsavel.utils.ActionBarUtils;

import com.pelnevo.common.ui.ScaleImageView;
import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.pelnevo.common.utils.DensityUtils;
import com.pelnevo.common.utils.NoticeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageListActivity extends LearnBaseActivity implements View.OnClickListener {

    private MoreRefreshLayout mRefreshLayout;
    private ImageView mIvBack;
    private ViewGroup mLyHoverread;
    private RecyclerView mRecycleView;
    private ViewGroup mLyNoticeSwitch;
    private TextView mBtnNoticeSwitch;
    private ImageView mIvHideNoticeswitch;

    /**
     * Shared with the adapter created in initView, so changes here followed by
     * notifyDataSetChanged update the list, and item positions index straight into it.
     */
    private List<MessageBean> mDataList = new ArrayList<>();
    private MessageAdapter mAdpater;
    /**
     * Next page to request, counting from 1. It is reset to 1 on refresh and incremented only
     * after a successful reply.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messge_list);
        ActionBarUtils.immerseStatusBar(this, true);
        this.initView();
    }

    private void initView() {
        this.mRefreshLayout = findViewById(R.id.ly_loading);
        this.mIvBack = (ScaleImageView) findViewById(R.id.iv_back);
        this.mLyHoverread = findViewById(R.id.ly_hoverread);
        this.mRecycleView = findViewById(R.id.recycle_view);
        this.mLyNoticeSwitch = findViewById(R.id.ly_notice_switch);
        this.mBtnNoticeSwitch = findViewById(R.id.btn_notice_switch);
        this.mIvHideNoticeswitch = findViewById(R.id.iv_hide_noticeswitch);

        // The Html <u> tags underline the localized label.
        this.mBtnNoticeSwitch.setText(Html.fromHtml("<u>" + getString(R.string.msg_notice_open) + "</u>"));

        this.mLyHoverread.setOnClickListener(this);
        this.mBtnNoticeSwitch.setOnClickListener(this);
        this.mIvHideNoticeswitch.setOnClickListener(this);
        this.mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListActivity.this.onBackPressed();
            }
        });

        this.mAdpater = new MessageAdapter(this, this.mDataList);
        this.mRecycleView.addItemDecoration(new VSpaceItemDecoration(DensityUtils.dp2px(mActivity, 16),
                DensityUtils.dp2px(mActivity, 16), DensityUtils.dp2px(mActivity, 30)));
        this.mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        this.mRecycleView.setAdapter(this.mAdpater);
        this.mAdpater.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MessageBean message = mDataList.get(position);
                // The read request is sent without waiting. The target screen opens at once, and
                // the read event later reloads the list.
                doRequestReadOneMessage(message, position);

                // systemType 1 messages open in the in-app detail page. Others go where
                // NotificationUtils maps their openType, and nothing opens if that mapping returns
                // null.
                if (message.getSystemType() == 1) {
                    Intent intent = new Intent(MessageListActivity.this.mActivity, MessageDetailsActivity.class);
                    // Passed as Serializable because MessageDetailsActivity reads it back with
                    // getSerializableExtra under the same key.
                    intent.putExtra("message_bean", (Serializable) MessageListActivity.this.mDataList.get(position));
                    MessageListActivity.this.startActivity(intent);
                } else {
                    Intent intent = NotificationUtils.getNoticeIntent(mActivity, message.getOpenType());
                    if (intent != null) {
                        MessageListActivity.this.startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        this.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before requesting so that the reply clears the old list instead of
                // appending to it.
                mPageIndex = 1;
                doRequestMessageList();
            }
        });

        // Starts the first load when the page is created; the same call is reused after read
        // events.
        this.mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume, not onCreate, so the banner hides once the user enables
        // notifications in system settings and comes back.
        if (!NoticeUtils.isNoticeOpened()) {
            this.mLyNoticeSwitch.setVisibility(View.VISIBLE);
        } else {
            this.mLyNoticeSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ly_hoverread) {
            doRequestReadAllMessage();
        } else if (id == R.id.btn_notice_switch) {
            NoticeUtils.gotoSystemNoticeSetting(this);
        } else if (id == R.id.iv_hide_noticeswitch) {
            // Hides the banner only until the next onResume, which shows it again if notifications
            // are still off.
            this.mLyNoticeSwitch.setVisibility(View.GONE);
        }
    }

    private void doRequestReadAllMessage() {
        // Read-all takes an empty parameter map, so no ids are sent.
        ServiceFactory.getValsaVelService().messageReadAll(new HashMap<>()).enqueue(new ValsaVelCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                EventBus.getDefault().post(new MsgReadAllEvent());
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                handleError(errorCode);
            }
        });
    }

    private void doRequestReadOneMessage(MessageBean message, int index) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", message.getId());
        ServiceFactory.getValsaVelService().messageReadOne(params).enqueue(new ValsaVelCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                EventBus.getDefault().post(new MsgReadOneEvent(message.getId()));
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                handleError(errorCode);
            }
        });
    }

    private void doRequestMessageList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", mPageIndex);
        params.put("pageSize", mPageSize);
        ServiceFactory.getValsaVelService().getMessageList(params).enqueue(new ValsaVelCallBack<MessageListBean>() {
            @Override
            protected void onSuccess(MessageListBean data) {
                // A null reply or null records is treated as an empty page, so a first-page
                // refresh still clears the list.
                List<MessageBean> records = data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords();
                mRefreshLayout.onLoadFinish(records, mPageSize);
                if (mPageIndex == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(records);
                mAdpater.notifyDataSetChanged();
                // Advanced even when the page was empty. Example: after a refresh succeeds,
                // mPageIndex is 2, so the next request without a refresh asks for current=2 with
                // pageSize 20.
                mPageIndex++;
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                // On failure the page index is left unchanged, so a retry asks for the same page.
                mRefreshLayout.onLoadFailed();
                handleError(errorCode);
            }
        });
    }

    @Subscribe
    @Override
    public void onEventMainThread(Object event) {
        // Events of any other type are ignored. Either read event reloads from page 1, so read
        // states come fresh from the server.
        if (event instanceof MsgReadAllEvent || event instanceof MsgReadOneEvent) {
            this.mRefreshLayout.autoRefresh();
        }
    }
}
