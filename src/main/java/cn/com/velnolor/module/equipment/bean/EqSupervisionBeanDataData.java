/*
 * Wraps an EqSupervisionBeanData under a single data field, so the records sit one level below
 * data.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqSupervisionBeanDataData implements Serializable {
    private EqSupervisionBeanData data;

    public EqSupervisionBeanData getData() {
        return data;
    }

    public void setData(EqSupervisionBeanData data) {
        this.data = data;
    }
}
