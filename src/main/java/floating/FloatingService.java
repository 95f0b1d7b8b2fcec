/*
 * Runs a started service that adds one launcher-icon ImageView to the WindowManager as an overlay
 * in the top-end corner, and takes it off again. onStartCommand dispatches on the intent action;
 * showFloatingView and removeFloatingView keep floatingView as the single handle to the window.
 * Both report through setRunning, which updates the static flag and the saved preference together.
 */
package floating;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torvavel.weather.chinltead.R;

import app.weather.CityCatalog;

/**
 * The floating window: a small icon drawn over other apps. Action "START" shows it, "END" removes
 * it and stops the service. FloatingServiceState.isRunning and city_prefs/Floating follow it.
 */
public class FloatingService extends Service {

    public static final String ACTION_START = "START";
    public static final String ACTION_END = "END";

    private View floatingView;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action falls through and does nothing.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_END.equals(action)) {
            removeFloatingView();
            stopSelf();
        } else if (ACTION_START.equals(action) && floatingView == null) {
            showFloatingView();
        }
        // If the process is killed, the system does not restart the service, so the overlay does
        // not come back by itself.
        return START_NOT_STICKY;
    }

    private void showFloatingView() {
        // 48 dp in pixels, e.g. 144 at density 3.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        // From Android 8 on, overlays must use TYPE_APPLICATION_OVERLAY.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;

        ImageView icon = new ImageView(this);
        icon.setImageResource(R.mipmap.ic_launcher);
        getSystemService(WindowManager.class).addView(icon, params);
        floatingView = icon;
        setRunning(true);
    }

    private void removeFloatingView() {
        if (floatingView != null) {
            getSystemService(WindowManager.class).removeView(floatingView);
            floatingView = null;
        }
        // Runs even when nothing was shown, so the flag and the preference end up off.
        setRunning(false);
    }

    @Override
    public void onDestroy() {
        // Takes the view down when the service is destroyed without an END.
        removeFloatingView();
        super.onDestroy();
    }

    private void setRunning(boolean running) {
        FloatingServiceState.isRunning = running;
        getSharedPreferences(CityCatalog.CITY_PREFS_NAME, MODE_PRIVATE).edit()
                .putString("Floating", running ? "1" : "0")
                .apply();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
