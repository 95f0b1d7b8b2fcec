/*
 * Drives the home activity with two apps installed through HomeRig. The tests cover: opening the
 * drawer with R.id.T1, filtering it by search text, launching a row and closing it with back;
 * long-pressing a drawer row and dragging the app onto the first workspace page; an upward fling
 * that opens the drawer only while touch is not suspended; and the weather page opened by R.id.S1
 * and closed by back. The Before method builds a fresh activity for every test.
 */
package com.torvavel.weather.chinltead.view;

import static launcher.home.HomeRig.cellCenter;
import static launcher.home.HomeRig.dragTo;
import static launcher.home.HomeRig.installApp;
import static launcher.home.HomeRig.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppWorkspace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.weather.CityCatalog;
import launcher.home.HomeRig;
import workspace.WorkspaceItem;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class DailyWeatherLauncherLauncherActivityTest {
    /**
     * The component installApp returned for Maps. Tests compare it with the launch intent and with
     * the item that was dropped.
     */
    private ComponentName maps;
    private DailyWeatherLauncherLauncherActivity activity;
    private RecyclerView apps;

    @Before
    public void startWithApps() {
        // Two apps are installed so the search can narrow the list from 2 rows to 1.
        installApp("com.example.notes", "Notes");
        maps = installApp("com.example.maps", "Maps");
        activity = startHome().get();
        apps = activity.findViewById(R.id.daily_weather_recycler_view_apps);
    }

    private void openDrawer() {
        // The home's weather card opens the drawer.
        activity.findViewById(R.id.T1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerSearchesAppsLaunchesTheTappedOneAndClosesOnBack() {
        openDrawer();
        View drawer = (View) apps.getParent();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Two rows, one per installed app, so the drawer is expected to list only these apps.
        assertEquals(2, apps.getChildCount());
        ((EditText) activity.findViewById(R.id.daily_weather_search_edit_text)).setText("MA");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, apps.getChildCount());
        View row = apps.getChildAt(0);
        assertEquals("Maps", ((TextView) row.findViewById(R.id.daily_weather_app_name)).getText().toString());

        row.performClick();
        // The launch is read from the application's started activities, not from the activity's.
        assertEquals(maps, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void longPressInTheDrawerDragsTheAppOntoTheHome() {
        openDrawer();
        // The later assertion expects row 0 to be Maps. Starting the drag is expected to close the
        // drawer.
        apps.getChildAt(0).performLongClick();
        assertEquals(View.GONE, ((View) apps.getParent()).getVisibility());
        View dragLayer = activity.findViewById(R.id.d0);
        DailyWeatherLauncherAppWorkspace workspace = activity.findViewById(R.id.t2);
        float[] target = cellCenter(dragLayer, workspace.getPage(0), 3, 2);
        // The drag state started by the long press is read by reflection from the private
        // mLocalDragState field of the root view's parent. It is then handed to
        // HomeRig.announceDrag and dragTo together with the cell centre worked out from the
        // arguments 3 and 2.
        Object drag = ReflectionHelpers.getField(dragLayer.getRootView().getParent(), "mLocalDragState");
        HomeRig.announceDrag(dragLayer.getRootView(), drag);
        dragTo(dragLayer, drag, target[0], target[1], true);
        WorkspaceItem dropped = null;
        // Each pass overwrites dropped, so the assertions check the tag of the last view that
        // findAll returns on page 0.
        for (View view : HomeRig.findAll(workspace.getPage(0))) {
            dropped = (WorkspaceItem) view.getTag(R.id.V2);
        }
        assertEquals(maps, dropped.getComponent());
        assertEquals(3, dropped.getCellX());
    }

    @Test
    public void flingUpOpensTheDrawerUnlessTouchIsSuspended() {
        View drawer = (View) apps.getParent();
        // The suspended case runs first, so a fling that wrongly opens the drawer is caught while
        // it is still closed.
        activity.setTouchSuspended(true);
        flingUp();
        assertEquals(View.GONE, drawer.getVisibility());
        activity.setTouchSuspended(false);
        flingUp();
        assertEquals(View.VISIBLE, drawer.getVisibility());
    }

    private void flingUp() {
        long start = SystemClock.uptimeMillis();
        // Three events at x = 180: down at y = 600, move at 400 and up at 200, 20 ms apart. That
        // is a 400 px upward stroke in 40 ms.
        for (int step = 0; step <= 2; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Every event shares the down time start, and only the event time advances by step ×
            // 20 ms.
            activity.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, action, 180, 600 - step * 200, 0));
        }
        // Runs work the fling posted before the drawer's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weatherButtonOpensTheWeatherPageAndBackReturnsHome() {
        activity.findViewById(R.id.S1).performClick();
        // The container is expected to turn VISIBLE when the page opens and GONE after back.
        View page = activity.findViewById(R.id.launcher_weather_container);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CityCatalog.TODAY_FRAGMENT_TAG));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, page.getVisibility());
    }
}
