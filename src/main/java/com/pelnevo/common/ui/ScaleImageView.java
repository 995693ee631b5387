/*
 * Image button that shrinks to 85% while pressed and returns to full size on release.
 */
package com.pelnevo.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView button that shrinks slightly while pressed.
 */
public class ScaleImageView extends AppCompatImageView {
    private static final float PRESSED_SCALE = 0.85f;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Scaling uses the view's pivot, which defaults to its centre, e.g. a 100px view shows as
        // 85px with equal margins around it.
        float scale = pressed ? PRESSED_SCALE : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
