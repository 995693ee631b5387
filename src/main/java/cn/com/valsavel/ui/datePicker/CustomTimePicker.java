/*
 * Restyles the NumberPicker columns of a TimePicker after layout has given it a width. On each
 * width change the global layout listener sets every column's selection divider to 1 px in a
 * resource colour by writing NumberPicker's private fields through reflection, then resizes every
 * column to a third of this picker's width. findNumberPicker supplies the columns to both steps,
 * and it is run again each time.
 */
package cn.com.valsavel.ui.datePicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import cn.com.aienglish.aienglish.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomTimePicker extends TimePicker {

    public CustomTimePicker(Context context) {
        super(context);
        initView(context);
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Last width that triggered the restyle; its start value of 0 makes passes that still measure
     * 0 wide return early.
     */
    private int lastLayoutWidth;

    private void initView(Context context) {
        // Runs after layout because getWidth() is 0 before it. The listener stays registered but
        // only reapplies when this picker's width changes.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = getWidth();
                if (width == lastLayoutWidth) {
                    return;
                }
                lastLayoutWidth = width;
                setDatePickerDivider(1, getResources().getColor(R.color.gray_E6E6E6));
                resizePikcer();
            }
        });
    }

    private void setDatePickerDivider(int height, int color) {
        try {
            List<NumberPicker> numberPickerList = findNumberPicker(this);
            for (NumberPicker pickerItem : numberPickerList) {
                Class<?> clazz = NumberPicker.class;
                Field[] fields = clazz.getDeclaredFields();
                // Names must match exactly; a NumberPicker with neither field keeps its own
                // divider, and the loop goes on without error.
                for (Field field : fields) {
                    if (field.getName().equals("mSelectionDividerHeight")) {
                        field.setAccessible(true);
                        field.set(pickerItem, height);
                    } else if (field.getName().equals("mSelectionDivider")) {
                        field.setAccessible(true);
                        field.set(pickerItem, new ColorDrawable(color));
                    }
                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void resizePikcer() {
        try {
            List<NumberPicker> numberPickerList = findNumberPicker(this);
            // The count reaches each resize call only as a guard that skips it when no pickers
            // were found; it does not change the width.
            int listSize = numberPickerList.size();
            for (NumberPicker pickerItem : numberPickerList) {
                resizeNumberPicker(pickerItem,listSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> result = new ArrayList<>();
        if (viewGroup == null) {
            return result;
        }

        // The search only goes deeper into LinearLayout children. When such a child yields any
        // pickers, that list is returned at once, so siblings after it are not scanned and pickers
        // collected before it are not kept.
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof NumberPicker) {
                result.add((NumberPicker) childView);
            } else if (childView instanceof LinearLayout) {
                List<NumberPicker> childResult = findNumberPicker((ViewGroup) childView);
                if (childResult.size() > 0) {
                    return childResult;
                }
            }
        }

        return result;
    }

    private void resizeNumberPicker(NumberPicker pickerItem,int size) {
        if (size <= 0 ){
            return;
        }
        int parentWidth = getWidth();
        // A third of this picker's width whatever the count, e.g. 600 px gives 200 px per column.
        // The new params drop any margins or weights the parent set, and the layout they request
        // stops at the width check in the listener.
        int pickerWidth = parentWidth / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pickerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        pickerItem.setLayoutParams(layoutParams);
    }
}
