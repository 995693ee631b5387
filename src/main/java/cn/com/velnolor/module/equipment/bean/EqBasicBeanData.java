/*
 * Wraps a single EqBasicBean under one data field, which stays null until setData is called.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqBasicBeanData implements Serializable {
    private EqBasicBean data;

    public EqBasicBean getData() {
        return data;
    }

    public void setData(EqBasicBean data) {
        this.data = data;
    }
}
