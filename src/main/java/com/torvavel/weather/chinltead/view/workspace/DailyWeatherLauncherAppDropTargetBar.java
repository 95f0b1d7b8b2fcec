/*
 * Shows a bar during drags that either displays a message or offers remove and uninstall targets,
 * and reports where an item was dropped. The show methods pick a mode through setMode, which sets
 * the visibility of the bar, the message and the target row together; hide returns to NONE, where
 * the bar is gone and refuses drops. While a drag hovers, updateHoverState selects each target
 * that contains the drag point. onDrop uses the same hit test to pick one callback. Hit tests and
 * the bar's bounds are measured relative to the view given to setDragLayer.
 */
package com.torvavel.weather.chinltead.view.workspace;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavel.weather.chinltead.R;

import launcher.drag.DragObject;
import launcher.drag.DropTarget;

public class DailyWeatherLauncherAppDropTargetBar extends LinearLayout implements DropTarget {
    public interface DropTargetCallbacks {
        void onDropOnUninstall(@Nullable DragObject dragObject);

        void onDropOnRemove(@Nullable DragObject dragObject);

        void onDropElsewhere(@Nullable DragObject dragObject);
    }

    /**
     * NONE hides the bar, MESSAGE shows only the text, and APP_TARGETS shows only the target row.
     */
    private enum DropTargetMode {
        NONE,
        MESSAGE,
        APP_TARGETS
    }

    private TextView messageView;
    private LinearLayout appTargetsContainer;
    private View removeTargetView;
    private View uninstallTargetView;
    private View dragLayer;
    @Nullable
    private DropTargetCallbacks callbacks;
    private DropTargetMode mode = DropTargetMode.NONE;
    /**
     * Screen-position buffers reused by every hit test, so no arrays are allocated per drag event.
     */
    private final int[] location = new int[2];
    private final int[] dragLayerLocation = new int[2];

    public DailyWeatherLauncherAppDropTargetBar(Context context) {
        this(context, null);
    }

    public DailyWeatherLauncherAppDropTargetBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyWeatherLauncherAppDropTargetBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public boolean acceptsDrop() {
        // Accepts drops only while a mode is shown and the bar is visible.
        return mode != DropTargetMode.NONE && getVisibility() == VISIBLE;
    }

    @Override
    public void onDragEnter(@Nullable DragObject dragObject) {
        updateHoverState(dragObject);
    }

    @Override
    public void onDragOver(@Nullable DragObject dragObject) {
        updateHoverState(dragObject);
    }

    @Override
    public void onDrop(@Nullable DragObject dragObject) {
        // Without callbacks or a drag object, the drop is ignored and selection is left as it was.
        if (callbacks == null || dragObject == null) {
            return;
        }
        boolean overRemove = isDragOverView(removeTargetView, dragObject.x, dragObject.y);
        boolean overUninstall = isDragOverView(uninstallTargetView, dragObject.x, dragObject.y);
        // Remove is tested first, so a point inside both targets goes to onDropOnRemove; a point
        // over neither goes to onDropElsewhere.
        if (overRemove) {
            callbacks.onDropOnRemove(dragObject);
        } else if (overUninstall) {
            callbacks.onDropOnUninstall(dragObject);
        } else {
            callbacks.onDropElsewhere(dragObject);
        }
        clearSelection();
    }

    @Override
    public void onDragExit(@Nullable DragObject dragObject) {
        clearSelection();
    }

    @Override
    public void getHitRectRelativeToDragLayer(@NonNull Rect outRect) {
        // Without a drag layer, the bounds fall back to the parent-relative hit rectangle.
        if (dragLayer == null) {
            getHitRect(outRect);
            return;
        }
        getLocationOnScreen(location);
        dragLayer.getLocationOnScreen(dragLayerLocation);
        // Example: bar at screen (0, 1800) and drag layer at (0, 100) give top 1700, so a 1080 by
        // 200 bar maps to (0, 1700, 1080, 1900).
        int left = location[0] - dragLayerLocation[0];
        int top = location[1] - dragLayerLocation[1];
        outRect.set(left, top, left + getWidth(), top + getHeight());
    }

    public View getRemoveTargetView() {
        return removeTargetView;
    }

