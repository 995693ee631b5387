/*
 * Holds EqTransactionBean records in one list; setRecords replaces the whole list reference rather
 * than adding to the current list.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class EqTransactionBeanData implements Serializable {
    private List<EqTransactionBean> records;

    public List<EqTransactionBean> getRecords() {
        return records;
    }

    public void setRecords(List<EqTransactionBean> records) {
        this.records = records;
    }
}
