/*
 * Shows one message: its title, its formatted creation time and its HTML content in the web view
 * from BaseWebActivity, plus a view button for messages whose openType is not 1. The message
 * arrives as the serializable "message_bean" extra. Without it, the views stay as the layout
 * defines them.
 */
package cn.com.valsavel.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseWebActivity;
import cn.com.valsavel.base.BaseWebViewSetting;
import cn.com.valsavel.module.me.bean.MessageBean;
import cn.com.valsavel.third.jpush.NotificationUtils;
import cn.com.valsavel.utils.AlTimeUtils;

public class MessageDetailsActivity extends BaseWebActivity {

    private TextView mTvTitle;
    private TextView mTvPersonname;
    private TextView mTvTime;
    private View mBtnView;

    private MessageBean mMessageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessageBean = (MessageBean) getIntent().getSerializableExtra("message_bean");
        this.initView();
        updateView();
    }

    @Override
    protected int getContentLayoutId() {
        // Layout handed to BaseWebActivity; mWebview, used in updateView, is the base class's
        // field.
        return R.layout.activity_message_details;
    }

    private void initView() {
        this.mTvTitle = findViewById(R.id.tv_msg_title);
        this.mTvPersonname = findViewById(R.id.tv_personname);
        this.mTvTime = findViewById(R.id.tv_time);
        this.mBtnView = findViewById(R.id.btn_view);
    }

    private void updateView() {
        if (mMessageBean == null) {
            return;
        }

        this.mTvTitle.setText(mMessageBean.getTitle());
        // The server's creation time is converted to milliseconds and shown as year.month.day
        // hour:minute.
        long mills = AlTimeUtils.getServerTimeMills(mMessageBean.getGmtCreate());
        String timeStr = AlTimeUtils.formatTime(mills, "yyyy.MM.dd HH:mm");
        this.mTvTime.setText(timeStr);
        BaseWebViewSetting.loadData(mWebview, mMessageBean.getContent());
        if (mMessageBean.getOpenType() == 1) {
            this.mBtnView.setVisibility(View.GONE);
        } else {
            this.mBtnView.setVisibility(View.VISIBLE);
        }

        this.mBtnView.setOnClickListener(v -> {
            // The target comes from the message's openType; a null intent means the tap does
            // nothing.
            Intent intent = NotificationUtils.getNoticeIntent(mActivity, mMessageBean.getOpenType());
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling super.onBackPressed.
        MessageDetailsActivity.this.finish();
    }

    @Override
    protected BaseWebActivity.BaseJSInterface getJavaScripInterface() {
        // No JavaScript interface is exposed to the content page.
        return null;
    }
}
