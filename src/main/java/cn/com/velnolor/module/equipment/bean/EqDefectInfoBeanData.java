/*
 * Holds the list of EqDefectInfoBean records; a null list means setRecords was never called, which
 * is distinct from an empty list.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class EqDefectInfoBeanData implements Serializable {
    private List<EqDefectInfoBean> records;

    public List<EqDefectInfoBean> getRecords() {
        return records;
    }

    public void setRecords(List<EqDefectInfoBean> records) {
        this.records = records;
    }
}
