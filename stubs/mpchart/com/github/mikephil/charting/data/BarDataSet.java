// Stand-in for MPAndroidChart's BarDataSet, written from the app's callers: bars whose stack segments take
// the set's colours in order.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> values, String label) { super(values, label); }
}
