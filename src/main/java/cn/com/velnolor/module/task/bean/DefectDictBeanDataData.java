/*
 * Serializable outer layer whose data list holds DefectDictBeanData entries, each carrying its own
 * dictDataList of DefectDictBean; null until set.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class DefectDictBeanDataData implements Serializable {
    private List<DefectDictBeanData> data;

    public List<DefectDictBeanData> getData() {
        return this.data;
    }

    public void setData(List<DefectDictBeanData> data) {
        this.data = data;
    }
}
