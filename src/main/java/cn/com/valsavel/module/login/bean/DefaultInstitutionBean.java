/*
 * Institution entry that carries a local drawable as its logo. createDefault fills in the
 * localized default institution name and an empty remote logo string.
 */
package cn.com.valsavel.module.login.bean;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.StringResources;

/**
 * 默认机构信息
 */
public class DefaultInstitutionBean extends InstitutionBean {

    private int logoResId;

    {
        // The instance initializer gives every instance the bundled drawable before any
        // constructor body runs.
        logoResId = R.drawable.ic_default_institution;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public static DefaultInstitutionBean createDefault() {
        DefaultInstitutionBean bean = new DefaultInstitutionBean();
        bean.setName(StringResources.getString(R.string.default_institution));
        bean.setLogo("");
        return bean;
    }
}
