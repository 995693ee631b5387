/*
 * Serializable envelope that carries one PowerSupplyBeanData2 under data, adding a second layer
 * around its list of PowerSupplyBean2 records.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class PowerSupplyBeanDataData2 implements Serializable {
    private PowerSupplyBeanData2 data;

    public PowerSupplyBeanData2 getData() {
        return data;
    }

    public void setData(PowerSupplyBeanData2 data) {
        this.data = data;
    }
}
