/*
 * Holds a list of EqSupervisionBean records; serializing this object writes the list, so the list
 * and its elements must be serializable too.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class EqSupervisionBeanData implements Serializable {
    private List<EqSupervisionBean> records;

    public List<EqSupervisionBean> getRecords() {
        return records;
    }

    public void setRecords(List<EqSupervisionBean> records) {
        this.records = records;
    }
}
