/*
 * Callback interface for receiving the selected day, as a DayBean, from a calendar view.
 */
package cn.com.valsavel.module.main.ui.calendar;

import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;

public interface OnDateSelectListener {

    /**
     * 只要日期变了都会回调
     * @param dayBean 选中的日期
     */
    void onSelectDate(DayBean dayBean);

}
