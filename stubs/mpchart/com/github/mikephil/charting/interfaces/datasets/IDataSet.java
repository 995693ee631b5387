// Stand-in for MPAndroidChart's IDataSet, written from the app's callers: what a chart reads from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    String getLabel();
    int getEntryCount();
    T getEntryForIndex(int index);
    YAxis.AxisDependency getAxisDependency();
    int getColor();
    int getColor(int index);
    void calcMinMax();
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
    boolean isDrawValuesEnabled();
    void setDrawValues(boolean enabled);
    int getValueTextColor();
    void setValueTextColor(int color);
    float getValueTextSize();
    void setValueTextSize(float size);
    int getHighLightColor();
    float getFormSize();
    float getFormLineWidth();
}
