package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One station of system/powerStation/findByUserId data[].
 */
public class StationDeskItem implements Serializable {

    private String id;
    private String sName;

    public String getId() {
        return id;
    }

    public String getsName() {
        return sName;
    }

    /**
     * The text the option pickers show for this entry.
     */
    @Override
    public String toString() {
        return sName;
    }
}
