/*
 * Wraps one InverterAccessrdData under data. Unlike the inner map, this field has no default and
 * starts null.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

public class InverterAccessrdDataData implements Serializable {
    private InverterAccessrdData data;

    public InverterAccessrdData getData() {
        return data;
    }

    public void setData(InverterAccessrdData data) {
        this.data = data;
    }
}
