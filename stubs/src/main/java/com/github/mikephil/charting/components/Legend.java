// Stand-in for MPAndroidChart's Legend: when enabled, the chart lists each line's label and color.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
