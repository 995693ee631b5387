/*
 * Describes one power station for display: its identity and name, capacity, gateway power and its
 * maximum, daily effective hours, energy and efficiency, a data-access indicator, a warning count
 * and a file path. The numbers are split between primitives and Strings, so an absent primitive
 * reads as 0 while an absent String reads as null.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

/**
 * @description: 电站参数
 */
public class PowerStationBean implements Serializable {
    private String powerStationId;
    /**
     * The no field is a separate string from powerStationId, and the class does not tie the two
     * together.
     */
    private String no;

    private String powerStationName;
    /**
     * Capacity is a primitive double, so an unset capacity reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double effectiveCapacity;
    /**
     * Gateway power and its maximum are text, unlike effectiveCapacity, so comparing them needs
     * parsing first. As text, "9" compares greater than "10".
     */
    private String stationGatewayPower;
    private String stationGatewayPowerMax;
    private double effectiveHoursDay;
    private String electricalEnergySupplyDay;
    /**
     * This is an int indicator whose values are not checked, so any int is accepted and 0 is the
     * default.
     */
    private int isAccessData;
    private double dailyAverageEfficiency;
    /**
     * The warning count defaults to 0, so a station with no count set reports zero warnings.
     */
    private int warningNum;
    /**
     * The file path is stored as given, and no file access or path check happens in this class.
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getWarningNum() {
        return warningNum;
    }

    public void setWarningNum(int warningNum) {
        this.warningNum = warningNum;
    }

    public String getPowerStationId() {
        return powerStationId;
    }

    public void setPowerStationId(String powerStationId) {
        this.powerStationId = powerStationId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPowerStationName() {
        return powerStationName;
    }

    public void setPowerStationName(String powerStationName) {
        this.powerStationName = powerStationName;
    }

    public double getEffectiveCapacity() {
        return effectiveCapacity;
    }

    public void setEffectiveCapacity(double effectiveCapacity) {
        this.effectiveCapacity = effectiveCapacity;
    }

    public String getStationGatewayPower() {
        return stationGatewayPower;
    }

    public void setStationGatewayPower(String stationGatewayPower) {
        this.stationGatewayPower = stationGatewayPower;
    }

    public String getStationGatewayPowerMax() {
        return stationGatewayPowerMax;
    }

    public void setStationGatewayPowerMax(String stationGatewayPowerMax) {
        this.stationGatewayPowerMax = stationGatewayPowerMax;
    }

    public double getEffectiveHoursDay() {
        return effectiveHoursDay;
    }

    public void setEffectiveHoursDay(double effectiveHoursDay) {
        this.effectiveHoursDay = effectiveHoursDay;
    }

    public String getElectricalEnergySupplyDay() {
        return electricalEnergySupplyDay;
    }

    public void setElectricalEnergySupplyDay(String electricalEnergySupplyDay) {
        this.electricalEnergySupplyDay = electricalEnergySupplyDay;
    }

    public int getIsAccessData() {
        return isAccessData;
    }

    public void setIsAccessData(int isAccessData) {
        this.isAccessData = isAccessData;
    }

    public double getDailyAverageEfficiency() {
        return dailyAverageEfficiency;
    }

    public void setDailyAverageEfficiency(double dailyAverageEfficiency) {
        this.dailyAverageEfficiency = dailyAverageEfficiency;
    }
}
