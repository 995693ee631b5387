/*
 * Calendar widget that hosts a month pager and a week pager inflated from a layout and shows one
 * of them according to CalendarType. A selection in either pager runs through onDaySelected, which
 * stores the day as the shared selected day in CalendarUtils and notifies event listeners. The day
 * is then pushed into the other pager so both show the same date. Height is fixed to the tallest
 * child, and helpers give the row height and offset of the selected week.
 */
package cn.com.valsavel.module.main.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.ui.calendar.OnDateSelectListener;
import cn.com.valsavel.module.main.ui.calendar.bean.CalendarType;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends NestedScrollView {
    private Context mContext;
    private CalendarMonthPager mViewpagerMonth;
    private CalendarWeekPager mViewpagerWeek;
    private DayBean mInitDay;
    private List<OnEventListener> mOnEventListenerList;
    private CalendarType mCalendarType;

    public CalendarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mOnEventListenerList = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.calender_layout_view, this);
        mViewpagerMonth = findViewById(R.id.viewpager_month);
        mViewpagerWeek = findViewById(R.id.viewpager_week);
        // Each pager forwards its selection to the other. Both still run onDaySelected first, so
        // the shared selected day is current before the other pager moves.
        mViewpagerWeek.setOnSelectListener(new OnDateSelectListener() {
            @Override
            public void onSelectDate(DayBean dayBean) {
                onDaySelected(dayBean);
                mViewpagerMonth.setSelectDate(dayBean);
            }
        });

        mViewpagerMonth.setOnSelectListener(new OnDateSelectListener() {
            @Override
            public void onSelectDate(DayBean dayBean) {
                onDaySelected(dayBean);
                mViewpagerWeek.setSelectDate(dayBean);
            }
        });
        mInitDay = new DayBean();
        // The listener list is still empty here, so no onCalendarTypeChanged is sent during
        // construction.
        setCalendarType(CalendarType.MONTH);
    }

    /**
     * Stores the day in the CalendarUtils statics that both pagers read back through getSelectDay,
     * then notifies listeners in registration order.
     */
    private void onDaySelected(DayBean dayBean) {
        CalendarUtils.setSelectDay(dayBean);
        for (OnEventListener listener : mOnEventListenerList) {
            listener.onSelectDateChanged(dayBean);
        }
    }

    public void setCalendarType(CalendarType calendarType) {
        mCalendarType = calendarType;

        if (mCalendarType == CalendarType.MONTH) {
            mViewpagerMonth.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, so the hidden pager is still measured and keeps its space.
            mViewpagerWeek.setVisibility(View.INVISIBLE);
        } else {
            mViewpagerMonth.setVisibility(View.INVISIBLE);
            mViewpagerWeek.setVisibility(View.VISIBLE);
            // Offsets the week pager by the opposite of this view's own translation, so on screen
            // that shift is cancelled.
            mViewpagerWeek.setTranslationY(-getTranslationY());
        }

        for (OnEventListener listener : mOnEventListenerList) {
            listener.onCalendarTypeChanged(mCalendarType);
        }

    }

    public View getWeekCalendarView() {
        return mViewpagerWeek;
    }

    public CalendarType getCalendarType() {
        return mCalendarType;
    }

    public void updateState() {
        mViewpagerMonth.updateState();
        mViewpagerWeek.updateState();
    }

    /**
     * The shared selection is stored before the month pager moves, so its page-change handler
     * finds the day already in the new month and does not reset it to the 1st.
     */
    public void setCurrentDate(DayBean day) {
        onDaySelected(day);
        mViewpagerWeek.setSelectDate(day);
        mViewpagerMonth.setSelectDate(day);
    }

    /**
     * Uses the week pager's height as one row; for example, a selected day in the third week of
     * its month gives two rows. The week number comes from Calendar.WEEK_OF_MONTH.
     */
    public int getSelectedLineHeight() {
        DayBean ds = CalendarUtils.getSelectDay();
        int line = CalendarUtils.getWeekIndex(ds.year, ds.month, ds.day);
        return mViewpagerWeek.getMeasuredHeight() * (line - 1);
    }

    public int getCellHeight() {
        return mViewpagerWeek.getMeasuredHeight();
    }

    /**
     * A listener already in the list, by equals, is not added again, so it is not notified twice.
     */
    public void addOnEventListener(OnEventListener listener) {
        if (!mOnEventListenerList.contains(listener)) {
            mOnEventListenerList.add(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            if (height > measureHeight) {
                measureHeight = height;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Callbacks sent from setCalendarType and onDaySelected to every registered listener, in the
     * order they were added.
     */
    public interface OnEventListener {
        /**
         * 日历状态变化
         */
        void onCalendarTypeChanged(CalendarType type);

        /**
         * 选中的日历变化
         */
        void onSelectDateChanged(DayBean curDate);
    }
}
