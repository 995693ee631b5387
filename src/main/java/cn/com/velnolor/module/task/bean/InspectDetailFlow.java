package cn.com.velnolor.module.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A step of a device inspection with its items.
 */
public class InspectDetailFlow implements Serializable {

    private String name;
    private List<InspectDetailFlowItem> items;

    public String getName() {
        return name;
    }

    public List<InspectDetailFlowItem> getItems() {
        return items;
    }
}
