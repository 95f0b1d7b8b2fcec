/*
 * Runs a platform drag-and-drop session for a drag layer. startDrag stores the options and starts
 * a system drag from a view, and the system then delivers its drag events through onDrag. Drag
 * start fills a reused DragObject and notifies each listener. Each location update moves the drag
 * view and tracks which drop target is hovered, and a drop hands the DragObject to the target
 * under the point. Drag end records success, notifies listeners, releases the drag view and clears
 * the per-drag state, so getDragObject is null again after a drag ends.
 */
package launcher.drag;

import android.content.ClipData;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DragController implements View.OnDragListener {
    private final View dragLayer;
    /**
     * addListener rejects duplicates, and listeners are notified in the order they were added.
     */
    private final List<DragListener> listeners = new ArrayList<>();
    /**
     * Order matters: where targets overlap, the first registered one that accepts the drop wins
     * both the hover and the drop.
     */
    private final List<DropTarget> dropTargets = new ArrayList<>();
    /**
     * Created on the first drag start and reused for later drags; null outside a drag, since
     * resetDrag drops it.
     */
    private DragObject dragObject;
    private DragOptions dragOptions;
    private DragView dragView;
    /** The drop target that the drag point is over, or null. */
    @Nullable
    private DropTarget hoverTarget;

    public DragController(View dragLayer) {
        this.dragLayer = dragLayer;
    }

    /**
     * Clears the object's references and flags before dropping it. The drag view is left alone,
     * because cleanupDragView handles it separately.
     */
    private void resetDrag() {
        if (dragObject != null) {
            dragObject.clear();
        }
        dragObject = null;
        dragOptions = null;
        hoverTarget = null;
    }

    private void cleanupDragView() {
        if (dragView != null) {
            dragView.release();
            dragView = null;
        }
    }

    /**
     * A false result means no accepting target is under the point, which handleDrop records as a
     * cancelled drop.
     */
    private boolean dropOnTarget(float x, float y) {
        DropTarget target = findDropTarget(x, y);
        if (target == null) {
            return false;
        }
        target.onDrop(dragObject);
        return true;
    }

    /**
     * The first accepting target, in registration order, whose hit rect holds the point, or null.
     */
    @Nullable
    private DropTarget findDropTarget(float x, float y) {
        for (DropTarget target : dropTargets) {
            if (!target.acceptsDrop()) {
                continue;
            }
            // A fresh rect per target; if getHitRectRelativeToDragLayer leaves it empty (0,0,0,0),
            // contains() is false and the target is never hit.
            Rect hitRect = new Rect();
            target.getHitRectRelativeToDragLayer(hitRect);
            if (hitRect.contains((int) x, (int) y)) {
                return target;
            }
        }
        return null;
    }

    /**
     * Listeners hear about the end only if a start was handled. The loop runs over a copy, so a
     * listener may remove itself in onDragEnd without breaking iteration.
     */
    private void endDrag(boolean completed) {
        if (dragObject != null) {
            dragObject.dropSuccess = completed;
            for (DragListener listener : new ArrayList<>(listeners)) {
                listener.onDragEnd();
            }
        }
        cleanupDragView();
        resetDrag();
    }

    private boolean onDragEnded(DragEvent event) {
        // getResult is true only when the ACTION_DROP handler returned true, i.e. a target took
        // the drop.
        endDrag(event.getResult());
        return true;
    }

    private boolean onDragLocation(DragEvent event) {
        // Location events that arrive with no drag in progress are refused.
        if (dragObject == null) {
            return false;
        }
        updateDragPosition(event.getX(), event.getY());
        return true;
    }

    private void updateDragPosition(float x, float y) {
        if (dragObject == null) {
            return;
        }
        // Coordinates are relative to the view this listener is attached to, the same space the
        // hit rects use.
        dragObject.x = x;
        dragObject.y = y;
        if (dragView != null) {
            dragView.moveToTouch((int) x, (int) y);
        }
        // The target under the point, as for the drop, is entered once, then told of each move
        // over it, and exited when the point leaves it.
        DropTarget hovered = findDropTarget(x, y);
        if (hovered != hoverTarget) {
            if (hoverTarget != null) {
                hoverTarget.onDragExit(dragObject);
            }
            if (hovered != null) {
                hovered.onDragEnter(dragObject);
            }
            hoverTarget = hovered;
        } else if (hovered != null) {
            hovered.onDragOver(dragObject);
        }
    }

    private boolean onDragStarted(DragEvent event) {
        if (dragObject == null) {
            dragObject = new DragObject();
        }
        // Clearing first keeps dropSuccess and cancelled, and any references, from carrying over
        // from the previous drag.
        dragObject.clear();
        dragObject.x = event.getX();
        dragObject.y = event.getY();
        // The local state is the dragInfo passed to startDragAndDrop by beginDrag.
        dragObject.dragInfo = event.getLocalState();
        dragObject.dragView = dragView;
        // Options set by startDrag are kept; a drag begun some other way gets defaults.
        if (dragOptions == null) {
            dragOptions = new DragOptions();
        }
        for (DragListener listener : listeners) {
            listener.onDragStart(dragObject, dragOptions);
        }
        // Returning true asks the system to keep sending this drag's later events here.
        return true;
    }

    private boolean onDragDropped(DragEvent event) {
        if (dragObject == null) {
            return false;
        }
        return handleDrop(event.getX(), event.getY());
    }

    private boolean handleDrop(float x, float y) {
        if (dragObject == null) {
            return false;
        }
        dragObject.x = x;
        dragObject.y = y;
        boolean accept = dropOnTarget(x, y);
        if (!accept) {
            // The system then reports getResult false at drag end, so dropSuccess becomes false as
            // well.
            dragObject.cancelled = true;
        }
        return accept;
    }

    private boolean beginDrag(View v, Object dragInfo, ClipData clipData, int dragActionFlags) {
        // A null clip is replaced by a plain-text clip, so startDragAndDrop always receives one.
        ClipData clip = clipData == null ? ClipData.newPlainText("", "") : clipData;
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        return startSystemDrag(v, clip, shadowBuilder, dragInfo, dragActionFlags);
    }

    private static boolean startSystemDrag(View v, ClipData clip, View.DragShadowBuilder shadow, Object dragInfo, int flags) {
        return v.startDragAndDrop(clip, shadow, dragInfo, flags);
    }

    public void addListener(DragListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addDropTarget(DropTarget dropTarget) {
        if (!dropTargets.contains(dropTarget)) {
            dropTargets.add(dropTarget);
        }
    }

    public void setDragView(@Nullable DragView dragView) {
        // The old view is released only when it is being replaced by a different one. Passing the
        // current view again keeps it alive.
        if (this.dragView != null && this.dragView != dragView) {
            this.dragView.release();
        }
        this.dragView = dragView;
        if (dragObject != null) {
            dragObject.dragView = dragView;
        }
    }

    /**
     * Clears only the drag state. No listener is told, and the drag view is neither released nor
     * detached.
     */
    public void reset() {
        resetDrag();
    }

    public View getDragLayer() {
        return dragLayer;
    }

    @Nullable
    public DragObject getDragObject() {
        return dragObject;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return onDragStarted(event);
            case DragEvent.ACTION_DRAG_LOCATION:
                return onDragLocation(event);
            case DragEvent.ACTION_DROP:
                return onDragDropped(event);
            // Enter and exit are only acknowledged here; hovering is tracked per target from
            // location events instead.
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                return onDragEnded(event);
        }
        // Actions not handled above report false to the system.
        return false;
    }

    public void removeListener(DragListener listener) {
        listeners.remove(listener);
    }

    public void removeDropTarget(DropTarget dropTarget) {
        dropTargets.remove(dropTarget);
    }

    public boolean startDrag(View v, Object dragInfo, ClipData clipData, int dragActionFlags, DragOptions options) {
        if (v == null) {
            return false;
        }
        // Options are stored before the system drag starts, so onDragStarted keeps them rather
        // than creating defaults.
        dragOptions = options == null ? new DragOptions() : options;
        return beginDrag(v, dragInfo, clipData, dragActionFlags);
    }
}
