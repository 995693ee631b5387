/*
 * Bottom-anchored year-and-month picker built on a DatePicker whose day spinner is hidden. The
 * start date comes from show(DateBean) or show(long), which store it in mInitDateBean and, once
 * the picker exists, also push it straight into the picker. On first display a one-shot layout
 * listener calls updateView to initialise the picker from that stored date, or from today. Confirm
 * reports the picker's year, zero-based month and day as a DateBean.
 */
package cn.com.velnolor.module.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.me.bean.DateBean;

import com.pelnevo.common.ui.dialog.CustomDialog;

import java.util.Calendar;

public class YearMonthPickerDialog extends CustomDialog {

    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private OnEventListener mListener;
    private DatePicker mDatePicker;
    private long mInitTimeInMills;
    private DateBean mInitDateBean;


    public YearMonthPickerDialog(Context context) {
        super(context);
        setLayoutId(R.layout.filter_layout_yearmonth_picker);
        setCancelable(true);
        setWidthRadio(1.0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mDatePicker = findViewById(R.id.date_picker);
        // hide the system day spinner so only year and month can be picked
        mDatePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        getWindow().setGravity(Gravity.BOTTOM);
        // The picker is initialised only after it has been laid out with a non-zero width; the
        // listener then removes itself so later layouts do not reset a date the user has changed.
        mDatePicker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mDatePicker.getWidth() > 0) {
                    updateView();
                    mDatePicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // The date is reported and the dialog closed only when a listener has been set.
        mBtnConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                if (mListener != null) {
                    // DatePicker.getMonth() is zero-based like Calendar.MONTH, so the DateBean
                    // carries 0 for January, matching what show(long) and updateView store.
                    mListener.onDateSelect(new DateBean(mDatePicker.getYear(), mDatePicker.getMonth(),mDatePicker.getDayOfMonth()));
                }
                dismiss();
            }
        });
        mBtnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public void show(DateBean dateBean) {
        mInitDateBean = dateBean;
        // Before the first show the picker is still null, so only mInitDateBean is stored and
        // updateView applies it after layout; on later calls the picker is updated directly.
        if (mDatePicker != null && dateBean != null) {
            mDatePicker.updateDate(dateBean.getYear(), dateBean.getMonth(), dateBean.getDay());
        }
        show();
    }

    public void show(long time) {
        mInitTimeInMills = time;
        // A zero or negative time falls back to the current moment, e.g. show(0) starts at today's
        // date; the picker itself is only updated directly when the caller passed a positive time.
        if (mInitTimeInMills <= 0) {
            mInitTimeInMills = Calendar.getInstance().getTimeInMillis();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mInitTimeInMills);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        mInitDateBean = new DateBean(year, month, day);
        if (mDatePicker != null && time > 0) {
            mDatePicker.updateDate(year, month, day);
        }
        show();
    }

    public interface OnEventListener {
        void onDateSelect(DateBean date);
    }

    /**
     * Reinitialises the picker from mInitDateBean, or from the current date when none was stored
     * before the first layout.
     */
    private void updateView() {
        Calendar calendar = Calendar.getInstance();
        if (mInitDateBean == null) {
            mInitDateBean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // The change listener does nothing; the chosen date is read from the picker only when
        // confirm is pressed.
        mDatePicker.init(mInitDateBean.getYear(),mInitDateBean.getMonth(),mInitDateBean.getDay(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            }
        });

        // Blocking descendant focus keeps the picker's child views from taking input focus.
        mDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

    }

}
