/*
 * Carries one row of month-report figures and is the element type of ReportMonthBeanData's records
 * list. Every field is a String, including id, sysPowerStationId and amounts the class comment
 * samples as numbers, such as supplyPower 1000.0, so values keep their text form and need parsing
 * before any sum or numeric comparison. Some fields hold words rather than numbers: the sample
 * gives losePowerOut as 无 and repairTime as 正常, so parsing every field of a row as a number fails.
 * The accessors store and return references only.
 */
package cn.com.velnolor.module.report.bean;

import java.io.Serializable;

/**
 * The accessors appear in a different order from the field declarations, which has no effect in
 * Java; each getter returns exactly the field of its own name.
 */
public class ReportMonthBeanPC implements Serializable {
    /**
     * id : 1
     * sysPowerStationId : 0
     * month : 2019-01
     * allCap : 10.0
     * supplyPower : 1000.0
     * effectiveCapacity : 1000.0
     * gridConnectedPower : 1000.0
     * accountPower : 1000.0
     * powerRation : 0.01
     * avgPower : 0.09
     * buyPower : 0.0
     * cutsPower : 0.0
     * dealPower : 0.0
     * avgDealPrice : 0.0
     * comments : 无
     * exception : 正常
     * allRadiant : 222.0
     * losePowerOut : 无
     * losePowerDown : 无
     * repairTime : 正常
     * onlineTime : 23
     */

    private String id;
    /**
     * Kept as text even though it is sampled as 0, so matching it against a numeric station id
     * needs Integer.parseInt or similar, which throws NumberFormatException on text that is not
     * digits.
     */
    private String sysPowerStationId;
    /**
     * Sampled as a year and month joined by a hyphen; if every value uses that zero-padded form,
     * plain string sorting also sorts rows by month.
     */
    private String month;
    private String allCap;
    private String supplyPower;
    private String effectiveCapacity;
    private String gridConnectedPower;
    private String accountPower;
    private String powerRation;
    private String avgPower;
    /**
     * Absent from the sampled row, so it stays null unless a caller sets it.
     */
    private String powerStationName;
    private String buyPower;
    private String cutsPower;
    private String dealPower;
    private String avgDealPrice;
    private String comments;
    /**
     * A plain status String, sampled as 正常, not a Throwable.
     */
    private String exception;
    private String allRadiant;
    private String losePowerOut;
    private String losePowerDown;
    /**
     * Declared with the other lose-power fields but missing from the sample, which lists only
     * losePowerOut and losePowerDown, so it reads null unless set.
     */
    private String losePowerUp;
    /**
     * Sampled as the status text 正常 rather than a duration, unlike the day row's repairTime, which
     * is sampled as 120. The same field name therefore carries different kinds of value in the two
     * row types.
     */
    private String repairTime;
    /**
     * Sampled as 23. Sorting rows by this text field without parsing puts "100" before "23".
     */
    private String onlineTime;

    public String getAllRadiant() {
        return allRadiant;
    }

    public void setAllRadiant(String allRadiant) {
        this.allRadiant = allRadiant;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getLosePowerUp() {
        return losePowerUp;
    }

    public void setLosePowerUp(String losePowerUp) {
        this.losePowerUp = losePowerUp;
    }

    public String getLosePowerDown() {
        return losePowerDown;
    }

    public void setLosePowerDown(String losePowerDown) {
        this.losePowerDown = losePowerDown;
    }

    public String getLosePowerOut() {
        return losePowerOut;
    }

    public void setLosePowerOut(String losePowerOut) {
        this.losePowerOut = losePowerOut;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSysPowerStationId() {
        return sysPowerStationId;
    }

    public void setSysPowerStationId(String sysPowerStationId) {
        this.sysPowerStationId = sysPowerStationId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAllCap() {
        return allCap;
    }

    public void setAllCap(String allCap) {
        this.allCap = allCap;
    }

    public String getSupplyPower() {
        return supplyPower;
    }

    public void setSupplyPower(String supplyPower) {
        this.supplyPower = supplyPower;
    }

    public String getEffectiveCapacity() {
        return effectiveCapacity;
    }

    public void setEffectiveCapacity(String effectiveCapacity) {
        this.effectiveCapacity = effectiveCapacity;
    }

    public String getGridConnectedPower() {
        return gridConnectedPower;
    }

    public void setGridConnectedPower(String gridConnectedPower) {
        this.gridConnectedPower = gridConnectedPower;
    }

    public String getAccountPower() {
        return accountPower;
    }

    public void setAccountPower(String accountPower) {
        this.accountPower = accountPower;
    }

    public String getPowerRation() {
        return powerRation;
    }

    public void setPowerRation(String powerRation) {
        this.powerRation = powerRation;
    }

    public String getAvgPower() {
        return avgPower;
    }

    public void setAvgPower(String avgPower) {
        this.avgPower = avgPower;
    }

    public String getPowerStationName() {
        return powerStationName;
    }

    public void setPowerStationName(String powerStationName) {
        this.powerStationName = powerStationName;
    }

    public String getBuyPower() {
        return buyPower;
    }

    public void setBuyPower(String buyPower) {
        this.buyPower = buyPower;
    }

    public String getCutsPower() {
        return cutsPower;
    }

    public void setCutsPower(String cutsPower) {
        this.cutsPower = cutsPower;
    }

    public String getDealPower() {
        return dealPower;
    }

    public void setDealPower(String dealPower) {
        this.dealPower = dealPower;
    }

    public String getAvgDealPrice() {
        return avgDealPrice;
    }

    public void setAvgDealPrice(String avgDealPrice) {
        this.avgDealPrice = avgDealPrice;
    }

}
