/*
 * Tracks which layer is open only through view visibility: the drawer's root and the weather
 * container are each either GONE or VISIBLE, and back handling and the fling check both read them.
 * Opening the drawer rebuilds the full app list from the package manager. Each keystroke in the
 * search box then filters that list into a new one for the adapter, leaving drawerApps whole. A
 * tap launches the app through AppLauncher, and a long press hands it to the home screen fragment
 * to drag.
 */
package com.torvavel.weather.chinltead.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.launcher.support.AppInfoCache;
import app.launcher.support.AppLauncher;
import app.launcher.support.LauncherIconLoader;
import app.launcher.support.SensitiveAppChecker;
import app.weather.CityCatalog;
import app.weather.SavedCityManager;
import app.weather.ui.AppEntry;
import app.weather.ui.BaseListAdapter;
import binding.AppDrawerBinding;
import binding.AppItemBinding;
import host.CityManagerHost;
import launcher.home.LauncherFragment;
import page.RefreshableFragment;

/**
 * The home activity. It hosts the launcher's home screen and, over it, the weather page (the
 * weather-app button) and the app drawer (the weather card, or a fling up on the home screen).
 * Back closes whichever is open, then returns the home screen to its first page.
 */
public class DailyWeatherLauncherLauncherActivity extends AppCompatActivity implements CityManagerHost {
    private static final String LAUNCHER_FRAGMENT_TAG = "LauncherFragment";

