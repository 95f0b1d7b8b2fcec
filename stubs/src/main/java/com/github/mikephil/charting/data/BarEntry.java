// Stand-in for MPAndroidChart's BarEntry: a plain bar's x and y. The app's bar buffers also read
// a stacked bar's values and negative sum; a plain bar has neither.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** The stacked values: null for a plain bar. */
    public float[] getYVals() {
        return null;
    }

    /** The size of the negative part of a stacked bar: 0 for a plain bar. */
    public float getNegativeSum() {
        return 0f;
    }
}
