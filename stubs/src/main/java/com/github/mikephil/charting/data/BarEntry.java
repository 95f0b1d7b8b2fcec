// Stand-in for MPAndroidChart's BarEntry: a bar's x and y, optionally made of stacked values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;
    private final float negativeSum;

    /** A plain bar of height y. */
    public BarEntry(float x, float y) {
        super(x, y);
        this.yVals = null;
        this.negativeSum = y < 0 ? -y : 0f;
    }

    /** A stacked bar; its y is the sum of the stacked values. */
    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
        float negative = 0f;
        if (yVals != null) {
            for (float value : yVals) {
                if (value < 0) {
                    negative -= value;
                }
            }
        }
        this.negativeSum = negative;
    }

    private static float sum(float[] values) {
        float total = 0f;
        if (values != null) {
            for (float value : values) {
                total += value;
            }
        }
        return total;
    }

    /** The stacked values, or null for a plain bar. */
    public float[] getYVals() {
        return yVals;
    }

    /** The size of the negative part of the bar, as a positive number (0 when none). */
    public float getNegativeSum() {
        return negativeSum;
    }
}
