/*
 * One device from the device list: its id and the scene name that selection rows display.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One device of property/device/stand/book/list data[].
 */
public class DeviceBookListItem implements Serializable {

    private String id;
    private String sceneName;

    public String getId() {
        return id;
    }

    public String getSceneName() {
        return sceneName;
    }
}
