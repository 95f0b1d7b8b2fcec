// Stand-in for MPAndroidChart's AxisBase: the settings an x or y axis shares.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    /**
     * With no formatter set, this shared bare formatter is used, where the library's default picks
     * decimals from the label step.
     */
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    private int textColor = Color.BLACK;
    private boolean drawGridLines = true;
    private ValueFormatter valueFormatter;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The formatter given, or a plain number formatter. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }
}
