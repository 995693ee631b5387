/*
 * Serializable wrapper around one package-visible data list of FindByPowerStationItem, read and
 * replaced whole through its accessors.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class FindByPowerStationList implements Serializable {
    List<FindByPowerStationItem> data;

    public List<FindByPowerStationItem> getData() {
        return data;
    }

    public void setData(List<FindByPowerStationItem> data) {
        this.data = data;
    }
}
