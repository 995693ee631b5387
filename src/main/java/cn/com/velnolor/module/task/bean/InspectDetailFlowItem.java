/*
 * Serializable record holding text fields, a boxed headType and a list of
 * InspectDetailFlowItemCheck entries. Each accessor reads or replaces one field directly, with no
 * checks, parsing or defaults, so every field is null until set. The id strings link the item to
 * an instance, a router, a router device and a device flow, but nothing here keeps them consistent
 * with each other or with deviceName and flowName.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务设备流程列表
 */
public class InspectDetailFlowItem implements Serializable {
    private String attention;
    /**
     * Timestamps such as confirmAt, updateAt and createAt are kept as raw text; ordering them as
     * strings follows time only if every value shares one zero-padded layout.
     */
    private String confirmAt;
    private String deviceName;
    private String deviceId;
    private String instanceRouterDeviceId;
    private String workHours;
    private String updateAt;
    private String tools;

    private String updateUser;
    private String createAt;
    /**
     * sequence is text, so sorting by it compares characters: "10" comes before "9" unless the
     * value is parsed to a number first.
     */
    private String sequence;
    private String instanceRouterDeviceFlowId;
    private String instanceId;
    /**
     * isDeleted is a String flag, so a test must compare text, and null is a third state distinct
     * from any stored value.
     */
    private String isDeleted;
    private String name;
    private String createUser;
    private String id;
    private String instanceRouterId;
    private String flowName;
    private String status;
    /**
     * headType is the only boxed number here; it is null until set.
     */
    private Integer headType;

    /**
     * checkItems holds the nested check entries; the setter keeps the caller's list reference
     * without copying.
     */
    private List<InspectDetailFlowItemCheck> checkItems;

    public String getConfirmAt() {
        return confirmAt;
    }

    public void setConfirmAt(String confirmAt) {
        this.confirmAt = confirmAt;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /**
     * Can return null; unboxing that into an int throws NullPointerException.
     */
    public Integer getHeadType() {
        return headType;
    }

    /**
     * Accepts null, which returns the field to its never-set state.
     */
    public void setHeadType(Integer headType) {
        this.headType = headType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInstanceRouterDeviceId() {
        return instanceRouterDeviceId;
    }

    public void setInstanceRouterDeviceId(String instanceRouterDeviceId) {
        this.instanceRouterDeviceId = instanceRouterDeviceId;
    }

    public String getWorkHours() {
        return workHours;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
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

    public String getTools() {
        return tools;
    }

    public void setTools(String tools) {
        this.tools = tools;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getInstanceRouterDeviceFlowId() {
        return instanceRouterDeviceFlowId;
    }

    public void setInstanceRouterDeviceFlowId(String instanceRouterDeviceFlowId) {
        this.instanceRouterDeviceFlowId = instanceRouterDeviceFlowId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored reference, so changes made through it alter this item's list too.
     */
    public List<InspectDetailFlowItemCheck> getCheckItems() {
        return checkItems;
    }

    public void setCheckItems(List<InspectDetailFlowItemCheck> checkItems) {
        this.checkItems = checkItems;
    }

    public String getInstanceRouterId() {
        return instanceRouterId;
    }

    public void setInstanceRouterId(String instanceRouterId) {
        this.instanceRouterId = instanceRouterId;
    }


    /**
     * status is text, not an int like the status in InspectDetailInstance, so the two cannot be
     * compared without conversion.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
