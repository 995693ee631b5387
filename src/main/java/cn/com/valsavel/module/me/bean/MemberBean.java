/*
 * Read-only name of a member and the organization it belongs to.
 */
package cn.com.valsavel.module.me.bean;

/**
 * 成员
 */
public class MemberBean {
    private String name;
    private String organizationName;

    public String getName() {
        return name;
    }

    public String getOrganizationName() {
        return organizationName;
    }
}
