/*
 * Serializable middle layer: TaskDefectBeanDataData.data holds one of these, and its records list
 * holds the TaskDefectBean rows.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class TaskDefectBeanData implements Serializable {

    /**
     * records
     */
    private List<TaskDefectBean> records;

    /**
     * @return records
     */
    public List<TaskDefectBean> getRecords() {
        // Null until setRecords runs.
        return records;
    }

    /**
     * @param records records
     */
    public void setRecords(List<TaskDefectBean> records) {
        this.records = records;
    }
}
