/*
 * Holds a list of EqSparePartBean records in one field; the getter returns the stored list itself,
 * not a copy.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class EqSparePartBeanData implements Serializable {
    private List<EqSparePartBean> records;

    public List<EqSparePartBean> getRecords() {
        return records;
    }

    public void setRecords(List<EqSparePartBean> records) {
        this.records = records;
    }
}
