// Stand-in for MPAndroidChart's AxisBase, written from the app's callers: axis line, grid lines, label count,
// label formatter, a fixed minimum and extra space at the ends.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private DashPathEffect gridDash;
    private boolean customMinimum;
    private float axisMinimum;
    private int labelCount = 6;
    private boolean forceLabels;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private float spaceMin;
    private float spaceMax;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    /** Grid lines drawn as dashes of lineLength with spaceLength gaps, starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() { return gridDash; }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    /** Older name of setAxisMinimum. */
    public void setAxisMinValue(float min) { setAxisMinimum(min); }
    public boolean isAxisMinCustom() { return customMinimum; }
    public float getAxisMinimum() { return axisMinimum; }

    public void setLabelCount(int count) { setLabelCount(count, false); }

    /** With force set, exactly count labels are spread evenly from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setSpaceMin(float space) { spaceMin = space; }
    public float getSpaceMin() { return spaceMin; }
    public void setSpaceMax(float space) { spaceMax = space; }
    public float getSpaceMax() { return spaceMax; }
}
