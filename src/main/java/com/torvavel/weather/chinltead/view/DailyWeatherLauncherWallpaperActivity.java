/*
 * Builds a two-column grid of the drawable resources in WALLPAPERS. onCreate wires a
 * WallpaperAdapter to the RecyclerView and hands it the array as a list. Each bound card registers
 * a click that passes its own resource id to onWallpaperClicked.
 */
package com.torvavel.weather.chinltead.view;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;

import java.util.Arrays;

import app.launcher.support.WallpaperHelper;
import app.weather.ui.BaseListAdapter;
import binding.WallpaperCardBinding;
import binding.WallpaperListBinding;

/**
 * Lists the in-app wallpapers; a tap saves the choice through WallpaperHelper and returns to the
 * home, which shows it on resume.
 */
public class DailyWeatherLauncherWallpaperActivity extends AppCompatActivity {

    /**
     * Boxed Integer so that Arrays.asList yields a List<Integer> matching the adapter's item type;
     * an int[] would give a one-element list holding the array.
     */
    private static final Integer[] WALLPAPERS = {
            R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3, R.drawable.wallpaper_4
    };

    /**
     * finish runs only after saveWallpaper returns, so the choice is stored before this screen
     * goes away.
     */
    private void onWallpaperClicked(int drawableResId) {
        WallpaperHelper.saveWallpaper(this, drawableResId);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperListBinding binding = WallpaperListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WallpaperAdapter adapter = new WallpaperAdapter();
        // Two columns, so the four wallpapers fill two rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(Arrays.asList(WALLPAPERS));
    }

    private static class WallpaperHolder extends RecyclerView.ViewHolder {
        final WallpaperCardBinding binding;

        WallpaperHolder(WallpaperCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class WallpaperAdapter extends BaseListAdapter<WallpaperHolder, Integer> {

        @NonNull
        @Override
        public WallpaperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WallpaperHolder(WallpaperCardBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WallpaperHolder holder, int position) {
            // Unboxes the list's Integer into a local so the click lambda keeps this card's id
            // even after the holder is rebound.
            int drawableResId = getItem(position);
            holder.binding.wallpaperImage.setImageResource(drawableResId);
            holder.binding.getRoot().setOnClickListener(v -> onWallpaperClicked(drawableResId));
        }
    }
}
