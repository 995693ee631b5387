/*
 * Renders one calendar day: the day number, a today background, a selected background and a marker
 * image. Each is switched by comparing the held DayBean with the today, selected-day and mark list
 * values read from CalendarUtils. setDayBean stores the bean and its state and redraws, while
 * updateState redraws from those stored values. updateState must be called again whenever the
 * selection or the marks change elsewhere. A click passes the bean to the listener and then
 * redraws this view.
 */
package cn.com.valsavel.module.main.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.ui.calendar.OnDateSelectListener;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.bean.DayState;
import cn.com.valsavel.module.main.ui.calendar.utils.CalendarUtils;

import com.pelnevo.common.utils.Logger;

import java.util.List;

/**
 * 天视图
 */
public class DayView extends FrameLayout {
    private View mTodayBackground;
    private View mSelectedBackground;
    private ImageView mIvMaker;
    private TextView mTvDate;
    private DayBean mDayBean;
    /**
     * Copied from the bean in setDayBean; a later change to the bean's state goes unseen until
     * setDayBean is called again.
     */
    private DayState mDayState;
    private OnDateSelectListener mListener;

    public DayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_day, this);
        mTodayBackground = findViewById(R.id.today_background);
        mSelectedBackground = findViewById(R.id.selected_background);
        mTvDate = findViewById(R.id.date);
        mIvMaker = findViewById(R.id.maker);
        // No bean is set yet, so this call returns at the guard in updateState.
        updateState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, not even a redraw.
                if (mListener != null) {
                    Logger.printE("calendarTag", "date onClick==" + mDayBean);
                    mListener.onSelectDate(mDayBean);
                    // Redraws after the listener runs, so a selection change made by the listener
                    // shows on this day at once.
                    updateState();
                }
            }
        });
    }

    public void setDayBean(DayBean dayBean) {
        this.mDayBean = dayBean;
        mDayState = dayBean.state;
        updateState();
    }

    public void updateState() {
        // Covers calls made before setDayBean, when there is nothing to show.
        if (mDayBean == null || mDayState == null || mTvDate == null) {
            return;
        }
        mTvDate.setText(mDayBean.day + "");
        renderToday();
        // renderSelect runs first because it picks the marker's background; renderMarker then only
        // decides whether the marker is visible.
        renderSelect();
        renderMarker();
    }

    public void setOnSelectListener(OnDateSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * 渲染标签
     */
    private void renderMarker() {
        // A marked day shows its marker only when it is not the selected day.
        if (isMarked()) {
            if (isSelect()) {
                mIvMaker.setVisibility(GONE);
            } else {
                mIvMaker.setVisibility(VISIBLE);
                mIvMaker.setEnabled(true);
            }
        } else {
            mIvMaker.setVisibility(GONE);
        }
    }

    /**
     * 是否有标签
     */
    private boolean isMarked() {
        List<String> list = CalendarUtils.getMarkDayList();
        // Matching uses DayBean.toString(), so entries in the mark list must use exactly that text
        // form.
        if (list.contains(mDayBean.toString())) {
            return true;
        }
        return false;
    }

    /**
     * 渲染选择日期
     */
    private void renderSelect() {
        if (isSelect()) {
            mSelectedBackground.setVisibility(VISIBLE);
            mTvDate.setTextColor(getResources().getColor(R.color.calendar_day_selected));
        } else {
            // Unselected days of the past or next month get the dimmed text colour and the
            // inactive marker background; every other unselected day gets the current-month
            // colour.
            if (mDayState != DayState.NEXT_MONTH &&
                    mDayState != DayState.PAST_MONTH) {
                mSelectedBackground.setVisibility(GONE);
                mTvDate.setTextColor(getResources().getColor(R.color.calendar_day_currentmonth));
                mIvMaker.setBackgroundResource(R.drawable.calendar_view_active_mark_background);
            } else {
                mSelectedBackground.setVisibility(GONE);
                mTvDate.setTextColor(getResources().getColor(R.color.calendar_day_uncurrentmonth));
                mIvMaker.setBackgroundResource(R.drawable.calendar_view_unactive_mark_background);
            }
        }
    }

    /**
     * 是否是选择日期
     */
    private boolean isSelect() {
        DayBean day = CalendarUtils.getSelectDay();
        // Compares with DayBean.equals against the selected day, which is fetched again on each
        // call.
        if (mDayBean.equals(day)) {
            return true;
        }
        return false;
    }

    /**
     * 渲染今天
     */
    private void renderToday() {
        if (mDayBean == null) {
            return;
        }
        if (mDayBean.equals(CalendarUtils.getToday())) {
            mTvDate.setText((mDayBean.day + ""));
            mTodayBackground.setVisibility(VISIBLE);
        } else {
            mTvDate.setText((mDayBean.day + ""));
            mTodayBackground.setVisibility(GONE);
        }
    }
}
