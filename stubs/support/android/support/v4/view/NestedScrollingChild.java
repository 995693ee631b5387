// Stand-in for the old Android support library class of this name (not served by any registry here), which the
// served SmartRefreshLayout kernel 2.0.6 was built against; it hands on to AndroidX or only serves its type checks.
package android.support.v4.view;

public interface NestedScrollingChild {
}
