/*
 * Outermost layer of the day-report shape: data holds a ReportDayBeanData, whose records list
 * holds ReportDayBeanPC rows. A reader walks getData().getRecords() and must expect null at either
 * step if that layer was never set.
 */
package cn.com.velnolor.module.report.bean;

import java.io.Serializable;

public class ReportDayBeanDataData implements Serializable{

    /**
     * data : {"records":[{"losePowerUp":"10","losePowerDown":"50","losePowerOut":"100","repairTime":"120","exception":"正常","allCap":1,"gridConnectedPower":1,"buyPower":0,"cutsPower":0,"allRadiant":100,"weather":"阴天","temperature":"25-32℃","onlineTime":"10","effectiveCapacity":0.1}]}
     */

    private ReportDayBeanData data;

    public ReportDayBeanData getData() {
        return data;
    }

    public void setData(ReportDayBeanData data) {
        this.data = data;
    }

}
