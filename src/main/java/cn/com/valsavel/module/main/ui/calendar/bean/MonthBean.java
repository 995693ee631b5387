/*
 * Holds a month as a list of weeks, built by splitting a flat list of days into consecutive groups
 * of seven.
 */
package cn.com.valsavel.module.main.ui.calendar.bean;

import java.util.ArrayList;
import java.util.List;

public class MonthBean {

    List<WeekBean> weekList = new ArrayList<>();

    public List<WeekBean> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<WeekBean> weekList) {
        this.weekList = weekList;
    }

    /**
     * Replaces the current weeks: days 0-6 form the first week, days 7-13 the second, and so on. A
     * trailing group of fewer than seven days is not added, so 10 days give one week. Each
     * WeekBean copies its days into its own list.
     */
    public void fillDays(List<DayBean> dayBeanList){
        weekList.clear();
        List<DayBean> tempDayBeanList = new ArrayList<>();
        WeekBean tempWeekBean = null;
        for (int i = 0; i < dayBeanList.size(); i++) {
            if (i%7 == 0) {
                tempWeekBean = new WeekBean();
                tempDayBeanList = new ArrayList<>();
            }
            tempDayBeanList.add(dayBeanList.get(i));
            if (i%7 == 6) {
                tempWeekBean.fillDays(tempDayBeanList);
                weekList.add(tempWeekBean);
            }
        }
    }
}
