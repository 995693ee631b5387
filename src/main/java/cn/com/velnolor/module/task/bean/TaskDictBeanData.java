/*
 * Serializable layer under TaskDictBeanDataData holding a list of TaskDictBeanObject, each
 * carrying a dictDataList of TaskDictBean; the list is null until set.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class TaskDictBeanData implements Serializable {

    /**
     * data
     */
    private List<TaskDictBeanObject> data;

    /**
     * @return dict
     */
    public List<TaskDictBeanObject> getData() {
        return data;
    }

    /**
     * @param data dict
     */
    public void setData(List<TaskDictBeanObject> data) {
        this.data = data;
    }

}
