/*
 * Serializable holder for a single dictDataList of DefectDictBean entries; DefectDictBeanDataData
 * nests a list of these holders under its own data field.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

public class DefectDictBeanData implements Serializable {

    /**
     * dictDataList
     */
    private List<DefectDictBean> dictDataList;

    /**
     * @return dictDataList
     */
    public List<DefectDictBean> getDictDataList() {
        return dictDataList;
    }

    /**
     * @param dictDataList dictDataList
     */
    public void setDictDataList(List<DefectDictBean> dictDataList) {
        // Keeps the passed reference itself without copying, so null is stored as is.
        this.dictDataList = dictDataList;
    }
}
