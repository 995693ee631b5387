/*
 * Outer wrapper that holds one BranchBeanData under data. Nothing is created by default, so
 * getData returns null until setData is called.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

public class BranchBeanDataData implements Serializable {
    private BranchBeanData data;

    public BranchBeanData getData() {
        return data;
    }

    public void setData(BranchBeanData data) {
        this.data = data;
    }
}
