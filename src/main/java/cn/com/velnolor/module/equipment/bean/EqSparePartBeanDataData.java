/*
 * Wraps an EqSparePartBeanData under data; when no payload is set, getData returns null.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqSparePartBeanDataData implements Serializable {
    private EqSparePartBeanData data;

    public EqSparePartBeanData getData() {
        return data;
    }

    public void setData(EqSparePartBeanData data) {
        this.data = data;
    }
}
