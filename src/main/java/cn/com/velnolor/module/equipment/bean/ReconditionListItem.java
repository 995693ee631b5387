/*
 * Holds one entry of a recondition list as String fields, each with a plain getter and setter that
 * store and return the reference unchanged. Many values come as an id or code field beside a
 * matching name field, and several statuses, dates and people are kept side by side. No field is
 * derived from another, so callers must set each member of a pair themselves. Dates, counts and
 * flags are also text, with no format or range enforced, and entries arrive inside
 * ReconditionListBeanData.records.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

/**
 * Uses default serialization, and because every field is a String, all of them are written when an
 * instance is serialized.
 */
public class ReconditionListItem implements Serializable {
    private String id;
    /**
     * reconditionTypeName is separate from reconditionType below; setReconditionType does not
     * refresh it, so the two can disagree after only one setter runs.
     */
    private String reconditionTypeName;
    private String orderNo;   // 工单编号
    private String reconditionType;  //检修类别
    /**
     * deviceTypeId and deviceType are separate fields, and writing one leaves the other as it was.
     */
    private String deviceTypeId;   //设备类别
    /**
     * planStatus, orderStatus and reconditionStatus are three independent fields; no order of
     * transitions between states is enforced here, and any String, including null, is accepted.
     */
    private String planStatus;  // 检修计划状态编号
    private String orderStatus;
    private String reconditionStatus;

    /**
     * startDate, endDate and actualFinishDate are unparsed text; nothing checks that the start
     * comes before the end, or that a finish date is present only when the work is done.
     */
    private String startDate;  // 检修开始日期
    private String actualFinishDate;  // 实际完成日期
    /**
     * reconditionItem and reconditionItemName are written by separate setters, so replacing the
     * item without its name leaves an outdated name.
     */
    private String reconditionItem;  // 检修项目
    private String reconditionItemName;  // 检修项目名称
    /**
     * reconditionResponsible and reconditionResponsibleName, like acceptPeople and
     * acceptPeopleName, are set by separate calls; changing the person without the name leaves a
     * stale name.
     */
    private String reconditionResponsible;  //检修负责人
    private String reconditionResponsibleName;  //检修负责人姓名
    private String plantId;  //厂站
    private String company;  //公司
    private String cycleType;  // 检修周期类型
    /**
     * createUser, createAt, updateUser and updateAt are never stamped automatically; they hold
     * only what the setters were given.
     */
    private String createUser;  //工单创建人
    private String createAt;              //创建时间
    private String updateUser;            //更新人
    private String updateAt;                  // 更新时间
    private String rejectReason;
    /**
     * isDeleted is a flag stored as text, so callers must compare strings rather than booleans,
     * and null is possible as well as whatever values mark the two flag states.
     */
    private String isDeleted;
    private String flowLog;               // 流程审核记录
    private String filePath;     //方案基本文件路径
    private String sparePartsReplace;  //变电检修任务拉取备件
    /**
     * numIndex is a number kept as text; sorting entries by it as Strings puts "10" before "9", so
     * numeric ordering needs parsing first.
     */
    private String numIndex;
    /**
     * deviceModelId and deviceModel, like deviceNameId and deviceName, are independent fields;
     * nothing looks up the name from the id.
     */
    private String deviceModelId;  //设备型号,id
    private String deviceType;  //设备类型,id
    private String deviceModel;  //设备型号
    private String deviceVendor;  //设备厂商
    /**
     * deviceId is stored alongside the device type, model and name fields without any check that
     * they describe the same device.
     */
    private String deviceId;
    private String deviceNameId;  //设备名称
    private String deviceName;  //设备名称
    /**
     * planId is plain text; this class never checks it against planStatus or any plan record.
     */
    private String planId;                // 检修计划ID
    private String createType;            // 工单创建方式
    private String workDescription;     // 工作描述  检修任务名称
    private String acceptPeople;        // 接单人员
    private String acceptPeopleName;        // 接单人员名称
    private String comments;            // 意见

    public String getReconditionResponsibleName() {
        return reconditionResponsibleName;
    }

    /**
     * Like every setter in this class, it accepts null or empty text and overwrites the previous
     * value without a check.
     */
    public void setReconditionResponsibleName(String reconditionResponsibleName) {
        this.reconditionResponsibleName = reconditionResponsibleName;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getReconditionResponsible() {
        return reconditionResponsible;
    }

    public void setReconditionResponsible(String reconditionResponsible) {
        this.reconditionResponsible = reconditionResponsible;
    }

    /**
     * Declared among the methods, but as an instance field without an initializer it behaves
     * exactly like the fields above and stays null until setEndDate is called.
     */
    private String endDate;// 检修结束日期;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getReconditionStatus() {
        return reconditionStatus;
    }

    public void setReconditionStatus(String reconditionStatus) {
        this.reconditionStatus = reconditionStatus;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }


    public String getWorkDescription() {
        return workDescription;
    }

    public void setWorkDescription(String workDescription) {
        this.workDescription = workDescription;
    }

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

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * rejectReason is independent of the status fields; changing a status does not clear an
     * earlier rejection reason.
     */
    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getReconditionTypeName() {
        return reconditionTypeName;
    }

    public void setReconditionTypeName(String reconditionTypeName) {
        this.reconditionTypeName = reconditionTypeName;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAcceptPeopleName() {
        return acceptPeopleName;
    }

    public void setAcceptPeopleName(String acceptPeopleName) {
        this.acceptPeopleName = acceptPeopleName;
    }

    public String getSparePartsReplace() {
        return sparePartsReplace;
    }

    /**
     * Stores the value only as text; nothing here turns it into spare-part records.
     */
    public void setSparePartsReplace(String sparePartsReplace) {
        this.sparePartsReplace = sparePartsReplace;
    }

    public String getNumIndex() {
        return numIndex;
    }

    public void setNumIndex(String numIndex) {
        this.numIndex = numIndex;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getReconditionType() {
        return reconditionType;
    }

    public void setReconditionType(String reconditionType) {
        this.reconditionType = reconditionType;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The path is stored as given; it is not resolved or checked for existence.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public String getFlowLog() {
        return flowLog;
    }

    /**
     * flowLog is one String, so adding an audit step means the caller reads the whole text,
     * extends it and sets it again; this setter replaces the entire value.
     */
    public void setFlowLog(String flowLog) {
        this.flowLog = flowLog;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public String getAcceptPeople() {
        return acceptPeople;
    }

    public void setAcceptPeople(String acceptPeople) {
        this.acceptPeople = acceptPeople;
    }

    public String getActualFinishDate() {
        return actualFinishDate;
    }

    public void setActualFinishDate(String actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getReconditionItem() {
        return reconditionItem;
    }

    public void setReconditionItem(String reconditionItem) {
        this.reconditionItem = reconditionItem;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getReconditionItemName() {
        return reconditionItemName;
    }

    public void setReconditionItemName(String reconditionItemName) {
        this.reconditionItemName = reconditionItemName;
    }


}
