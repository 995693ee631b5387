/*
 * Keeps a RelativeLayout at a fixed height-to-width ratio, read from the height_to_width_ratio
 * attribute or set in code. When the ratio would make it taller than the space given, it shrinks
 * both sides. A ratio of zero or below, including the default of -1, falls back to normal
 * RelativeLayout measuring.
 */
package cn.com.valsavel.module.main.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.com.aienglish.aienglish.R;

/**
 * 目的：按比例缩放的RelativeLayout，高度不超过父容器给出的高度
 */

public class MaxRadioRelativeLayout extends RelativeLayout {
    private double mRadioHeightToWidth;

    public MaxRadioRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public MaxRadioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxRadioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化按比例缩放属性
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RatioView);
        if (a != null) {
            // A missing attribute yields -1, which onMeasure treats as ratio sizing turned off.
            mRadioHeightToWidth = a.getFloat(R.styleable.RatioView_height_to_width_ratio, -1);
            a.recycle();
        }
    }

    /**
     * 功能：设置比例
     *
     * @param ratio 比例.
     */
    public void setRadioHeightToWidth(float ratio) {
        mRadioHeightToWidth = ratio;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRadioHeightToWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Takes the size the parent offers for each side as the base before applying the
            // ratio.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                    getDefaultSize(0, heightMeasureSpec));

            int view_width = getMeasuredWidth();
            int view_height = getMeasuredHeight();

            // For an offered 400 by 300 with ratio 1.0, the desired height 400 is capped to 300
            // and the width becomes 300. With ratio 0.5 it ends at 400 by 200.
            int desire_height = (int) (view_width * mRadioHeightToWidth);
            desire_height = Math.min(desire_height, view_height);    // avoid out of parent

            // Width is recomputed from the capped height so the ratio still holds when the height
            // limit applies; the int casts truncate, so a side can come out a pixel short.
            int desire_width = (int) (desire_height / mRadioHeightToWidth);

            int widthSpec = MeasureSpec.makeMeasureSpec(desire_width,
                    MeasureSpec.EXACTLY);

            int heightSpec = MeasureSpec.makeMeasureSpec(desire_height,
                    MeasureSpec.EXACTLY);

            // Children are measured against the exact computed size.
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
