/*
 * Outer wrapper that holds one ZhiLuListData under data, which stays null until setData is called.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

public class ZhiLuList implements Serializable {
    private ZhiLuListData data;

    public ZhiLuListData getData() {
        return data;
    }

    public void setData(ZhiLuListData data) {
        this.data = data;
    }
}
