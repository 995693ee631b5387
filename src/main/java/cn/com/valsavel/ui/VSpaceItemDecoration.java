package cn.com.valsavel.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts spacing above every item of a vertical list, topSpace above the first item and bottomSpace
 * below the last.
 */
public class VSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int topSpace;
    private int bottomSpace;

    public VSpaceItemDecoration(int spacing, int topSpace, int bottomSpace) {
        this.spacing = spacing;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int total = parent.getAdapter().getItemCount();
        outRect.top = spacing;
        outRect.bottom = 0;
        // 第一个和最后一个使用两端的间距
        if (position == 0) {
            outRect.top = topSpace;
        }
        if (position == total - 1) {
            outRect.bottom = bottomSpace;
        }
    }
}
