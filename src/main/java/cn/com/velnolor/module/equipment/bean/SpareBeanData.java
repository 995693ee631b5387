/*
 * Serializable holder for a list of SpareBean records, with a plain getter and setter.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class SpareBeanData implements Serializable {

    private List<SpareBean> records;

    public List<SpareBean> getRecords() {
        return records;
    }

    public void setRecords(List<SpareBean> records) {
        this.records = records;
    }
}
