/*
 * Serializable wrapper around a records list of InspectBean.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class InspectBeanData implements Serializable {

    /**
     * records
     */
    List<InspectBean> records;

    /**
     * @return records
     */
    public List<InspectBean> getRecords() {
        // Returns null when setRecords was never called, so callers iterating it must check first.
        return records;
    }

    /**
     * @param records
     */
    public void setRecords(List<InspectBean> records) {
        this.records = records;
    }
}
