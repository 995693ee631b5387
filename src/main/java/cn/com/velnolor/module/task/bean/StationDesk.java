/*
 * Serializable wrapper around one private data list of StationDeskItem, null until the setter
 * stores a reference.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class StationDesk implements Serializable {
    private List<StationDeskItem> data;

    public List<StationDeskItem> getData() {
        return data;
    }

    public void setData(List<StationDeskItem> data) {
        this.data = data;
    }
}
