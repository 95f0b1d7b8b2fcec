/*
 * Holds per-drag settings that DragController passes to each listener at drag start; a missing
 * options argument becomes a default instance.
 */
package launcher.drag;

public class DragOptions {
    public FlingListener flingListener;
    public boolean dragEnabled;
    public boolean deleteEnabled;
    public boolean accessibleDrag;

    /**
     * Overridable hooks with no-op bodies: drag mode 0, and flings are always allowed.
     */
    public static class Callbacks {
        public static final int STATE_ONE = 1;
        public static final int STATE_TWO = 2;

        public int getDragMode() {
            return 0;
        }

        public void onDragMove(DragObject dragObject, int x, int y, int xOffset, int yOffset, DragOptions dragOptions) {}

        public void onDragBegin(DragObject dragObject) {}

        public void onDragFinish(DragObject dragObject, boolean dragStarted) {}

        public void onDragCancel(DragObject dragObject) {}

        public boolean isFlingAllowed(double distanceDragged) {
            return true;
        }
    }
}
