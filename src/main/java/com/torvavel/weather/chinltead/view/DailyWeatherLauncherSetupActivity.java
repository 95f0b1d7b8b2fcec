/*
 * Drives a settings screen with three rows: a privacy link, a Fahrenheit/Celsius picker and a
 * switch for the floating service. onCreate loads the "city_prefs" preferences and wires the rows
 * through initViews, then wires a hidden permission panel. Tapping the switch without overlay
 * permission reveals that panel. The panel's button sends the user to the system overlay settings,
 * and onActivityResult starts the service once permission comes back granted. A chosen unit is
 * shown, saved under "temperature_unit" and announced with a broadcast. Back hides the panel
 * first, before it closes the screen.
 */
package com.torvavel.weather.chinltead.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torvavel.weather.chinltead.DailyWeatherChannel;
import com.torvavel.weather.chinltead.R;
import com.torvavel.weather.chinltead.kixua.Futile;

import floating.FloatingService;
import floating.FloatingServiceState;

import app.launcher.support.TemperatureUtils;

public class DailyWeatherLauncherSetupActivity extends DailyWeatherLauncherBaseActivity {

    /**
     * Store for the unit and the floating flag. It is assigned in onCreate before initViews, so
     * every reader below needs onCreate to have run.
     */
    private SharedPreferences prefs;
    ImageView floatingIcon;
    private TextView unitText;

    /**
     * Full-screen permission prompt. Back and a tap on its outer area both hide it, while
     * blockPanel is the inner part that ignores taps.
     */
    ConstraintLayout overlayPanel;
    ConstraintLayout blockPanel;
    ImageView permissionButton;

    private void updateFloatingIcon() {

        // Only the exact string "1" counts as on. A missing key defaults to "0", so a fresh
        // install shows the switch off.
        boolean isOn = prefs.getString("Floating", "0").equals("1");

        if (isOn) {
            floatingIcon.setImageResource(R.drawable.ic_switch_on);
        } else {
            floatingIcon.setImageResource(R.drawable.ic_switch_off);
        }
    }

    private void initViews() {

        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this::onCloseClick);

        LinearLayout privacyRow = findViewById(R.id.privacy_item);
        LinearLayout unitRow = findViewById(R.id.temperature_unit_item);

        unitText = findViewById(R.id.temperature_unit_text);

        // Shows the saved unit, or "°F" when none has been saved yet. showUnitDialog later reads
        // this label back to pick the checked option, so it must hold one of the two exact unit
        // strings.
        String unit = prefs.getString("temperature_unit", "°F");
        unitText.setText(unit);

        privacyRow.setOnClickListener(this::onPrivacyClick);

        unitRow.setOnClickListener(this::onUnitClick);

        findViewById(R.id.floating_item).setOnClickListener(this::onToggleButtonClick);

        floatingIcon = findViewById(R.id.floating_switch_icon);

