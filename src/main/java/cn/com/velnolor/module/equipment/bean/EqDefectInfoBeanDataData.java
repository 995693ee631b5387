/*
 * Wraps an EqDefectInfoBeanData under data, giving the nesting data, then records, for defect
 * entries.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqDefectInfoBeanDataData implements Serializable {
    private EqDefectInfoBeanData data;

    public EqDefectInfoBeanData getData() {
        return data;
    }

    public void setData(EqDefectInfoBeanData data) {
        this.data = data;
    }
}
