/*
 * Serializable holder for a batch of alarm records plus an AlarmListBeanCount. Both fields stay
 * null until set, so callers cannot assume an empty list.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;
import java.util.List;

public  class AlarmListBeanData implements Serializable {
    private AlarmListBeanCount count;
    private List<AlarmListBean> data;

    public AlarmListBeanCount getCount() {
        return count;
    }

    public void setCount(AlarmListBeanCount count) {
        this.count = count;
    }

    public List<AlarmListBean> getData() {
        return data;
    }

    public void setData(List<AlarmListBean> data) {
        this.data = data;
    }
}
