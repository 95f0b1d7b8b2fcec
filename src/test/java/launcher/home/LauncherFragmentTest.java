/*
 * Tests the home screen through HomeRig. Before each test three launcher apps are installed in the
 * shadow package manager. Each test starts the home activity and finds items by their label and by
 * the WorkspaceItem stored under the V2 tag. Drags are played by hand: `longPress` returns the
 * drag's local state, and `moveTo` and `dragTo` send the location, drop and end events to the drag
 * layer. Persistence is checked by destroying the activity and starting a new one in the same
 * test. The screen size is fixed by qualifiers, so `cellCenter`'s arithmetic falls on the expected
 * cells.
 */
package launcher.home;

import static launcher.home.HomeRig.appView;
import static launcher.home.HomeRig.cellCenter;
import static launcher.home.HomeRig.centerIn;
import static launcher.home.HomeRig.dragTo;
import static launcher.home.HomeRig.installApp;
import static launcher.home.HomeRig.longPress;
import static launcher.home.HomeRig.moveTo;
import static launcher.home.HomeRig.startHome;
import static launcher.home.HomeRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherLauncherActivity;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppWorkspace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import workspace.WorkspaceItem;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LauncherFragmentTest {
    private ComponentName settings;
    private ComponentName notes;

    @Before
    public void installApps() {
        settings = installApp("com.android.settings", "Settings");
        notes = installApp("com.example.notes", "Notes");
        // This app is installed only so the tests can check that the home leaves it out.
        installApp("com.example.engineeringmode", "Factory mode");
    }

    @Test
    public void homeShowsInstalledAppsInDockAndWorkspace() throws Exception {
        ComponentName gallery = installApp("com.example.gallery", "Gallery");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(gallery, new IntentFilter(Intent.ACTION_VIEW, "image/*"));
        DailyWeatherLauncherLauncherActivity activity = startHome().get();
        // A gallery is a main app, on the first page.
        assertEquals(0, item(appView(activity, "Gallery")).getScreenId());
        // Settings is a quick app on the first page, below the clock row; Notes is on page two.
        WorkspaceItem settingsItem = item(appView(activity, "Settings"));
        assertEquals(0, settingsItem.getScreenId());
        assertEquals(1, settingsItem.getCellY());
        assertEquals(1, item(appView(activity, "Notes")).getScreenId());
        // The engineering app is filtered out of the app list.
        assertNull(appView(activity, "Factory mode"));
        ImageView dockIcon = activity.findViewById(R.id.V);
        assertEquals(View.VISIBLE, dockIcon.getVisibility());
        assertNotNull(dockIcon.getDrawable());
    }

    @Test
    public void theClockKeepsTickingAfterThePageWasPaused() {
        ActivityController<DailyWeatherLauncherLauncherActivity> home = startHome();
        TextView time = home.get().findViewById(R.id.U0);
        // After pause and resume the minute tick must be scheduled again, or the clock would stop.
        home.pause().resume();
        // The next minute's tick writes the time again.
        time.setText("");
        // 61 s of looper time crosses at least one minute boundary, wherever the test started
        // within the minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void tappingAnAppLaunchesIt() {
        DailyWeatherLauncherLauncherActivity activity = startHome().get();
        appView(activity, "Notes").performClick();
        // The launch is read from the application's record, so it is found whichever context
        // started it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(notes, started.getComponent());
    }

    @Test
    public void dragMovesAnAppAndTheLayoutSurvivesARestart() {
        ActivityController<DailyWeatherLauncherLauncherActivity> controller = startHome();
        DailyWeatherLauncherLauncherActivity activity = controller.get();
        View dragLayer = activity.findViewById(R.id.d0);
        DailyWeatherLauncherAppWorkspace workspace = activity.findViewById(R.id.t2);
        // Cell (2,2) of the first page is free, so the drop there should be accepted.
        float[] target = cellCenter(dragLayer, workspace.getPage(0), 2, 2);
        // `dragTo` returns the drop's answer, so true means the workspace accepted the move.
        assertTrue(dragTo(dragLayer, longPress(appView(activity, "Settings")), target[0], target[1], true));
        assertEquals(View.VISIBLE, appView(activity, "Settings").getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.e0).getVisibility());
        // The full teardown makes the new activity read the stored layout rather than views still
        // in memory.
        controller.pause().stop().destroy();

        DailyWeatherLauncherLauncherActivity restarted = startHome().get();
        WorkspaceItem moved = item(appView(restarted, "Settings"));
        assertEquals(2, moved.getCellX());
        assertEquals(2, moved.getCellY());
        assertNotNull(appView(restarted, "Notes"));
    }

    @Test
    public void dragReleasedOutsideTheLayerPutsTheIconBack() {
        DailyWeatherLauncherLauncherActivity activity = startHome().get();
        View icon = appView(activity, "Settings");
        Object drag = longPress(icon);
        assertNotNull(drag);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        // With `dropped` false only DRAG_ENDED is sent, as when the finger lifts outside every
        // target.
        dragTo(activity.findViewById(R.id.d0), drag, 0, 0, false);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The item keeps cellY 1, so the failed drag stored no new position.
        assertEquals(1, item(icon).getCellY());
        // The dock takes no drop: the drop is refused and the icon goes back too.
        View dragLayer = activity.findViewById(R.id.d0);
        float[] dock = centerIn(dragLayer, activity.findViewById(R.id.i));
        // A drop on the dock returns false, and the icon must come back unmoved just as after a
        // release outside.
        assertFalse(dragTo(dragLayer, longPress(icon), dock[0], dock[1], true));
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(1, item(icon).getCellY());
    }

    @Test
    public void dropOnRemoveTakesTheAppOffTheHome() {
        ActivityController<DailyWeatherLauncherLauncherActivity> controller = startHome();
        DailyWeatherLauncherLauncherActivity activity = controller.get();
        View dragLayer = activity.findViewById(R.id.d0);
        Object drag = longPress(appView(activity, "Settings"));
        // The edit-mode card stands below the bar.
        View bar = activity.findViewById(R.id.e0);
        View card = ((ViewGroup) activity.findViewById(R.id.y2)).getChildAt(0);
        // The bar's bottom edge must not fall below the card's top edge.
        assertTrue(centerIn(dragLayer, bar)[1] + bar.getHeight() / 2f <= centerIn(dragLayer, card)[1] - card.getHeight() / 2f);
        // Only the target under the finger is marked: a cell of the page, then each target of the bar.
        View page = ((DailyWeatherLauncherAppWorkspace) activity.findViewById(R.id.t2)).getPage(0);
        float[] cell = cellCenter(dragLayer, page, 2, 2);
        moveTo(dragLayer, drag, cell[0], cell[1]);
        // The private field "highlightShown" is read by reflection, so renaming it breaks this
        // test.
        assertTrue(ReflectionHelpers.<Boolean>getField(page, "highlightShown"));
        View uninstallTarget = activity.findViewById(R.id.drop_target_uninstall);
        View removeTarget = activity.findViewById(R.id.drop_target_remove);
        float[] uninstall = centerIn(dragLayer, uninstallTarget);
        moveTo(dragLayer, drag, uninstall[0], uninstall[1]);
        // Moving onto a bar target has to clear the page's cell highlight and select only that
        // target.
        assertFalse(ReflectionHelpers.<Boolean>getField(page, "highlightShown"));
        assertTrue(uninstallTarget.isSelected());
        float[] remove = centerIn(dragLayer, removeTarget);
        moveTo(dragLayer, drag, remove[0], remove[1]);
        assertTrue(removeTarget.isSelected());
        assertFalse(uninstallTarget.isSelected());
        dragTo(dragLayer, drag, remove[0], remove[1], true);
        assertNull(appView(activity, "Settings"));
        assertEquals(activity.getString(R.string.L1), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        // The removal is stored, so a new activity does not bring the app back.
        assertNull(appView(startHome().get(), "Settings"));
    }

    @Test
    public void removingADockAppKeepsItsSlotInTheDock() {
        DailyWeatherLauncherLauncherActivity activity = startHome().get();
        View dragLayer = activity.findViewById(R.id.d0);
        View slot = activity.findViewById(R.id.W);
        // A dock slot starts a drag on long press just like a workspace icon.
        Object drag = longPress(slot);
        assertNotNull(drag);
        assertEquals(View.INVISIBLE, slot.getVisibility());
        float[] remove = centerIn(dragLayer, activity.findViewById(R.id.drop_target_remove));
        dragTo(dragLayer, drag, remove[0], remove[1], true);
        // The dock keeps the same slot view and only hides it, so its position in the dock stays.
        assertEquals(slot, activity.findViewById(R.id.W));
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void dropOnUninstallAsksThenRemovesTheUninstalledApp() {
        DailyWeatherLauncherLauncherActivity activity = startHome().get();
        View dragLayer = activity.findViewById(R.id.d0);
        Object drag = longPress(appView(activity, "Notes"));
        float[] uninstall = centerIn(dragLayer, activity.findViewById(R.id.drop_target_uninstall));
        dragTo(dragLayer, drag, uninstall[0], uninstall[1], true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The uninstall request is started for a result, so `receiveResult` below can answer it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, request.getAction());
        assertEquals("package:com.example.notes", request.getDataString());

        // The package is deleted before the result arrives, so the home's check after RESULT_OK
        // finds the app gone.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.notes");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // 600 ms of looper time lets the delayed refresh run before the home is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(appView(activity, "Notes"));
        assertEquals(activity.getString(R.string.j0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void widgetChosenInThePickerIsAddedInTheChosenSize() {
        installApp("com.example.clock", "Clock");
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.nonLocalizedLabel = "Clock widget";
        provider.providerInfo.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
        provider.minWidth = 110;
        provider.minHeight = 40;
        // The provider can only be resized horizontally, which the size sheet takes into account.
        provider.resizeMode = AppWidgetProviderInfo.RESIZE_HORIZONTAL;
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(widgetManager).addInstalledProvider(provider);
        // Binding is allowed, so adding the widget needs no extra permission screen.
        shadowOf(widgetManager).setAllowedToBindAppWidgets(true);
        DailyWeatherLauncherLauncherActivity activity = startHome().get();

        // After a back with nothing open, back still closes the picker.
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.findViewById(R.id.L2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.G).performClick();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.n2).getVisibility());
        activity.findViewById(R.id.L2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.G).performClick();
        RecyclerView list = activity.findViewById(R.id.o2);
        // The provider list is filled asynchronously, so the test waits until it has rows.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Dialog sizeSheet = ShadowDialog.getLatestDialog();
        // Default 2x1, then "wider" 3x1 and "taller" 2x2.
        ((ViewGroup) sizeSheet.findViewById(R.id.c2)).getChildAt(1).performClick();
        sizeSheet.findViewById(R.id.X1).performClick();

        View widget = null;
        // Each widget view found is kept, so with several widgets the last one in view order is
        // used.
        for (View view : HomeRig.findAll(activity.findViewById(R.id.t2))) {
            if (item(view).getType() == WorkspaceItem.ItemType.WIDGET) {
                widget = view;
            }
        }
        assertEquals(3, item(widget).getSpanX());
        assertEquals(activity.getString(R.string.u1), ShadowToast.getTextOfLatestToast());
        Bundle options = widgetManager.getAppWidgetOptions(item(widget).getAppWidgetId());
        // The widget's options carry the string resource id of the chosen size under
        // "nowawa_size_label".
        assertEquals(R.string.R1, options.getInt("nowawa_size_label"));
    }

    @Test
    public void guideShowsOnTheFirstVisitOnly() {
        ActivityController<DailyWeatherLauncherLauncherActivity> controller = startHome();
        // The guide appears after a delay, so 600 ms of looper time passes before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog guide = ShadowDialog.getLatestDialog();
        View stepOne = guide.findViewById(R.id.N0);
        View stepTwo = guide.findViewById(R.id.P0);
        assertEquals(View.VISIBLE, stepOne.getVisibility());
        View content = guide.findViewById(android.R.id.content);
        ((ViewGroup) content).getChildAt(0).performClick();
        assertEquals(View.GONE, stepOne.getVisibility());
        assertEquals(View.VISIBLE, stepTwo.getVisibility());
        ((ViewGroup) content).getChildAt(0).performClick();
        ((ViewGroup) content).getChildAt(0).performClick();
        assertTrue(!guide.isShowing());
        controller.pause().stop().destroy();

        startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The latest dialog is still the first guide, so the second visit opened no new one.
        assertEquals(guide, ShadowDialog.getLatestDialog());
    }

    private static WorkspaceItem item(View view) {
        return (WorkspaceItem) view.getTag(R.id.V2);
    }
}
