/*
 * Read-only record of a logged-in user and the organization attached to it. It has no setters or
 * constructor arguments, so its fields are set only by reflection, as a JSON parser does.
 */
package cn.com.valsavel.module.login.bean;

/**
 * Logged-in user as saved by UserConfiguration.saveUserInfo.
 */
public class EUserBean {
    private long id;
    private String username;
    private String name;
    private String avatar;
    private long organizationId;
    private String organizationName;
    private int organizationType;
    private boolean leader;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    public boolean isLeader() {
        return leader;
    }
}
