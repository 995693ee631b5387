/*
 * Final registration step. Once the base password screen's format check passes, it sends the full
 * account, the trimmed new password, the organization id and a one-element role id list to the
 * register endpoint. Success opens LoginActivity and finishes this screen; failure keeps it open
 * and shows the server's message.
 */
package cn.com.valsavel.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.velnolor.module.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterPwdSetActivity extends PwdSetActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("注册-设置密码");

        mTvTitle.setText(R.string.lng_set_pwd);

        mBtnOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCheckFormat comes from the PwdSetActivity base and stops the request before
                // progress is shown when the password input is rejected.
                if (!isCheckFormat()) {
                    return;
                }
                showProgress();
                HashMap<String, Object> body = new HashMap<>();
                // mAccountInfo comes from the base class; getFullAccount turns it into the single
                // account string that is sent as account.
                body.put("account", AccountPresenter.getFullAccount(mAccountInfo));
                body.put("password", mEditNewPwd.getText().toString().trim());
                body.put("organization_id", ServerConstants.getOrganizationId());
                // The role list always holds exactly one fixed id, parsed from a decimal string
                // into a Long because the value is beyond int range.
                List<Long> roleIds = new ArrayList<>();
                roleIds.add(Long.parseLong("1261283472678006785"));
                body.put("role_id_list", roleIds);
                ServiceFactory.getAiAccountService().register(body).enqueue(new ValsaVelCallBack<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        // No sign-in happens here; the user is sent to the login screen to sign in
                        // with the new account.
                        hideProgress();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onError(ErrorCode errorCode) {
                        hideProgress();
                        showToast(errorCode.getMessage());
                    }
                });
            }
        });
    }
}
