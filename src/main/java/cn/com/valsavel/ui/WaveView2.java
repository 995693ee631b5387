/*
 * Draws a red wave band that scrolls sideways without end. A linear ValueAnimator, started in init
 * and again on attach if it is not running and cancelled on detach, turns its fraction into a
 * horizontal offset on each frame. createShader draws the wave at that offset into a view-sized
 * bitmap and installs it as a BitmapShader on mPaint, and onDraw paints a rectangle with that
 * paint so the bitmap shows through it.
 */
package cn.com.valsavel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

public class WaveView2 extends View {

    private Paint mPaint;
    /**
     * Distance of each quadratic control point from the centre line; a curve from y back to y with
     * its control at y minus 20 only reaches y minus 10, so crests and troughs are 10 px deep.
     */
    private int offset = 20;
    private int width;
    private int height;

    private int xoffset = 0;
    private int viewY = 0;
    private ValueAnimator animator;
    private int waveSpeed = 50;


    public WaveView2(Context context) {
        super(context);
        init(context);
    }

    public WaveView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        // These start as the display size, so the animator range below is the screen width.
        // onMeasure later overwrites width and height; the update listener scales the sweep to
        // the current width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        height = windowManager.getDefaultDisplay().getHeight();
        animator = new ValueAnimator();
        animator.setFloatValues(0, width);
        animator.setDuration(20 * waveSpeed);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // One sweep moves the wave by exactly one view width, which is also its period, so
                // the restart is seamless; with a width of 1000 and fraction 0.25 the offset is
                // 250.
                xoffset = (int) (animation.getAnimatedFraction() * width);
                createShader();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Any bounded spec takes its full size and UNSPECIFIED falls back to 500 px; the result
        // also replaces the width field that the bitmap and the wave use.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = 500;
        }
        width = result;
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = 500;
        }
        height = result;
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is anchored at the view origin, so the rectangle shows the bitmap pixels at
        // their own positions; with a width of 1000 only the strip from 200 to 800 is painted.
        canvas.drawRect(new Rect(200, 0, width - 200, height), mPaint);
    }

    private void createShader() {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cavas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);

        Path path = new Path();
        // Two copies of one wave period are laid end to end, from offset minus width to offset and
        // from offset to offset plus width, so 0 to width is covered at any offset; each period
        // rises above the centre line in its first half and dips below it in the second.
        viewY = height / 2;
        path.moveTo(xoffset - width, viewY);
        path.quadTo(width / 4 + xoffset - width, viewY - offset, width / 2 + xoffset - width,
                viewY);
        path.moveTo(width / 2 + xoffset - width, viewY);
        path.quadTo((width / 4) * 3 + xoffset - width, viewY + offset, xoffset + width - width, viewY);

        path.moveTo(xoffset, viewY);
        path.quadTo(width / 4 + xoffset, viewY - offset, width / 2 + xoffset, viewY);
        path.moveTo(width / 2 + xoffset, viewY);
        path.quadTo((width / 4) * 3 + xoffset, viewY + offset, width + xoffset, viewY);
        // These lines carry the last contour down to the bitmap bottom and back to the left end of
        // the first copy, so its fill reaches the bottom edge across both copies.
        path.lineTo(width + xoffset, height);
        path.lineTo(xoffset - width, height);
        path.lineTo(xoffset - width, viewY);
        cavas.drawPath(path, paint);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(bitmapShader);
    }
}
