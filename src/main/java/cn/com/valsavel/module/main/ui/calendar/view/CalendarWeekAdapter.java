/*
 * Supplies week pages to a ViewPager over mMaxCount weeks but owns only three WeekView instances,
 * picked by position % 3. Each page's days come from getWeekBean, which offsets mMinDayBean by
 * whole weeks, and instantiateItem pushes those days into the chosen view. mSlotPositions records
 * which position each shared view last showed, so destroyItem can tell whether a view still
 * belongs to the page being destroyed. A day click goes out through mListener and then redraws
 * that week.
 */
package cn.com.valsavel.module.main.ui.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.valsavel.module.main.ui.calendar.OnDateSelectListener;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.bean.WeekBean;
import cn.com.valsavel.module.main.ui.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarWeekAdapter extends PagerAdapter {
    private Context mContext;
    private int mMinPosition, mMaxCount;
    private int mCurrentPosition;
    private OnDateSelectListener mListener;
    private ArrayList<WeekView> mWeekViewList = new ArrayList<>();
    private DayBean mMinDayBean;
    /**
     * Indexed by position % 3; holds the last page position shown in that slot, with -1 meaning
     * the slot is still unused.
     */
    private int[] mSlotPositions = {-1, -1, -1};

    public CalendarWeekAdapter(Context context, int maxCount, int minPosition, DayBean minDayBean,
                               OnDateSelectListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mMinDayBean = minDayBean;
        this.mMinPosition = minPosition;
        this.mMaxCount = maxCount;
        // three week views are recycled across all pages
        for (int i = 0; i < 3; i++) {
            mWeekViewList.add(createWeekView(mMinDayBean));
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        this.mCurrentPosition = position;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeekView weekView = getWeekView(position);
        // Claims the shared view before filling it; for example, opening page 7 overwrites slot 1,
        // which page 4 held.
        mSlotPositions[position % 3] = position;
        weekView.updateData(getWeekBean(position));
        weekView.setOnSelectListener(new OnDateSelectListener() {
            @Override
            public void onSelectDate(DayBean dayBean) {
                if (mListener != null) {
                    mListener.onSelectDate(dayBean);
                }
                weekView.updateState();
            }
        });
        // The shared view may still be attached from the page that used this slot earlier, and
        // addView rejects a view that already has a parent, so it is detached first.
        container.removeView(weekView);
        container.addView(weekView);
        return weekView;
    }

    private WeekView createWeekView(DayBean dayBean) {
        WeekView weekView = new WeekView(mContext);
        // Builds the day children once, from the week at position 0; the real days arrive later
        // through updateData.
        weekView.setWeekBean(getWeekBean(0));
        weekView.setOnSelectListener(new OnDateSelectListener() {
            @Override
            public void onSelectDate(DayBean dayBean) {
                if (mListener != null) {
                    mListener.onSelectDate(dayBean);
                }
                weekView.updateState();
            }
        });
        return weekView;
    }

    private WeekView getWeekView(int position) {
        if (mWeekViewList.size() == 3) {
            return mWeekViewList.get(position % 3);
        }
        return null;
    }

    private WeekBean getWeekBean(int position) {
        // Offsets by whole weeks from the minimum day: with mMinPosition 0 and minimum day 3,
        // position 2 asks for the week of day 17. The day number may exceed the month length and
        // is passed unchanged to CalendarUtils.
        List<DayBean> dayList =
                CalendarUtils.getWeekDayList(mMinDayBean.year, mMinDayBean.month,
                        mMinDayBean.day + (position - mMinPosition) * 7);
        WeekBean weekBean = new WeekBean();
        weekBean.setDayList(dayList);

        return weekBean;
    }

    @Override
    public int getCount() {
        return mMaxCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (View) object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view only if no newer position has taken its slot; pages 4 and 7 share a
        // view, so removing it for page 4 after page 7 claimed the slot would detach the page now
        // showing.
        if (mSlotPositions[position % 3] == position) {
            container.removeView((View) object);
        }
    }

    /**
     * 通知视图更新
     */
    public void notifyDataChanged() {
        super.notifyDataSetChanged();
    }

    public void updateState() {
        for (WeekView weekView : mWeekViewList) {
            weekView.updateState();
        }
    }

    public WeekBean getCurrentWeekBean() {
        // Returns the bean held by the slot view of the page last passed to setPrimaryItem, as
        // stored by WeekView.setWeekBean.
        WeekView weekView = getWeekView(mCurrentPosition);
        if (weekView != null) {
            return weekView.getWeekBean();
        }
        return null;
    }
}
