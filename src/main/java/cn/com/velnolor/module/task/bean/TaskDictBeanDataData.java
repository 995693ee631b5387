/*
 * Serializable outer layer holding one TaskDictBeanData; the entries sit at getData().getData()
 * and then in each object's dictDataList.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

public class TaskDictBeanDataData implements Serializable {

    /**
     * data
     */
    private TaskDictBeanData data;

    /**
     * @return data
     */
    public TaskDictBeanData getData() {
        return data;
    }

    /**
     * @param data data
     */
    public void setData(TaskDictBeanData data) {
        this.data = data;
    }

}
