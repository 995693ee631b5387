package cn.com.valsavel.module.main.ui.calendar.bean;

/**
 * First day of the week in the calendar grid.
 */
public enum WeekType {
    Sunday
}
