/*
 * Clips the image drawing to a rounded rectangle the size of the view whenever either radius is
 * positive.
 */
package com.pelnevo.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rounded rectangle with the given corner radii (px).
 */
public class RoundImageViewP extends AppCompatImageView {
    private float mRoundX;
    private float mRoundY;
    /**
     * The path and rect are reused on every draw, so no objects are allocated per frame.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageViewP(Context context) {
        super(context);
    }

    public RoundImageViewP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置圆角大小（px），0 为直角
     */
    public void setRoundSize(float roundX, float roundY) {
        this.mRoundX = roundX;
        this.mRoundY = roundY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Either radius above zero turns clipping on; when both are zero, the image is drawn
        // unclipped.
        if (mRoundX > 0 || mRoundY > 0) {
            mClipPath.reset();
            // Uses the full view bounds, so the corners are cut at the view's edge even when
            // padding insets the image.
            mRect.set(0, 0, getWidth(), getHeight());
            mClipPath.addRoundRect(mRect, mRoundX, mRoundY, Path.Direction.CW);
            // The clip only affects what super.onDraw paints; the background is drawn before
            // onDraw, so it keeps square corners.
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }
}
