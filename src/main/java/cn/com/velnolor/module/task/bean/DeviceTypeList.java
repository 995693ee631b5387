/*
 * Serializable wrapper around one private data list of DeviceTypeListItem.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceTypeList implements Serializable {

    /**
     * 设备类型信息
     */
    private List<DeviceTypeListItem> data;

    /**
     * @return 设备类型信息
     */
    public List<DeviceTypeListItem> getData() {
        return data;
    }

    /**
     * @param data 设备类型信息
     */
    public void setData(List<DeviceTypeListItem> data) {
        // Stores the reference itself, so later changes by the caller to that list show through
        // getData.
        this.data = data;
    }
}
