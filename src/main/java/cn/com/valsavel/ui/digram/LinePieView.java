/*
 * Draws a ring chart: one stroked arc per item, plus a leader line, a number or percentage and a
 * name for each item with a positive number, and optional text in the centre. setData stores the
 * items and their total, and requests a layout. onMeasure then fixes the centre and the arc bounds
 * and calls calculateAll, which turns the numbers into start and sweep angles and places each
 * label in a DataRect. onDraw only paints from those precomputed arrays and rectangles, so a
 * measure pass must run after setData before anything is drawn. Each label is checked against the
 * labels of earlier items, and on overlap it is moved above or below the one it hits.
 */
package cn.com.valsavel.ui.digram;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.com.aienglish.aienglish.R;

import com.pelnevo.common.utils.DensityUtils;

/**
 * 饼状统计图
 */
public class LinePieView extends View {

    public static final int DEFAULT_WIDTH = 600;
    public static final int DEFAULT_HEIGHT = 600;


    private Context mContext;
    /**
     * Filled by setCenterText and used in onDraw to centre the text on the ring's centre.
     */
    private Rect centerTextBound = new Rect();
    private Paint mArcPaint; // 画弧形的画笔
    private Paint centerTextPaint; //圆心文字画笔
    private Paint mNamePaint;  //名字画笔
    private Paint mNumberPaint;  //数量画笔

    private float centerTextSize = 50; //圆心文字大小 默认50px
    private float nameTextSize = 20;   //名字大小 默认20px
    private float numberTextSize = 20;   //数量大小 默认20px

    /**
     * Computed as bottom minus top of the paint's font metrics; used to stack labels and to size
     * the view.
     */
    private float mTitleFontHeight; //名字的文字高度
    private float mNumberFontHeight; //数量的文字高度

    private int centerTextColor = Color.BLACK; //圆心文本颜色
    private int nameTextColor = Color.BLACK;   //名字颜色

    /**
     * Stroke width of the arc paint; the stroke is centred on the radius, so the ring reaches
     * circleWidth / 2 beyond it on each side.
     */
    private float circleWidth = 50; // 圆弧宽度
    private int centerX, centerY; // 圆心坐标

    /**
     * Created in onMeasure, so it is null until the first measure pass with a positive width.
     */
    private RectF mCircleRectF; // 圆弧的矩阵区域
    private LinePieItem[] mPieItems;//数据项
    /**
     * Holds one DataRect per item, in item order; calculateAll fills in their coordinates.
     */
    private DataRectList mDataRectList;

    private int mStartAngle = 0; // 起始角度
    /**
     * Sum of all item numbers; when it is 0, every sweep angle is 0 and no percentages are shown.
     */
    private int mNumberSum; // 各项总和

    private String mCenterText; //圆心文本
    private float radius; //饼图半径
    private float[] mSweepAngleArray; //每项所占角度
    private float[] mStartAngleArray; //每项所占起始角度

    /**
     * These four are static, so every init call overwrites them with dp-based pixel values that
     * all instances share.
     */
    private static int HOR_LINE_LENGTH = 100;
    private static int SlASH_LINE_OFFSET = 50;
    private static int X_OFFSET = 20;
    private static int Y_OFFSET = 10;

    public LinePieView(Context context) {
        super(context);
        init();
    }

    public LinePieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each read falls back to the field's current value, so an attribute that is left out
        // keeps the default above.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PieView);

        //获取自定义属性和默认值 中心文字属性
        centerTextSize = mTypedArray.getDimension(R.styleable.PieView_centerTextSize, centerTextSize);
        centerTextColor = mTypedArray.getColor(R.styleable.PieView_centerTextColor, centerTextColor);
        //名字属性
        nameTextSize = mTypedArray.getDimension(R.styleable.PieView_nameTextSize, nameTextSize);
        nameTextColor = mTypedArray.getColor(R.styleable.PieView_nameTextColor, nameTextColor);
        //圆弧宽度
        circleWidth = mTypedArray.getDimension(R.styleable.PieView_circleWidth, circleWidth);
        numberTextSize = mTypedArray.getDimension(R.styleable.PieView_numberTextSize, numberTextSize);

