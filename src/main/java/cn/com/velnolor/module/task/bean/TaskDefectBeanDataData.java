/*
 * Serializable outer layer holding one TaskDefectBeanData; rows are reached by
 * getData().getRecords(), where either step may return null.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

public class TaskDefectBeanDataData implements Serializable {

    /**
     * data
     */
    private TaskDefectBeanData data;

    /**
     * @return data
     */
    public TaskDefectBeanData getData() {
        return data;
    }

    /**
     * @param data data
     */
    public void setData(TaskDefectBeanData data) {
        this.data = data;
    }

}
