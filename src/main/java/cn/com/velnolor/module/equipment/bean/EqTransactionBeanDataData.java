/*
 * Wraps an EqTransactionBeanData under data; callers reach the records through getData and then
 * getRecords, checking each result for null.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqTransactionBeanDataData implements Serializable {
    private EqTransactionBeanData data;

    public EqTransactionBeanData getData() {
        return data;
    }

    public void setData(EqTransactionBeanData data) {
        this.data = data;
    }
}
