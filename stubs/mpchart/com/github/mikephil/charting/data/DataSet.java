// Stand-in for MPAndroidChart's DataSet, written from the app's callers: the entries, colours and value text
// shared by line and bar data sets.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the caller's entry list and the look settings shared by line and bar sets; calcMinMaxY
 * scans every entry, so the entries need not be sorted by x.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final List<T> values;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float formSize = Float.NaN;
    private float formLineWidth = Float.NaN;
    private float xMin, xMax, yMin, yMax;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
        calcMinMaxY(-Float.MAX_VALUE, Float.MAX_VALUE);
    }

    /** The y range of the entries whose x lies in [fromX, toX]. */
    public void calcMinMaxY(float fromX, float toX) {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T e : values) {
            if (e.getX() >= fromX && e.getX() <= toX) {
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    @Override public String getLabel() { return label; }
    @Override public int getEntryCount() { return values.size(); }
    @Override public T getEntryForIndex(int index) { return values.get(index); }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setColor(int color) { colors = new int[]{color}; }
    public void setColors(int... colors) { this.colors = colors; }
    @Override public int getColor() { return colors[0]; }
    @Override public int getColor(int index) { return colors[index % colors.length]; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setValueTextColor(int color) { valueTextColor = color; }
    @Override public int getValueTextColor() { return valueTextColor; }
    /**
     * Stores the size as given, whereas MPAndroidChart converts it from dp to pixels first.
     */
    @Override public void setValueTextSize(float size) { valueTextSize = size; }
    @Override public float getValueTextSize() { return valueTextSize; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public int getHighLightColor() { return highLightColor; }
    public void setFormSize(float size) { formSize = size; }
    @Override public float getFormSize() { return formSize; }
    public void setFormLineWidth(float width) { formLineWidth = width; }
    @Override public float getFormLineWidth() { return formLineWidth; }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
}
