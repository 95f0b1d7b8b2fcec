package com.torvavel.weather.chinltead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import weatherserver.WeatherServer;

/**
 * The start command (not a test; its name keeps it out of the normal test run). Under Robolectric
 * it launches the MAIN/LAUNCHER activity as the device would, lets the clock run while the app
 * routes on, prints the screen that shows with its visible texts and writes a PNG of it. The
 * local weather server answers the app's HTTP clients meanwhile:
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp {

    private static final File SCREENSHOT = new File("target/start-screen.png");

    @Test
    public void start() throws Exception {
        WeatherServer server = WeatherServer.start(0);
        System.setProperty("weather.server", server.getUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        ActivityController<? extends Activity> screen = launch(intent);
        for (Intent next = waitForNextScreen(screen); next != null; next = waitForNextScreen(screen)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
            }
            screen = launch(next);
        }

        Activity shown = screen.get();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
        saveScreenshot(shown.getWindow().getDecorView());
        System.out.println("Screenshot: " + SCREENSHOT.getAbsolutePath());
        server.stop();
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the clock for up to 5 s and returns the app's next screen the activity opened, if any. */
    private static Intent waitForNextScreen(ActivityController<? extends Activity> screen)
            throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(screen.get().getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(screen.get().getPackageName())) {
                return next;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void saveScreenshot(View decor) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        SCREENSHOT.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(SCREENSHOT)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
