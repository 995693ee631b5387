/*
 * Shows one week per page and keeps the page in step with the selected day read from
 * CalendarUtils. A page position is mMinPostion plus the number of whole weeks after mMinDay, and
 * only days from mMinDay through CalendarUtils.getMaxDay() are accepted. Swiping to another week
 * moves the selection to the same weekday there, or to that week's first valid day, and notifies
 * the listener. setSelectDate goes the other way: it turns a day into a page and redraws the
 * adapter's views. onMeasure makes the pager as tall as its tallest week row.
 */
package cn.com.valsavel.module.main.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.valsavel.module.main.ui.calendar.OnDateSelectListener;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.utils.CalendarUtils;

import java.util.List;

public class CalendarWeekPager extends ViewPager {
    /**
     * Page position of the week that contains mMinDay; getFirstDayOfWeek and setSelectDate
     * subtract or add it.
     */
    public int mMinPostion = 0;
    public DayBean mMinDay;
    private Context mContext;
    private int mMaxCount;
    private OnDateSelectListener mListener;
    private int mCurrentPosition;
    private DayBean mCurrentDay;
    private CalendarWeekAdapter mAdapter;

    public CalendarWeekPager(Context context) {
        this(context, null);
        mContext = context;
        this.init();
    }

    public CalendarWeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.init();
    }

    private OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            if (mCurrentPosition != position) {
                DayBean currentDayWeekFirst =
                        CalendarUtils.getFirstDayOfWeek(CalendarUtils.getSelectDay().year
                                , CalendarUtils.getSelectDay().month,
                                CalendarUtils.getSelectDay().day);
                // The selected day's place within its week; the offset indexWeek - 1 below treats
                // 1 as the first day of the week.
                int indexWeek = CalendarUtils.getWeekPosition(CalendarUtils.getSelectDay().year
                        , CalendarUtils.getSelectDay().month,
                        CalendarUtils.getSelectDay().day);
                DayBean weekFirst = getFirstDayOfWeek(position);
                if (!currentDayWeekFirst.equals(weekFirst)) {//选中日期不在这一周
                    // Keeps the weekday: if the selected day is the third of its week, the third
                    // day of the new week is chosen.
                    DayBean offtsetDay = CalendarUtils.getOffsetDay(weekFirst, indexWeek - 1);
                    if (isValidateDay(offtsetDay)) {//对应的日期是在区间内
                        if (mListener != null) {
                            mListener.onSelectDate(offtsetDay);
                        }
                        // The listener hears of the new day before setSelectDate redraws the
                        // views.
                        setSelectDate(offtsetDay);
                    } else {
                        //否则默认选择新一页的第一个有效日期
                        DayBean dayBean = getFirstValDayOfWeek(weekFirst);
                        if (dayBean == null) {
                            // A week with no day inside the range keeps the old selection, and
                            // this return comes before mCurrentPosition is updated.
                            return;
                        }
                        if (mListener != null) {
                            mListener.onSelectDate(dayBean);
                        }
                        setSelectDate(dayBean);
                    }

                }
            }
            mCurrentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void init() {
        mMinDay = CalendarUtils.getMinDay();
        mMinPostion = CalendarUtils.getMinPosition();
        DayBean maxDay = CalendarUtils.getMaxDay();
        // The page count covers every week from the minimum to the maximum day with both ends
        // included, hence the + 1.
        mMaxCount = CalendarUtils.getOffsetWeek(mMinDay, maxDay) + 1;
        mCurrentDay = CalendarUtils.getSelectDay();
        mCurrentPosition = CalendarUtils.getOffsetWeek(mMinDay, mCurrentDay);
        mAdapter =
                new CalendarWeekAdapter(mContext, mMaxCount, mMinPostion, mMinDay,
                        new OnDateSelectListener() {
                            @Override
                            public void onSelectDate(DayBean dayBean) {
                                // Clicks on days outside mMinDay and the maximum day stop here, so
                                // outer listeners get only in-range days.
                                if (!isValidateDay(dayBean)) {
                                    return;
                                }
                                if (mListener != null) {
                                    mListener.onSelectDate(dayBean);
                                }
                            }
                        });
        // One page on each side keeps at most three pages alive, which matches the adapter's three
        // shared week views.
        setOffscreenPageLimit(1);
        addOnPageChangeListener(mPageChangeListener);
        setAdapter(mAdapter);
        setCurrentItem(mCurrentPosition);
    }

    public DayBean getFirstValDayOfWeek(DayBean day) {
        List<DayBean> datas = CalendarUtils.getWeekDayList(day.year, day.month, day.day);
        // Checks the days in the order getWeekDayList returns them and gives the first one in
        // range, or null if there is none.
        for (int i = 0; i < datas.size(); i++) {
            if (isValidateDay(datas.get(i))) {
                return datas.get(i);
            }
        }
        return null;
    }

    public boolean isValidatePosition(int position) {
        if (position < mMinPostion || position > mMaxCount - 1) {
            return false;
        }
        return true;
    }

    public boolean isValidateDay(DayBean day) {
        // Both bounds are inclusive, and the maximum day is read from CalendarUtils on every call.
        if (CalendarUtils.compareTo(day, CalendarUtils.getMaxDay()) > 0
                || CalendarUtils.compareTo(day, mMinDay) < 0) {
            return false;
        }
        return true;
    }

    private DayBean getFirstDayOfWeek(int position) {
        int offset = position - mMinPostion;
        DayBean first =
                CalendarUtils.getFirstDayOfWeek(mMinDay.year, mMinDay.month, mMinDay.day + offset * 7);
        return first;
    }

    public void setOnSelectListener(OnDateSelectListener listener) {
        mListener = listener;
    }

    public void setSelectDate(DayBean day) {
        int position = CalendarUtils.getOffsetWeek(mMinDay, day) + mMinPostion;
        // An out-of-range position returns without moving the pager or redrawing.
        if (!isValidatePosition(position)) {
            return;
        }
        if (getCurrentItem() != position) {

            // A jump of more than one page has no animation, for example from page 4 to page 7; a
            // move to page 5 scrolls smoothly.
            if (Math.abs(position - getCurrentItem()) > 1) {
                this.setCurrentItem(position, false);
            } else {
                setCurrentItem(position, true);
            }
        }
        // Runs even when the page stays the same, so the highlight follows a new selection within
        // the same week.
        mAdapter.updateState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with unspecified height so it reports its natural height, and
            // the tallest becomes the exact pager height; with no children the height is 0.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void updateState() {
        mAdapter.updateState();
    }
}
