/*
 * Builds the same rectangles as BarBuffer but swaps the axes. Each one is written as bottom,
 * right, top, left into the left, top, right, bottom slots, so the value runs horizontally and the
 * x position sets the vertical band. Its stacked path has no separate case for zero values.
 */
package chart;

import com.github.mikephil.charting.data.BarEntry;

import dataset.BarDataSource;

public class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int size, int dataSetIndex, boolean stacked) {
        super(size, dataSetIndex, stacked);
    }

    @Override
    public void feed(BarDataSource data) {

        // Entries past getEntryCount() × phaseX are skipped, so a phaseX below 1 leaves out the
        // trailing entries.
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

                // Example: x = 4, width 1, y = 3 gives left 3.5, right 4.5, top 3, bottom 0. These
                // are stored as 0, 4.5, 3, 3.5: a horizontal span from 0 to 3 and a vertical span
                // from 3.5 to 4.5.
                addBar(bottom, right, top, left);

            } else {

                float posY = 0f;
                float negY = -e.getNegativeSum();
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];


                    // Every zero value takes this branch and gives an empty segment at the current
                    // posY; negative values fill upward from minus their total, as in BarBuffer.
                    if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left, right, bottom, top;

                    // stored as bottom, right, top, left
                    left = x - barWidthHalf;
                    right = x + barWidthHalf;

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

                    addBar(bottom, right, top, left);
                }
            }
        }
        // Resetting here lets the next feed write from the start of buffer.
        reset();
    }
}
