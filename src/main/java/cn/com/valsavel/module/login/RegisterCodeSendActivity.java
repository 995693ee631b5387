/*
 * First registration screen, where the user picks phone or email, enters an account and asks for a
 * verification code. Tapping the get-code button validates the input, then asks the account
 * service whether the account already exists. A code is requested only when the lookup returns no
 * user or fails with code 500. A successful code request packs the account into an AccountInfo,
 * starts RegisterCodeCheckActivity with it and finishes this screen. mType is set by the tabs and
 * decides which input is read and validated throughout, and mRegionBean holds the region from the
 * server lookup or from RegionActivity.
 */
package cn.com.valsavel.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.module.login.bean.AccountInfo;
import cn.com.valsavel.module.login.bean.RegionBean;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.module.login.ui.LngEditText;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.valsavel.utils.PatternUtils;
import cn.com.velnolor.module.login.LoginActivity;

import com.pelnevo.common.ui.dialog.ToastUtils;

import java.util.HashMap;

public class RegisterCodeSendActivity extends VerifyCodeSendActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult for RegionActivity; onActivityResult reads a
     * region only when this code comes back with RESULT_OK.
     */
    public static final int REQUEST_AREA_CODE = 0x01;
    protected TextView mTvRegisterTologin;
    private LinearLayout mLyTabPhone;
    private ImageView mIvTabPhone;
    private LinearLayout mLyTabEmail;
    private ImageView mIvTabEmail;
    private LinearLayout mLyPhoneContainer;
    private ViewGroup mLyCountry;
    private TextView mTvCountryCode;
    protected EditText mEditPhone;
    private View mViewPhoneLine;
    private LinearLayout mLyEmailContainer;
    protected LngEditText mEditEmail;

    protected TextView mBtnGetCode;

    /**
     * Current account kind, TYPE_PHONE or TYPE_EMAIL from the base class; initView starts it as
     * phone and only setType changes it.
     */
    protected int mType;

    /**
     * Last region fetched or chosen; the code request reads the prefix from the text of
     * mTvCountryCode, not from this field.
     */
    private RegionBean mRegionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lng_activity_register_verifycode_send);

        // Views must be bound before getRegion, whose callback writes into mTvCountryCode.
        initView();
        getRegion();
        setPageName("注册-发送验证码");
    }

    private void initView() {
        mTvRegisterTologin = findViewById(R.id.tv_register_tologin);

        mLyTabPhone = findViewById(R.id.ly_tab_phone);
        mIvTabPhone = findViewById(R.id.iv_tab_phone);
        mLyTabEmail = findViewById(R.id.ly_tab_email);
        mIvTabEmail = findViewById(R.id.iv_tab_email);

        mLyPhoneContainer = findViewById(R.id.ly_phone_container);
        mLyCountry = findViewById(R.id.ly_country);
        mTvCountryCode = findViewById(R.id.tv_country_code);
        mEditPhone = findViewById(R.id.edit_phone);
        mViewPhoneLine = findViewById(R.id.view_phone_line);

        mLyEmailContainer = findViewById(R.id.ly_email_container);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mEditEmail = findViewById(R.id.email_edit);

        initPhoneView();
        initEmailView();

        mLyTabPhone.setOnClickListener(this);
        mLyTabEmail.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
        mLyCountry.setOnClickListener(this);
        mTvRegisterTologin.setOnClickListener(this);

        // Starting on the phone tab sets mType and shows the phone container before any click can
        // read them.
        setType(TYPE_PHONE);
    }

    private void initEmailView() {
        mEditEmail.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    private void initPhoneView() {

        mEditPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        // The underline uses the primary color while the phone field has focus and the gray
        // divider color otherwise.
        mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mViewPhoneLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    mViewPhoneLine.setBackgroundColor(getResources().getColor(R.color.al_divider_gray));
                }
            }
        });

        // Text size is 13 while the field is empty and 16 once it holds text. beforeTextChanged
        // sets 16 first, and onTextChanged drops back to 13 only when the new text is empty, for
        // example after the last digit is deleted.
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mEditPhone.setTextSize(16);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = TextUtils.isEmpty(s);
                if (empty) {
                    mEditPhone.setTextSize(13);
                } else {
                    mEditPhone.setTextSize(16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Validates the input for the current mType and shows a toast on failure: an empty-content
     * message when blank, otherwise a phone or email format message. Phone text is trimmed before
     * the check, while email text is checked as LngEditText returns it. An mType other than phone
     * or email always passes.
     */
    protected boolean isFormatCorrect() {
        if (mType == TYPE_PHONE) {
            String phone = mEditPhone.getText().toString().trim();
            if (PatternUtils.isPhoneNumber(phone)) {
                return true;
            } else {
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.error_content_empty));
                } else {
                    showToast(getString(R.string.lng_error_phone_format));
                }
            }
            return false;
        } else if (mType == TYPE_EMAIL) {
            String email = mEditEmail.getText();
            if (PatternUtils.isEmail(email)) {
                return true;
            } else {
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast(AiBaseApplication.getContext().getString(R.string.error_content_empty));
                } else {
                    showToast(getString(R.string.lng_error_email_format));
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Stores the type, swaps which container is visible and sets the enabled or disabled icon on
     * both tabs. Any type other than TYPE_PHONE is displayed as email, and text typed into the
     * hidden field is kept.
     */
    private void setType(int type) {
        mType = type;
        if (type == TYPE_PHONE) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only on RESULT_OK. A missing or null phone_area_bean leaves the current
        // region unchanged; an area code of 44 is shown as +44.
        if (requestCode == REQUEST_AREA_CODE && resultCode == RESULT_OK) {
            RegionBean bean = (RegionBean) data.getSerializableExtra("phone_area_bean");
            if (bean != null) {
                mTvCountryCode.setText("+" + bean.getArea_code());
                mRegionBean = bean;
            }
        }
    }

    private void getRegion() {
        // Asks AccountPresenter for a region at startup. A null result leaves the label as laid
        // out, and a null error is ignored without a toast.
        AccountPresenter.getRegion(new AccountPresenter.OnEventListener<RegionBean>() {
            @Override
            public void onSuccess(RegionBean result) {
                if (result != null) {
                    mRegionBean = result;
                    mTvCountryCode.setText("+" + mRegionBean.getArea_code());
                }
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (errorCode == null) {
                    return;
                }
                showToast(errorCode.getMessage());
            }
        });
    }

    /**
     * Checks whether the account is free before a code is requested. The account is looked up by
     * the trimmed phone, without its region prefix, or by the email. A non-null user means the
     * account is taken. A null user, or an error with code 500, falls through to
     * doRequestVerifyCode, and any other error shows its message.
     */
    private void doCheckUserExit() {
        if (!isFormatCorrect()) {
            return;
        }
        String account = "";
        if (mType == TYPE_PHONE) {
            account = mEditPhone.getText().toString().trim();
        } else if (mType == TYPE_EMAIL) {
            account = mEditEmail.getText();
        }
        showProgress();
        ServiceFactory.getAiAccountService().getUserByAccount(account).enqueue(new ValsaVelCallBack<UserBean>() {
            @Override
            protected void onSuccess(UserBean userBean) {
                if (userBean != null) {
                    showToast(getString(R.string.lng_tips_account_exist));
                    hideProgress();
                } else {
                    doRequestVerifyCode();
                }
            }

            @Override
            protected void onError(ErrorCode errorCode) {
                hideProgress();
                if (errorCode.getCode() == 500) {
                    doRequestVerifyCode();
                } else {
                    showToast(errorCode.getMessage());
                }
            }
        });
    }

    /**
     * Builds the code request from the language, type (true for phone), value (the full phone from
     * getFullPhone, or the email) and the organization from the setting constants. Validation
     * repeats here, so any caller still stops on bad input.
     */
    protected void doRequestVerifyCode() {
        if (!isFormatCorrect()) {
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("language", ServerConstants.getLanguage());
        body.put("type", mType == TYPE_PHONE);
        String account = "";
        String regionCode = "";
        if (mType == TYPE_PHONE) {
            regionCode = mTvCountryCode.getText().toString().trim();
            String phone = mEditPhone.getText().toString().trim();
            // The label carries a leading plus, such as +86. Stripping it means 86 is what goes to
            // getFullPhone and into AccountInfo.
            if (regionCode.startsWith("+")) {
                regionCode = regionCode.substring(1);
            }
            account = AccountPresenter.getFullPhone(regionCode, phone);
        } else if (mType == TYPE_EMAIL) {
            account = mEditEmail.getText();
        }
        body.put("value", account);
        body.put("organization", AiBaseApplication.getSettingConstant().getVerifyCodeOrganization());
        showProgress();
        // Copied to an effectively final local so the anonymous callback can read the stripped
        // region code.
        String finalRegionCode = regionCode;
        ServiceFactory.getAiAccountService().getVerifyCode(body).enqueue(new ValsaVelCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                hideProgress();
                // AccountInfo stores the bare phone number and the region code separately, not the
                // joined value that was sent; the check screen joins them again with getFullPhone.
                AccountInfo accountInfo = new AccountInfo();
                if (mType == TYPE_PHONE) {
                    accountInfo.setPhone(true);
                    accountInfo.setAccount(mEditPhone.getText().toString().trim());
                    accountInfo.setRegionCode(finalRegionCode);
                } else {
                    accountInfo.setPhone(false);
                    accountInfo.setAccount(mEditEmail.getText());
                }
                Intent intent = new Intent(mActivity, RegisterCodeCheckActivity.class);
                intent.putExtra("account_info", accountInfo);
                startActivity(intent);
                // Finishing removes this screen from the back stack once a code has been sent.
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
     * One handler dispatches by view identity. The tabs switch the type, the country row opens
     * RegionActivity for a result, the login link replaces this screen with LoginActivity, and the
     * get-code button starts the existence check.
     */
    @Override
    public void onClick(View v) {
        if (v == mLyTabPhone) {
            setType(TYPE_PHONE);
        } else if (v == mLyTabEmail) {
            setType(TYPE_EMAIL);
        } else if (v == mLyCountry) {
            Intent intent = new Intent(mActivity, RegionActivity.class);
            startActivityForResult(intent, REQUEST_AREA_CODE);
        } else if (v == mTvRegisterTologin) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (v == mBtnGetCode) {
            doCheckUserExit();
        }
    }
}
