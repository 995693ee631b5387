/*
 * Serializable wrapper around one package-visible data list of DeviceBookListItem, read and
 * replaced whole through its accessors.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceBookList implements Serializable {
    List<DeviceBookListItem> data;

    public List<DeviceBookListItem> getData() {
        return data;
    }

    public void setData(List<DeviceBookListItem> data) {
        this.data = data;
    }
}
