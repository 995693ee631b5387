/*
 * Password-reset step that verifies the code the user entered for the account in mAccountInfo,
 * using the same checkVerifyCode request shape as registration. On success it passes its own
 * intent extras on to ResetPwdSetActivity and finishes, so going back from the password screen
 * does not return here. Errors keep the screen open and show the server's message.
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

public class ResetCodeCheckActivity extends VerifyCodeCheckActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("忘记密码-校验验证码");

        mBtnOpt.setText(getString(R.string.confirm));
        mBtnOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCodeFormatCorrect from the base class rejects bad input locally, before any
                // progress indicator or network call.
                if (!isCodeFormatCorrect()) {
                    return;
                }
                showProgress();
                HashMap<String, Object> body = new HashMap<>();
                body.put("code", mViewVerifyCode.getVerifyCode());
                // type true means phone, whose value is the region code joined with the number by
                // getFullPhone; for email the stored account is sent unchanged.
                body.put("type", mAccountInfo.isPhone());
                body.put("value", mAccountInfo.isPhone() ? AccountPresenter.getFullPhone(mAccountInfo.getRegionCode(), mAccountInfo.getAccount()) : mAccountInfo.getAccount());
                ServiceFactory.getAiAccountService().checkVerifyCode(body).enqueue(new ValsaVelCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        hideProgress();
                        Intent intent = new Intent(mActivity, ResetPwdSetActivity.class);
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
