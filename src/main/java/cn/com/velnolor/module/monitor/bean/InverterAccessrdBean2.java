package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

/**
 * One string current/voltage text at a time (monitor/branch/current-voltage/list data values).
 */
public class InverterAccessrdBean2 implements Serializable {

    private String value;
    private String time;

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }
}
