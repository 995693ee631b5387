/*
 * Registration step that checks the code the user typed. It reuses the verify-code screen from
 * VerifyCodeCheckActivity, turns its operation button into a confirm button, and posts the code
 * with the account held in mAccountInfo to the account service. On success it passes every extra
 * it was started with on to RegisterPwdSetActivity and closes itself, so pressing back from the
 * password screen skips this step. On failure it stays open and shows the server's message.
 */
package cn.com.valsavel.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;

import java.util.HashMap;

public class RegisterCodeCheckActivity extends VerifyCodeCheckActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("注册-验证码校验");

        // The label and listener replace what the base onCreate set up, so super.onCreate must run
        // before these lines.
        mBtnOpt.setText(getString(R.string.confirm));
        mBtnOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCodeFormatCorrect()) {
                    return;
                }
                // The local format check runs first, so a malformed code never shows progress or
                // reaches the network.
                showProgress();
                HashMap<String, Object> body = new HashMap<>();
                body.put("code", mViewVerifyCode.getVerifyCode());
                // type is true for a phone account and false for email; a phone value is sent as
                // the region code joined with the number by AccountPresenter.getFullPhone, and an
                // email is sent as typed.
                body.put("type", mAccountInfo.isPhone());
                body.put("value", mAccountInfo.isPhone() ? AccountPresenter.getFullPhone(mAccountInfo.getRegionCode(), mAccountInfo.getAccount()) : mAccountInfo.getAccount());
                ServiceFactory.getAiAccountService().checkVerifyCode(body).enqueue(new ValsaVelCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        hideProgress();
                        Intent intent = new Intent(mActivity, RegisterPwdSetActivity.class);
                        intent.putExtras(getIntent().getExtras());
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
