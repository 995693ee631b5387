/*
 * Serializable flat record of one row as TaskDefectBeanData.records holds it inside
 * TaskDefectBeanDataData. Every field is a String, null until set, and each accessor only reads or
 * replaces its own field with no parsing, checks or defaults. Many codes come paired with a
 * display name, such as defectLevel with defectLevelName or execute with executeName, and
 * identifiers sit beside names, such as deviceModelId beside deviceModel; the class stores each
 * one separately and never derives one from the other, so changing a code leaves its paired name
 * as it was.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

public class TaskDefectBean implements Serializable {
    /**
     * endDate
     */
    private String endDate;

    /**
     * discoveryDate
     */
    private String discoveryDate;

    /**
     * deviceTypeId
     */
    private String deviceTypeId;

    /**
     * isTicket
     */
    private String isTicket;

    /**
     * vendor
     */
    private String deviceVendor;

    /**
     * updateAt
     */
    private String updateAt;

    /**
     * siteName
     */
    private String siteName;

    /**
     * createType
     */
    private String createType;

    /**
     * discoveryName
     */
    private String discoveryName;

    /**
     * deviceId
     */
    private String deviceId;

    /**
     * deviceName
     */
    private String deviceName;

    /**
     * createAt
     */
    private String createAt;

    /**
     * levelName
     */
    private String defectLevelName;

    /**
     * defectCode
     */
    private String defectCode;

    /**
     * defectSource
     */
    private String defectSource;

    /**
     * category
     */
    private String defectCategory;

    /**
     * isDeleted
     */
    private String isDeleted;

    /**
     * executeDate
     */
    private String executeDate;

    /**
     * description
     */
    private String defectDescription;

    /**
     * level
     */
    private String defectLevel;

    /**
     * deviceModel
     */
    private String deviceModel;

    /**
     * deviceModelId
     */
    private String deviceModelId;

    /**
     * freezeStatus
     */
    private String freezeStatus;

    /**
     * company
     */
    private String company;

    /**
     * id
     */
    private String id;

    /**
     * warnId
     */
    private String warnId;

    /**
     * deviceType
     */
    private String deviceType;

    /**
     * auditorName
     */
    private String auditorName;

    /**
     * comments
     */
    private String comments;

    /**
     * deviceNameId
     */
    private String deviceNameId;

    /**
     * postponeTime
     */
    private String postponeTime;

    /**
     * auditor
     */
    private String auditor;

    /**
     * status
     */
    private String defectStatus;

    /**
     * statusName
     */
    private String defectStatusName;

    /**
     * updateUser
     */
    private String updateUser;

    /**
     * plantId
     */
    private String plantId;

    /**
     * procInstId
     */
    private String procInstId;

    /**
     * createTypeName
     */
    private String createTypeName;

    /**
     * execute
     */
    private String execute;

    /**
     * defectCodeName
     */
    private String defectCodeName;

    /**
     * discovery
     */
    private String discovery;

    /**
     * placeSign
     */
    private String placeSign;

    /**
     * createUser
     */
    private String createUser;

    /**
     * executeName
     */
    private String executeName;

    /**
     * taskId
     */
    private String taskId;

    /**
     * defectCategoryName
     */
    private String defectCategoryName;

    /**
     * endDate, like discoveryDate, executeDate, createAt and updateAt, is raw text; comparing two
     * such strings follows time order only when both share one zero-padded layout.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDiscoveryDate() {
        return discoveryDate;
    }

    public void setDiscoveryDate(String discoveryDate) {
        this.discoveryDate = discoveryDate;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    /**
     * isTicket is a text flag, so tests compare strings and null counts as its own state, apart
     * from any stored value.
     */
    public String getIsTicket() {
        return isTicket;
    }

    public void setIsTicket(String isTicket) {
        this.isTicket = isTicket;
    }

    /**
     * Field and accessors are both named deviceVendor, so reflection by field or by bean property
     * sees deviceVendor, not vendor.
     */
    public String getDeviceVendor() {
        return deviceVendor;
    }

    public void setDeviceVendor(String deviceVendor) {
        this.deviceVendor = deviceVendor;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * createType is stored apart from createTypeName; setting it does not refresh the display
     * name.
     */
    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public String getDiscoveryName() {
        return discoveryName;
    }

    public void setDiscoveryName(String discoveryName) {
        this.discoveryName = discoveryName;
    }

    /**
     * deviceId, deviceTypeId, deviceModelId and deviceNameId are separate strings; nothing checks
     * that they point to the same device as deviceName, deviceType or deviceModel.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    /**
     * defectLevelName is kept beside defectLevel and is not derived from it; a stale name stays
     * until its own setter runs.
     */
    public String getDefectLevelName() {
        return defectLevelName;
    }

    public void setDefectLevelName(String defectLevelName) {
        this.defectLevelName = defectLevelName;
    }

    /**
     * defectCode and defectCodeName are likewise independent, so a code update leaves the old name
     * readable.
     */
    public String getDefectCode() {
        return defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    public String getDefectSource() {
        return defectSource;
    }

    public void setDefectSource(String defectSource) {
        this.defectSource = defectSource;
    }

    /**
     * defectCategory and defectCategoryName form another independent code and name pair.
     */
    public String getDefectCategory() {
        return defectCategory;
    }

    public void setDefectCategory(String defectCategory) {
        this.defectCategory = defectCategory;
    }

    /**
     * isDeleted is text rather than a boolean, so any test must compare strings, and null differs
     * from every stored value.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getExecuteDate() {
        return executeDate;
    }

    public void setExecuteDate(String executeDate) {
        this.executeDate = executeDate;
    }

    /**
     * defectDescription is free text stored as given, with no length or emptiness check.
     */
    public String getDefectDescription() {
        return defectDescription;
    }

    public void setDefectDescription(String defectDescription) {
        this.defectDescription = defectDescription;
    }

    public String getDefectLevel() {
        return defectLevel;
    }

    public void setDefectLevel(String defectLevel) {
        this.defectLevel = defectLevel;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    /**
     * freezeStatus is another text flag; like the others it is null until set.
     */
    public String getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(String freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    /**
     * company and siteName are free text, kept as given with no normalization.
     */
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * id is a plain string with no format or uniqueness check, so two rows may carry the same
     * value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * warnId and procInstId are plain reference strings; nothing here looks them up or checks that
     * they exist.
     */
    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDeviceNameId() {
        return deviceNameId;
    }

    public void setDeviceNameId(String deviceNameId) {
        this.deviceNameId = deviceNameId;
    }

    /**
     * postponeTime is raw text, like the dates, with no parsing, so its unit or format is whatever
     * the caller stored.
     */
    public String getPostponeTime() {
        return postponeTime;
    }

    public void setPostponeTime(String postponeTime) {
        this.postponeTime = postponeTime;
    }

    /**
     * auditor and auditorName are set independently; the same split applies to discovery and
     * discoveryName.
     */
    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getDefectStatusName() {
        return defectStatusName;
    }

    /**
     * Accepts null, which restores the never-set state.
     */
    public void setDefectStatusName(String defectStatusName) {
        this.defectStatusName = defectStatusName;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getProcInstId() {
        return procInstId;
    }

    public void setProcInstId(String procInstId) {
        this.procInstId = procInstId;
    }

    public String getCreateTypeName() {
        return createTypeName;
    }

    public void setCreateTypeName(String createTypeName) {
        this.createTypeName = createTypeName;
    }

    /**
     * execute holds a value paired with executeName, kept apart just like the other code and name
     * pairs.
     */
    public String getExecute() {
        return execute;
    }

    public void setExecute(String execute) {
        this.execute = execute;
    }

    public String getDefectCodeName() {
        return defectCodeName;
    }

    public void setDefectCodeName(String defectCodeName) {
        this.defectCodeName = defectCodeName;
    }

    public String getDiscovery() {
        return discovery;
    }

    public void setDiscovery(String discovery) {
        this.discovery = discovery;
    }

    /**
     * placeSign is stored as given, with no check on its content.
     */
    public String getPlaceSign() {
        return placeSign;
    }

    public void setPlaceSign(String placeSign) {
        this.placeSign = placeSign;
    }

    /**
     * defectStatus and defectStatusName are independent fields, so a status change leaves the old
     * status name until setDefectStatusName is called.
     */
    public String getDefectStatus() {
        return defectStatus;
    }

    public void setDefectStatus(String defectStatus) {
        this.defectStatus = defectStatus;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * deviceModel is text held apart from deviceModelId, so one can be replaced without the other.
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getExecuteName() {
        return executeName;
    }

    public void setExecuteName(String executeName) {
        this.executeName = executeName;
    }

    /**
     * taskId and plantId link the row to other records only as raw text; no lookup happens here.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The last of the code and name pairs; like all fields here it defaults to null.
     */
    public String getDefectCategoryName() {
        return defectCategoryName;
    }

    public void setDefectCategoryName(String defectCategoryName) {
        this.defectCategoryName = defectCategoryName;
    }
}
