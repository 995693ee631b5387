/*
 * Flows children left to right and starts a new row whenever the next child, with its margins,
 * would pass the width set by super.onMeasure. Rows start below the tallest child placed so far.
 * onMeasure computes each child's rectangle and caches it in children. onLayout only replays that
 * cache by index, so a layout pass has to follow a measure over the same children.
 */
package cn.com.valsavel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 子view横向排列，放不下时自动换行
 */
public class AutoWrapParent extends ViewGroup {

    /**
     * One {left, top, right, bottom} per child, in child index order, rebuilt on every measure.
     */
    private List<int[]> children = new ArrayList<>();

    public AutoWrapParent(Context context, AttributeSet attrs) {
        super(context, attrs);
   }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional measured size from the specs, and getMeasuredWidth() below reads it
        // as the row limit. Under an UNSPECIFIED width that is only the suggested minimum; when
        // that is smaller than each child, every child gets its own row.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 每次测量重新计算子view的位置
        children.clear();
        int measuredHeightSum = 0;
        int measuredWidthSum = 0;
        int heightMax = 0;
        int widthMax = 0;
        int top = 0;
        // Specs of 0 mean UNSPECIFIED with size 0, so each child measures at the size it wants
        // regardless of this view's limits.
        measureChildren(0, 0);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child must carry LinearLayout.LayoutParams; any other type throws
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            int rowHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            if (i == 0) {
                measuredHeightSum = rowHeight;
            }
            int rowWidth = layoutParams.leftMargin + measuredWidthSum + child.getMeasuredWidth() + layoutParams.rightMargin;
            boolean newLine = false;
            // Example with a 300 px limit, no margins and children 100x40, 150x50, 100x40: the
            // first two share row one at x 0 and 100. The third needs 350, so it wraps to x 0 at
            // top 50, and the computed size is 250 wide by 90 high. A child wider than the limit
            // still gets its own row and overflows.
            if (rowWidth > getMeasuredWidth()) {
                newLine = true;
                //换行
                // 1 换行时总高度为已累计的高度加上当前child的高度，不考虑行间距
                measuredHeightSum = heightMax + rowHeight;
                // 2 top为已经累计的行高
                top = heightMax;
                // 3 left为0
                measuredWidthSum = 0;
            }
            // 累计高度
            heightMax = Math.max(top + rowHeight, heightMax);
            measuredHeightSum = heightMax;
            // The rectangle sits inside the margins: left and top shift by the child's left and
            // top margins, while the right margin only pushes the next child along.
            int child_left = measuredWidthSum + layoutParams.leftMargin;
            int child_top = top + layoutParams.topMargin;
            int child_right = measuredWidthSum + layoutParams.leftMargin + child.getMeasuredWidth();
            int child_bottom = top + layoutParams.topMargin + child.getMeasuredHeight();
            children.add(new int[]{child_left, child_top, child_right, child_bottom});
            // 累计已经摆放的子view的宽度
            measuredWidthSum = measuredWidthSum + layoutParams.leftMargin + child.getMeasuredWidth() + layoutParams.rightMargin;
            // 计算最大行宽
            widthMax = measuredWidthSum > widthMax ? measuredWidthSum : widthMax;
        }
        // 改变视图高度为子view总体的高度
        int resultHeight = measuredHeightSum;
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Exact specs win; under AT_MOST the computed size is used as is, even if it is larger
        // than the size offered.
        if (modeHeight == MeasureSpec.EXACTLY) {
            resultHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        // widthMax is the widest row, counting every child's left and right margins.
        int resultWidth = widthMax;
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        if (modeWidth == MeasureSpec.EXACTLY) {
            resultWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Relies on onMeasure having stored one entry for each current child.
            int[] positions = children.get(i);
            child.layout(positions[0], positions[1], positions[2], positions[3]);
        }
    }
}
