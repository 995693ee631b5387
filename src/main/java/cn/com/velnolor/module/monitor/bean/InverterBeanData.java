/*
 * Holds the list of InverterBean entries under inverterList. The list is not initialized, so
 * getInverterList returns null until setInverterList runs.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 逆变器数据
 */
public class InverterBeanData implements Serializable {

    private List<InverterBean> inverterList;

    public List<InverterBean> getInverterList() {
        return inverterList;
    }

    public void setInverterList(List<InverterBean> inverterList) {
        this.inverterList = inverterList;
    }
}
