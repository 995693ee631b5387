/*
 * Keeps lists of InverterAccessrdBean2 grouped under string keys in one map.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 逆变器接入Bean
 */
public class InverterAccessrdData2 implements Serializable {
    /**
     * The map starts as an empty HashMap, so getData returns null only after setData is passed
     * null.
     */
    private Map<String, List<InverterAccessrdBean2>> data = new HashMap<>();

    public Map<String, List<InverterAccessrdBean2>> getData() {
        return data;
    }

    public void setData(Map<String, List<InverterAccessrdBean2>> data) {
        this.data = data;
    }
}
