/*
 * Holds one route device and its inspection steps, read-only; getFlows returns the stored list
 * itself, which is null unless filled.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A device on an inspection route.
 */
public class InspectDetailDevice implements Serializable {

    private String deviceId;
    private String name;
    private List<InspectDetailFlow> flows;

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public List<InspectDetailFlow> getFlows() {
        return flows;
    }
}
