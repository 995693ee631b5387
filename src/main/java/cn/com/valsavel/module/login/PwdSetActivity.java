/*
 * Screen for entering a new password twice, with a separate show/hide toggle on each field.
 * onCreate reads the AccountInfo extra and wires up the views. Each field's icon flips a boolean
 * flag through setNewPwdVisible or setConfirmPwdVisible, which switch the text masking and the
 * icon together. isCheckFormat validates both entries and is protected, as are the button, title,
 * new-password field and account, so subclasses can act on the result; onClick itself does nothing
 * here.
 */
package cn.com.valsavel.module.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.login.bean.AccountInfo;
import cn.com.valsavel.module.login.ui.LngEditText;
import cn.com.valsavel.utils.PatternUtils;

public class PwdSetActivity extends LearnBaseActivity implements View.OnClickListener {

    protected View mBtnOpt;
    protected LngEditText mEditNewPwd;

    protected TextView mTvTitle;

    private LngEditText mEditConfirmPwd;

    /**
     * Each flag mirrors whether its field currently shows plain text. Only the two setters change
     * them, so the flag, the icon and the masking stay in step.
     */
    private boolean mIsNewPwdVisible = false;
    private boolean mIsConfirmPwdVisible = false;

    protected AccountInfo mAccountInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lng_activity_pwd_set);
        // Holds null if the intent carries no "account_info" extra.
        mAccountInfo = (AccountInfo) getIntent().getSerializableExtra("account_info");
        initView();
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_name);
        mEditNewPwd = (LngEditText) findViewById(R.id.edit_new_pwd);
        mEditConfirmPwd = (LngEditText) findViewById(R.id.edit_confirm_pwd);
        mBtnOpt = findViewById(R.id.btn_opt);

        //密码显示
        mEditConfirmPwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditNewPwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts both fields into the masked state with the "invisible" icon, matching the initial
        // false flags.
        setNewPwdVisible(false);
        setConfirmPwdVisible(false);
        mEditNewPwd.getIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewPwdVisible(!mIsNewPwdVisible);
            }
        });
        mEditConfirmPwd.getIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setConfirmPwdVisible(!mIsConfirmPwdVisible);
            }
        });

    }

    /**
     * Checks run in order and the first failure shows a toast: new password empty, confirm empty,
     * new password fails the pattern, then the two entries differ. Only the new password is
     * pattern-checked, because a matching confirmation must then pass too.
     */
    protected boolean isCheckFormat() {
        String newPwd = mEditNewPwd.getText();
        String confirmPwd = mEditConfirmPwd.getText();

        if (TextUtils.isEmpty(newPwd)) {
            showToast(getString(R.string.lng_error_newpwd_empty));
            return false;
        } else if (TextUtils.isEmpty(confirmPwd)) {
            showToast(getString(R.string.lng_error_confirmpwd_empty));
            return false;
        } else if (!PatternUtils.isPassword(newPwd)) {
            showToast(getString(R.string.lng_error_pwd_format));
            return false;

        } else if (!newPwd.equals(confirmPwd)) {
            showToast(getString(R.string.lng_error_pwds_not_consist));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * HideReturnsTransformationMethod shows the typed text plainly, and
     * PasswordTransformationMethod masks it.
     */
    private void setNewPwdVisible(boolean visible) {
        mIsNewPwdVisible = visible;

        if (visible) {
            mEditNewPwd.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            mEditNewPwd.getIconView().setImageResource(R.drawable.al_login_pwd_visible);

        } else {
            mEditNewPwd.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

            mEditNewPwd.getIconView().setImageResource(R.drawable.al_login_pwd_invisible);
        }

        // Moves the cursor back to the end of the text after the display switch.
        mEditNewPwd.getEditText().setSelection(mEditNewPwd.getEditText().getText().length());
    }

    /**
     * Same toggle as setNewPwdVisible, applied to the confirmation field and its flag.
     */
    private void setConfirmPwdVisible(boolean visible) {
        mIsConfirmPwdVisible = visible;

        if (visible) {
            mEditConfirmPwd.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            mEditConfirmPwd.getIconView().setImageResource(R.drawable.al_login_pwd_visible);

        } else {
            mEditConfirmPwd.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

            mEditConfirmPwd.getIconView().setImageResource(R.drawable.al_login_pwd_invisible);
        }

        mEditConfirmPwd.getEditText().setSelection(mEditConfirmPwd.getEditText().getText().length());
    }

}
