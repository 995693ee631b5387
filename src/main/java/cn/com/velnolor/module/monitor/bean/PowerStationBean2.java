/*
 * Station id and display name from the station list.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;

/**
 * One station of api/powerStation/list powerStations[].
 */
public class PowerStationBean2 implements Serializable {

    private String id;
    private String sName;

    public String getId() {
        return id;
    }

    /**
     * The getter is named getsName, after the field sName; callers must use that exact name.
     */
    public String getsName() {
        return sName;
    }
}
