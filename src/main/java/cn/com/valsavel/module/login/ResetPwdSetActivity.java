/*
 * Last step of the password reset. When the new password passes the inherited format check, it is
 * sent as the "password" field of an update for the user id carried in mAccountInfo. On success
 * the user is sent to the login screen and this screen closes.
 */
package cn.com.valsavel.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.velnolor.module.login.LoginActivity;

import java.util.HashMap;

public class ResetPwdSetActivity extends PwdSetActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("忘记密码-重置密码");

        mTvTitle.setText(R.string.lng_reset_pwd);
        // Setting a listener here replaces any listener set on mBtnOpt before, so this reset
        // action is what the button runs.
        mBtnOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isCheckFormat()) {
                    return;
                }
                showProgress();
                HashMap<String,Object> params = new HashMap<>();
                // The password is trimmed, so leading and trailing spaces are never saved as part
                // of it.
                params.put("password",mEditNewPwd.getText().toString().trim());
                ServiceFactory.getAiAccountService().updateUserInfo(mAccountInfo.getUserId(),params).enqueue(new ValsaVelCallBack<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        hideProgress();
                        showToast(getString(R.string.lng_reset_pwd_success));
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onError(ErrorCode errorCode) {
                        // On failure the screen stays open with the server's message, so the user
                        // can try again.
                        hideProgress();
                        showToast(errorCode.getMessage());
                    }
                });
            }
        });
    }

}
