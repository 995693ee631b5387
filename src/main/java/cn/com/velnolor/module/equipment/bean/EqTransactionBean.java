/*
 * Read-only record of one change entry for a device. All seven fields are strings exposed through
 * getters only.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

/**
 * One change record of a device (api/transaction/page records[]).
 */
public class EqTransactionBean implements Serializable {

    /**
     * The discovery date stays a string as received, so any sorting or formatting is up to the
     * caller.
     */
    private String discoverDate;
    private String name;
    private String type;
    private String reason;
    private String handleType;
    private String deviceType;
    private String deviceModel;

    public String getDiscoverDate() {
        return discoverDate;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getHandleType() {
        return handleType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
}
