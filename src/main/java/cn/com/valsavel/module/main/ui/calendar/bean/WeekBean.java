/*
 * Holds one week's days; fillDays copies the given days into the current list, while setDayList
 * swaps in the caller's own list.
 */
package cn.com.valsavel.module.main.ui.calendar.bean;

import java.util.ArrayList;
import java.util.List;

public class WeekBean {

    List<DayBean> mDayList = new ArrayList<>();

    public List<DayBean> getDayList() {
        return mDayList;
    }

    public void setDayList(List<DayBean> dayList) {
        mDayList = dayList;
    }

    public void fillDays(List<DayBean> dayBeanList){
        mDayList.clear();
        mDayList.addAll(dayBeanList);
    }
}
