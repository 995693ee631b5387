/*
 * One device category, holding an id, a display name and a type id. Its toString returns the name,
 * so pickers that render entries as text show the category name.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One device category (api/defect/deviceCategory/list data[]).
 */
public class DeviceCategoryListItem implements Serializable {

    private String id;
    private String deviceName;
    /**
     * deviceTypeId has a getter but no setter, unlike id and deviceName.
     */
    private String deviceTypeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    /**
     * The text the option pickers show for this entry.
     */
    @Override
    public String toString() {
        return deviceName;
    }
}
