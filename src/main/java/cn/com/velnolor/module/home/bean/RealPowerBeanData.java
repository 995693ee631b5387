/*
 * Serializable holder for a list of RealPowerBean readings under dataList. The list stays null
 * until setDataList runs.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;
import java.util.List;

public class RealPowerBeanData implements Serializable {

    private List<RealPowerBean> dataList;

    public List<RealPowerBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RealPowerBean> dataList) {
        this.dataList = dataList;
    }
}
