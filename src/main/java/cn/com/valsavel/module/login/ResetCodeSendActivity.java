/*
 * Runs the first step of a forgotten-password flow. The user picks phone or email, types an
 * account and asks for a verification code. Tapping the get-code button checks the format, asks
 * the account service whether the account exists, and only then requests a code, so the two
 * network calls always run in that order. The user found by the lookup is kept in a field, and its
 * id goes into the AccountInfo passed to ResetCodeCheckActivity. At every step, mType decides
 * which input is read, checked and sent.
 */
package cn.com.valsavel.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.module.login.bean.AccountInfo;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.module.login.ui.LngEditText;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.valsavel.utils.PatternUtils;

import com.pelnevo.common.ui.dialog.ToastUtils;

import java.util.HashMap;

public class ResetCodeSendActivity extends VerifyCodeSendActivity implements View.OnClickListener {

    private LinearLayout mLyTabPhone;
    private ImageView mIvTabPhone;
    private LinearLayout mLyTabEmail;
    private ImageView mIvTabEmail;
    private LinearLayout mLyPhoneContainer;
    protected LngEditText mEditPhone;
    private LinearLayout mLyEmailContainer;
    protected TextView mBtnGetCode;
    protected LngEditText mEditEmail;

    /**
     * Holds TYPE_PHONE or TYPE_EMAIL. It is written only by setType, so after initView it starts
     * as TYPE_PHONE.
     */
    protected int mType;
    /** 查询到的账号用户信息 */
    private UserBean mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view in it.
        setContentView(R.layout.lng_activity_reset_verifycode_send);
        initView();
        setPageName("忘记密码-发送验证码");

    }

    private void initView() {
        mLyTabPhone = findViewById(R.id.ly_tab_phone);
        mIvTabPhone = findViewById(R.id.iv_tab_phone);
        mLyTabEmail = findViewById(R.id.ly_tab_email);
        mIvTabEmail = findViewById(R.id.iv_tab_email);
        mLyPhoneContainer = findViewById(R.id.ly_phone_container);
        mEditPhone = findViewById(R.id.phone_edit);
        mLyEmailContainer = findViewById(R.id.ly_email_container);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mEditEmail = findViewById(R.id.email_edit);
        // Sets keyboard types on the inner edit texts, an email keyboard for the email field and a
        // phone keypad for the phone field.
        mEditEmail.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEditPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

        mLyTabPhone.setOnClickListener(this);
        mLyTabEmail.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
        // Makes the phone tab the default and brings container visibility and tab icons in line
        // with mType.
        setType(TYPE_PHONE);

    }

    /**
     * Entry point for the get-code button. It checks the format, then looks up the account; only
     * an existing account goes on to doRequestVerifyCode.
     */
    private void doCheckUserExit(){
        if(!isFormatCorrect()) {
            return;
        }
        String account = "";
        if(mType == TYPE_PHONE) {
            account = mEditPhone.getText().toString().trim();
        } else if(mType == TYPE_EMAIL) {
            account = mEditEmail.getText();
        }
        // Progress stays visible after a successful lookup. doRequestVerifyCode shows it again and
        // hides it in its own callbacks, while the not-found and error branches here hide it
        // themselves.
        showProgress();
        //验证账号是否存在
        ServiceFactory.getAiAccountService().getUserByAccount(account).enqueue(new ValsaVelCallBack<UserBean>() {
            @Override
            protected void onSuccess(UserBean response) {
                // A null body from the lookup is taken to mean the account does not exist.
                if(response==null) {
                    showToast(getString(R.string.lng_tips_account_not_exist));
                    hideProgress();
                } else {
                    mUserInfo = response;
                    doRequestVerifyCode(response);
                }
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                showToast(errorCode.getMessage());
                hideProgress();
            }
        });
    }

    /**
     * Requests a code for the current tab's input. On success it builds the AccountInfo and moves
     * to the check screen. It checks the format again before building the request.
     */
    protected void doRequestVerifyCode(final UserBean userBean) {
        if(!isFormatCorrect()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", ServerConstants.getLanguage());
        // "type" is sent as a boolean: true for phone, false for email.
        params.put("type", mType == TYPE_PHONE);
        String value = "";
        if(mType == TYPE_PHONE) {
            String phoneNumber = mEditPhone.getText().toString().trim();
            // The phone value sent combines the region code taken from the looked-up user with the
            // typed number, using getFullPhone.
            value = AccountPresenter.getFullPhone(AccountPresenter.getPhoneRegionCode(userBean),phoneNumber);
        } else if(mType == TYPE_EMAIL) {
            value = mEditEmail.getText();
        }
        params.put("value", value);
        // The organization value comes from the application's setting constants.
        params.put("organization", AiBaseApplication.getSettingConstant().getVerifyCodeOrganization());
        showProgress();
        ServiceFactory.getAiAccountService().getVerifyCode(params).enqueue(new ValsaVelCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                hideProgress();
                // For phone, the bare typed number and the region code are stored separately so
                // the next screen can rebuild the full number. For email, only the address is
                // stored.
                AccountInfo accountInfo = new AccountInfo();
                if (mType == TYPE_PHONE) {
                    accountInfo.setPhone(true);
                    accountInfo.setAccount(mEditPhone.getText().toString().trim());
                    accountInfo.setRegionCode(AccountPresenter.getPhoneRegionCode(userBean));
                } else {
                    accountInfo.setPhone(false);
                    accountInfo.setAccount(mEditEmail.getText());
                }
                Intent intent = new Intent(mActivity, ResetCodeCheckActivity.class);
                accountInfo.setUserId(mUserInfo.getId());
                intent.putExtra("account_info", accountInfo);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back on the check
                // screen does not return here.
                finish();
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                showToast(errorCode.getMessage());
            }
        });
    }

    /**
     * Returns true for valid input. The pattern is tried first. If it rejects the input, an empty
     * value gets the empty-content toast and anything else gets the format toast. An mType that
     * matches neither constant passes without any check.
     */
    protected boolean isFormatCorrect() {

        if(mType == TYPE_PHONE){
            // The phone number is trimmed before checking, so surrounding spaces do not affect the
            // result.
            String phone = mEditPhone.getText().toString().trim();
            if (PatternUtils.isPhoneNumber(phone)) {
                return true;
            } else if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.error_content_empty));
                return false;
            } else {
                showToast(getString(R.string.lng_error_phone_format));
                return false;
            }
        }
        else if(mType == TYPE_EMAIL){
            String email = mEditEmail.getText();
            if (PatternUtils.isEmail(email)) {
                return true;
            } else if (TextUtils.isEmpty(email)) {
                // This branch shows its toast through ToastUtils with the application context
                // rather than the activity's showToast.
                ToastUtils.showToast(AiBaseApplication.getContext().getString(R.string.error_content_empty));
                return false;
            } else {
                showToast(getString(R.string.lng_error_email_format));
                return false;
            }
        }
        return true;
    }


    /**
     * Shows one input container, hides the other and swaps both tab icons. Any value other than
     * TYPE_PHONE is handled as email.
     */
    private void setType(int type) {
        mType = type;
        if(type == TYPE_PHONE) {
            mLyPhoneContainer.setVisibility(View.VISIBLE);
            mIvTabPhone.setImageResource(R.drawable.lng_ic_phone_enable);
            mLyEmailContainer.setVisibility(View.GONE);
            mIvTabEmail.setImageResource(R.drawable.lng_ic_email_diable);
        } else {
            mLyPhoneContainer.setVisibility(View.GONE);
            mIvTabPhone.setImageResource(R.drawable.lng_ic_phone_disable);
            mLyEmailContainer.setVisibility(View.VISIBLE);
            mIvTabEmail.setImageResource(R.drawable.lng_ic_email_enable);
        }
    }

    /**
     * Tab clicks only switch the mode and leave typed text in place. The button starts the
     * lookup-then-request chain.
     */
    @Override
    public void onClick(View v) {
        if(v == mLyTabPhone) {
            setType(TYPE_PHONE);
        }else if(v == mLyTabEmail) {
            setType(TYPE_EMAIL);
        }else if(v == mBtnGetCode){
            doCheckUserExit();
        }
    }
}
