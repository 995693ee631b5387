package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One user of a station (system/powerStation/findByPowerStationId data[]).
 */
public class FindByPowerStationItem implements Serializable {

    private String id;
    private String realName;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * The text the option pickers show for this entry.
     */
    @Override
    public String toString() {
        return realName;
    }
}
