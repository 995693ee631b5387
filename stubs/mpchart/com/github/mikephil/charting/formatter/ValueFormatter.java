// Stand-in for MPAndroidChart's ValueFormatter, written from the app's callers: turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.##");

    public String getFormattedValue(float value) { return format.format(value); }
}
