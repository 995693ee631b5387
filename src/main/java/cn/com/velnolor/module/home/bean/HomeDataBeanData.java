/*
 * Serializable envelope that carries a list of HomeDataBean under dataList. The list stays null,
 * not empty, until setDataList runs.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeDataBeanData implements Serializable {
    private List<HomeDataBean> dataList;

    public List<HomeDataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomeDataBean> dataList) {
        this.dataList = dataList;
    }
}