    /**
     * Its visibility, together with the drawer root's, is the only record of what is open over the
     * home screen.
     */
    private View weatherContainer;
    private AppDrawerBinding drawer;
    private final DrawerAdapter drawerAdapter = new DrawerAdapter();
    /**
     * Every launchable app found at the last drawer opening, sorted by label; the adapter only
     * ever receives filtered copies.
     */
    private final List<AppEntry> drawerApps = new ArrayList<>();
    private GestureDetector gestureDetector;
    private boolean touchSuspended;
    // A unit change re-renders the weather page, if it is open, without a reload.
    private final BroadcastReceiver unitChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshableFragment page = (RefreshableFragment) getSupportFragmentManager().findFragmentByTag(CityCatalog.TODAY_FRAGMENT_TAG);
            if (page != null) {
                page.refreshWeather();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity; not exported, so other apps cannot trigger a refresh.
        ContextCompat.registerReceiver(this, unitChangedReceiver,
                new IntentFilter(CityCatalog.ACTION_TEMPERATURE_UNIT_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        weatherContainer = findViewById(R.id.launcher_weather_container);
        // Attached to the launcher root at once and hidden just below, so the drawer exists from
        // the start but shows only when opened.
        drawer = AppDrawerBinding.inflate(getLayoutInflater(), findViewById(R.id.launcher_root), true);
        drawer.getRoot().setVisibility(View.GONE);
        drawer.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        drawer.recyclerView.setAdapter(drawerAdapter);
        drawer.closeButton.setOnClickListener(v -> closeDrawer());
        drawer.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterDrawer(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // under the same tag, and adding it again would stack a second home screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.launcher_home_container, new LauncherFragment(), LAUNCHER_FRAGMENT_TAG)
                    .commitNow();
        }
        // Added at once, before the home screen's own callback (added when its view starts),
        // which therefore sees back first and hands it on here when it has nothing to close.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onHomeBack();
            }
        });
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // Screen y grows downward, so a negative velocityY is an upward fling; for example
                // vx 300 and vy -1200 opens the drawer, while vx 900 and vy -200 is mostly
                // sideways and does not.
                if (velocityY < 0 && Math.abs(velocityY) > Math.abs(velocityX) && isHomeShown()) {
                    openAppDrawer(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(unitChangedReceiver);
        super.onDestroy();
    }

    @Override
    public SavedCityManager getCityManager() {
        return SavedCityManager.getInstance();
    }

    /**
     * True opens the app drawer; false opens the weather page.
     */
    public void openAppDrawer(boolean showApps) {
        if (!showApps) {
            FragmentManager fragments = getSupportFragmentManager();
            // commitNow makes the fragment findable at once, so a second quick call finds it and
            // does not add a duplicate; later openings only show the container again.
            if (fragments.findFragmentByTag(CityCatalog.TODAY_FRAGMENT_TAG) == null) {
                fragments.beginTransaction()
                        .add(R.id.launcher_weather_container, new DailyWeatherLauncherTodayFragment(), CityCatalog.TODAY_FRAGMENT_TAG)
                        .commitNow();
            }
            weatherContainer.setVisibility(View.VISIBLE);
            return;
        }
        loadDrawerApps();
        // Clearing the search text passes an empty query to filterDrawer, which every label
        // contains, so the adapter gets the whole freshly loaded list; this must come after the
        // load or the previous list would show.
        drawer.searchEditText.setText("");
        drawer.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * While true, the activity's own gestures are ignored, so a long press on a widget is not
     * taken for a fling.
     */
    public void setTouchSuspended(boolean suspended) {
        touchSuspended = suspended;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only watches; the event still goes to the views below through super, so
        // buttons and scrolling keep working while a fling is detected.
        if (!touchSuspended && gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isHomeShown() {
        return drawer.getRoot().getVisibility() != View.VISIBLE && weatherContainer.getVisibility() != View.VISIBLE;
    }

    private void onHomeBack() {
        // The drawer is checked first, so with both overlays visible one back press closes the
        // drawer and the next hides the weather page.
        if (drawer.getRoot().getVisibility() == View.VISIBLE) {
            closeDrawer();
        } else if (weatherContainer.getVisibility() == View.VISIBLE) {
            weatherContainer.setVisibility(View.GONE);
        } else {
            // The home screen itself never closes; back returns it to its first page.
            LauncherFragment home = getLauncherFragment();
            if (home != null) {
                home.goToFirstPage();
            }
        }
    }

    private LauncherFragment getLauncherFragment() {
        return (LauncherFragment) getSupportFragmentManager().findFragmentByTag(LAUNCHER_FRAGMENT_TAG);
    }

    private void closeDrawer() {
        drawer.getRoot().setVisibility(View.GONE);
    }

    private void loadDrawerApps() {
        PackageManager packageManager = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        drawerApps.clear();
        // Only activities that answer MAIN with the LAUNCHER category are listed, one entry per
        // activity, so a package with two launcher activities appears twice.
        for (ResolveInfo resolve : packageManager.queryIntentActivities(launcherIntent, 0)) {
            String pkg = resolve.activityInfo.packageName;
            String label = AppInfoCache.getInstance().getActivityLabel(this, resolve);
            // The launcher's own package and anything SensitiveAppChecker flags are left out; the
            // package name is lowercased with the root locale so the check does not depend on the
            // device language.
            if (pkg.equals(getPackageName()) || SensitiveAppChecker.isSensitiveApp(label, pkg.toLowerCase(Locale.ROOT))) {
                continue;
            }
            drawerApps.add(new AppEntry(label, pkg, resolve.activityInfo.name,
                    LauncherIconLoader.INSTANCE.resolveActivityIcon(this, packageManager, AppInfoCache.getInstance(), pkg, resolve.activityInfo)));
        }
        // Case is ignored, so "alarm" sorts before "Browser" rather than after it.
        drawerApps.sort((a, b) -> a.getLabel().compareToIgnoreCase(b.getLabel()));
    }

    private void filterDrawer(String query) {
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        List<AppEntry> shown = new ArrayList<>();
        for (AppEntry app : drawerApps) {
            // A plain substring match anywhere in the label: "calc" finds "Calculator", and an
            // empty query keeps every app.
            if (app.getLabel().toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                shown.add(app);
            }
        }
        drawerAdapter.setItems(shown);
    }

    private boolean onDrawerAppLongClick(AppEntry app, View view) {
        LauncherFragment home = getLauncherFragment();
        // The drawer closes once the drag is under way, so the drop lands on the home screen.
        if (home != null && home.dragAppFromDrawer(app, view)) {
            closeDrawer();
        }
        // The long press is always consumed, even when the home screen refuses the drag, so no
        // click follows it.
        return true;
    }

    /**
     * An inner class, so that binding can use the activity's inflater and its long-press handler.
     */
    private class DrawerAdapter extends BaseListAdapter<DrawerAdapter.AppViewHolder, AppEntry> {
        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(AppItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            AppEntry app = getItem(position);
            holder.binding.appIcon.setImageDrawable(app.getIcon());
            holder.binding.appName.setText(app.getLabel());
            // Both listeners are set again on every bind because a recycled holder may have shown
            // a different app before.
            holder.itemView.setOnClickListener(v -> AppLauncher.openApp(v.getContext(), app));
            holder.itemView.setOnLongClickListener(v -> onDrawerAppLongClick(app, v));
        }

        class AppViewHolder extends RecyclerView.ViewHolder {
            final AppItemBinding binding;

            AppViewHolder(AppItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
