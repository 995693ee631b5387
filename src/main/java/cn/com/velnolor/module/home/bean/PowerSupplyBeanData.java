/*
 * Serializable grouping of four independent PowerSupplyBean lists: dayHours, month, monthBudget
 * and day. Each list stays null until its own setter runs. A consumer that reads only one series
 * must still null-check that one, since filling one list does not fill the others.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;
import java.util.List;

public class PowerSupplyBeanData implements Serializable {

    private List<PowerSupplyBean> dayHours;
    private List<PowerSupplyBean> month;
    private List<PowerSupplyBean> monthBudget;
    private List<PowerSupplyBean> day;

    public List<PowerSupplyBean> getDayHours() {
        return dayHours;
    }

    public void setDayHours(List<PowerSupplyBean> dayHours) {
        this.dayHours = dayHours;
    }

    public List<PowerSupplyBean> getMonth() {
        return month;
    }

    public void setMonth(List<PowerSupplyBean> month) {
        this.month = month;
    }

    public List<PowerSupplyBean> getMonthBudget() {
        return monthBudget;
    }

    public void setMonthBudget(List<PowerSupplyBean> monthBudget) {
        this.monthBudget = monthBudget;
    }

    public List<PowerSupplyBean> getDay() {
        return day;
    }

    public void setDay(List<PowerSupplyBean> day) {
        this.day = day;
    }
}
