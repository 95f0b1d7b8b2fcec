/*
 * Contract for a drop region. DragController skips targets whose acceptsDrop is false and
 * hit-tests the rect the target fills in. While the point is over a target it calls enter, over
 * and exit, and it calls onDrop on release.
 */
package launcher.drag;

import android.graphics.Point;
import android.graphics.Rect;

public interface DropTarget {
    default void onDragEnter(DragObject dragObject) {}

    void onDrop(DragObject dragObject);

    default void onDragExit(DragObject dragObject) {}

    default void onDragOver(DragObject dragObject) {}

    default void onDropCompleted(DragObject dragObject, boolean success) {}

    default void onFlingBack(DragObject dragObject, Point vec, Point pos) {
    }

    default void getHitRectRelativeToDragLayer(Rect rect) {
    }

    default void onDragReset() {}

    boolean acceptsDrop();

    class DragObjectHolder {
        public DragObject dragObject;
    }
}
