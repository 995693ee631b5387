/*
 * Holds one lesson record's id, organization and flags in boxed fields that start at 0 or false,
 * while the accessors for them take or return primitives.
 */
package cn.com.valsavel.module.main.bean;

import java.io.Serializable;

public class LessionRecordItem implements Serializable {
    private Long lessonRecordsId = 0L;
    private Long organizationId = 0L;
    private String organizationName;
    private Boolean isCommit = false;

    private Boolean canEdit = false;

    private Boolean canView = false;

    private Integer editRole = 0;

    /**
     * Unboxes editRole; the 0 default means this does not throw on a new instance, and the int
     * parameter of setEditRole means it cannot store null.
     */
    public int getEditRole() {
        return editRole;
    }

    public void setEditRole(int editRole) {
        this.editRole = editRole;
    }

    /**
     * Returns false on a new instance because canView starts as false.
     */
    public boolean getCanView() {
        return canView;
    }

    public boolean isCommit() {
        return isCommit;
    }

    public void setCommit(boolean commit) {
        isCommit = commit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    public long getLessonRecordsId() {
        return lessonRecordsId;
    }

    public void setLessonRecordsId(long lessonRecordsId) {
        this.lessonRecordsId = lessonRecordsId;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
