package chart;

/**
 * The array size is fixed at construction and never grows. Subclasses write from index and reset
 * it after feed, so size must cover every value one feed writes.
 */
public abstract class ChartBuffer<T> {

    /**
     * float-buffer that holds the values to draw
     */
    public final float[] buffer;

    /**
     * animation phases for x- and y-axis
     */
    protected float phaseX = 1f;
    /**
     * Both phases default to 1, meaning full extent.
     */
    protected float phaseY = 1f;

    /**
     * indices imitating a "viewport"
     */
    protected int minIndex = 0;
    protected int maxIndex = 0;

    /**
     * index of the current buffer position
     */
    protected int index = 0;

    public ChartBuffer(int size) {
        buffer = new float[size];
    }

    /**
     * Limits the drawing on the x-axis.
     *
     * @param min the minimum data position (index on the x-axis) to start drawing from
     */
    public void setMinIndex(int min) {
        // Negative input clamps to 0; no upper bound is checked.
        minIndex = min < 0 ? 0 : min;
    }

    /**
     * Limits the drawing on the x-axis.
     *
     * @param max the maximum data position (index on the x-axis) to stop drawing at
     */
    public void setMaxIndex(int max) {
        maxIndex = max < 0 ? 0 : max;
    }

    /**
     * Fills the buffer with the values of the given data.
     *
     * @param data The data object containing the values to draw.
     */
    public abstract void feed(T data);

    /**
     * Resets the buffer position to the start.
     */
    public void reset() {
        index = 0;
    }

    /**
     * Sets the animation phases used when filling the buffer.
     *
     * @param phaseX phase for the x-axis
     * @param phaseY phase for the y-axis
     */
    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /**
     * @return the number of values this buffer can hold.
     */
    public int size() {
        return buffer.length;
    }
}
