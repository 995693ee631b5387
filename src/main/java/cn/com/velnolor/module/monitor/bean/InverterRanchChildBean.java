/*
 * Describes one device record with identity, audit, classification, vendor, lifecycle and
 * asset-relation attributes, all held as Strings with plain get/set pairs. No field is parsed,
 * validated or defaulted here, so dates, flags, counts and nested data come in and go out as text
 * or null. The accessors pair one-to-one with the fields, though a few are declared in a different
 * order than their fields.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

/**
 * Suppresses every warning that the build tools recognize for this class, so warnings about these
 * fields will not show.
 */
@SuppressWarnings("ALL")
public class InverterRanchChildBean implements Serializable {

    /**
     * The id is kept as a String, so ids are compared as text and a numeric-looking id keeps any
     * leading zeros.
     */
    private String id;
    /**
     * The create and update timestamps are plain text, so any ordering or date arithmetic needs
     * callers to parse them first.
     */
    private String createAt;
    /**
     * The user fields record who acted, as text. Nothing here fills them in automatically on
     * create or update.
     */
    private String createUser;
    private String updateAt;
    private String updateUser;
    /**
     * This flag is stored as text rather than a boolean, so callers must compare it against the
     * exact string the source supplies, and null means unset.
     */
    private String isDeleted;
    /**
     * The key and index fields are independent strings. Because index is text, sorting by it is
     * lexical, so "10" sorts before "9".
     */
    private String key;
    private String index;
    /**
     * This field shares its name with deviceNo in BranchBean, but nothing in this class links the
     * two records.
     */
    private String deviceNo;
    private String company;
    /**
     * The device type is held both as an id and as a text value. They are set separately, and
     * nothing keeps them consistent.
     */
    private String deviceTypeId;
    private String deviceType;

    private String deviceModelId;
    private String deviceNameId;
    private String vendor;

    /**
     * The production and use dates are unparsed text, so an invalid date is accepted without any
     * error.
     */
    private String produceDate;
    private String useDate;
    private String factoryNo;
    private String remark;
    private String description;
    /**
     * Status is free text with no enforced set of allowed values, so callers must handle strings
     * they do not expect.
     */
    private String deviceStatus;
    private String sceneName;
    /**
     * The plant is referenced only by this string, and no lookup happens in this class.
     */
    private String plantId;
    private String deviceClassId;
    private String deviceSource;

    private String deviceLife;//预计寿命
    private String deviceDesginNo; // 逆变器设计
    /**
     * The level is text, so ordering levels by string compares characters rather than numeric
     * rank.
     */
    private String deviceLevel;
    private String useLife; // 使用寿命
    /**
     * This is a third form of the device type, next to deviceTypeId and deviceType, and all three
     * are set independently.
     */
    private String deviceTypeCode;// 设备类型
    /**
     * Each relation field holds a single string rather than an object, so any structure inside it
     * must be decoded by the caller.
     */
    private String assetsDeviceNameRelation;
    private String assetsDeviceModelRelation;
    /**
     * Children is one String and not a list, so nested child records are not modeled as objects
     * here.
     */
    private String children;
    /**
     * The branch count is kept as text. A bad value fails only when a caller parses it:
     * Integer.parseInt returns 4 for "4" but throws NumberFormatException for null.
     */
    private String branchNum;


    public String getId() {
        return id;
    }

    /**
     * Overwrites id without any checks, so duplicate ids across records are not detected here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    public String getDeviceNameId() {
        return deviceNameId;
    }

    public void setDeviceNameId(String deviceNameId) {
        this.deviceNameId = deviceNameId;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getFactoryNo() {
        return factoryNo;
    }

    public void setFactoryNo(String factoryNo) {
        this.factoryNo = factoryNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getDeviceClassId() {
        return deviceClassId;
    }

    public void setDeviceClassId(String deviceClassId) {
        this.deviceClassId = deviceClassId;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }

    public String getDeviceLife() {
        return deviceLife;
    }

    public void setDeviceLife(String deviceLife) {
        this.deviceLife = deviceLife;
    }

    public String getDeviceDesginNo() {
        return deviceDesginNo;
    }

    public void setDeviceDesginNo(String deviceDesginNo) {
        this.deviceDesginNo = deviceDesginNo;
    }

    public String getDeviceLevel() {
        return deviceLevel;
    }

    public void setDeviceLevel(String deviceLevel) {
        this.deviceLevel = deviceLevel;
    }

    public String getUseLife() {
        return useLife;
    }

    public void setUseLife(String useLife) {
        this.useLife = useLife;
    }

    public String getBranchNum() {
        return branchNum;
    }

    public void setBranchNum(String branchNum) {
        this.branchNum = branchNum;
    }

    public String getAssetsDeviceNameRelation() {
        return assetsDeviceNameRelation;
    }

    public void setAssetsDeviceNameRelation(String assetsDeviceNameRelation) {
        this.assetsDeviceNameRelation = assetsDeviceNameRelation;
    }

    public String getAssetsDeviceModelRelation() {
        return assetsDeviceModelRelation;
    }

    public void setAssetsDeviceModelRelation(String assetsDeviceModelRelation) {
        this.assetsDeviceModelRelation = assetsDeviceModelRelation;
    }

    public String getChildren() {
        return children;
    }

    /**
     * Replaces children with the given string as-is, without merging it with any previous value.
     */
    public void setChildren(String children) {
        this.children = children;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }
}
