/*
 * One string of a station: its device and string numbers, the measured current and a strength
 * index.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

/**
 * One string of a station (monitor/station/branch/list data[]).
 */
public class ZhiLuListItem implements Serializable {

    private String deviceNo;
    private String branchNo;
    private double current;
    /**
     * Both numeric fields are primitive doubles, so a missing value becomes 0.0.
     */
    private double strongWeakIndex;

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public double getCurrent() {
        return current;
    }

    public double getStrongWeakIndex() {
        return strongWeakIndex;
    }
}
