package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

/**
 * One point of the power or irradiance curve (api/inverterInfoList).
 */
public class InverterDetailRealBean implements Serializable {

    private double value;
    private String time;

    public double getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }
}
