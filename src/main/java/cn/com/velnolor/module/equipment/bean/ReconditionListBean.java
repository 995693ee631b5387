/*
 * Outer wrapper: data holds a ReconditionListBeanData, whose records list holds
 * ReconditionListItem entries, so the items sit two levels down.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class ReconditionListBean implements Serializable {

    private ReconditionListBeanData data;

    public ReconditionListBeanData getData() {
        return data;
    }

    public void setData(ReconditionListBeanData data) {
        this.data = data;
    }
}
