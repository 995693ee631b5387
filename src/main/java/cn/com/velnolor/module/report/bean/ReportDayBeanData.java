/*
 * Wraps the list of per-day rows under the key records, as the class comment's sample shows.
 * getRecords returns the stored list itself and setRecords keeps the caller's reference, so a
 * change made through either side is seen by both.
 */
package cn.com.velnolor.module.report.bean;

import java.io.Serializable;
import java.util.List;

public class ReportDayBeanData implements Serializable {

    /**
     * records : [{"losePowerUp":"10","losePowerDown":"50","losePowerOut":"100","repairTime":"120","exception":"正常","allCap":1,"gridConnectedPower":1,"buyPower":0,"cutsPower":0,"allRadiant":100,"weather":"阴天","temperature":"25-32℃","onlineTime":"10","effectiveCapacity":0.1}]
     */

    private List<ReportDayBeanPC> records;

    public List<ReportDayBeanPC> getRecords() {
        return records;
    }

    public void setRecords(List<ReportDayBeanPC> records) {
        this.records = records;
    }
}
