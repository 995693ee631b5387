/*
 * Serializable holder for a list of PowerSupplyBean2 records.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;
import java.util.List;

public class PowerSupplyBeanData2 implements Serializable {

    /**
     * dataList has package access, so classes in this package can read or replace it without the
     * getter.
     */
    List<PowerSupplyBean2> dataList;

    public List<PowerSupplyBean2> getDataList() {
        return dataList;
    }

    public void setDataList(List<PowerSupplyBean2> dataList) {
        this.dataList = dataList;
    }
}
