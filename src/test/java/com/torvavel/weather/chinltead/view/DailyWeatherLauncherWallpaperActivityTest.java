package com.torvavel.weather.chinltead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.launcher.support.WallpaperHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyWeatherLauncherWallpaperActivityTest {

    @Test
    public void choosingAWallpaperSavesItAndTheHomeShowsIt() {
        DailyWeatherLauncherWallpaperActivity activity =
                Robolectric.buildActivity(DailyWeatherLauncherWallpaperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.daily_weather_wallpaper_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());

        View home = new View(activity);
        WallpaperHelper.applyWallpaper(home);
        BitmapDrawable wallpaper = (BitmapDrawable) home.getBackground();
        assertEquals(Color.rgb(0x4A, 0x14, 0x8C), wallpaper.getBitmap().getPixel(0, 0));
    }

    @Test
    public void withoutAChoiceTheHomeKeepsItsBackground() {
        View home = new View(Robolectric.buildActivity(DailyWeatherLauncherWallpaperActivity.class).get());
        WallpaperHelper.applyWallpaper(home);
        assertEquals(null, home.getBackground());
    }
}
