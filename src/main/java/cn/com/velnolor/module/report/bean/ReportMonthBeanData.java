/*
 * Wraps the list of monthly rows under the key records, in the shape the class comment's sample
 * shows. getRecords hands back the stored list itself, so a caller that adds or removes rows
 * changes this object's contents.
 */
package cn.com.velnolor.module.report.bean;

import java.io.Serializable;
import java.util.List;

public class ReportMonthBeanData implements Serializable {

    /**
     * records : [{"id":1,"sysPowerStationId":0,"month":"2019-01","allCap":10,"supplyPower":1000,"effectiveCapacity":1000,"gridConnectedPower":1000,"accountPower":1000,"powerRation":0.01,"avgPower":0.09,"buyPower":0,"cutsPower":0,"dealPower":0,"avgDealPrice":0,"comments":"无","exception":"正常","allRadiant":222,"losePowerOut":"无","losePowerDown":"无","repairTime":"正常","onlineTime":"23"}]
     */


    private List<ReportMonthBeanPC> records;

    public List<ReportMonthBeanPC> getRecords() {
        return records;
    }

    public void setRecords(List<ReportMonthBeanPC> records) {
        this.records = records;
    }
}
