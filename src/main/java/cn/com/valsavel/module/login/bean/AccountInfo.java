package cn.com.valsavel.module.login.bean;

import java.io.Serializable;

/**
 * Account typed on the register/reset pages, passed on to the next step under "account_info".
 * A phone account keeps the bare number and its region code apart, e.g. "86" and "12345".
 */
public class AccountInfo implements Serializable {
    /**
     * true for a phone number, false for an email
     */
    private boolean phone;
    private String account;
    private String regionCode;
    /**
     * Set only by the reset flow, which updates this user's password.
     */
    private long userId;

    public boolean isPhone() {
        return phone;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
