/*
 * Draws a vertical bar chart with a labelled value axis and a title under each bar, and reports
 * taps on bars. setData finds a rounded axis maximum and step, then requests layout; onMeasure
 * calls calculate, which places the label column, left axis line, plot area, bottom line and title
 * row as rects. onDraw paints each part, and drawBar records each bar's column for hit testing. A
 * GestureDetector fed from onTouchEvent maps a confirmed single tap to a column index for the
 * OnEventListener, so taps only resolve after a draw.
 */
package cn.com.valsavel.ui.digram;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.com.aienglish.aienglish.R;

import com.pelnevo.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {

    private Context mContext;

    private Paint mBarPaint;
    private Paint mUnitPaint;
    private Paint mTestPaint;
    private Paint mTitlePaint;

    private BarChartItem[] mChartItems;

    private RectF mUnitRect;

    private RectF mLeftLineRect;
    private RectF mBarsRect;
    private RectF mBottomLineRect;
    private RectF mTitleRect;

    private int mLeftLineWidth = 1;
    private int mLeftLineMarginLeft;
    private int mBottomLineMarginBottom;
    private int mBottonLineHeight = 1;

    private int mBarBgColor;

    private int mBarHeight;
    private int mBarWidth;

    /**
     * Number of axis steps; labels run from 0 up to this many steps, so six values are drawn.
     */
    private int mUnitCount = 5;
    /**
     * Top of the value axis, mUnitSize times mUnitCount; bar heights are scaled against it.
     */
    private int mUnitMaxValue;
    private int mUnitSize;
    private float mUnitFontHeight;
    private float mTitleFontHeight;

    private GestureDetector mGestureDecetor;

    /**
     * Column rectangles in view coordinates, rebuilt on every drawBar pass and read by the tap
     * handler; empty until the first draw after data is set.
     */
    private List<RectF> mBarRectList;

    private OnEventListener mOnEventListener;


    public BarChartView(Context context) {
        super(context);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChart);
        typedArray.recycle();
        init();
    }

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mContext = getContext();
        mBarRectList = new ArrayList<>();
        final Resources resources = mContext.getResources();
        // Being clickable makes View.onTouchEvent consume the down event, so the gesture detector
        // keeps receiving the rest of each gesture.
        setClickable(true);

        mBarHeight = DensityUtils.dp2px(mContext, 130);
        mBarWidth = DensityUtils.dp2px(mContext, 12);
        mLeftLineMarginLeft = DensityUtils.dp2px(mContext, 12);
        mBottomLineMarginBottom = DensityUtils.dp2px(mContext, 6);
        mBarBgColor = resources.getColor(R.color.divider_gray);


        mBarPaint = new Paint();
        // Bars are drawn as vertical lines, so the stroke width is the bar width.
        mBarPaint.setStrokeWidth(mBarWidth);
        mBarPaint.setAntiAlias(true);
        mBarPaint.setStyle(Paint.Style.STROKE);

        mUnitPaint = new Paint();
        mUnitPaint.setTextSize(DensityUtils.sp2px(mContext, 10));
        mUnitPaint.setAntiAlias(true);
        mUnitPaint.setColor(resources.getColor(R.color.text_gray_light));

        mTitlePaint = new Paint();
        mTitlePaint.setStrokeWidth(2);
        mTitlePaint.setTextSize(DensityUtils.sp2px(mContext, 12));
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setColor(resources.getColor(R.color.text_black));

        mTestPaint = new Paint();
        mTestPaint.setColor(Color.RED);
        mTestPaint.setStyle(Paint.Style.FILL);

        mTitlePaint.setAntiAlias(true);

        Paint.FontMetrics unitFontMetrics = mUnitPaint.getFontMetrics();
        mUnitFontHeight = unitFontMetrics.bottom - unitFontMetrics.top;

        Paint.FontMetrics fontMetrics = mTitlePaint.getFontMetrics();
        mTitleFontHeight = fontMetrics.bottom - fontMetrics.top;

        mGestureDecetor = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                // Hit areas are whole columns from plot top to plot bottom, not only the filled
                // part, so a tap above a short bar still selects it.
                for (int i = 0; i < mBarRectList.size(); i++) {
                    RectF barItem = mBarRectList.get(i);
                    boolean contains = barItem.contains(e.getX(), e.getY());
                    if (contains) {
                        if (mOnEventListener != null) {
                            // The reported point is in screen coordinates: the column's horizontal
                            // centre and its top edge plus 5 dp, shifted by this view's on-screen
                            // position.
                            float tx = location[0] + (barItem.left + barItem.right) / 2.0f;
                            float ty = location[1] + barItem.top + DensityUtils.dp2px(mContext, 5);
                            mOnEventListener.onClickEvent(tx, ty, i);
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            }
        });
    }

    public void setData(List<? extends BarChartItem> data) {
        // An empty list reaches the array overload and is ignored there, which keeps the previous
        // data.
        setData(data.toArray(new BarChartItem[data.size()]));
    }

    public void setData(BarChartItem[] array) {
        if (array == null || array.length == 0) {
            return;
        }

        mChartItems = array;
        mBarRectList.clear();

        int max = 0;

        // max starts at 0, so negative numbers never raise it.
        for (int i = 0; i < mChartItems.length; i++) {
            max = Math.max(mChartItems[i].getNumber(), max);
        }

        // unit size must be a multiple of a power of ten matching the digits of the rough unit
        int n = (max / mUnitCount) + ((max % mUnitCount > 0) ? 1 : 0);
        int len = ("" + n).length();
        int product = 1;
        if (len > 1) {
            for (int i = 0; i < len - 1; i++) {
                product *= 10;
            }
        }

        // Raises max until it splits into mUnitCount equal steps that are multiples of product. A
        // largest value of 123 gives a rough step of 25, two digits and product 10, and the loop
        // stops at 150: step 30, axis top 150. A largest value of 37 gives product 1 and stops at
        // 40 with a step of 8.
        while (true) {
            if (max % mUnitCount == 0) {
                int unitSize = max / mUnitCount;
                if (unitSize % product == 0) {
                    mUnitSize = unitSize;
                    mUnitMaxValue = unitSize * mUnitCount;
                    break;
                }
            }
            max++;
        }
        // The layout rects come from onMeasure, so new data asks for a new measure pass.
        requestLayout();
        invalidate();
    }

    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDecetor.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawUnit(canvas, mUnitRect);
        drawLeftLine(canvas, mLeftLineRect);
        drawBar(canvas, mBarsRect);
        drawBottomLine(canvas, mBottomLineRect);
        drawTitle(canvas, mTitleRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so getMeasuredWidth is set when calculate reads it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculate();
        // Before any data the rects stay null and the default measurement is kept; otherwise the
        // height ends at the bottom of the title row.
        if (mTitleRect != null) {
            int hms = MeasureSpec.makeMeasureSpec((int) mTitleRect.bottom, MeasureSpec.UNSPECIFIED);
            setMeasuredDimension(widthMeasureSpec, hms);
        }
    }

    private void calculate() {
        if (mChartItems == null || mChartItems.length == 0) {
            return;
        }

        int measuredWidth = getMeasuredWidth();
        // A zero width, as in an early measure pass, leaves the previous rects in place.
        if (measuredWidth <= 0) {
            return;
        }

        float maxNumberWidth = mUnitPaint.measureText("" + mUnitMaxValue);
        float leftLineLeft = maxNumberWidth + mLeftLineMarginLeft;
        mUnitRect = new RectF(0, 0, maxNumberWidth, mBarHeight);
        // The plot starts one unit-font height below the top, so the highest label, whose baseline
        // sits at that height, fits above it.
        mLeftLineRect = new RectF(leftLineLeft, mUnitFontHeight, leftLineLeft, mBarHeight + mUnitFontHeight);
        mBarsRect = new RectF(leftLineLeft + mLeftLineWidth, mUnitFontHeight, measuredWidth, mBarHeight + mUnitFontHeight);
        mBottomLineRect = new RectF(mBarsRect.left, mBarsRect.bottom, mBarsRect.right, mBarsRect.bottom);
        mTitleRect = new RectF(mBottomLineRect.left,
                mBottomLineRect.bottom + mBottomLineMarginBottom,
                mBottomLineRect.right,
                mBottomLineRect.bottom + mBottomLineMarginBottom + mTitleFontHeight);
    }

    private void drawUnit(Canvas canvas, RectF rectF) {
        if (rectF == null) {
            return;
        }

        float rectWidth = (rectF.right - rectF.left);
        float space = (rectF.bottom - rectF.top) / mUnitCount;

        Paint.FontMetrics fontMetrics = mUnitPaint.getFontMetrics();
        float unitFontHeight = fontMetrics.bottom - fontMetrics.top;

        // Labels go from the highest value down to 0, right-aligned in the label column. Label i
        // has its baseline at (mUnitCount - i) * space plus the font height, which is the plot
        // height of value i: the top label meets the plot top and 0 meets the plot bottom.
        for (int i = mUnitCount; i >= 0; i--) {
            int num = mUnitSize * i;
            float numWidth = mUnitPaint.measureText("" + num);
            float x = rectWidth - numWidth;
            float y = ((mUnitCount - i) * space) + unitFontHeight;
            canvas.drawText(num + "", x, y, mUnitPaint);
        }
    }

    private void drawLeftLine(Canvas canvas, RectF rect) {
        if (rect == null) {
            return;
        }

        canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, mUnitPaint);
    }

    private void drawBottomLine(Canvas canvas, RectF rect) {
        if (rect == null) {
            return;
        }

        canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, mUnitPaint);
    }

    private void drawBar(Canvas canvas, RectF rectF) {
        if (rectF == null) {
            return;
        }

        float barItemMaxHeight = (rectF.bottom - rectF.top);
        int count = mChartItems.length;
        // Columns split the plot width equally; each gets a full-height background stroke first,
        // then the item's bar over it.
        float space = ((rectF.right - rectF.left) / count);

        mBarRectList.clear();

        for (int i = 0; i < count; i++) {
            float left = rectF.left + (i * space);
            float top = rectF.top;
            float right = rectF.left + (space * (i + 1));
            float bottom = rectF.bottom;
            RectF itemBarRectF = new RectF(left, top, right, bottom);
            mBarRectList.add(itemBarRectF);
            float centerX = itemBarRectF.left + (itemBarRectF.right - itemBarRectF.left) / 2;

            // bg color
            mBarPaint.setColor(mBarBgColor);
            canvas.drawLine(centerX, itemBarRectF.bottom, centerX, itemBarRectF.top, mBarPaint);

            // bar color
            mBarPaint.setColor(mChartItems[i].getBarColor());
            // A value of 30 on a 150 axis fills one fifth of the 130 dp plot height, 26 dp.
            float barHeight = (mChartItems[i].getNumber() * 1.0f / mUnitMaxValue) * barItemMaxHeight;
            canvas.drawLine(centerX, itemBarRectF.bottom, centerX, itemBarRectF.bottom - barHeight, mBarPaint);
        }
    }

    private void drawTitle(Canvas canvas, RectF rectF) {
        if (rectF == null) {
            return;
        }

        canvas.save();
        canvas.translate(rectF.left, rectF.top);

        int count = mChartItems.length;
        float barItemMaxHeight = (rectF.bottom - rectF.top);
        // The title row shares the plot's left and right edges, so the same column width puts each
        // title centred under its bar.
        float space = ((rectF.right - rectF.left) / count);

        mTestPaint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < count; i++) {
            String title = mChartItems[i].getTitle();
            float left = space * i;
            float top = 0;
            float right = space * (i + 1);
            float bottom = barItemMaxHeight;

            RectF titleRect = new RectF(left, top, right, bottom);

            float measureText = mTitlePaint.measureText(title);
            float textLeft = (titleRect.right - titleRect.left) / 2 + titleRect.left - measureText / 2;

            Paint.FontMetrics f = mTitlePaint.getFontMetrics();
            // A baseline at minus the font's top puts the text's top edge at the top of the row.
            float textTop = -f.top;
            canvas.drawText(title, textLeft, textTop, mTitlePaint);
        }

        canvas.restore();
    }

    /**
     * Receives the tap point in screen coordinates and the index of the tapped item in the data.
     */
    public interface OnEventListener {
        void onClickEvent(float x, float y, int position);
    }
}
