/*
 * Rounded image whose height is derived from its measured width whenever the ratio is positive.
 * The corner radius comes from a shared dimension.
 */
package com.pelnevo.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnevo.common.R;

/**
 * Rounded ImageView whose height follows its width: height = width * heightRadio.
 */
public class RatioRoundImageView extends RoundImageViewP {
    //高宽比，<=0 时按普通ImageView测量
    private float mHeightRadio;

    public RatioRoundImageView(Context context) {
        this(context, null);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same pixel radius is used on both axes, so the corners are circular arcs.
        float radius = getResources().getDimension(R.dimen.common_round_image_radius);
        setRoundSize(radius, radius);
    }

    public void setHeightRadio(float heightRadio) {
        // Equal values are skipped, which avoids a needless layout pass.
        if (this.mHeightRadio != heightRadio) {
            this.mHeightRadio = heightRadio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRadio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The result is truncated, e.g. width 300 with ratio 0.75 gives 225, and 0.333 gives
            // 99.9, cut to 99; EXACTLY then overrides any wrap_content height.
            int height = (int) (width * mHeightRadio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
