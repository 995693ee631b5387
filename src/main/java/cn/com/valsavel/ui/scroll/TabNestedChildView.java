/*
 * Acts as a LinearLayout that declares itself a NestedScrollingChild; it adds nothing beyond
 * constructors and relies on the nested-scrolling methods View already provides to satisfy the
 * interface.
 */
package cn.com.valsavel.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingChild;

public class TabNestedChildView extends LinearLayout implements NestedScrollingChild {

    public TabNestedChildView(Context context) {
        super(context);
    }

    public TabNestedChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabNestedChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
