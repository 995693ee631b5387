// Stand-in for MPAndroidChart's ColorTemplate, written from the app's callers: the holo blue colour.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

    private ColorTemplate() {
    }

    public static int getHoloBlue() { return Color.rgb(51, 181, 229); }
}
