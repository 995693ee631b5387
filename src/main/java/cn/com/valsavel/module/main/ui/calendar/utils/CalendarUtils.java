/*
 * Static date helpers and shared selection state for the month and week calendar pagers. A
 * java.util.Calendar is built from the current time, its year, month and day fields are
 * overwritten, and it is read back as a DayBean. Day and month values outside their ranges roll
 * over through Calendar's default lenient mode. The pagers lay out months as 42-cell grids and
 * weeks as 7-cell rows from these helpers. Page indexes come from month or week offsets against
 * getMinDay. The marked-day list and the selected day are static, so every caller shares them.
 */
package cn.com.valsavel.module.main.ui.calendar.utils;

import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.bean.DayState;
import cn.com.valsavel.module.main.ui.calendar.bean.WeekType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CalendarUtils {
    /**
     * Reads return this same live list, so a caller holding it sees later setMarkDayList changes.
     */
    private static ArrayList<String> mMarkDayList = new ArrayList<>();
    public static final String MARK_DATE_FORMAT = "yyyy-M-d";
    private static DayBean mSelectDay;

    /**
     * Copies the given elements in place of the old ones rather than keeping a reference to the
     * caller's list.
     */
    public static void setMarkDayList(List<String> list) {
        mMarkDayList.clear();
        mMarkDayList.addAll(list);
    }

    public static List<String> getMarkDayList() {
        return mMarkDayList;
    }

    /**
     * Always 31 December of the year after the current year, so the month pager reaches to the end
     * of next year.
     */
    public static DayBean getMaxDay() {
        DayBean day = getToday();
        return new DayBean(day.year + 1, 12, 31);
    }

    public static DayBean getMinDay() {
        return new DayBean(2020, 1, 1);
    }

    /**
     * Until a day is set, each call returns a new DayBean for today.
     */
    public static DayBean getSelectDay() {
        if (mSelectDay == null) {
            return getToday();
        }
        return mSelectDay;
    }

    public static void setSelectDay(DayBean dayBean) {
        mSelectDay = dayBean;
    }

    public static DayBean getToday() {
        return new DayBean();
    }

    public static WeekType getWeekType() {
        return WeekType.Sunday;
    }

    /**
     * Only one step of overflow is handled: any month above 12 becomes January of the next year,
     * and any month below 1 becomes December of the previous year. Leap years follow the Gregorian
     * rule, so 2024 and 2000 get 29 February days and 1900 gets 28.
     */
    public static int getMonthDays(int year, int month) {
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days = 0;

        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            arr[1] = 29; // 闰年2月29天
        }

        try {
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }

    public static int getFirstDayWeekPosition(int year, int month) {
        return getWeekPosition(year, month, 1);
    }

    /**
     * Returns 1 to 7. With the Sunday week type this is Calendar.DAY_OF_WEEK with Sunday as 1. The
     * other branch shifts by six and wraps, so Monday (2) becomes 1 and Sunday (1) becomes 7.
     */
    public static int getWeekPosition(int year, int month, int day) {
        Calendar c = creareCalendar();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        if (getWeekType() == WeekType.Sunday) {
            return c.get(Calendar.DAY_OF_WEEK);
        } else {
            int pos = c.get(Calendar.DAY_OF_WEEK) + 6;
            if (pos > 7) {
                return pos - 7;
            } else {
                return pos;
            }
        }
    }

    /**
     * WEEK_OF_MONTH is counted with the Calendar's locale first day of week, not with getWeekType.
     */
    public static int getWeekIndex(int year, int month, int day) {
        Calendar c = creareCalendar();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * The month may fall outside 1 to 12; for example, year 2020 and month 14 give 1 February
     * 2021.
     */
    public static DayBean getMonthFirstDay(int year, int month) {
        Calendar c = creareCalendar();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new DayBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Builds six rows of seven cells. If the 1st is a Wednesday (position 4), start is -2, so i
     * runs from -2 to 39. The values -2 to 0 roll back into the previous month and are marked
     * PAST_MONTH, and values past the month length become NEXT_MONTH.
     */
    public static List<DayBean> getMonthDayList(int year, int month) {
        List<DayBean> list = new ArrayList<>();
        int days = getMonthDays(year, month);
        int start = -getFirstDayWeekPosition(year, month) + 2;
        int end = start + 42;

        for (int i = start; i < end; i++) {
            Calendar c = creareCalendar();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DAY_OF_MONTH, i);

            DayBean dayBean = new DayBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            if (i <= 0) {
                dayBean.state = DayState.PAST_MONTH;
            } else if (i > days) {
                dayBean.state = DayState.NEXT_MONTH;
            } else {
                dayBean.state = DayState.CURRENT_MONTH;
            }
            list.add(dayBean);
        }

        return list;
    }

    public static List<DayBean> getWeekDayList(int year, int month, int day) {
        List<DayBean> list = new ArrayList<>();
        // Starts at the first column of the given day's week; a Wednesday (position 4) gives
        // offsets -3 through 3. Every cell is marked CURRENT_MONTH, even when the week spans two
        // months.
        int start = -getWeekPosition(year, month, day) + 1;
        int end = start + 7;

        for (int i = start; i < end; i++) {
            Calendar c = creareCalendar();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DAY_OF_MONTH, day + i);
            DayBean dayBean = new DayBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            dayBean.state = DayState.CURRENT_MONTH;
            list.add(dayBean);
        }

        return list;
    }

    public static long getFirstDayTimeOfWeek(int year, int month, int day) {
        int position = getWeekPosition(year, month, day); //星期几
        Calendar c = creareCalendar();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);

        // Steps back position-1 days to the first column of the week, then clears the time to
        // local midnight.
        c.add(Calendar.DATE, -position + 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static DayBean getFirstDayOfWeek(int year, int month, int day) {
        return getDayBeanFromTime(getFirstDayTimeOfWeek(year, month, day));
    }

    /**
     * The returned Calendar holds the current time, so any field a caller doesn't set, such as the
     * hour, keeps its current value.
     */
    private static Calendar creareCalendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        return c;
    }

    /**
     * Counts months only and ignores the days; from January 2020 to December 2021 it gives 12 + 11
     * = 23.
     */
    public static int getOffsetMonth(DayBean minDay, DayBean maxDay) {
        return (maxDay.year - minDay.year) * 12 + (maxDay.month - minDay.month);
    }

    public static int getOffsetWeek(DayBean beforDay, DayBean afterDay) {
        long beforeTime = getFirstDayTimeOfWeek(beforDay.year, beforDay.month, beforDay.day);
        long afterTime = getFirstDayTimeOfWeek(afterDay.year, afterDay.month, afterDay.day);
        long oneWeek = 7 * 24 * 60 * 60 * 1000;
        // Both times are local midnights at week starts. A daylight-saving change can make their
        // difference differ from a whole week by an hour, so the result is rounded rather than
        // truncated.
        return (int) Math.round((afterTime - beforeTime) / (double) oneWeek);
    }

    public static DayBean getDayBeanFromTime(long time) {
        Calendar c = creareCalendar();
        c.setTimeInMillis(time);
        DayBean dayBean = new DayBean();
        dayBean.year = c.get(Calendar.YEAR);
        dayBean.month = c.get(Calendar.MONTH) + 1;
        dayBean.day = c.get(Calendar.DAY_OF_MONTH);
        return dayBean;
    }

    public static long getDayStartTime(int year, int month, int day) {
        Calendar c = creareCalendar();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Compares local day starts, so the time of day and the state field don't affect the result.
     */
    public static int compareTo(DayBean dayBean1, DayBean dayBean2) {
        long time1 = getDayStartTime(dayBean1.year, dayBean1.month, dayBean1.day);
        long time2 = getDayStartTime(dayBean2.year, dayBean2.month, dayBean2.day);
        if (time1 > time2) {
            return 1;
        } else if (time1 == time2) {
            return 0;
        } else {
            return -1;
        }
    }

    public static DayBean getOffsetDay(DayBean dayBean, int offset) {
        Calendar c = creareCalendar();
        c.set(Calendar.YEAR, dayBean.year);
        c.set(Calendar.MONTH, dayBean.month - 1);
        // The day may overflow the month, so 31 January with an offset of 1 gives 1 February.
        c.set(Calendar.DAY_OF_MONTH, dayBean.day + offset);
        return getDayBeanFromTime(c.getTimeInMillis());
    }

    public static int getMinPosition() {
        return 0;
    }
}
