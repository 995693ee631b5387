/*
 * Lays out one week as a horizontal row of DayView children of equal weight. setWeekBean rebuilds
 * the row from a WeekBean, updateData swaps the beans of the existing children by index, and
 * updateState redraws them.
 */
package cn.com.valsavel.module.main.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.com.valsavel.module.main.ui.calendar.OnDateSelectListener;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.bean.WeekBean;

import java.util.List;

public class WeekView extends LinearLayout {
    private WeekBean mWeekBean;
    private Context mContext;
    private OnDateSelectListener mListener;

    public WeekView(Context context) {
        super(context);
        init(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        addChildView();
        // Both calls do nothing here; a WeekView built this way stays empty until setWeekBean is
        // called.
        updateState();
    }

    public void setWeekBean(WeekBean weekBean) {
        this.mWeekBean = weekBean;
        addChildView();
        updateState();
    }

    public void updateState() {
        for (int i = 0; i < getChildCount(); i++) {
            DayView view = (DayView) getChildAt(i);
            view.updateState();
        }
    }

    public void updateData(WeekBean weekBean) {
        for (int i = 0; i < getChildCount(); i++) {
            DayView view = (DayView) getChildAt(i);
            // weekBean must hold at least as many days as there are children. mWeekBean keeps the
            // bean given to setWeekBean, so getWeekBean does not reflect this call.
            view.setDayBean(weekBean.getDayList().get(i));
        }
    }

    public void setOnSelectListener(OnDateSelectListener listener) {
        this.mListener = listener;
        // The listener is stored for children that addChildView creates later and is also pushed
        // to the current children, so it may be set before or after setWeekBean.
        for (int i = 0; i < getChildCount(); i++) {
            DayView view = (DayView) getChildAt(i);
            view.setOnSelectListener(listener);
        }

    }

    private void addChildView() {
        if (mWeekBean == null) {
            return;
        }
        removeAllViews();
        List<DayBean> days = mWeekBean.getDayList();
        for (int i = 0; i < days.size(); i++) {
            DayBean dayBean = days.get(i);
            LayoutParams params = new LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Zero width with weight 1 splits the row equally among the days.
            params.weight = 1;
            params.gravity = Gravity.CENTER;

            DayView dayView = new DayView(mContext);
            dayView.setDayBean(dayBean);
            dayView.setOnSelectListener(mListener);
            addView(dayView, i, params);
        }
    }

    public WeekBean getWeekBean() {
        return mWeekBean;
    }

}
