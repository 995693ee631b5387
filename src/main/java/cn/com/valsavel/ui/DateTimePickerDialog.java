/*
 * Bottom-anchored, full-width dialog that picks a date and a 24-hour time and reports them as one
 * epoch-millisecond value. show(long) stores the start time, falling back to now for values of 0
 * or less. It writes that time into the pickers directly when they already exist. On the first
 * show the pickers are created only in onCreate, so a one-shot global layout listener applies the
 * stored time through updateView. Confirm rebuilds a Calendar in the device time zone from the
 * picker fields, with seconds and milliseconds zeroed.
 */
package cn.com.valsavel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.ui.datePicker.CustomTimePicker;

import com.pelnevo.common.ui.dialog.CustomDialog;

import java.util.Calendar;

public class DateTimePickerDialog extends CustomDialog {

    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private DatePicker mDatePicker;
    private CustomTimePicker mTimePicker;
    private OnEventListener mListener;
    /**
     * Start time in epoch milliseconds; 0 means not set, and updateView then uses the current
     * time.
     */
    private long mInitTimeInMills;

    public DateTimePickerDialog(Context context) {
        super(context);
        setLayoutId(R.layout.eapply_layout_date_time_picker);
        setCancelable(true);
        setWidthRadio(1.0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mDatePicker = (DatePicker) findViewById(R.id.date_picker);
        mTimePicker = (CustomTimePicker) findViewById(R.id.time_picker);
        // Hours run 0 to 23, with no AM/PM control.
        mTimePicker.setIs24HourView(true);

        getWindow().setGravity(Gravity.BOTTOM);

        mDatePicker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waiting for a non-zero width means the pickers are laid out before updateView
                // sets them; the listener then removes itself, so this happens once per dialog.
                if (mDatePicker.getWidth() > 0) {
                    updateView();
                    mDatePicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        mBtnConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                // Starts from now, but every field down to milliseconds is overwritten, so only
                // the time zone carries over; e.g. hour 14 and minute 5 give 14:05:00.000 local
                // time on the picked day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, mDatePicker.getYear());
                calendar.set(Calendar.MONTH, mDatePicker.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
                calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
                calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                mListener.onDateTimeSelect(calendar.getTimeInMillis());
            }
            // Dismisses whether or not a listener is set.
            dismiss();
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

    /**
     * @param timeInMillis 初始时间戳（毫秒），小于等于0时使用当前时间
     */
    public void show(long timeInMillis) {
        mInitTimeInMills = timeInMillis;
        // e.g. show(0) and show(-1) both start from the current time.
        if (mInitTimeInMills <= 0L) {
            mInitTimeInMills = Calendar.getInstance().getTimeInMillis();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mInitTimeInMills);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Tests the original argument, not the fallback. After the first show, a value of 0 or
        // less leaves both pickers on what they last held, since updateView does not run again.
        if (mDatePicker != null && timeInMillis > 0) {
            mDatePicker.updateDate(year, month, day);
        }
        if (mTimePicker != null && timeInMillis > 0) {
            mTimePicker.setCurrentHour(hour);
            mTimePicker.setCurrentMinute(minute);
        }
        // On the first show this triggers onCreate, which registers the layout listener.
        this.show();
    }

    private void updateView() {

        Calendar calendar = Calendar.getInstance();

        // Covers a first show through plain show(), which never sets the field.
        if (mInitTimeInMills <= 0L) {
            mInitTimeInMills = calendar.getTimeInMillis();
        }

        calendar.setTimeInMillis(mInitTimeInMills);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Calendar months are zero-based like DatePicker's, so no shift is needed.
        mDatePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });

        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

            }
        });

        // Blocks focus on the date picker's inner fields, so they change by scrolling, not by
        // keyboard; the time picker is left as it is.
        mDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }


    /**
     * 事件监听
     */
    public interface OnEventListener {
        /**
         * Receives the local date and minute as epoch milliseconds, seconds always 0, just before
         * the dialog dismisses.
         */
        void onDateTimeSelect(long timeInMillis);
    }

}
