/*
 * Mutable state for one drag, shared by DragController, its listeners and the drop targets. The
 * controller fills in the position, info and view, and the targets read them.
 */
package launcher.drag;

import android.graphics.Point;
import android.view.View;

import androidx.annotation.Nullable;

public class DragObject {
    @Nullable
    public View sourceView;
    @Nullable
    public Point touchPoint;

    @Nullable
    public FlingListener flingListener;

    public Object dragInfo;
    public DragView dragView;
    public float x;
    public float y;
    public int offsetX;
    public int offsetY;
    public Runnable cleanup;
    public boolean dropSuccess;
    public boolean cancelled;
    public boolean invalidated;
    public boolean flung;

    /**
     * References are nulled so that a finished drag holds no views, bitmaps or callbacks.
     */
    private void clearReferences() {
        dragInfo = null;
        dragView = null;
        cleanup = null;
        sourceView = null;
        touchPoint = null;
        flingListener = null;
    }

    private void clearFlags() {
        dropSuccess = false;
        cancelled = false;
    }

    /**
     * Returns the drag point when there is no drag view. Otherwise it returns the center of the
     * view's drag region.
     */
    public float[] getCenter() {
        return dragView == null ? new float[]{x, y} : dragView.getVisualCenter();
    }

    /**
     * Coordinates, offsets, invalidated and flung keep their values; only references, dropSuccess
     * and cancelled are reset.
     */
    public void clear() {
        clearReferences();
        clearFlags();
    }
}
