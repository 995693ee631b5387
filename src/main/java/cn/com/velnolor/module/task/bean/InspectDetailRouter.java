/*
 * Holds a route's devices; getDevices returns the stored list itself, which is null unless filled.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An inspection route with its devices.
 */
public class InspectDetailRouter implements Serializable {

    private List<InspectDetailDevice> devices;

    public List<InspectDetailDevice> getDevices() {
        return devices;
    }
}
