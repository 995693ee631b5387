/*
 * Holds one reading: a device number, a count time and a numeric value. Instances sit in the
 * records list of BranchBeanData.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

public class BranchBean implements Serializable {
    private String deviceNo;
    private String countTime;
    /**
     * This is a primitive double, so an unset value reads as 0.0 rather than null.
     */
    private double nbIValue;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public double getNbIValue() {
        return nbIValue;
    }

    public void setNbIValue(double nbIValue) {
        this.nbIValue = nbIValue;
    }
}
