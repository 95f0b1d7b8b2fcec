// Stand-in for MPAndroidChart's LineChart: keeps the data and axis settings it is given and draws
// the lines plainly on a Canvas, with no touch interaction. Its right axis, legend and grid
// background are kept only to be switched off: it draws none of them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Recomputes every range, label and position on each onDraw. The description, whose text the
 * library draws by default, is never drawn here.
 */
public class LineChart extends View {

    private static final int Y_LABEL_COUNT = 5;
    private static final int X_LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private LineData data;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10f * density);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Ignores its argument; in the library, true fills the area behind the grid with the grid
     * background color.
     */
    public void setDrawGridBackground(boolean drawGridBackground) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, whereas the library draws its no-data text in the middle
        // of the chart.
        if (data == null) {
            return;
        }

        // Value range over all lines.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return; // no entries
        }
        if (xMin == xMax) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        if (yMin == yMax) {
            yMin -= 1f;
            yMax += 1f;
        } else {
            float margin = (yMax - yMin) * 0.1f;
            yMin -= margin;
            yMax += margin;
        }

        float density = getResources().getDisplayMetrics().density;
        float gap = 4f * density;
        float textHeight = textPaint.getFontSpacing();
        float left = getPaddingLeft() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float top = getPaddingTop() + gap;
        float bottom = getHeight() - getPaddingBottom() - gap;

        // Room for the y labels.
        float[] yValues = new float[Y_LABEL_COUNT];
        // The five y labels split the padded range evenly without rounding: entries from 0 to 10
        // give -1, 2, 5, 8 and 11, where the library picks rounded steps.
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            yValues[i] = yMin + (yMax - yMin) * i / (Y_LABEL_COUNT - 1);
        }
        if (axisLeft.isEnabled()) {
            left += maxWidth(axisLeft.getValueFormatter(), yValues) + gap;
        }

        // x label positions: evenly spread, never closer than the granularity.
        float granularity = xAxis.getGranularity();
        float step = (xMax - xMin) / X_LABEL_COUNT;
        // Granularity applies here even when never set, using the default of 1, while the library
        // applies it only once setGranularity has been called.
        if (granularity > 0) {
            step = Math.max(1, (float) Math.ceil(step / granularity)) * granularity;
        }
        float firstX = (float) Math.ceil(xMin / step) * step;
        int xLabelCount = (int) Math.floor((xMax - firstX) / step) + 1;
        float angle = xAxis.getLabelRotationAngle();
        if (xAxis.isEnabled()) {
            float[] xValues = new float[xLabelCount];
            for (int i = 0; i < xLabelCount; i++) {
                xValues[i] = firstX + i * step;
            }
            double radians = Math.toRadians(angle);
            float width = maxWidth(xAxis.getValueFormatter(), xValues);
            float extent = (float) (Math.abs(width * Math.sin(radians))
                    + Math.abs(textHeight * Math.cos(radians)));
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= extent + gap;
            } else {
                top += extent + gap;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }

        // y grid lines and labels.
        for (float value : yValues) {
            float py = scale(value, yMin, yMax, bottom, top);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, py, right, py, gridPaint);
            }
            float baseline = py + textHeight / 3f;
            if (axisLeft.isEnabled()) {
                textPaint.setColor(axisLeft.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value),
                        left - gap, baseline, textPaint);
            }
        }

        // x grid lines and labels.
        if (xAxis.isEnabled()) {
            boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(angle == 0f ? Paint.Align.CENTER
                    : (angle < 0) == atBottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < xLabelCount; i++) {
                float value = firstX + i * step;
                float px = scale(value, xMin, xMax, left, right);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, top, px, bottom, gridPaint);
                }
                float py = atBottom ? bottom + gap + textHeight * 0.75f : top - gap;
                canvas.save();
                canvas.rotate(angle, px, py);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value), px, py,
                        textPaint);
                canvas.restore();
            }
            float axisY = atBottom ? bottom : top;
            canvas.drawLine(left, axisY, right, axisY, gridPaint);
        }

        // The lines themselves.
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < entries.size(); i++) {
                float px = scale(entries.get(i).getX(), xMin, xMax, left, right);
                float py = scale(entries.get(i).getY(), yMin, yMax, bottom, top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + px) / 2f;
                    path.cubicTo(midX, prevY, midX, py, px, py);
                } else {
                    path.lineTo(px, py);
                }
                prevX = px;
                prevY = py;
            }

            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(prevX, bottom);
                fill.lineTo(scale(entries.get(0).getX(), xMin, xMax, left, right), bottom);
                fill.close();
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(Math.max(0, Math.min(255, set.getFillAlpha())));
                canvas.drawPath(fill, fillPaint);
            }

            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, linePaint);
        }
    }

    /** Maps value from [min, max] onto [from, to]. */
    private static float scale(float value, float min, float max, float from, float to) {
        return from + (value - min) / (max - min) * (to - from);
    }

    private float maxWidth(ValueFormatter formatter, float[] values) {
        float width = 0f;
        for (float value : values) {
            String text = formatter.getFormattedValue(value);
            width = Math.max(width, textPaint.measureText(text));
        }
        return width;
    }
}
