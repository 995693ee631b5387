/*
 * Read-only summary of one inverter in the inverter list: its identifiers and capacity as text,
 * and its power figures as doubles.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

/**
 * One inverter of api/inverterDataList inverterList[].
 */
public class InverterBean implements Serializable {

    private String inverterCode;
    private String name;
    private String deviceNum;
    private String capacity;
    /**
     * The three numeric figures are primitive doubles, so absent values read as 0.0, while the
     * string fields stay null.
     */
    private double realPower;
    private double validHour;
    private double powerDay;

    public String getInverterCode() {
        return inverterCode;
    }

    public String getName() {
        return name;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public String getCapacity() {
        return capacity;
    }

    public double getRealPower() {
        return realPower;
    }

    public double getValidHour() {
        return validHour;
    }

    public double getPowerDay() {
        return powerDay;
    }
}
