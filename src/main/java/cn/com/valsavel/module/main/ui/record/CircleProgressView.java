/*
 * Draws a round progress indicator: a thin background ring and, when enabled, an arc that starts
 * at twelve o'clock and sweeps clockwise by current over max, with a filled dot at its tip. Colors
 * and widths default to resource colors and dp sizes, and XML attributes may override them. Set
 * the maximum before the current value, because the current value is clamped to the maximum and
 * then redrawn.
 */
package cn.com.valsavel.module.main.ui.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.utils.DensityUtil;

import com.pelnevo.common.utils.Logger;

public class CircleProgressView extends View {

    /**
     * One paint is shared by all three shapes, so onDraw resets its style, width and color before
     * drawing each one.
     */
    private Paint mPaint;
    private int mBgColor;
    private int mBgCircleWidth;
    private int mProgressColor;
    private int mProgressCircleWidth;
    private int mCursorColor;
    private int mCursorCircleRadius;
    /**
     * Starts at 0, so any current value set before setMaxProgress is clamped to 0.
     */
    private int mMaxValue;
    private int mCurrentValue;
    private boolean mIsShowCursor = true;
    /**
     * False by default, so only the background ring is drawn until setIsShowProgress(true) is
     * called.
     */
    private boolean mIsShowProgress;
    public CircleProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mBgColor = context.getResources().getColor(R.color.gray_E6E6E6);
        mBgCircleWidth = DensityUtil.dp2px(1f);
        mProgressColor = context.getResources().getColor(R.color.green_31CCAC);
        mProgressCircleWidth = DensityUtil.dp2px(2f);
        mCursorColor = mProgressColor;
        mCursorCircleRadius = DensityUtil.dp2px(2f);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
            mBgColor = typedArray.getColor(R.styleable.CircleProgressView_bg_color, mBgColor);
            mProgressColor = typedArray.getColor(R.styleable.CircleProgressView_progress_color, mProgressColor);
            mBgCircleWidth = typedArray.getDimensionPixelOffset(R.styleable.CircleProgressView_bg_circle_width, mBgCircleWidth);
            mProgressCircleWidth = typedArray.getDimensionPixelOffset(R.styleable.CircleProgressView_bg_circle_width, mProgressCircleWidth);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int length = Math.min(width, height);
        int pLeft = width / 2;
        int pTop = height / 2;
        // Pulls the ring in by the largest stroke width or dot radius so every stroke stays inside
        // the view. Example: a 100x80 view with widths 1 and 2 px and dot radius 2 px gets radius
        // 40 - 2 = 38.
        int radius = length / 2 - Math.max(Math.max(mBgCircleWidth,mCursorCircleRadius), mProgressCircleWidth);
        // The style must be reset here because the last draw may have left the shared paint in
        // FILL style from the cursor dot.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBgCircleWidth);
        mPaint.setColor(mBgColor);
        canvas.drawCircle(pLeft, pTop, radius, mPaint);

        if (mIsShowProgress) {
            mPaint.setStrokeWidth(mProgressCircleWidth);
            mPaint.setColor(mProgressColor);
            RectF rectF = new RectF(pLeft - radius, pTop - radius, pLeft + radius, pTop + radius);
            // Example: current 25 with max 100 gives 90 degrees, so the arc runs from the top
            // (-90) to three o'clock.
            float angle = mCurrentValue * 360f / mMaxValue;
            canvas.drawArc(rectF, -90, angle, false, mPaint);

            if (mIsShowCursor) {
                // The dot is drawn at the top of the ring on a canvas rotated by the sweep angle
                // around the center, which puts it on the arc's end. Save and restore keep that
                // rotation out of later drawing.
                canvas.save();
                canvas.rotate(angle, pLeft, pTop);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mCursorColor);
                canvas.drawCircle(pLeft, pTop - radius, mCursorCircleRadius, mPaint);
                canvas.restore();
            }
        }
    }

    public void setIsShowProgress(boolean isShow) {
        mIsShowProgress = isShow;
        invalidate();
    }

    public void setShowCursor(boolean show) {
        mIsShowCursor = show;
        invalidate();
    }

    public void setMaxProgress(int max) {
        // Does not redraw. A following setCurrentProgress call clamps against the new maximum and
        // invalidates.
        mMaxValue = max;
    }

    public void setCurrentProgress(int current) {
        if (current < 0) {
            current = 0;
        }
        mCurrentValue = current > mMaxValue ? mMaxValue : current;
        Logger.printE("progress", "max==%d,  current==%d", mMaxValue, mCurrentValue);
        invalidate();
    }
}
