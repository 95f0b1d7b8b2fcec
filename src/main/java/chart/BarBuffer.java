/*
 * Converts bar entries from a BarDataSource into rectangles written into the inherited buffer.
 * Each entry gives one rectangle, or one per stack segment when stacking is on and the entry
 * carries several y values. feed uses phaseX to drop trailing entries and phaseY to scale heights,
 * writes through addBar and resets the write index at the end. setBarWidth and setInverted must be
 * called before feed to affect it.
 */
package chart;

import com.github.mikephil.charting.data.BarEntry;

import dataset.BarDataSource;

/**
 * Buffer holding the rectangles of the bars to draw,
 * four values per bar: left, top, right, bottom.
 */

public class BarBuffer extends ChartBuffer<BarDataSource> {

    protected int dataSetIndex;
    protected int groupSize = 0;
    protected boolean stacked;
    protected boolean inverted = false;
    /**
     * Full bar width in x units; the default of 1 spans half a unit on each side of the entry's x.
     */
    protected float barWidth = 1f;

    public BarBuffer(int size, int dataSetIndex, boolean stacked) {
        super(size);
        this.dataSetIndex = dataSetIndex;
        this.stacked = stacked;
    }

    /**
     * There is no bounds check: buffer must hold four floats for every rectangle feed writes, or
     * this throws ArrayIndexOutOfBoundsException.
     */
    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    @Override
    public void feed(BarDataSource data) {
        // Kept as a float and compared with i < size: 10 entries at phaseX 0.55 give 5.5, so
        // indices 0 to 5 are drawn, six bars.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null)
                continue;
            float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();
            if (!stacked || vals == null) {
                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;
                if (inverted) {
                    // One edge sits at zero and the other at y, and inverted swaps which one is
                    // the top: y = 3 gives top 3, bottom 0 normally, and bottom 3, top 0 when
                    // inverted.
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }
                // multiply the height of the rect with the phase
                if (top > 0)
                    top *= phaseY;
                else
                    bottom *= phaseY;
                addBar(left, top, right, bottom);
            } else {
                float posY = 0f;
                // Positive segments stack upward from 0 in posY; negative ones start at minus the
                // sum of the negative magnitudes and climb toward 0 in negY. For {2, -1, 3} the
                // segments are 0..2, -1..0 and 2..5.
                float negY = -e.getNegativeSum();
                float yStart = 0f;

                // fill the stack
                for (int m = 0; m < vals.length; m++) {
                    float value = vals[m];
                    // A zero value while either running total is still 0 becomes an empty
                    // rectangle at 0; a zero after both totals have moved takes the positive
                    // branch and sits at posY.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // Take care of the situation of a 0.0 value,
                        // which overlaps a non-zero bar
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    // left, top, right, bottom buffer
                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;
                    if (inverted) {
                        bottom = y >= yStart ? y : yStart;
                        top = y <= yStart ? y : yStart;
                    } else {
                        top = y >= yStart ? y : yStart;
                        bottom = y <= yStart ? y : yStart;
                    }

                    // multiply the height of the rect with the phase
                    top *= phaseY;
                    bottom *= phaseY;
                    addBar(left, top, right, bottom);
                }
            }
        }
        // The index goes back to 0 so that the next feed overwrites the buffer from the start.
        reset();
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
