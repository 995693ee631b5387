/*
 * Alarm totals for the three levels, held as primitive ints, so a count absent from the data reads
 * as 0, not null.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

/**
 * Number of alarms per level (api/giveAlarmList count).
 */
public class AlarmListBeanCount implements Serializable {

    private int oneCount;
    private int twoCount;
    private int threeCount;

    public int getOneCount() {
        return oneCount;
    }

    public int getTwoCount() {
        return twoCount;
    }

    public int getThreeCount() {
        return threeCount;
    }
}
