package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One dictionary entry (system/dict/list dictDataList[]).
 */
public class DefectDictBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The text the option pickers show for this entry.
     */
    @Override
    public String toString() {
        return name;
    }
}
