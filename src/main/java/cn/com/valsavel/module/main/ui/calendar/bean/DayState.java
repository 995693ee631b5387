package cn.com.valsavel.module.main.ui.calendar.bean;

/**
 * Where a cell of the month grid lies relative to the month shown.
 */
public enum DayState {
    PAST_MONTH, CURRENT_MONTH, NEXT_MONTH
}
