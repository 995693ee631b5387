/*
 * Wraps a SpareAccountBeanData under data, so records are reached through getData().getRecords().
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class SpareAccountBeanDataData implements Serializable {
    private SpareAccountBeanData data;

    public SpareAccountBeanData getData() {
        return data;
    }

    public void setData(SpareAccountBeanData data) {
        this.data = data;
    }
}
