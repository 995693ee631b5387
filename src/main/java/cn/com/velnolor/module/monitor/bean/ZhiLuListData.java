/*
 * Holds the ZhiLuListItem list under data, so reaching the items from a ZhiLuList takes two
 * getData calls.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;
import java.util.List;

public class ZhiLuListData implements Serializable {

    private List<ZhiLuListItem> data;

    public List<ZhiLuListItem> getData() {
        return data;
    }

    public void setData(List<ZhiLuListItem> data) {
        this.data = data;
    }
}
