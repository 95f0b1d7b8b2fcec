// Stand-in for MPAndroidChart's ValueFormatter: turns an axis or data value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** Whole numbers without a fraction, others as they are. */
    public String getFormattedValue(float value) {
        if (value == Math.rint(value) && !Float.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
