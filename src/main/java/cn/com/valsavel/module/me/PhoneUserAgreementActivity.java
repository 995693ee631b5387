/*
 * Shows the service or privacy agreement page through BaseUserAgreementActivity, adding only the
 * page name after the base setup.
 */
package cn.com.valsavel.module.me;

import android.os.Bundle;

import cn.com.valsavel.module.me.base.BaseUserAgreementActivity;

/**
 * 用户协议/隐私政策
 */
public class PhoneUserAgreementActivity extends BaseUserAgreementActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageName("用户协议");
    }
}
