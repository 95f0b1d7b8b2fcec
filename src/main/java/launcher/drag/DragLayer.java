/*
 * A FrameLayout that hosts a DragController as its drag listener, so system drag events over the
 * layer reach the controller. It also turns drawing on so that onDraw runs.
 */
package launcher.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DragLayer extends FrameLayout {
    private DragController dragController;

    public DragLayer(Context context) {
        super(context);
        enableDraw();
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableDraw();
    }

    public DragLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableDraw();
    }

    /**
     * Removes the listener of any previous controller before installing the new one. With a null
     * controller, no listener is left installed.
     */
    private void attachController(DragController ctrl) {
        detachListener();
        dragController = ctrl;
        attachListener();
    }

    private void attachListener() {
        if (dragController != null) {
            setOnDragListener(dragController);
        }
    }

    private void detachListener() {
        if (dragController != null) {
            setOnDragListener(null);
        }
    }

    private void enableDraw() {
        // FrameLayout skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setDragController(DragController controller) {
        attachController(controller);
    }
}
