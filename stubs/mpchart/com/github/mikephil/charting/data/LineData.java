// Stand-in for MPAndroidChart's LineData, written from the app's callers: line data sets, drawn in list order.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(ILineDataSet... sets) { super(Arrays.asList(sets)); }
    public LineData(List<ILineDataSet> sets) { super(sets); }
}
