// Stand-in for MPAndroidChart's Utils, written from the app's callers: the platform's API level.
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {

    private Utils() {
    }

    public static int getSDKInt() { return Build.VERSION.SDK_INT; }
}
