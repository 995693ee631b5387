/*
 * Holds one station's month figures, mixing double fields such as allCap and supplyPower with
 * String fields such as allRadiant and supplyPowerLastYear. The doubles read back as 0.0 when
 * never set while the Strings read back as null, so an unset capacity cannot be told apart from a
 * real zero capacity. The accessors store and return values with no conversion or checks.
 */
package cn.com.velnolor.module.report.bean;

import java.io.Serializable;

/**
 * powerStationName is declared after its own getter and setter; Java allows fields anywhere in the
 * class body, so this order has no effect.
 */
public class ReportMonthBean implements Serializable {
    private double allCap;//容量
    private double supplyPower;//供电量
    private double accountPower;//电量结算
    /**
     * Unlike supplyPower, which is a double, this same-period figure is text, so comparing the two
     * means parsing this one first and handling null when it was never set.
     */
    private String supplyPowerLastYear;//同期供电量
    private double expectSupplyPower;//预期供电量
    private String allRadiant;//辐射量
    private String stationUsedPower;//厂用电小计
    private String powerRation;//厂用电售电平均比例
    private String effectiveCapacity;  //有效日利用小时
    private String gridConnectedPower;//并网电量

    /**
     * Reads null until set, whereas the double fields default to 0.0.
     */
    public String getPowerStationName() {
        return powerStationName;
    }

    public void setPowerStationName(String powerStationName) {
        this.powerStationName = powerStationName;
    }

    private String powerStationName;//电站

    public double getAllCap() {
        return allCap;
    }

    public void setAllCap(double allCap) {
        this.allCap = allCap;
    }

    public double getSupplyPower() {
        return supplyPower;
    }

    public void setSupplyPower(double supplyPower) {
        this.supplyPower = supplyPower;
    }

    public double getAccountPower() {
        return accountPower;
    }

    public void setAccountPower(double accountPower) {
        this.accountPower = accountPower;
    }

    public String getSupplyPowerLastYear() {
        return supplyPowerLastYear;
    }

    public void setSupplyPowerLastYear(String supplyPowerLastYear) {
        this.supplyPowerLastYear = supplyPowerLastYear;
    }

    public double getExpectSupplyPower() {
        return expectSupplyPower;
    }

    public void setExpectSupplyPower(double expectSupplyPower) {
        this.expectSupplyPower = expectSupplyPower;
    }

    public String getAllRadiant() {
        return allRadiant;
    }

    public void setAllRadiant(String allRadiant) {
        this.allRadiant = allRadiant;
    }

    public String getStationUsedPower() {
        return stationUsedPower;
    }

    public void setStationUsedPower(String stationUsedPower) {
        this.stationUsedPower = stationUsedPower;
    }

    public String getPowerRation() {
        return powerRation;
    }

    public void setPowerRation(String powerRation) {
        this.powerRation = powerRation;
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


}
