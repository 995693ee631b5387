// Stand-in for MPAndroidChart's IBarDataSet, written from the app's callers: a data set of (stacked) bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
