package launcher.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvavel.weather.chinltead.R;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherLauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: installs apps the way a device would list them, starts the home activity and
 * drives the platform drag on its drag layer.
 */
public final class HomeRig {
    private HomeRig() {
    }

    public static ComponentName installApp(String pkg, String label) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = packageManager.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        packageManager.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, filter);
        return component;
    }

    public static ActivityController<DailyWeatherLauncherLauncherActivity> startHome() {
        ActivityController<DailyWeatherLauncherLauncherActivity> controller =
                Robolectric.buildActivity(DailyWeatherLauncherLauncherActivity.class).setup();
        waitFor(() -> !findAll(controller.get().findViewById(R.id.t2)).isEmpty());
        return controller;
    }

    /** Runs the main looper until the condition holds; work on other threads posts back to it. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home item views (they carry their item tag) under root. */
    public static java.util.List<View> findAll(View root) {
        java.util.List<View> found = new java.util.ArrayList<>();
        if (root.getTag(R.id.V2) != null) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    public static View appView(DailyWeatherLauncherLauncherActivity activity, String label) {
        for (View view : findAll(activity.findViewById(R.id.t2))) {
            TextView text = view.findViewById(R.id.p3);
            if (text != null && label.contentEquals(text.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Presses the view long enough to start the launcher's drag and announces the started drag to
     * the window, as the system does; returns the drag's local state.
     */
    public static Object longPress(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        Object localState = ReflectionHelpers.getField(view.getRootView().getParent(), "mLocalDragState");
        announceDrag(view.getRootView(), localState);
        return localState;
    }

    /** The system's start of a drag, sent to every view of the window. */
    public static void announceDrag(View root, Object localState) {
        if (localState != null) {
            root.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, 0, 0, localState, false));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Moves a started drag to (x, y) on the drag layer. */
    public static void moveTo(View dragLayer, Object localState, float x, float y) {
        dragLayer.dispatchDragEvent(event(DragEvent.ACTION_DRAG_LOCATION, x, y, localState, false));
    }

    /**
     * Plays the rest of a started drag as the system would: move to (x, y) on the drag layer, drop,
     * end with the drop's answer, which is returned.
     */
    public static boolean dragTo(View dragLayer, Object localState, float x, float y, boolean dropped) {
        boolean accepted = false;
        if (dropped) {
            moveTo(dragLayer, localState, x, y);
            accepted = dragLayer.dispatchDragEvent(event(DragEvent.ACTION_DROP, x, y, localState, false));
        }
        dragLayer.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, x, y, localState, accepted));
        shadowOf(Looper.getMainLooper()).idle();
        return accepted;
    }

    /** Centre of a view in drag-layer coordinates. */
    public static float[] centerIn(View dragLayer, View view) {
        int[] layer = new int[2];
        int[] target = new int[2];
        dragLayer.getLocationOnScreen(layer);
        view.getLocationOnScreen(target);
        return new float[]{target[0] - layer[0] + view.getWidth() / 2f, target[1] - layer[1] + view.getHeight() / 2f};
    }

    /** Centre of a cell of the current page in drag-layer coordinates (workspace not scaled). */
    public static float[] cellCenter(View dragLayer, View page, int cellX, int cellY) {
        float[] pageCenter = centerIn(dragLayer, page);
        int cellHeight = (int) (page.getHeight() / 6f * 0.78f);
        float gridTop = pageCenter[1] - cellHeight * 3 / 2f;
        return new float[]{pageCenter[0] - page.getWidth() / 2f + (cellX + 0.5f) * page.getWidth() / 4f,
                gridTop + (cellY + 0.5f) * cellHeight};
    }

    private static DragEvent event(int action, float x, float y, Object localState, boolean result) {
        return DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y)
                .setLocalState(localState).setResult(result).build();
    }
}
