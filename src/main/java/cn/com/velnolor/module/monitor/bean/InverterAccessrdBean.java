package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

/**
 * One string current at a time (api/inverterAccessrdList data values).
 */
public class InverterAccessrdBean implements Serializable {

    private double value;
    private String time;

    public double getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }
}
