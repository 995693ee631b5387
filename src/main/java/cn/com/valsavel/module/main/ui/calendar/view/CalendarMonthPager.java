/*
 * ViewPager of month pages from CalendarUtils.getMinDay to getMaxDay. Each page index is the month
 * offset from the minimum day plus the minimum position. Taps on greyed cells from an adjacent
 * month turn the page to that month. Swiping to a new month selects its 1st unless the shared
 * selected day already lies in that month. The pager's height is set to its tallest child page.
 */
package cn.com.valsavel.module.main.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.valsavel.module.main.ui.calendar.OnDateSelectListener;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.bean.DayState;
import cn.com.valsavel.module.main.ui.calendar.utils.CalendarUtils;

public class CalendarMonthPager extends ViewPager {
    private Context mContext;
    private CalendarMonthAdapter mAdapter;
    public DayBean mMinDay;
    private DayBean mCurrentDay;
    private int mMinPostion;
    private int mCurrentPosition;
    private int mMaxCount;
    private OnDateSelectListener mListener;

    public CalendarMonthPager(Context context) {
        this(context, null);
        mContext = context;
        init();
    }

    public CalendarMonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mMinDay = CalendarUtils.getMinDay();
        mMinPostion = CalendarUtils.getMinPosition();

        DayBean maxDay = CalendarUtils.getMaxDay();
        // Inclusive month count; for example, January 2020 through December 2025 gives 5*12 + 11 +
        // 1 = 72 pages.
        mMaxCount = CalendarUtils.getOffsetMonth(mMinDay, maxDay) + 1;

        mCurrentDay = CalendarUtils.getSelectDay();
        mCurrentPosition = CalendarUtils.getOffsetMonth(mMinDay, mCurrentDay);

        mAdapter = new CalendarMonthAdapter(mContext, mMaxCount, mMinPostion, mMinDay, new OnDateSelectListener() {
            @Override
            public void onSelectDate(DayBean dayBean) {
                // A tap on a next-month cell is reported and the pager moves on one page; when no
                // such page exists, the tap is dropped and not reported.
                if (dayBean.state == DayState.NEXT_MONTH) {
                    int pos = getCurrentItem() + 1;
                    if (isValidatePosition(pos)) {
                        // The listener runs before the page changes, so the shared selected day
                        // already lies in the target month when onPageSelected checks it, and it
                        // is not replaced by the 1st.
                        if (mListener != null) {
                            mListener.onSelectDate(dayBean);
                        }

                        setCurrentItem(pos, true);
                        updateState();
                    }
                } else if (dayBean.state == DayState.PAST_MONTH) {
                    int pos = getCurrentItem() - 1;
                    if (isValidatePosition(pos)) {
                        if (mListener != null) {
                            mListener.onSelectDate(dayBean);
                        }

                        setCurrentItem(pos, true);
                        updateState();
                    }
                } else {
                    if (mListener != null) {
                        mListener.onSelectDate(dayBean);
                    }
                }
            }
        });
        // Keeps at most the current page and one on each side, matching the three views the
        // adapter reuses.
        setOffscreenPageLimit(1);
        addOnPageChangeListener(mPageChangeListener);
        setAdapter(mAdapter);
        // mCurrentPosition already equals this index, so onPageSelected, if it fires, won't
        // overwrite the selection.
        setCurrentItem(mCurrentPosition);
    }

    /**
     * Valid indexes run from the minimum position up to the page count minus one, inclusive.
     */
    public boolean isValidatePosition(int pos) {
        return pos >= mMinPostion && pos <= mMaxCount - 1;
    }

    private OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swiping to a new month that doesn't hold the selected day moves the selection to
            // that month's 1st and reports it.
            if (mCurrentPosition != position) {
                DayBean selectDay = CalendarUtils.getSelectDay();
                DayBean firstDay = getFirstDayOfMonth(position);
                if (selectDay.year != firstDay.year || selectDay.month != firstDay.month) {
                    if (mListener != null) {
                        mListener.onSelectDate(firstDay);
                    }
                    setSelectDate(firstDay);
                }
            }
            mCurrentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Returns the 1st of the page's month; for example, offset 14 from January 2020 gives month
     * 15, which resolves to March 2021.
     */
    private DayBean getFirstDayOfMonth(int position) {
        int offset = position - mMinPostion;
        return CalendarUtils.getMonthFirstDay(mMinDay.year, mMinDay.month + offset);
    }

    public void setOnSelectListener(OnDateSelectListener listener) {
        mListener = listener;
    }

    /**
     * Targets out of range are ignored without a refresh. A neighbouring page is reached with
     * animation and a farther one immediately; for example, from page 5, page 6 animates and page
     * 9 jumps.
     */
    public void setSelectDate(DayBean dayBean) {
        int position = CalendarUtils.getOffsetMonth(mMinDay, dayBean) + mMinPostion;
        if (!isValidatePosition(position)) {
            return;
        }

        if (getCurrentItem() != position) {
            if (Math.abs(position - getCurrentItem()) > 1) {
                setCurrentItem(position, false);
            } else {
                setCurrentItem(position, true);
            }
        }
        mAdapter.updateState();
    }

    /**
     * Measures each attached page with unlimited height and fixes the pager to the tallest one, so
     * the pager's height follows its month pages.
     */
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

    public void updateState() {
        mAdapter.updateState();
    }

}
