/*
 * Abstract base defining the phone and email mode constants that its subclasses switch on.
 */
package cn.com.valsavel.module.login;

import android.view.View;

import cn.com.valsavel.base.LearnBaseActivity;

public abstract class VerifyCodeSendActivity extends LearnBaseActivity implements View.OnClickListener {
    protected static final int TYPE_PHONE = 0;
    protected static final int TYPE_EMAIL = 1;

}
