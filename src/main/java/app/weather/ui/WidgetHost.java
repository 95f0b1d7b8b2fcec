/*
 * Provides a shared app widget host and makes each widget view it creates survive failures in the
 * widget's provider. Contexts are wrapped in a theme and in a layout inflater that resolves bare
 * tag names against several framework packages. Every created view is an ErrorWidgetView, which
 * swaps its content for a fixed icon-and-text placeholder when layout or an update throws.
 * getInstance lazily builds one static host. The view also lets a caller intercept touches before
 * the widget sees them.
 */
package app.weather.ui;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvavel.weather.chinltead.R;

/**
 * AppWidgetHost whose widget views show a placeholder
 * when a widget provider fails to render.
 */
public class WidgetHost extends AppWidgetHost {

    /**
     * Host id passed to AppWidgetHost; widget ids allocated through this host belong to it, so the
     * value must stay the same across runs.
     */
    private static final int HOST_ID = 1024;

    private static WidgetHost instance;

    public WidgetHost(Context context) {
        super(context, HOST_ID);
    }

    /**
     * Synchronized so concurrent first calls build only one host; later calls ignore the context
     * argument.
     */
    public static synchronized WidgetHost getInstance(Context context) {
        if (instance == null) {
            instance = createInstance(context);
        }
        return instance;
    }

    private static WidgetHost createInstance(Context context) {
        // Uses the application context so the static host does not keep an Activity alive.
        Context appContext = context.getApplicationContext();
        ThemeContextWrapper wrapped = new ThemeContextWrapper(appContext, R.style.d);
        return new WidgetHost(wrapped);
    }

    /**
     * Create a view for the provided widget.
     * Returns an ErrorWidgetView that handles rendering failures.
     */
    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId,
            AppWidgetProviderInfo appWidget) {
        // Each widget view gets its own themed wrapper around the context the framework passes in,
        // so inflating the widget's RemoteViews goes through PrefixedLayoutInflater.
        ThemeContextWrapper wrapped = new ThemeContextWrapper(context, R.style.d);
        return new ErrorWidgetView(wrapped);
    }

    private static class PrefixedLayoutInflater extends LayoutInflater {

        /**
         * Packages tried in order for tag names without a dot, e.g. TextView resolves to
         * android.widget.TextView on the first try.
         */
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

        PrefixedLayoutInflater(Context context) {
            super(context);
        }

        PrefixedLayoutInflater(LayoutInflater original, Context newContext) {
            super(original, newContext);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            // Clones keep this subclass, so inflaters derived from it still apply the prefixes.
            return new PrefixedLayoutInflater(this, newContext);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            // A class missing from one package moves on to the next; only after all three fail
            // does the default lookup run, which may itself throw ClassNotFoundException.
            for (String prefix : PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
            return super.onCreateView(name, attrs);
        }

        @Override
        protected View onCreateView(View parent, String name, AttributeSet attrs) throws ClassNotFoundException {
            // The parent-aware variant ignores the parent and uses the same prefix search.
            return onCreateView(name, attrs);
        }
    }

    private static class ThemeContextWrapper extends ContextThemeWrapper {

        private LayoutInflater inflater;

        ThemeContextWrapper(Context base, int themeResId) {
            super(base, themeResId);
        }

        @Override
        public Object getSystemService(String name) {
            // Only the inflater service is replaced; every other service comes from the base
            // context.
            if (LAYOUT_INFLATER_SERVICE.equals(name)) {
                return getInflater();
            }
            return super.getSystemService(name);
        }

        private LayoutInflater getInflater() {
            // Created once per wrapper and reused for later lookups.
            if (inflater == null) {
                inflater = new PrefixedLayoutInflater(this);
            }
            return inflater;
        }
    }

    /**
     * AppWidgetHostView that catches rendering failures and shows
     * a placeholder instead of crashing.
     */
    public static class ErrorWidgetView extends AppWidgetHostView {

        /**
         * Optional listener that sees every touch first; returning true consumes the event before
         * the widget gets it.
         */
        private OnTouchListener touchDelegate;
        /**
         * Once set it is never cleared, so after a failure the view keeps the placeholder and
         * drops all later updates.
         */
        private boolean showingError = false;

        public ErrorWidgetView(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            try {
                super.onLayout(changed, left, top, right, bottom);
            } catch (RuntimeException e) {
                // Deferred with post so children are not removed while this layout pass is still
                // running.
                post(this::showError);
            }
        }

        @Override
        public void updateAppWidget(RemoteViews views) {
            if (showingError) {
                return;
            }
            try {
                super.updateAppWidget(views);
            } catch (RemoteViews.ActionException e) {
                showError();
            } catch (RuntimeException e) {
                showError();
            }
        }

        @Override
        protected View getErrorView() {
            LinearLayout placeholder = new LinearLayout(getContext());
            placeholder.setOrientation(LinearLayout.VERTICAL);
            placeholder.setGravity(Gravity.CENTER);
            // Converts dp to pixels by display density, e.g. 16 dp at density 2.0 gives 32 px; the
            // cast truncates any fraction.
            int sidePadding = (int) (16 * getResources().getDisplayMetrics().density);
            int verticalPadding = (int) (32 * getResources().getDisplayMetrics().density);
            placeholder.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);

            TextView label = new TextView(getContext());
            label.setText(R.string.G1);
            label.setTextColor(getResources().getColor(android.R.color.white));
            label.setTextSize(14);
            label.setGravity(Gravity.CENTER);
            label.setAlpha(0.7f);
            placeholder.addView(label);

            return placeholder;
        }

        private void showError() {
            // Makes the swap happen at most once, even when both layout and an update fail.
            if (showingError) {
                return;
            }
            showingError = true;
            // Drops the widget's own views first, so only the placeholder remains.
            removeAllViews();
            LinearLayout errorLayout = new LinearLayout(getContext());
            errorLayout.setOrientation(LinearLayout.VERTICAL);
            errorLayout.setGravity(Gravity.CENTER);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            int verticalPadding = (int) (32 * getResources().getDisplayMetrics().density);
            errorLayout.setPadding(padding, verticalPadding, padding, verticalPadding);

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(android.R.drawable.stat_notify_error);
            icon.setColorFilter(getResources().getColor(android.R.color.white));
            icon.setAlpha(0.5f);
            // A 48 dp square icon with 16 dp of space below it.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    (int) (48 * getResources().getDisplayMetrics().density),
                    (int) (48 * getResources().getDisplayMetrics().density));
            iconParams.setMargins(0, 0, 0, (int) (16 * getResources().getDisplayMetrics().density));
            errorLayout.addView(icon, iconParams);

            TextView label = new TextView(getContext());
            label.setText(R.string.G1);
            label.setTextColor(getResources().getColor(android.R.color.white));
            label.setTextSize(14);
            label.setGravity(Gravity.CENTER);
            label.setAlpha(0.7f);
            errorLayout.addView(label);

            addView(errorLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Pass null to stop intercepting.
         */
        public void setWorkspaceTouchDelegate(@Nullable OnTouchListener delegate) {
            this.touchDelegate = delegate;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (touchDelegate != null && touchDelegate.onTouch(this, ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
