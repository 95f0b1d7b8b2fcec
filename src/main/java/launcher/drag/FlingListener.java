/*
 * Fling hooks: by default fling-to-delete is off and onDragFinished does nothing.
 */
package launcher.drag;

public interface FlingListener {
    default void onDragFinished(DragObject dragObject, boolean flingToDelete, boolean completed) {}

    default boolean isFlingToDeleteEnabled() {
        return false;
    }
}
