/*
 * Serializable pair of station figures: a capacity as a double and a station count as an int. Both
 * are primitives, so they default to 0 rather than null when never set, and a zero can mean either
 * a missing value or a real one.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class HomeDataBaseBean implements Serializable {

    private double stationCapacity;
    private int stationNum;

    public double getStationCapacity() {
        return stationCapacity;
    }

    public void setStationCapacity(double stationCapacity) {
        this.stationCapacity = stationCapacity;
    }

    public int getStationNum() {
        return stationNum;
    }

    public void setStationNum(int stationNum) {
        this.stationNum = stationNum;
    }
}
