/*
 * Holds a lesson count and an organization id as primitives named like the sample keys above, so
 * both read 0 until they are set.
 */
package cn.com.valsavel.module.me.bean;

public class OrganizeCourseBean {
    /**
     * lesson_num : 0
     * organization_id : 904021
     */

    private int lesson_num;
    private long organization_id;

    public int getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(int lesson_num) {
        this.lesson_num = lesson_num;
    }

    public long getOrganization_id() {
        return organization_id;
    }

    public void setOrganization_id(long organization_id) {
        this.organization_id = organization_id;
    }
}
