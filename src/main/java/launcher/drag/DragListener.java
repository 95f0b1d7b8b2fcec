/*
 * Hooks DragController calls as each system drag starts and ends.
 */
package launcher.drag;

public interface DragListener {
    void onDragStart(DragObject dragObject, DragOptions options);

    void onDragEnd();
}