    public View getUninstallTargetView() {
        return uninstallTargetView;
    }

    public void hide() {
        setMode(DropTargetMode.NONE);
    }

    public boolean isShowingTargets() {
        return mode != DropTargetMode.NONE && getVisibility() == VISIBLE;
    }

    /**
     * Shows both targets; the remove label is set only when that view is a TextView.
     */
    public void showForApp() {
        setMode(DropTargetMode.APP_TARGETS);
        if (removeTargetView != null) {
            removeTargetView.setVisibility(VISIBLE);
            if (removeTargetView instanceof TextView) {
                ((TextView) removeTargetView).setText(R.string.drop_target_remove);
            }
        }
        if (uninstallTargetView != null) {
            uninstallTargetView.setVisibility(VISIBLE);
        }
    }

    public void showMessage() {
        setMode(DropTargetMode.MESSAGE);
        messageView.setText(R.string.drop_target_message);
    }

    /**
     * Widgets get only the remove target, with its alternate label, while uninstall is hidden.
     */
    public void showForWidget() {
        setMode(DropTargetMode.APP_TARGETS);
        if (uninstallTargetView != null) {
            uninstallTargetView.setVisibility(GONE);
        }
        if (removeTargetView != null) {
            removeTargetView.setVisibility(VISIBLE);
            if (removeTargetView instanceof TextView) {
                ((TextView) removeTargetView).setText(R.string.drop_target_remove_only);
            }
        }
    }

    public void setCallbacks(@Nullable DropTargetCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setDragLayer(@Nullable View dragLayer) {
        this.dragLayer = dragLayer;
    }

    private void clearSelection() {
        if (removeTargetView != null) {
            removeTargetView.setSelected(false);
        }
        if (uninstallTargetView != null) {
            uninstallTargetView.setSelected(false);
        }
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.drop_target_bar_background);
        setVisibility(GONE);
        // Attaches the inflated children to this bar. setMode assumes the message view and target
        // row are found by the ids below.
        LayoutInflater.from(getContext()).inflate(R.layout.drop_target_bar, this, true);
        messageView = findViewById(R.id.drop_target_message);
        appTargetsContainer = findViewById(R.id.drop_target_app_targets);
        removeTargetView = findViewById(R.id.drop_target_remove);
        uninstallTargetView = findViewById(R.id.drop_target_uninstall);
    }

    // Drag coordinates are relative to the drag layer, so the target bounds are mapped into it.
    private boolean isDragOverView(@Nullable View target, float x, float y) {
        // A hidden target, such as uninstall in widget mode, never counts as hit, and nothing is
        // hit until a drag layer is set.
        if (target == null || target.getVisibility() != VISIBLE || dragLayer == null) {
            return false;
        }
        target.getLocationOnScreen(location);
        dragLayer.getLocationOnScreen(dragLayerLocation);
        float left = location[0] - dragLayerLocation[0];
        float top = location[1] - dragLayerLocation[1];
        float right = left + target.getWidth();
        float bottom = top + target.getHeight();
        // All four edges count as inside.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    private void setMode(DropTargetMode mode) {
        this.mode = mode;
        switch (mode) {
            case MESSAGE:
                setVisibility(VISIBLE);
                appTargetsContainer.setVisibility(GONE);
                messageView.setVisibility(VISIBLE);
                break;
            case APP_TARGETS:
                setVisibility(VISIBLE);
                appTargetsContainer.setVisibility(VISIBLE);
                messageView.setVisibility(GONE);
                break;
            case NONE:
            default:
                setVisibility(GONE);
                appTargetsContainer.setVisibility(GONE);
                messageView.setVisibility(GONE);
                break;
        }
    }

    private void updateHoverState(@Nullable DragObject dragObject) {
        // A null drag object deselects both targets.
        if (dragObject == null) {
            clearSelection();
            return;
        }
        boolean overRemove = isDragOverView(removeTargetView, dragObject.x, dragObject.y);
        boolean overUninstall = isDragOverView(uninstallTargetView, dragObject.x, dragObject.y);
        if (removeTargetView != null) {
            removeTargetView.setSelected(overRemove);
        }
        if (uninstallTargetView != null) {
            uninstallTargetView.setSelected(overUninstall);
        }
    }
}
