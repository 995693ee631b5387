/*
 * Bottom-anchored, full-width dialog for choosing a date. The views exist only once onCreate has
 * run during the first show. So show(DateBean) applies its date directly when the picker already
 * exists, and otherwise updateView applies it after the first layout pass. Confirm reports the
 * picker's year, month and day to the listener and closes; cancel just closes. Months are
 * zero-based, as DatePicker uses them, so DateBean values go to and from the picker unshifted,
 * with 0 for the first month.
 */
package cn.com.valsavel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.me.bean.DateBean;

import com.pelnevo.common.ui.dialog.CustomDialog;

public class DatePickerDialog extends CustomDialog {

    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private DatePicker mDatePicker;
    private OnEventListener mListener;
    /**
     * Kept so updateView can apply it once the picker is laid out.
     */
    private DateBean mInitDateBean;

    public DatePickerDialog(Context context) {
        super(context);
        setLayoutId(R.layout.me_layout_date_picker);
        setCancelable(true);
        setWidthRadio(1.0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mDatePicker = (DatePicker) findViewById(R.id.date_picker);

        getWindow().setGravity(Gravity.BOTTOM);

        // One-shot: runs updateView the first time the picker has a width, then unregisters, so
        // later shows rely on show(DateBean) updating the picker directly.
        mDatePicker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mDatePicker.getWidth() > 0) {
                    updateView();
                    mDatePicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        mBtnConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                // Month comes straight from getMonth(), zero-based; with no listener the dialog
                // still dismisses.
                mListener.onDateSelect(new DateBean(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth()));
            }
            dismiss();
        });

        mBtnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        mListener = listener;
    }

    /**
     * Adds nothing; calling it directly leaves any earlier initial date in place.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * @param dateBean 初始日期
     */
    public void show(DateBean dateBean) {
        // Stored before show() so that, on the first show, updateView can read it after layout.
        mInitDateBean = dateBean;
        // Before the first show the picker is still null, so this step is skipped.
        if (mDatePicker != null && dateBean != null) {
            mDatePicker.updateDate(dateBean.getYear(), dateBean.getMonth(), dateBean.getDay());
        }
        this.show();
    }

    /**
     * Runs once, from the layout listener; the empty change listener means nothing reacts until
     * confirm.
     */
    private void updateView() {

        // Without an initial date (show(null)) the picker keeps its own, today.
        if (mInitDateBean != null) mDatePicker.init(mInitDateBean.getYear(), mInitDateBean.getMonth(), mInitDateBean.getDay(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });

        // Keeps the picker's inner fields from taking focus, so values change by scrolling rather
        // than keyboard editing.
        mDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }


    /**
     * 事件监听
     */
    public interface OnEventListener {
        /**
         * Receives the chosen date just before the dialog dismisses.
         */
        void onDateSelect(DateBean dateBean);
    }

}
