// Stand-in for the old Android support library class of this name (not served by any registry here), which the
// served SmartRefreshLayout kernel 2.0.6 was built against; it hands on to AndroidX or only serves its type checks.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
