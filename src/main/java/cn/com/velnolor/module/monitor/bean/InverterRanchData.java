package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 逆变器支路总数据
 */
public class InverterRanchData implements Serializable {
    /**
     * The field is named list, but the accessors say inverterList. Field-based and accessor-based
     * mapping therefore see different names.
     */
    private List<InverterRanchBean> list;


    public List<InverterRanchBean> getInverterList() {
        return list;
    }

    public void setInverterList(List<InverterRanchBean> list) {
        this.list = list;
    }
}
