// Stand-in for MPAndroidChart's CandleEntry, written from the app's callers: they only test entries against
// this type, so it is a plain entry.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float y) { super(x, y); }
}
