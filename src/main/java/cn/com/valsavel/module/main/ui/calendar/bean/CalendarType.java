package cn.com.valsavel.module.main.ui.calendar.bean;

/**
 * Whether the calendar shows a whole month or a single week row.
 */
public enum CalendarType {
    MONTH, WEEK
}
