/*
 * Read-only record of an account-service user with a nested region. Without setters its fields are
 * set only by reflective parsing. Dates stay as the server's strings and are not parsed here.
 */
package cn.com.valsavel.module.login.bean;

/**
 * User of the account service. mobile is "region-number", e.g. "86-12345".
 */
public class UserBean {
    private long id;
    private String mobile;
    private String name;
    private String nickname;
    private String birthday;
    private String gmt_create;
    private String gmt_modify;
    private RegionBean region;

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public String getGmt_modify() {
        return gmt_modify;
    }

    public RegionBean getRegion() {
        return region;
    }
}
