/*
 * Adds horizontal gaps between RecyclerView items. Every item gets spacing on its left and nothing
 * on its right. The first item's left gap is leftSpace instead, and the last item's right gap is
 * rightSpace.
 */
package cn.com.valsavel.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizonSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int leftSpace;
    private int rightSpace;

    /**
     * Uses the same value for the inner gaps and both ends.
     */
    public HorizonSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
        this.leftSpace = spacing;
        this.rightSpace = spacing;
    }

    public HorizonSpaceItemDecoration(int spacing, int leftSpace, int rightSpace) {
        this.spacing = spacing;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Requires an adapter attached to parent.
        int total = parent.getAdapter().getItemCount();
        outRect.left = spacing;
        outRect.right = 0;
        // 第一个和最后一个使用两端的间距
        if (position == 0) {
            outRect.left = leftSpace;
        }
        // A single item takes both ends; e.g. spacing 10 and ends of 16 over three items give
        // left/right offsets of 16/0, 10/0 and 10/16.
        if (position == total - 1) {
            outRect.right = rightSpace;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws nothing beyond the base class; the gaps come only from the offsets.
        super.onDraw(c, parent, state);
    }
}
