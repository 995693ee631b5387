/*
 * Shows where a verification code was sent and runs a 60-second resend countdown. When the
 * countdown ends, a retry link appears that requests a new code and restarts it. The account
 * details come from the "account_info" intent extra, which initView reads at once. The code entry
 * view, mBtnOpt and isCodeFormatCorrect are open to subclasses. The Handler runs the countdown
 * ticks on the main thread, and onDestroy clears it.
 */
package cn.com.valsavel.module.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.login.bean.AccountInfo;
import cn.com.valsavel.module.login.ui.VerifyCodeView;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;

import java.util.HashMap;

public class VerifyCodeCheckActivity extends LearnBaseActivity implements View.OnClickListener {

    /**
     * Countdown length in seconds. Each tick is posted 1000 ms apart.
     */
    public static final int COUNT_DOWN_DURATION = 60;

    private TextView mTvType;
    private TextView mTvPhoneEmail;
    private TextView mTvCountDown;
    private TextView mTvRetry;
    protected TextView mBtnOpt;

    protected VerifyCodeView mViewVerifyCode;

    protected AccountInfo mAccountInfo;

    private Handler mHandler;
    private int mCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lng_activity_verifycode_check);
        // Must hold a non-null AccountInfo, because initView calls methods on it right away.
        mAccountInfo = (AccountInfo) getIntent().getSerializableExtra("account_info");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks stops the countdown runnable from touching views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        // Created before setCountDown(true), which posts the first tick to it.
        mHandler = new Handler();
        mTvType = findViewById(R.id.tv_type);
        mTvPhoneEmail = findViewById(R.id.tv_phone_email);
        mTvCountDown = findViewById(R.id.tv_count_down);
        mTvRetry = findViewById(R.id.tv_retry);
        mBtnOpt = findViewById(R.id.btn_opt);
        mViewVerifyCode = findViewById(R.id.view_verify_code);

        mTvType.setText(getString(mAccountInfo.isPhone()?R.string.lng_verifycode_type_phone:R.string.lng_verifycode_type_email));
        mTvPhoneEmail.setText(mAccountInfo.getAccount());
        setCountDown(true);

        mTvRetry.setOnClickListener(this);
    }

    /**
     * With true, it hides retry, resets to 60 and starts ticking. With false, it shows retry and
     * hides the countdown text.
     */
    private void setCountDown(boolean isCountDown) {
        if(isCountDown) {
            mTvRetry.setVisibility(View.GONE);
            mTvCountDown.setVisibility(View.VISIBLE);
            mCountDown = COUNT_DOWN_DURATION;
            mTvCountDown.setText(String.format(getResources().getString(R.string.lng_verifycode_resend_tips), mCountDown));
            mHandler.removeMessages(0);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Trace: the count starts at 60 and the first tick after 1000 ms shows 59. The
                    // 60th tick brings it to 0 and switches to the retry state, about 60 seconds
                    // in all.
                    mCountDown --;
                    if (mCountDown <=0) {
                        setCountDown(false);
                    } else {
                        mTvCountDown.setText(String.format(getResources().getString(R.string.lng_verifycode_resend_tips), mCountDown));
                        mHandler.postDelayed(this,1000);
                    }
                }
            },1000);

        } else {
            mTvRetry.setVisibility(View.VISIBLE);
            mTvCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * 校验验证码格式
     */
    protected boolean isCodeFormatCorrect() {
        String code = mViewVerifyCode.getVerifyCode();
        // Only null or fewer than six characters fails. A longer code passes this check.
        if(code == null || code.length() < 6) {
            showToast(getString(R.string.lng_error_verifycode_format));
            return false;
        }
        return true;
    }

    /**
     * Sends the same parameters as the first request. For phone, the stored region code and bare
     * number are joined again with getFullPhone.
     */
    private void doRequestVerifyCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", ServerConstants.getLanguage());
        params.put("type", mAccountInfo.isPhone());
        String value = "";
        if(mAccountInfo.isPhone()) {
            value = AccountPresenter.getFullPhone(mAccountInfo.getRegionCode(),mAccountInfo.getAccount());
        }else {
            value = mAccountInfo.getAccount();
        }
        params.put("value", value);
        params.put("organization", AiBaseApplication.getSettingConstant().getVerifyCodeOrganization());
        ServiceFactory.getAiAccountService().getVerifyCode(params).enqueue(new ValsaVelCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // The countdown restarts only after a successful resend. On error the retry link
                // stays visible.
                setCountDown(true);
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                showToast(errorCode.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == mTvRetry) {
            doRequestVerifyCode();
        }
    }
}
