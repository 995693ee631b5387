package cn.com.valsavel.module.me.bean;

/**
 * A date picked in a date dialog. month is zero-based like Calendar.MONTH (0 = January).
 */
public class DateBean {
    private int year;
    private int month;
    private int day;

    public DateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
