// Stand-in for MPAndroidChart's Description: the chart's caption; this stand-in only keeps its switch.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
