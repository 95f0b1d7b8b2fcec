/*
 * Robolectric tests for the setup screen. Each test builds a fresh resumed activity, clicks its
 * rows by view id, and checks what follows: values stored in the "city_prefs" preferences,
 * broadcasts, started activities and services, dialogs and toasts. The floating-window tests set
 * the shadow overlay permission before the click, because the row takes a different path depending
 * on it. `FloatingServiceState.isRunning` is a static flag shared by every test in the JVM, so
 * tearDown resets it.
 */
package com.torvavel.weather.chinltead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvavel.weather.chinltead.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import app.launcher.support.TemperatureUtils;
import app.weather.CityCatalog;
import floating.FloatingService;
import floating.FloatingServiceState;

@RunWith(RobolectricTestRunner.class)
public class DailyWeatherLauncherSetupActivityTest {

    private Application app;
    private DailyWeatherLauncherSetupActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // `setup()` runs create, start and resume, so the views exist and accept clicks before any
        // test touches them.
        activity = Robolectric.buildActivity(DailyWeatherLauncherSetupActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The floating-service test leaves this static true or false depending on where it stops,
        // and a later test must not inherit that.
        FloatingServiceState.isRunning = false;
    }

    private SharedPreferences prefs() {
        // These are the preferences the screen writes to; the tests read the "temperature_unit"
        // and "Floating" keys from them.
        return app.getSharedPreferences("city_prefs", Application.MODE_PRIVATE);
    }

    @Test
    public void unitDialogStoresCelsiusShowsItAndBroadcasts() {
        TextView unitText = activity.findViewById(R.id.temperature_unit_text);
        // Before any choice the row shows Fahrenheit, so a later "°C" can only come from the
        // dialog.
        assertEquals("°F", unitText.getText().toString());

        activity.findViewById(R.id.temperature_unit_item).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the list is the Celsius entry, as the asserts below confirm; a null item
        // view is enough to reach the dialog's item listener.
        dialog.getListView().performItemClick(null, 1, 1);

        assertEquals("°C", prefs().getString("temperature_unit", null));
        assertEquals("°C", unitText.getText().toString());
        assertFalse(dialog.isShowing());
        // Index 0 assumes the unit change is the first broadcast the application recorded in this
        // test.
        assertEquals(TemperatureUtils.unitChangedIntent().getAction(),
                shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void privacyRowOpensThePrivacyPage() {
        activity.findViewById(R.id.privacy_item).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyWeatherLauncherPrivacyActivity.class.getName(), started.getComponent().getClassName());

        DailyWeatherLauncherPrivacyActivity privacy =
                Robolectric.buildActivity(DailyWeatherLauncherPrivacyActivity.class, started).setup().get();
        WebView web = privacy.findViewById(R.id.W1);
        assertEquals(CityCatalog.WEBSITE_URL, shadowOf(web).getLastLoadedUrl());
        // The click on this view has to finish the privacy page.
        privacy.findViewById(R.id.y).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void floatingRowWithoutPermissionShowsPanelThenSettingsAndNotice() {
        // With overlay drawing denied, the row click must show the permission panel rather than
        // start the service.
        ShadowSettings.setCanDrawOverlays(false);
        View panel = activity.findViewById(R.id.permission_overlay);

        activity.findViewById(R.id.floating_item).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        activity.findViewById(R.id.permission_button).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());
        // The settings intent is queued first, and a delayed post opens the float notice; idling
        // 500 ms lets that post run, so the two `getNextStartedActivity` calls must stay in this
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(DailyWeatherLauncherFloatActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back closes the panel first, then the screen.
        activity.onBackPressed();
        // The first back only hides the panel; the second one finishes the screen.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningFromOverlaySettingsStartsTheServiceOnlyWhenGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(R.id.floating_item).performClick();
        activity.findViewById(R.id.permission_button).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();

        // Both results carry RESULT_CANCELED, so the outcome depends on the overlay permission
        // checked again on return, not on the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.overlay_permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.permission_overlay).getVisibility());
        // Once the permission is granted, the same return hides the panel and asks the service to
        // start with the "START" action.
        assertEquals("START", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void floatingRowWithPermissionStartsThenStopsTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // The test counts the windows already present and compares against that count, because
        // other views may already be attached.
        int shown = windows.getViews().size();

        activity.findViewById(R.id.floating_item).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("START", start.getAction());
        ServiceController<FloatingService> service =
                Robolectric.buildService(FloatingService.class, start).create().startCommand(0, 1);
        // Starting adds exactly one overlay view to the window manager.
        assertEquals(shown + 1, windows.getViews().size());
        assertTrue(FloatingServiceState.isRunning);
        // The row stores "1" while the floating window is on and "0" after it is turned off.
        assertEquals("1", prefs().getString("Floating", null));

        activity.findViewById(R.id.floating_item).performClick();
        Intent end = shadowOf(app).getNextStartedService();
        assertEquals("END", end.getAction());
        // The same controller receives the "END" intent as start id 2, so it is the same service
        // instance that removes its view.
        service.withIntent(end).startCommand(0, 2);
        assertEquals(shown, windows.getViews().size());
        assertFalse(FloatingServiceState.isRunning);
        assertEquals("0", prefs().getString("Floating", null));
    }
}
