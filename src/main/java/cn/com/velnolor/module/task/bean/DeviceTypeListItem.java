package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One device type (property/deviceType/list data[]).
 */
public class DeviceTypeListItem implements Serializable {

    private String id;
    private String deviceType;

    public String getId() {
        return id;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * The text the option pickers show for this entry.
     */
    @Override
    public String toString() {
        return deviceType;
    }
}
