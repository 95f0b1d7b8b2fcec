/*
 * Extends the base drag controller with setters for the workspace, the drop target bar and the
 * host fragment. It hooks onDrag so that the bar's hide runs after the base handling of each
 * ACTION_DRAG_ENDED.
 */
package workspace;

import android.content.Context;
import android.view.DragEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppDragLayer;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppDropTargetBar;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppWorkspace;

/**
 * The launcher's drag controller: the platform drag bridge, told which workspace, drop bar and
 * host take part. The drop bar is hidden when a drag ends.
 */
public class DragController extends launcher.drag.DragController {
    private DailyWeatherLauncherAppWorkspace workspace;
    private DailyWeatherLauncherAppDropTargetBar dropTargetBar;
    private Fragment host;

    public DragController(Context context, DailyWeatherLauncherAppDragLayer dragLayer) {
        super(dragLayer);
    }

    public void setWorkspace(DailyWeatherLauncherAppWorkspace workspace) {
        this.workspace = workspace;
    }

    public void setDropTargetBar(DailyWeatherLauncherAppDropTargetBar dropTargetBar) {
        this.dropTargetBar = dropTargetBar;
    }

    public void setHost(Fragment host) {
        this.host = host;
    }

    public void resetDragState() {
        // Delegates to the base class's reset.
        reset();
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // The base handling runs first, and its result is returned unchanged.
        boolean handled = super.onDrag(v, event);
        // Skipped while no bar has been set.
        if (event.getAction() == DragEvent.ACTION_DRAG_ENDED && dropTargetBar != null) {
            dropTargetBar.hide();
        }
        return handled;
    }
}
