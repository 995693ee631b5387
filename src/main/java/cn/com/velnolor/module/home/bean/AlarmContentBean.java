/*
 * Serializable record of one alarm's details: a type, a warning level, a device name and a warning
 * description, all held as strings. Each field stays null until its setter runs.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class AlarmContentBean implements Serializable {

    private String type;
    /**
     * warnLevel is text, not a number, so any numeric comparison must parse it first.
     */
    private String warnLevel;
    private String deviceName;
    private String warnDesc;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(String warnLevel) {
        this.warnLevel = warnLevel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getWarnDesc() {
        return warnDesc;
    }

    public void setWarnDesc(String warnDesc) {
        this.warnDesc = warnDesc;
    }
}
