/*
 * Serializable innermost layer: each instance sits in the data list of TaskDictBeanData and holds
 * a dictDataList of TaskDictBean.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class TaskDictBeanObject implements Serializable {

    /**
     * dictDataList
     */
    private List<TaskDictBean> dictDataList;

    /**
     * @return dictDataList
     */
    public List<TaskDictBean> getDictDataList() {
        return dictDataList;
    }

    /**
     * @param dictDataList dictDataList
     */
    public void setDictDataList(List<TaskDictBean> dictDataList) {
        // Keeps the caller's list reference without copying; null is accepted.
        this.dictDataList = dictDataList;
    }

}
