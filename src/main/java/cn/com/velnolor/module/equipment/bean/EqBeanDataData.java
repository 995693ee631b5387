/*
 * Pairs an EqBeanData holding records with two lists of option strings, deviceSourceOptions and
 * deviceTypeOptions. All three are independent fields that stay null until set, and each getter
 * hands back the stored reference, so changes made through it show up in this object.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class EqBeanDataData implements Serializable {

    private List<String> deviceSourceOptions;
    private List<String> deviceTypeOptions;

    private EqBeanData data;

    public List<String> getDeviceSourceOptions() {
        return deviceSourceOptions;
    }

    public void setDeviceSourceOptions(List<String> deviceSourceOptions) {
        this.deviceSourceOptions = deviceSourceOptions;
    }

    public List<String> getDeviceTypeOptions() {
        return deviceTypeOptions;
    }

    public void setDeviceTypeOptions(List<String> deviceTypeOptions) {
        this.deviceTypeOptions = deviceTypeOptions;
    }

    public EqBeanData getData() {
        return data;
    }

    public void setData(EqBeanData data) {
        this.data = data;
    }
}
