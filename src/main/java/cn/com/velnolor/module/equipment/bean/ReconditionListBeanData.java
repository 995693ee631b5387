/*
 * Holds the ReconditionListItem records; the field is package-private, so classes in this package
 * can replace it without calling setRecords.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;
import java.util.List;

public class ReconditionListBeanData implements Serializable {

    List<ReconditionListItem> records;

    public List<ReconditionListItem> getRecords() {
        return records;
    }

    public void setRecords(List<ReconditionListItem> records) {
        this.records = records;
    }
}
