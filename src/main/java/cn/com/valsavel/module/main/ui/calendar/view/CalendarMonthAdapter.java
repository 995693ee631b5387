/*
 * PagerAdapter that serves any number of month pages from three reused MonthView instances,
 * choosing slot position % 3 for each page. instantiateItem re-initialises the slot's view for the
 * month at page offset from the minimum day and attaches it to the pager. destroyItem detaches a
 * view only when its slot still records that position. Date taps are sent to the outer listener
 * before the tapped view refreshes its state.
 */
package cn.com.valsavel.module.main.ui.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.valsavel.module.main.ui.calendar.OnDateSelectListener;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;

import java.util.ArrayList;

public class CalendarMonthAdapter extends PagerAdapter {
    private Context mContext;
    private int mMaxCount;
    private OnDateSelectListener mListener;
    private DayBean mMinDayBean;
    private ArrayList<MonthView> mMonthViewList = new ArrayList<>();
    private int mMinPosition = 0;
    /**
     * Page position last assigned to each of the three slots; -1 means the slot is not yet used.
     */
    private int[] mSlotPositions = {-1, -1, -1};

    public CalendarMonthAdapter(Context context, int maxCount, int minPostion, DayBean minDayBean, OnDateSelectListener listener) {
        mContext = context;
        mListener = listener;
        mMinDayBean = minDayBean;
        mMinPosition = minPostion;
        mMaxCount = maxCount;
        // The three views start on the minimum month; instantiateItem moves them to their real
        // months.
        for (int i = 0; i < 3; i++) {
            mMonthViewList.add(createMonthView(mMinDayBean.year, mMinDayBean.month));
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MonthView monthView = getMonthView(position);
        // Records the new owner of the slot so that a later destroyItem for the slot's previous
        // page leaves this view attached.
        mSlotPositions[position % 3] = position;
        // The month can exceed 12, for example minimum month 1 plus offset 14 gives 15; whether
        // MonthView accepts this depends on initData.
        monthView.initData(mMinDayBean.year, mMinDayBean.month + (position - mMinPosition));
        monthView.setOnSelectListener(new OnDateSelectListener() {
            @Override
            public void onSelectDate(DayBean dayBean) {
                if (mListener != null) {
                    mListener.onSelectDate(dayBean);
                }

                monthView.updateState();
            }
        });

        // The reused view may still be attached under another position, and a view can't be added
        // twice, so it is detached first.
        container.removeView(monthView);
        container.addView(monthView);
        return monthView;
    }

    /**
     * Returns null unless the list holds exactly three views, which the constructor sets up.
     */
    private MonthView getMonthView(int position) {
        if (mMonthViewList.size() == 3) {
            return mMonthViewList.get(position % 3);
        }
        return null;
    }

    private MonthView createMonthView(int year, int month) {
        MonthView monthView = new MonthView(mContext, year, month);
        monthView.setOnSelectListener(new OnDateSelectListener() {
            @Override
            public void onSelectDate(DayBean dayBean) {
                if (mListener != null) {
                    mListener.onSelectDate(dayBean);
                }

                monthView.updateState();
            }
        });
        return monthView;
    }

    @Override
    public int getCount() {
        return mMaxCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View) o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A slot can already be reassigned to a newer page before the old page is destroyed, and
        // removing it then would detach the page being shown.
        if (mSlotPositions[position % 3] == position) {
            container.removeView((View) object);
        }
    }

    public void notifyDataChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Refreshes all three reused views, including off-screen ones.
     */
    public void updateState() {
        for (MonthView monthView : mMonthViewList) {
            monthView.updateState();
        }
    }
}
