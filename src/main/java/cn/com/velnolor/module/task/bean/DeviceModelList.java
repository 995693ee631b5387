/*
 * Serializable wrapper around one data list of DeviceModelListItem, null until the setter stores a
 * reference.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceModelList implements Serializable {
    List<DeviceModelListItem> data;

    public List<DeviceModelListItem> getData() {
        return data;
    }

    public void setData(List<DeviceModelListItem> data) {
        this.data = data;
    }
}
