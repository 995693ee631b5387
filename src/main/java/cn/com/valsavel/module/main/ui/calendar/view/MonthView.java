/*
 * Lays out one month as a vertical stack of WeekView rows, one per week in the MonthBean built
 * from CalendarUtils.getMonthDayList. addChildView creates the rows once, and later initData calls
 * refill those same rows in place through updateData. A day selected in any row goes to the
 * listener set by setOnSelectListener.
 */
package cn.com.valsavel.module.main.ui.calendar.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.com.valsavel.module.main.ui.calendar.OnDateSelectListener;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.bean.MonthBean;
import cn.com.valsavel.module.main.ui.calendar.bean.WeekBean;
import cn.com.valsavel.module.main.ui.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月视图
 */
public class MonthView extends LinearLayout {
    private MonthBean mMonthBean;
    private Context mContext;
    private List<WeekView> mWeekViewList;
    private int mYear;
    private int mMonth;
    private OnDateSelectListener mListener;

    public MonthView(Context context, int year, int month) {
        super(context);
        init(context, year, month);
    }

    private void init(Context context, int year, int month) {
        setOrientation(VERTICAL);
        mContext = context;
        mWeekViewList = new ArrayList<>();
        initData(year, month);
        addChildView();
    }

    public void initData(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set so that today's day of month cannot push a short month forward, as the 31st
        // would with February. java.util.Calendar is lenient by default, so a month of 13 reads
        // back as January of the next year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        List<DayBean> days = CalendarUtils.getMonthDayList(mYear, mMonth);
        mMonthBean = new MonthBean();
        mMonthBean.fillDays(days);
        // During construction there are no rows yet, so this does nothing and addChildView builds
        // the rows afterwards.
        updateData();
    }

    public void updateState() {
        for (int i = 0; i < getChildCount(); i++) {
            WeekView weekView = (WeekView) getChildAt(i);
            weekView.updateState();
        }
    }

    public void updateData() {
        for (int i = 0; i < getChildCount(); i++) {
            WeekView weekView = (WeekView) getChildAt(i);
            // Rows are matched to weeks by index. The new month must have at least as many weeks
            // as there are rows, and any extra weeks get no row.
            weekView.updateData(mMonthBean.getWeekList().get(i));
        }
    }

    public void setOnSelectListener(OnDateSelectListener listener) {
        mListener = listener;
    }

    private void addChildView() {
        if (mMonthBean == null) {
            return;
        }
        // Rows are built only once, so their count stays that of the first month shown.
        if (getChildCount() > 0) {
            return;
        }
        removeAllViews();
        List<WeekBean> weeks = mMonthBean.getWeekList();
        mWeekViewList.clear();
        for (int x = 0; x < weeks.size(); x++) {
            WeekBean bean = weeks.get(x);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            WeekView weekView = new WeekView(mContext);
            weekView.setWeekBean(bean);
            weekView.setOnSelectListener(new OnDateSelectListener() {
                @Override
                public void onSelectDate(DayBean dayBean) {
                    // mListener is read at click time, so a listener set after construction still
                    // receives events.
                    if (mListener != null) {
                        mListener.onSelectDate(dayBean);
                    }
                }
            });
            addView(weekView, x, params);
            mWeekViewList.add(weekView);
        }
    }
}
