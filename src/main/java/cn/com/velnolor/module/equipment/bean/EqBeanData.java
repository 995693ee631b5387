/*
 * Holds a list of EqBean records; the list is stored and returned as the same reference and is
 * never copied.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class EqBeanData implements Serializable {

    private List<EqBean> records;

    public List<EqBean> getRecords() {
        return records;
    }

    public void setRecords(List<EqBean> records) {
        this.records = records;
    }
}
