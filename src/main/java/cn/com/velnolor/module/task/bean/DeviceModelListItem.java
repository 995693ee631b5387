/*
 * One device model, holding the model text, vendor and ids of its type and name entries. Its
 * toString returns the model text, so pickers that print entries show the model.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One device model (property/deviceModel/list data[]).
 */
public class DeviceModelListItem implements Serializable {

    /**
     * None of the fields has a setter; all keep the values they were loaded with.
     */
    private String id;
    private String deviceModel;
    private String vendor;
    private String deviceTypeId;
    private String deviceNameId;

    public String getId() {
        return id;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getVendor() {
        return vendor;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getDeviceNameId() {
        return deviceNameId;
    }

    /**
     * The text the option pickers show for this entry.
     */
    @Override
    public String toString() {
        return deviceModel;
    }
}
