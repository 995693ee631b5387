/*
 * Shows the signed-in user's profile screen, with the name, account and app version, plus entry
 * points to edit info, view the policy page, log out or delete the account. On create it binds
 * views and requests user info, whose callback fills the labels and stores userId. Logout and
 * deletion each open a confirmation dialog first, and only its positive button acts. Deletion
 * needs userId from the info request. A successful deletion and a manual logout both end in
 * doLoginOut, which clears stored login data and restarts at the login screen in a fresh task.
 */
package cn.com.velnolor.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.network.retrofit.EI.EICallBack2;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.valsavel.utils.AiAppUtils;
import cn.com.velnolor.module.home.UserInfoActivity;
import cn.com.velnolor.module.home.bean.UserInfoBean;
import cn.com.velnolor.module.login.HtmlActivity;
import cn.com.velnolor.module.login.LoginActivity;

import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.dialog.ToastUtils;
import com.pelnevo.common.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeActivity extends LearnBaseActivity implements View.OnClickListener {
    private ImageView type1, type2, type3;
    private TextView versionTv, nameTv, orgTv;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_me_activity);
        ActionBarUtils.immerseStatusBar(this, true);
        initViews();
        // Views are bound before this asynchronous request because its success callback writes
        // straight into nameTv and orgTv.
        doRequestUserInfo();
    }

    private void initViews() {
        nameTv = findViewById(R.id.tv_username);
        orgTv = findViewById(R.id.tv_org);
        versionTv = findViewById(R.id.tv_version);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        findViewById(R.id.btn_de).setOnClickListener(this);
        findViewById(R.id.btn_p).setOnClickListener(this);
        // The label joins version name, version code in parentheses, and a release-date string
        // resource; for example, name 1.2.0 and code 12 give "v1.2.0(12)_" followed by that
        // resource text.
        versionTv.setText("v" + AppUtils.getVersionName() + "(" + AppUtils.getVersionCode() + ")_"
                + AiBaseApplication.getContext().getString(R.string.release_date));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_logout) {
            // Logout never runs on the first tap: only the dialog's positive button calls
            // doLoginOut, and the negative button is given no listener of its own.
            new MessageDialog.Builder(mActivity).setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.tips_confirm_logout))
                    .setNegativeButton(getString(R.string.cancel), null)//取消按钮
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doLoginOut();
                        }
                    }).build().show();
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.edit) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else if (view.getId() == R.id.btn_de) {
            // Deletion uses the same two-button confirmation, with a message warning that the
            // account data will be removed and can no longer be used to log in.
            new MessageDialog.Builder(mActivity).setTitle(getString(R.string.tips))
                    .setMessage("是否确认注销账号？注销后您的账号信息将被删除，无法登录使用。")
                    .setNegativeButton(getString(R.string.cancel), null)//取消按钮
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doDelAccount();
                        }
                    }).build().show();
        } else if (view.getId() == R.id.btn_p) {
            startActivity(new Intent(this, HtmlActivity.class));
        }
    }

    private void doDelAccount() {
        // userId comes only from the user-info response, so it is requested again if that request
        // has not completed.
        if (userId == null) {
            doRequestUserInfo();
            return;
        }
        showProgress();
        // The response has no body (Void), so success is judged only by the HTTP status, not by
        // any payload.
        ServiceFactory.getEiService().delAccount("http://work.example/api/user/" + userId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                hideProgress();
                // Any non-2xx status shows a failure toast and leaves the user logged in on this
                // screen.
                if (!response.isSuccessful()) {
                    ToastUtils.showToast("注销失败");
                    return;
                }
                ToastUtils.showToast("注销成功");
                // After deletion the local session is cleared exactly as for a manual logout.
                doLoginOut();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                hideProgress();
                ToastUtils.showToast("网络错误");
            }
        });
    }

    private void doRequestUserInfo() {
        showProgress();
        // This call goes through the login service with EICallBack2, which hands back either the
        // parsed bean or an ErrorCode for handleError.
        ServiceFactory.getEiServiceLogin().userInfo().enqueue(new EICallBack2<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean bean) {
                hideProgress();
                nameTv.setText(bean.getNickname());
                orgTv.setText("账号：" + bean.getAccount());
                // Storing the id here is what lets a later delete request build its path.
                userId = bean.getId();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                handleError(errorCode);
            }
        });
    }

    private void doLoginOut() {
        AiAppUtils.cleanLoginInfo(mActivity);
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
        // pressing back on the login screen cannot return to this or any earlier screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mActivity.finish();
    }
}
