package cn.com.valsavel.module.main.ui.calendar.bean;

import java.util.Calendar;

/**
 * A calendar day; month is 1-based. Two days are equal when year, month and day match, whatever
 * their state.
 */
public class DayBean {
    public int year;
    public int month;
    public int day;
    public DayState state;

    /**
     * Today.
     */
    public DayBean() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public DayBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DayBean)) {
            return false;
        }
        DayBean other = (DayBean) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /**
     * In CalendarUtils.MARK_DATE_FORMAT ("yyyy-M-d"), e.g. "2024-3-5", the form of the mark list.
     */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
