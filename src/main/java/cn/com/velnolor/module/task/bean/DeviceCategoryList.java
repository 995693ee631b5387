/*
 * Serializable wrapper around one data list of DeviceCategoryListItem; the setter stores the
 * caller's list reference without copying it.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备类别数据
 */
public class DeviceCategoryList implements Serializable {

    List<DeviceCategoryListItem> data;


    public List<DeviceCategoryListItem> getData() {
        return data;
    }

    public void setData(List<DeviceCategoryListItem> data) {
        this.data = data;
    }
}
