/*
 * Sizes a RelativeLayout so its height is its width times a ratio, taken from the
 * height_to_width_ratio attribute or setRadioHeightToWidth. The height is not capped to what the
 * parent offers. A ratio of zero or below, the -1 default, measures as a plain RelativeLayout.
 */
package cn.com.valsavel.module.main.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.com.aienglish.aienglish.R;

/**
 * 目的 按比例缩放的RelativeLayout
 */
public class RadioRelativeLayout extends RelativeLayout {
    /**
     * Protected so subclasses can read or set it; changing it directly skips the requestLayout
     * done by the setter.
     */
    protected float mRadioHeightToWidth;

    public RadioRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RadioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RadioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RatioView);
        // -1 is also the fallback passed to getFloat, so a missing attribute leaves ratio sizing
        // off.
        mRadioHeightToWidth = -1;

        if (a != null) {
            mRadioHeightToWidth = a.getFloat(R.styleable.RatioView_height_to_width_ratio,
                    mRadioHeightToWidth);
            a.recycle();
        }
    }

    public void setRadioHeightToWidth(float ratio) {
        mRadioHeightToWidth = ratio;
        // requestLayout makes the new ratio apply on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRadioHeightToWidth <= 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                    getDefaultSize(0, heightMeasureSpec));

            int width = getMeasuredWidth();
            // Height follows width alone, even if the parent offered less: width 400 and ratio
            // 0.75 give 300. The cast truncates fractional pixels.
            int height = (int) (getMeasuredWidth() * mRadioHeightToWidth);

            int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // EXACTLY specs make the RelativeLayout and its children lay out at the computed size.
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
