/*
 * Holds one equipment record as serializable String fields, each read and written through its own
 * getter and setter pair with no validation, conversion or defaulting. Every field starts as null
 * and stays null until its setter runs, and each getter returns exactly the reference last stored.
 * Identifiers, codes, counts and life values are all kept as text, so any numeric or lookup use is
 * left to callers. EqBasicBeanData carries one instance of this class at a time.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no custom hooks, so default Java serialization writes every field,
 * and all of them are Strings.
 */
public class EqBasicBean implements Serializable {
    /**
     * id and parentId are independent values: nothing here checks that parentId names an existing
     * record or differs from id, so a record may even point at itself.
     */
    private String id;
    private String parentId;
    private String deviceNo;
    /**
     * createUser and updateUser are never filled in automatically; they keep whatever text the
     * setters last received.
     */
    private String createUser;
    private String updateUser;
    /**
     * deviceType, deviceTypeId and deviceTypeCode are three separate fields, and setting one
     * leaves the other two unchanged.
     */
    private String deviceType;
    private String deviceNameId;
    private String deviceModelId;
    /**
     * deviceStatusType and deviceStatus are set by separate calls, so one can change while the
     * other still holds an older value.
     */
    private String deviceStatusType;
    private String deviceStatus;
    private String deviceDesginNo;
    private String company;
    private String plantId;
    /**
     * The assets-prefixed fields are separate from deviceType, deviceModelId, deviceNameId and
     * deviceClassId; updating one field of a similar-sounding pair never updates the other.
     */
    private String assetsDeviceType;
    private String deviceTypeId;
    private String assetsDeviceModelRelation;
    private String assetsDeviceNameRelation;
    private String sceneName;
    private String vendor; //设备厂商
    private String factoryNo;
    private String deviceSource;
    private String deviceClassId;
    /**
     * useLife, deviceLife, branchNum and index hold numbers as text, so a caller needing a number
     * must parse them and handle null or non-numeric input; Integer.parseInt on a null value, for
     * example, throws NumberFormatException.
     */
    private String useLife;

    private String description;
    private String deviceLevel;

    private String remark;
    private String key;
    /**
     * children is a single String, not a collection of beans, so this class builds no tree by
     * itself; parentId, parentNo and children are not kept consistent with one another.
     */
    private String children;
    private String defectLevel;
    private String assetsDeviceFile;
    private String assetsDeviceClass;
    /**
     * Sorting records by index as Strings puts "10" before "9", so numeric ordering needs parsing
     * first.
     */
    private String index;
    private String parentNo;
    private String branchNum;
    private String deviceLife;
    private String deviceTypeCode; //设备大类编码

    public String getParentNo() {
        return parentNo;
    }

    /**
     * Like every setter in this class, it stores the given reference as is, so null or empty text
     * overwrites any earlier value without a check.
     */
    public void setParentNo(String parentNo) {
        this.parentNo = parentNo;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getFactoryNo() {
        return factoryNo;
    }

    public void setFactoryNo(String factoryNo) {
        this.factoryNo = factoryNo;
    }

    public String getAssetsDeviceModelRelation() {
        return assetsDeviceModelRelation;
    }

    public void setAssetsDeviceModelRelation(String assetsDeviceModelRelation) {
        this.assetsDeviceModelRelation = assetsDeviceModelRelation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBranchNum() {
        return branchNum;
    }

    public void setBranchNum(String branchNum) {
        this.branchNum = branchNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUseLife() {
        return useLife;
    }

    public void setUseLife(String useLife) {
        this.useLife = useLife;
    }


    public String getDeviceClassId() {
        return deviceClassId;
    }

    public void setDeviceClassId(String deviceClassId) {
        this.deviceClassId = deviceClassId;
    }

    public String getDeviceStatusType() {
        return deviceStatusType;
    }

    public void setDeviceStatusType(String deviceStatusType) {
        this.deviceStatusType = deviceStatusType;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public String getAssetsDeviceType() {
        return assetsDeviceType;
    }

    public void setAssetsDeviceType(String assetsDeviceType) {
        this.assetsDeviceType = assetsDeviceType;
    }

    /**
     * Returns the raw String; callers that expect child records must interpret its content
     * themselves.
     */
    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Getter and setter pairs follow no field order, and each pair reads or writes only its own
     * field.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceNameId() {
        return deviceNameId;
    }

    public void setDeviceNameId(String deviceNameId) {
        this.deviceNameId = deviceNameId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getAssetsDeviceFile() {
        return assetsDeviceFile;
    }

    public void setAssetsDeviceFile(String assetsDeviceFile) {
        this.assetsDeviceFile = assetsDeviceFile;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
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

    public String getAssetsDeviceClass() {
        return assetsDeviceClass;
    }

    public void setAssetsDeviceClass(String assetsDeviceClass) {
        this.assetsDeviceClass = assetsDeviceClass;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getAssetsDeviceNameRelation() {
        return assetsDeviceNameRelation;
    }

    public void setAssetsDeviceNameRelation(String assetsDeviceNameRelation) {
        this.assetsDeviceNameRelation = assetsDeviceNameRelation;
    }

    public String getDeviceLife() {
        return deviceLife;
    }

    public void setDeviceLife(String deviceLife) {
        this.deviceLife = deviceLife;
    }
}
