package com.pelnevo.common.ui.RoundedView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView on a fully rounded background (a circle when width equals height).
 */
public class RoundedTextView extends AppCompatTextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundedTextView(Context context) {
        this(context, null);
    }

    public RoundedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setShape(GradientDrawable.RECTANGLE);
        // A plain colour set as android:background in XML becomes the round background's colour.
        mBackground.setColor(getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT);
        setBackground(mBackground);
    }

    /**
     * @param colorResId 颜色资源id，如 R.color.xyl_red
     */
    public void setRoundBackgroundColor(int colorResId) {
        mBackground.setColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackground.setCornerRadius(Math.min(w, h) / 2f);
    }
}
