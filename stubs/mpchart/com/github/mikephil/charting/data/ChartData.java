// Stand-in for MPAndroidChart's ChartData, written from the app's callers: the data sets of one chart and their
// x/y ranges per axis.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a copy of the given sets, plus their x range and a y range per axis that calcMinMax
 * recomputes; MPAndroidChart keeps the caller's list itself, so later changes to that list are not
 * seen here.
 */
public class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> mDataSets = new ArrayList<>();
    private float xMin, xMax;
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];

    public ChartData(List<T> sets) {
        if (sets != null) {
            mDataSets.addAll(sets);
        }
        calcMinMax();
    }

    public List<T> getDataSets() { return mDataSets; }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Recomputes every set's range and the ranges per axis. */
    public void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin[0] = yMin[1] = Float.MAX_VALUE;
        yMax[0] = yMax[1] = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            int a = set.getAxisDependency().ordinal();
            yMin[a] = Math.min(yMin[a], set.getYMin());
            yMax[a] = Math.max(yMax[a], set.getYMax());
        }
    }

    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }

    /** An axis without data of its own takes the other axis's range. */
    public float getYMin(YAxis.AxisDependency axis) {
        int a = axis.ordinal();
        return yMin[a] == Float.MAX_VALUE ? yMin[1 - a] : yMin[a];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        int a = axis.ordinal();
        return yMax[a] == -Float.MAX_VALUE ? yMax[1 - a] : yMax[a];
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }
}
