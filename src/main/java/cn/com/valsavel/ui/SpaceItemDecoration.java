package cn.com.valsavel.ui;

import com.pelnevo.common.ui.GridSpacingItemDecoration;

/**
 * Equal spacing between the cells of a grid with spanCount columns; the same rule as
 * GridSpacingItemDecoration.
 */
public class SpaceItemDecoration extends GridSpacingItemDecoration {

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
