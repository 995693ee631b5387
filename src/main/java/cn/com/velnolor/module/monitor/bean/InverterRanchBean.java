package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An inverter with its strings (api/inverterRranchList list[]); description is the
 * comma-separated string numbers.
 */
public class InverterRanchBean implements Serializable {

    private String id;
    private String description;
    private String branchNum;
    private List<InverterRanchChildBean> children;  // combiner boxes

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getBranchNum() {
        return branchNum;
    }

    public List<InverterRanchChildBean> getChildren() {
        return children;
    }
}
