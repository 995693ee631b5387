// Stand-in for MPAndroidChart's YAxis, written from the app's callers: the left or right value axis a data set
// is scaled against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency side;

    public YAxis(AxisDependency side) { this.side = side; }
    public AxisDependency getAxisDependency() { return side; }
}
