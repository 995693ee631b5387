/*
 * Holds a list of PowerStationBean2 under powerStations. The list starts null, and
 * setPowerStations stores the caller's list reference as given.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 电站参数
 */
public class PowerStationBeanData2 implements Serializable {

    private List<PowerStationBean2> powerStations;

    public List<PowerStationBean2> getPowerStations() {
        return powerStations;
    }

    public void setPowerStations(List<PowerStationBean2> powerStations) {
        this.powerStations = powerStations;
    }
}
