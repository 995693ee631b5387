/*
 * Wraps a list of BranchBean records. The list stays null until setRecords is called, and it is
 * stored exactly as given.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;
import java.util.List;

public class BranchBeanData implements Serializable {
    private List<BranchBean> records;

    public List<BranchBean> getRecords() {
        return records;
    }

    public void setRecords(List<BranchBean> records) {
        this.records = records;
    }
}
