/*
 * Checks that picking a wallpaper on its own screen changes the launcher home background. The
 * launcher is paused while the wallpaper screen runs and is resumed afterwards; the home
 * background is read only after that resume. NATIVE graphics mode makes bitmaps hold real pixels,
 * so the chosen image can be checked by colour.
 */
package com.torvavel.weather.chinltead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyWeatherLauncherWallpaperActivityTest {

    @Test
    public void choosingAWallpaperShowsItOnTheHome() {
        ActivityController<DailyWeatherLauncherLauncherActivity> launcher =
                Robolectric.buildActivity(DailyWeatherLauncherLauncherActivity.class).setup();
        View home = launcher.get().findViewById(R.id.L2);
        // Before any choice, the home view's background is a plain colour.
        assertTrue(home.getBackground() instanceof ColorDrawable);

        // Pausing mirrors leaving the home, so the later resume is what must apply the new
        // background.
        launcher.pause();
        DailyWeatherLauncherWallpaperActivity wallpapers =
                Robolectric.buildActivity(DailyWeatherLauncherWallpaperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = wallpapers.findViewById(R.id.daily_weather_wallpaper_recycler_view);
        // The list offers four wallpapers; position 1 is the one clicked.
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(wallpapers.isFinishing());

        launcher.resume();
        BitmapDrawable wallpaper = (BitmapDrawable) home.getBackground();
        // The first pixel must match the colour expected for the wallpaper at position 1.
        assertEquals(Color.rgb(0x4A, 0x14, 0x8C), wallpaper.getBitmap().getPixel(0, 0));
    }
}