        updateFloatingIcon();
    }

    private void onToggleClick() {
        toggleFloatingService();
    }

    private void requestOverlayPermission() {

        // Does nothing when permission is already granted. Request code 1234 must match the check
        // in onActivityResult.
        if (!Settings.canDrawOverlays(this)) {

            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())
            );

            startActivityForResult(intent, 1234);

            // Half a second after the system settings screen is launched, the float activity is
            // started too. The no-argument Handler posts to the thread that created it, which here
            // is the main thread running the click handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNoticeActivity();
                }
            }, 500);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onPrivacyClick(View view) {
        openPrivacyActivity();
    }

    private void onUnitClick(View view) {
        showUnitDialog();
    }

    private void onToggleButtonClick(View view) {
        onToggleClick();
    }

    @NonNull
    private static WindowInsetsCompat applySystemBarInsets
            (@NonNull View v, @NonNull WindowInsetsCompat insets) {

        // Pads the root by the system bar sizes so content stays clear of them under edge-to-edge
        // drawing. The insets are returned unconsumed.
        Insets systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars());

        v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
        );

        return insets;
    }

    private void hideOverlayPanel(View view) {
        overlayPanel.setVisibility(View.INVISIBLE);
    }

    // Swallows taps so the panel itself does not dismiss the overlay.
    private static void onBlockPanelClick(View v) {
    }

    private void onOverlayButtonClick(View v) {
        requestOverlayPermission();
    }

    private void setTemperatureUnit(DialogInterface dialog, int which) {

        String unit;

        // The index follows the options order in showUnitDialog: 0 is Fahrenheit and any other
        // index is Celsius. For example, tapping the second item gives which = 1 and stores "°C".
        if (which == 0) {
            unit = "°F";
        } else {
            unit = "°C";
        }

        unitText.setText(unit);

        // apply writes in the background, so the label is already updated before the value reaches
        // disk.
        prefs.edit()
                .putString("temperature_unit", unit)
                .apply();

        // Other components learn of the change through the intent built by
        // TemperatureUtils.unitChangedIntent.
        sendBroadcast(TemperatureUtils.unitChangedIntent());

        dialog.dismiss();
    }

    private void openNoticeActivity() {

        Intent intent = new Intent(
                DailyWeatherLauncherSetupActivity.this,
                DailyWeatherLauncherFloatActivity.class
        );

        startActivity(intent);
    }

    private void openPrivacyActivity() {

        Intent intent = new Intent(
                DailyWeatherLauncherSetupActivity.this,
                DailyWeatherLauncherPrivacyActivity.class
        );

        startActivity(intent);
    }

    private void showUnitDialog() {

        String[] options = {
                getString(R.string.unit_fahrenheit),
                getString(R.string.unit_celsius)
        };

        String current = unitText.getText().toString();

        // Any label other than exactly "°F" preselects Celsius, at index 1.
        int checked = current.equals("°F") ? 0 : 1;

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.temperature_unit_title))
                .setSingleChoiceItems(
                        options,
                        checked,
                        this::setTemperatureUnit
                )
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * The icon is flipped right after the start or end request is sent, without waiting for the
     * service to report its state.
     */
    public void toggleFloatingService() {

        // Without permission nothing is started. Instead the prompt is shown and its button is
        // tinted with a multiply filter.
        if (!Settings.canDrawOverlays(this)) {

            overlayPanel.setVisibility(View.VISIBLE);

            permissionButton.setColorFilter(
                    getColor(R.color.permission_button_tint),
                    PorterDuff.Mode.MULTIPLY
            );

        } else {

            // The direction comes from FloatingServiceState.isRunning, not from the "Floating"
            // preference that updateFloatingIcon reads.
            if (FloatingServiceState.isRunning) {

                Futile.instance.startService(
                        this,
                        FloatingService.ACTION_END,
                        null
                );

                floatingIcon.setImageResource(R.drawable.ic_switch_off);

            } else {

                Futile.instance.startService(
                        this,
                        FloatingService.ACTION_START,
                        null
                );

                floatingIcon.setImageResource(R.drawable.ic_switch_on);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the overlay settings request is handled. resultCode is not consulted; the grant is
        // read again from Settings.canDrawOverlays.
        if (requestCode == 1234) {

            // If granted, the prompt closes and the service starts without a second tap. If
            // denied, the prompt stays open and a short toast appears.
            if (Settings.canDrawOverlays(this)) {

                overlayPanel.setVisibility(View.INVISIBLE);

                floatingIcon.setImageResource(R.drawable.ic_switch_on);

                Futile.instance.startService(
                        this,
                        FloatingService.ACTION_START,
                        null
                );

            } else {

                Toast.makeText(
                        this,
                        getString(R.string.overlay_permission_denied),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // An open prompt takes the back press, so the screen only closes on a second press.
        if (overlayPanel.getVisibility() == View.VISIBLE) {
            overlayPanel.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_setup);

        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.main),
                DailyWeatherLauncherSetupActivity::applySystemBarInsets
        );

        prefs = DailyWeatherChannel.app
                .getSharedPreferences("city_prefs", MODE_PRIVATE);

        // This runs before the panel fields are assigned. That works because initViews never
        // touches overlayPanel or permissionButton, and click handlers only fire after onCreate
        // returns.
        initViews();

        overlayPanel =
                findViewById(R.id.permission_overlay);

        blockPanel =
                findViewById(R.id.permission_dialog);

        permissionButton =
                findViewById(R.id.permission_button);

        // A tap on the prompt's outer area dismisses it. blockPanel's empty handler stops taps
        // inside the inner panel from reaching this listener.
        overlayPanel.setOnClickListener(
                this::hideOverlayPanel
        );

        blockPanel.setOnClickListener(
                DailyWeatherLauncherSetupActivity::onBlockPanelClick
        );

        permissionButton.setOnClickListener(
                this::onOverlayButtonClick
        );

        // Starts hidden whatever the layout declares. Only toggleFloatingService reveals it.
        overlayPanel.setVisibility(View.INVISIBLE);
    }
}
