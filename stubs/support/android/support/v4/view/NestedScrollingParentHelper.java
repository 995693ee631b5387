// Stand-in for the old Android support library class of this name (served as com.android.support 28.0.0, but its
// resources clash with AndroidX's in aapt, so it stays out), which the served SmartRefreshLayout kernel 2.0.6 was
// built against; it hands on to AndroidX or only serves its type checks.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
