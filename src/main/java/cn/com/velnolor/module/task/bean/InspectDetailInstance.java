/*
 * Serializable header reached through InspectDetailBean.getInstance, with its routers list of
 * InspectDetailRouter nested beneath. Most fields are text and null until set, but status and
 * stopDuration are primitive ints that default to 0 and can never be null. Each accessor only
 * reads or replaces its field; nothing derives routerNames from routers or ties needStop to
 * stopDuration.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class InspectDetailInstance implements Serializable {

    /**
     * createUser
     */
    private String createUser;

    /**
     * plantId
     */
    private String plantId;

    /**
     * status
     */
    private int status;

    /**
     * routers
     */
    private List<InspectDetailRouter> routers;

    /**
     * cycleType
     */
    private String cycleType;

    /**
     * startAt
     */
    private String startAt;

    /**
     * chargeUser
     */
    private String chargeUser;

    /**
     * routerNames
     */
    private String routerNames;

    /**
     * type
     */
    private String type;

    /**
     * operateUser
     */
    private String operateUser;

    /**
     * needStop
     */
    private String needStop;

    /**
     * 停机时长
     */
    private int stopDuration;

    /**
     * @return stopDuration
     */
    public int getStopDuration() {
        // Returns 0 when never set, which cannot be told apart from an explicit zero.
        return stopDuration;
    }

    /**
     * @param stopDuration stopDuration
     */
    public void setStopDuration(int stopDuration) {
        // Any int is kept, negatives included; no range check happens here.
        this.stopDuration = stopDuration;
    }

    /**
     * @return createUser
     */
    public String getCreateUser() {
        return createUser;
    }

    /**
     * @param createUser
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * @return plantId
     */
    public String getPlantId() {
        return plantId;
    }

    /**
     * @param plantId
     */
    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    /**
     * @return status
     */
    public int getStatus() {
        // Like stopDuration, status reads 0 before any setStatus call, so 0 doubles as the unset
        // state.
        return status;
    }

    /**
     * @param status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return routers
     */
    public List<InspectDetailRouter> getRouters() {
        // Returns null until setRouters is called, and otherwise the same list object that was
        // passed in.
        return routers;
    }

    /**
     * @param routers
     */
    public void setRouters(List<InspectDetailRouter> routers) {
        // Stores the caller's list without copying; routerNames is left unchanged.
        this.routers = routers;
    }

    /**
     * @return cycleType
     */
    public String getCycleType() {
        return cycleType;
    }

    /**
     * @param cycleType
     */
    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    /**
     * @return startAt
     */
    public String getStartAt() {
        // startAt is kept as raw text with no parsing or format check.
        return startAt;
    }

    /**
     * @param startAt
     */
    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    /**
     * @return chargeUser
     */
    public String getChargeUser() {
        return chargeUser;
    }

    /**
     * @param chargeUser
     */
    public void setChargeUser(String chargeUser) {
        this.chargeUser = chargeUser;
    }

    /**
     * @return routerNames
     */
    public String getRouterNames() {
        return routerNames;
    }

    /**
     * @param routerNames
     */
    public void setRouterNames(String routerNames) {
        // Stored independently of routers, so the two can disagree after either setter runs.
        this.routerNames = routerNames;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return operateUser
     */
    public String getOperateUser() {
        return operateUser;
    }

    /**
     * @param operateUser
     */
    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    /**
     * @return needStop
     */
    public String getNeedStop() {
        return needStop;
    }

    /**
     * @param needStop
     */
    public void setNeedStop(String needStop) {
        // needStop is text while stopDuration is an int; setting one leaves the other as it was.
        this.needStop = needStop;
    }
}
