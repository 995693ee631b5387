/*
 * Carries one row of day-report figures and is the element type of ReportDayBeanData's records
 * list. Every field is a String, even those the class comment samples as numbers, such as allCap
 * 1.0 or effectiveCapacity 0.1, so values keep their text form and must be parsed before they are
 * used in sums. The accessors only store and return references; nothing validates or converts.
 */
package cn.com.velnolor.module.report.bean;

import java.io.Serializable;

/**
 * One flat record mixing amounts, durations and free text; no field here is computed from another.
 */
public class ReportDayBeanPC implements Serializable {
    /**
     * losePowerUp : 10
     * losePowerDown : 50
     * losePowerOut : 100
     * repairTime : 120
     * exception : 正常
     * allCap : 1.0
     * gridConnectedPower : 1.0
     * buyPower : 0.0
     * cutsPower : 0.0
     * allRadiant : 100.0
     * weather : 阴天
     * temperature : 25-32℃
     * onlineTime : 10
     * effectiveCapacity : 0.1
     */

    private String losePowerUp;
    /**
     * Together with losePowerUp and losePowerOut, this is sampled as 10, 50 and 100. Because all
     * three are text, comparing them as strings orders "100" before "50", since '1' sorts before
     * '5'.
     */
    private String losePowerDown;
    private String losePowerOut;
    private String repairTime;
    /**
     * Sampled as the status text 正常. It is a plain String, not a Throwable.
     */
    private String exception;
    /**
     * Absent from the sampled row, so it reads null unless setPowerStationName is called.
     */
    private String powerStationName;
    private String allCap;
    private String gridConnectedPower;
    private String buyPower;
    private String cutsPower;
    private String allRadiant;
    private String weather;
    /**
     * Sampled as the range 25-32℃, so it cannot be parsed as a single number.
     */
    private String temperature;
    private String onlineTime;
    /**
     * Sampled as 0.1, which Double.parseDouble accepts, but an unset field is null and passing it
     * to parseDouble throws NullPointerException.
     */
    private String effectiveCapacity;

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

    public String getPowerStationName() {
        return powerStationName;
    }

    public void setPowerStationName(String powerStationName) {
        this.powerStationName = powerStationName;
    }

    public String getAllCap() {
        return allCap;
    }

    public void setAllCap(String allCap) {
        this.allCap = allCap;
    }

    public String getGridConnectedPower() {
        return gridConnectedPower;
    }

    public void setGridConnectedPower(String gridConnectedPower) {
        this.gridConnectedPower = gridConnectedPower;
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

    public String getAllRadiant() {
        return allRadiant;
    }

    public void setAllRadiant(String allRadiant) {
        this.allRadiant = allRadiant;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getEffectiveCapacity() {
        return effectiveCapacity;
    }

    public void setEffectiveCapacity(String effectiveCapacity) {
        this.effectiveCapacity = effectiveCapacity;
    }
}
