// Stand-in for the old Android support library class of this name (served as com.android.support 28.0.0, but its
// resources clash with AndroidX's in aapt, so it stays out), which the served SmartRefreshLayout kernel 2.0.6 was
// built against; it hands on to AndroidX or only serves its type checks.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public abstract int getTotalScrollRange();

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
