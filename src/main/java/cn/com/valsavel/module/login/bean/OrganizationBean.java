package cn.com.valsavel.module.login.bean;

/**
 * An organization the user belongs to; at most one is the master (main) organization.
 */
public class OrganizationBean {
    private String name;
    private String logo_small;
    private boolean master;
    /**
     * 未开课程数
     */
    private int courseCount;

    public String getName() {
        return name;
    }

    public String getLogo_small() {
        return logo_small;
    }

    public boolean isMaster() {
        return master;
    }

    public int getCourseCount() {
        return courseCount;
    }
}
