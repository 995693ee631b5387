/*
 * Serializable wrapper that nests one SpareBeanData under its data field, with plain accessors.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class SpareBeanDataData implements Serializable {
    private SpareBeanData data;

    public SpareBeanData getData() {
        return data;
    }

    public void setData(SpareBeanData data) {
        this.data = data;
    }
}
