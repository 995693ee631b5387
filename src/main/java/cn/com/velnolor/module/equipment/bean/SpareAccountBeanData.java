/*
 * Holds SpareAccountBean records; the getter returns the live list, so edits made through it
 * change this object's state.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class SpareAccountBeanData implements Serializable {
    private List<SpareAccountBean> records;

    public List<SpareAccountBean> getRecords() {
        return records;
    }

    public void setRecords(List<SpareAccountBean> records) {
        this.records = records;
    }
}
