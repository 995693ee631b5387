/*
 * Describes one day card in a week: the day's start and end timestamps, weekday number, week range
 * text, date text and whether a course falls on that day, all plain fields with matching
 * accessors.
 */
package cn.com.valsavel.module.main.bean;

public class DateCardBean {
    //标识一星期，每天的开始时间戳
    private long dayStartTime;
    //标识一星期，每天的结束时间戳
    private long dayEndTime;
    /*星期几*/
    private int weekDay;
    //标识一星期，xx - xx
    private String weekDesc;
    //标识每天，如 2020-09-25
    private String date;
    //这一天是否有课
    private boolean isHaveCourse;

    public long getDayStartTime() {
        return dayStartTime;
    }

    /**
     * Stored as given; nothing here checks that it is earlier than dayEndTime.
     */
    public void setDayStartTime(long dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public long getDayEndTime() {
        return dayEndTime;
    }

    public void setDayEndTime(long dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public String getWeekDesc() {
        return weekDesc;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHaveCourse() {
        return isHaveCourse;
    }

    /**
     * The boolean field isHaveCourse is exposed as isHaveCourse/setHaveCourse, so bean-style tools
     * see a property named haveCourse.
     */
    public void setHaveCourse(boolean haveCourse) {
        isHaveCourse = haveCourse;
    }
}
