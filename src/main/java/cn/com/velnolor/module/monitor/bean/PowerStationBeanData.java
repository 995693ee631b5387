/*
 * Wraps a list of PowerStationBean under data. Unlike PowerStationBean, this class does not
 * implement Serializable.
 */
package cn.com.velnolor.module.monitor.bean;

import java.util.List;

public class PowerStationBeanData {
    private List<PowerStationBean> data;

    public List<PowerStationBean> getData() {
        return data;
    }

    public void setData(List<PowerStationBean> data) {
        this.data = data;
    }
}
