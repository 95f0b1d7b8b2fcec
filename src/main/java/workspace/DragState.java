package workspace;

import android.view.View;

import androidx.annotation.Nullable;

import app.weather.ui.AppEntry;

/**
 * What an app or widget drag carries: the dragged view, its home-screen item and, for apps, the
 * app itself.
 */
public class DragState {
    public final View view;
    @Nullable
    public final WorkspaceItem item;
    @Nullable
    public final AppEntry app;
    private final boolean fromDrawer;
    private final boolean widget;

    private DragState(View view, @Nullable WorkspaceItem item, @Nullable AppEntry app, boolean fromDrawer, boolean widget) {
        this.view = view;
        this.item = item;
        this.app = app;
        this.fromDrawer = fromDrawer;
        this.widget = widget;
    }

    /**
     * The item is new and gets its cell on drop; the drawer's view stays in the drawer.
     */
    public static DragState fromDrawer(View sourceView, AppEntry app, WorkspaceItem newItem) {
        return new DragState(sourceView, newItem, app, true, false);
    }

    public static DragState fromApp(View view, AppEntry app, @Nullable WorkspaceItem item) {
        return new DragState(view, item, app, false, false);
    }

    public static DragState fromWidget(View widgetView, WorkspaceItem item) {
        return new DragState(widgetView, item, null, false, true);
    }

    public boolean isFromDrawer() {
        return fromDrawer;
    }

    public boolean isWidget() {
        return widget;
    }

    /**
     * Only an app with a package can be offered for uninstall.
     */
    public boolean isUninstallable() {
        return !widget && app != null && app.getPackageName() != null;
    }
}