        //回收
        mTypedArray.recycle();
        // init runs after the attributes are read, so the paints pick up the styled sizes and
        // colours.
        init();
    }

    /**
     * 设置各项数据
     */
    public void setData(LinePieItem[] pieItems, int startAngle) {
        // Null or empty input is ignored, and the previous data stays on screen.
        if (pieItems == null || pieItems.length == 0) {
            return;
        }
        mPieItems = pieItems;
        // New, empty DataRects are made on each call, so the layout from earlier data is dropped.
        mDataRectList = new DataRectList(mPieItems.length);
        mSweepAngleArray = new float[mPieItems.length];
        mStartAngleArray = new float[mPieItems.length];
        mNumberSum = 0;
        for (int i = 0; i < mPieItems.length; i++) {
            //各项总数
            mNumberSum += mPieItems[i].getNumber();
            DataRect rect = new DataRect();
            mDataRectList.set(i, rect);
        }
        mStartAngle = startAngle;

        // The angles and label positions are computed in onMeasure, so a layout pass is needed
        // before the redraw shows the new data.
        requestLayout();
        invalidate();
    }

    //设置圆心文本
    public void setCenterText(String centerText) {
        mCenterText = centerText;
        // The bounds are measured once, here; onDraw uses them to centre the text, and a null
        // value is not drawn there.
        centerTextPaint.getTextBounds("" + centerText, 0, ("" + centerText).length(), centerTextBound);
        invalidate();
    }

    private void init() {
        mContext = getContext();
        //初始化画笔
        mArcPaint = new Paint();
        // circleWidth must already hold its final value, because the stroke width is copied only
        // here.
        mArcPaint.setStrokeWidth(circleWidth);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);

        //绘制圆心文本
        centerTextPaint = new Paint();
        centerTextPaint.setTextSize(centerTextSize);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(centerTextColor);

        mNamePaint = new Paint();
        mNamePaint.setStrokeWidth(2);
        mNamePaint.setTextSize(nameTextSize);
        mNamePaint.setAntiAlias(true);
        mNamePaint.setColor(nameTextColor);

        mNumberPaint = new Paint();
        mNumberPaint.setStrokeWidth(2);
        mNumberPaint.setTextSize(numberTextSize);
        mNumberPaint.setAntiAlias(true);

        Paint.FontMetrics fm = mNamePaint.getFontMetrics();
        mTitleFontHeight = fm.bottom - fm.top;

        fm = mNumberPaint.getFontMetrics();
        mNumberFontHeight = fm.bottom - fm.top;

        //变动距离
        HOR_LINE_LENGTH = DensityUtils.dp2px(mContext, 37);
        SlASH_LINE_OFFSET = DensityUtils.dp2px(mContext, 20);
        X_OFFSET = DensityUtils.dp2px(mContext, 4);
        Y_OFFSET = DensityUtils.dp2px(mContext, 4);
        radius = DensityUtils.dp2px(mContext, 55);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = 0;
        width = getMeasuredWidth();
        // With no width, the centre, the arc bounds and the angles are left unset.
        if (width <= 0) return;

        // Height fits the ring plus two number lines and 3dp; e.g. radius 110px, ring 50px, number
        // height 24px and 3dp = 6px gives 220 + 50 + 48 + 6 = 324.
        height = (int) (radius * 2 + circleWidth + mNumberFontHeight * 2 + DensityUtils.dp2px(mContext, 3));
        //圆心位置
        centerX = getMeasuredWidth() / 2;
        centerY = height / 2;
        //整个饼图绘制区域
        mCircleRectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Angles and labels are recomputed on each measure, because they depend on centerX and
        // centerY.
        calculateAll();
        // 设置控件大小
        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData has been given items.
        if (mPieItems == null) {
            return;
        }
        for (int i = 0; i < mPieItems.length; i++) {
            drawArc(canvas, mStartAngleArray[i], mSweepAngleArray[i], mPieItems[i].getArcColor());
            // Items with a zero number still draw their arc, which is empty, but get no label,
            // because calculateAll lays out labels only for positive numbers.
            if (mPieItems[i].getNumber() > 0) {
                drawData(canvas, i);
            }
        }
        if (!TextUtils.isEmpty(mCenterText)) { //如果圆心文字不为空则绘制
            // Canvas.drawText takes a baseline y, so half the measured height is added to bring
            // the text close to the vertical centre.
            canvas.drawText("" + mCenterText, centerX - centerTextBound.width() / 2, centerY + centerTextBound.height() / 2, centerTextPaint);
        }
    }

    /**
     * 计算所有文字坐标
     */
    private void calculateAll() {
        if (mPieItems == null || mPieItems.length == 0) {
            return;
        }

        int start, totalAngle;
        start = mStartAngle;
        // The angle where the full circle ends, counted from the start angle.
        totalAngle = 360 + mStartAngle;
        for (int i = 0; i < mPieItems.length; i++) {
            // The item's share of the total, as a fraction from 0 to 1.
            float sweepAngle = mNumberSum == 0 ? 0 : (float) mPieItems[i].getNumber() / (float) mNumberSum;
            if (i == mPieItems.length - 1) {
                //最后一项取剩余角度
                mSweepAngleArray[i] = mNumberSum == 0 ? 0 : totalAngle - start;
            } else {
                // Rounded up to whole degrees and capped at the angle still left, so the earlier
                // items can never run past the full circle.
                mSweepAngleArray[i] = Math.min((float) Math.ceil(360F * sweepAngle), totalAngle - start);
            }
            mStartAngleArray[i] = start;
            // start is an int, so the compound assignment narrows the float sweep; the ceiled
            // sweeps are whole numbers.
            start += mSweepAngleArray[i];

            // Labels are laid out in item order, so each one is checked only against items placed
            // before it.
            if (mPieItems[i].getNumber() > 0) {
                caculateData(mStartAngleArray[i], mSweepAngleArray[i], i);
            }
        }
    }

    /**
     * 计算弧形中点外侧的位置
     */
    private float[] calculatePosition(float mStartAngle, float mSweepAngle) {
        // Adding 90 and then using sin for x and cos for y, with y subtracted, gives x = cos(mid)
        // and y = sin(mid) in canvas terms, where angles run clockwise from 3 o'clock.
        double arcAngle = (mStartAngle + 90.0f + mSweepAngle / 2.0f);
        // Distance to the outer edge of the ring; e.g. a mid angle of 0 gives (centerX + radius +
        // circleWidth / 2, centerY).
        float dx = (float) (Math.sin(Math.toRadians(arcAngle)) * (radius + circleWidth / 2));
        float dy = (float) (Math.cos(Math.toRadians(arcAngle)) * (radius + circleWidth / 2));
        float offsetX = centerX + dx;
        float offsetY = centerY - dy;
        float[] point = new float[]{offsetX, offsetY};
        return point;
    }


    private void caculateData(float mStartAngle, float mSweepAngle, int index) {
        LinePieItem item = mPieItems[index];
        float[] point;
        point = calculatePosition(mStartAngle, mSweepAngle);
        DataRect rect = mDataRectList.get(index);
        float x = point[0];
        float y = point[1];

        rect.startX = point[0];
        rect.startY = point[1];

        // Normalises the mid angle into [0, 360); e.g. -30 becomes 330.
        float angle = ((mStartAngle + mSweepAngle / 2) % 360 + 360) % 360;
        RectF slashRect = rect.slashRect;
        RectF horRect = rect.horRect;
        RectF numberRect = rect.numberRect;
        RectF textRect = rect.textRect;

        float numberWidth = mNumberPaint.measureText("" + item.getNumber());
        float nameWidth = mNamePaint.measureText(item.getName());

        // Labels whose mid angle lies in the right half of the circle go to the right; all others
        // go to the left.
        if ((angle >= 0 && angle < 90) || (angle >= 270 && angle < 360)) {

            // The leader line runs HOR_LINE_LENGTH to the right; the number sits above the line
            // and the name sits below it.
            float offsetX = HOR_LINE_LENGTH + x;
            float offsetY = y;

            float textX = X_OFFSET + offsetX;
            float textY = y - Y_OFFSET;

            float nameTextX = X_OFFSET + offsetX;
            float nameTextY = y + mTitleFontHeight + Y_OFFSET / 2;

            // No overlap means no slanted segment, so it collapses to a single point.
            slashRect.set(x, y, x, y);
            horRect.set(x, y, offsetX, offsetY);

            numberRect.set(textX, textY, textX + numberWidth, textY + mNumberFontHeight);
            textRect.set(nameTextX, nameTextY, nameTextX + nameWidth, nameTextY + mTitleFontHeight);

            // Finds the first earlier label whose text block meets this one; only one shift is
            // made, and the new position is not tested again.
            int pos = mDataRectList.getOverlapedIndex(rect);

            if (pos >= 0) {
                DataRect overlapRect = mDataRectList.get(pos);
                RectF overlapRegionRect = overlapRect.getNumberAndNameRect();

                // Aligns with the left edge of the overlapped block, but not closer than half a
                // ring width past the ring's right edge.
                x = Math.max(overlapRegionRect.left, mCircleRectF.right + circleWidth / 2) - X_OFFSET;

                // A start point higher on screen puts this label above the other block; otherwise
                // it goes below.
                if (rect.startY < overlapRect.startY) {
                    y = overlapRegionRect.top - mNumberFontHeight - Y_OFFSET - mTitleFontHeight - Y_OFFSET / 2;
                } else {
                    y = overlapRegionRect.bottom + mTitleFontHeight;
                }

                textX = X_OFFSET + x;
                textY = y - Y_OFFSET;

                nameTextX = X_OFFSET + x;
                nameTextY = y + mTitleFontHeight + Y_OFFSET / 2;

                // The leader becomes one slanted line from the ring to the moved label, and the
                // horizontal segment shrinks to a point.
                slashRect.set(rect.startX, rect.startY, x, y);
                horRect.set(x, y, x, y);

                numberRect.set(textX, textY, textX + numberWidth, textY + mNumberFontHeight);
                textRect.set(nameTextX, nameTextY, nameTextX + nameWidth, nameTextY + mTitleFontHeight);
            }

        } else {
            float offsetX = x - HOR_LINE_LENGTH;
            float offsetY = y;

            // The wider of the two texts ends X_OFFSET before the left end of the line, so the
            // text is right-aligned to it.
            float textX = offsetX - X_OFFSET - Math.max(numberWidth, nameWidth);
            float textY = y - Y_OFFSET;

            float nameTextY = y + mTitleFontHeight + Y_OFFSET / 2;

            slashRect.set(x, y, x, y);
            horRect.set(x, y, offsetX, offsetY);

            numberRect.set(textX, textY, textX + numberWidth, textY + mNumberFontHeight);
            textRect.set(textX, nameTextY, textX + nameWidth, nameTextY + mTitleFontHeight);

            int pos = mDataRectList.getOverlapedIndex(rect);

            if (pos >= 0) {
                DataRect overlapRect = mDataRectList.get(pos);
                RectF overlapRegionRect = overlapRect.getNumberAndNameRect();

                // The text ends X_OFFSET to the right of the overlapped block's right edge.
                x = overlapRegionRect.right + X_OFFSET;

                if (rect.startY < overlapRect.startY) {
                    y = overlapRegionRect.top - mNumberFontHeight - Y_OFFSET - mTitleFontHeight - Y_OFFSET / 2;
                } else {
                    y = overlapRegionRect.bottom + mTitleFontHeight;
                }

                textX = x - Math.max(numberWidth, nameWidth);
                textY = y - Y_OFFSET;

                nameTextY = y + mTitleFontHeight + Y_OFFSET / 2;

                slashRect.set(rect.startX, rect.startY, x, y);
                horRect.set(x, y, x, y);

                numberRect.set(textX, textY, textX + numberWidth, textY + mNumberFontHeight);
                textRect.set(textX, nameTextY, textX + nameWidth, nameTextY + mTitleFontHeight);
            }
        }
    }

    /**
     * Geometry of one item's label; the line segments are kept in RectF as (left, top) to (right,
     * bottom), so their edges are not ordered.
     */
    public static class DataRect {
        float startX; // 出发点x
        float startY; // 出发点y
        RectF slashRect = new RectF(); // 斜线范围
        RectF horRect = new RectF(); //横线范围
        RectF textRect = new RectF(); // 名称范围
        RectF numberRect = new RectF(); // 数量范围

        public boolean isOverlap(DataRect rect) {
            if (rect == null) return false;
            RectF rect1 = getNumberAndNameRect();
            RectF rect2 = rect.getNumberAndNameRect();
            // RectF.intersect also changes rect1, but rect1 is a new object from
            // getNumberAndNameRect, so no stored rectangle changes.
            return rect1.intersect(rect2);
        }

        public RectF getNumberAndNameRect() {
            // The union uses the min and max of each edge pair, so it is correct whatever order
            // the edges were stored in.
            float tMaxY = Math.max(textRect.top, textRect.bottom);
            float nMaxY = Math.max(numberRect.top, numberRect.bottom);

            float tMinY = Math.min(textRect.top, textRect.bottom);
            float nMinY = Math.min(numberRect.top, numberRect.bottom);

            float tMaxX = Math.max(textRect.left, textRect.right);
            float nMaxX = Math.max(numberRect.left, numberRect.right);

            float tMinX = Math.min(textRect.left, textRect.right);
            float nMinX = Math.min(numberRect.left, numberRect.right);

            return new RectF(Math.min(nMinX, tMinX), Math.min(nMinY, tMinY),
                    Math.max(tMaxX, nMaxX), Math.max(nMaxY, tMaxY));
        }

        /**
         * Lowest on-screen point reached by any of the item's lines or texts.
         */
        public float getMaxY() {
            return  Math.max(Math.max(slashRect.top, slashRect.bottom),
                    Math.max(Math.max(
                    Math.max(horRect.top, horRect.bottom),
                    Math.max(textRect.top, textRect.bottom)
            ),
            Math.max(numberRect.top, numberRect.bottom)));
        }

        /**
         * Rightmost x over all four rectangles.
         */
        public float getMaxX() {
            float d = Math.max(slashRect.left, slashRect.right);
            float d2 = Math.max(horRect.left, horRect.right);
            float d3 = Math.max(textRect.left, textRect.right);
            float d4 = Math.max(numberRect.left, numberRect.right);

            return Math.max(Math.max(d, d2), Math.max(d3, d4));
        }

        /**
         * Leftmost x over all four rectangles.
         */
        public float getMinX() {
            float d = Math.min(slashRect.left, slashRect.right);
            float d2 = Math.min(horRect.left, horRect.right);
            float d3 = Math.min(textRect.left, textRect.right);
            float d4 = Math.min(numberRect.left, numberRect.right);

            return Math.min(Math.min(d, d2), Math.min(d3, d4));
        }

    }

    public static class DataRectList {
        DataRect[] dataRects;

        public DataRectList(int length) {
            dataRects = new DataRect[length];
        }

        public void set(int position, DataRect rect) {
            dataRects[position] = rect;
        }

        public DataRect get(int position) {
            DataRect dataRect = null;
            // An out-of-range index gives null instead of throwing; drawData checks for null.
            if (position >= 0 && position < dataRects.length) {
                dataRect = dataRects[position];
            }
            return dataRect;
        }

        // 只与排在 rect 之前的项比较
        public int getOverlapedIndex(DataRect rect) {
            for (int i = 0; i < dataRects.length; i++) {
                // Checks identity, not equality, and stops at the item's own entry, so only
                // earlier items are compared.
                if (dataRects[i] == rect) {
                    return -1;
                }

                // A null entry never counts as an overlap, because isOverlap returns false for
                // null.
                if (rect.isOverlap(dataRects[i])) {
                    return i;
                }

            }
            return -1;
        }
    }

    /**
     * 绘制弧形
     *
     * @param canvas     画布
     * @param startAngle 起始角度
     * @param sweepAngle 扫过角度
     * @param color      颜色
     */
    private void drawArc(Canvas canvas, float startAngle, float sweepAngle, int color) {
        mArcPaint.setColor(color); // 设置圆弧的颜色
        // Each arc that is not empty is drawn half a degree longer, so neighbouring arcs overlap
        // slightly and leave no seam.
        if (sweepAngle != 0) {
            sweepAngle += 0.5;
        }
        canvas.drawArc(mCircleRectF, startAngle, sweepAngle, false, mArcPaint); // 绘制圆弧
    }

    /**
     * 绘制指引线和文字
     */
    private void drawData(Canvas canvas, int index) {
        LinePieItem item = mPieItems[index];

        DataRect rect = mDataRectList.get(index);

        if (rect == null) {
            return;
        }

        RectF rect1 = rect.slashRect;
        RectF rect2 = rect.horRect;
        RectF rect3 = rect.numberRect;
        RectF rect4 = rect.textRect;

        // One paint is shared: lines are drawn in the line colour, then the paint is switched to
        // the number colour for the text.
        mNumberPaint.setColor(item.getLineColor());
        //画线
        canvas.drawLine(rect1.left, rect1.top, rect1.right, rect1.bottom, mNumberPaint);
        canvas.drawLine(rect2.left, rect2.top, rect2.right, rect2.bottom, mNumberPaint);

        mNumberPaint.setColor(item.getNumberColor());
        //画文字
        String number = "" + item.getNumber();

        if (item.isShowNumberPercent() && mNumberSum > 0) {
            // The last item shows 100 minus the rounded percentages of the others, so the shown
            // values add up to 100; e.g. 1, 1, 1 gives 33, 33 and 34.
            if (index == mPieItems.length - 1 && mPieItems.length > 1) {
                //计算百分比
                int percentSum = 100;
                for (int i = 0; i < mPieItems.length - 1; i++) {
                    percentSum -= Math.round(mPieItems[i].getNumber() * 100.0 / mNumberSum);
                }
                number = percentSum + "%";
            } else {
                number = Math.round(item.getNumber() * 100.0 / mNumberSum) + "%";
            }

        }
        // Widths are measured from the string that is shown, which may be a percentage, while the
        // layout used the raw number.
        float numberWidth = mNumberPaint.measureText(number);
        float nameWidth = mNamePaint.measureText(item.getName());

        // The number is centred over the name, and rect3.top is used as its baseline.
        canvas.drawText(number, rect3.left + nameWidth / 2 - numberWidth / 2, rect3.top, mNumberPaint);

        // The name's baseline is the top of textRect; the concatenation prints a null name as
        // "null".
        canvas.drawText("" + item.getName(), rect4.left, rect4.top, mNamePaint);
    }


}
