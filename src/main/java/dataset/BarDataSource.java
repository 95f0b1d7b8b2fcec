package dataset;

import com.github.mikephil.charting.data.BarEntry;

/**
 * The bar entries a bar buffer is fed from, read by index.
 */
public interface BarDataSource {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
