/*
 * Wraps an inflated daily weather steps layout and looks up its three step containers and their
 * title text views once, so callers can reach them as typed fields. inflate builds the view tree
 * from the layout resource and hands it to bind. bind checks each required child in a fixed order.
 * It either builds the binding or throws an exception naming the first id it could not find. After
 * construction an instance holds nothing but these final view references.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;

public final class DailyWeatherStepsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root view for both fields.
     */
    @NonNull
    public final FrameLayout dailyWeatherMain;

    @NonNull
    public final ConstraintLayout dailyWeatherStep1;

    @NonNull
    public final TextView dailyWeatherStep1Title;

    @NonNull
    public final ConstraintLayout dailyWeatherStep2;

    @NonNull
    public final TextView dailyWeatherStep2Title;

    @NonNull
    public final ConstraintLayout dailyWeatherStep3;

    @NonNull
    public final TextView dailyWeatherStep3Title;

    /**
     * Private, so instances come only from bind, which has already found every argument.
     */
    private DailyWeatherStepsBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout dailyWeatherMain, @NonNull ConstraintLayout dailyWeatherStep1,
            @NonNull TextView dailyWeatherStep1Title,
            @NonNull ConstraintLayout dailyWeatherStep2,
            @NonNull TextView dailyWeatherStep2Title,
            @NonNull ConstraintLayout dailyWeatherStep3,
            @NonNull TextView dailyWeatherStep3Title) {
        this.rootView = rootView;
        this.dailyWeatherMain = dailyWeatherMain;
        this.dailyWeatherStep1 = dailyWeatherStep1;
        this.dailyWeatherStep1Title = dailyWeatherStep1Title;
        this.dailyWeatherStep2 = dailyWeatherStep2;
        this.dailyWeatherStep2Title = dailyWeatherStep2Title;
        this.dailyWeatherStep3 = dailyWeatherStep3;
        this.dailyWeatherStep3Title = dailyWeatherStep3Title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyWeatherStepsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root gets no layout params from a container and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyWeatherStepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so parent only supplies layout params. The view is
        // added by hand next, which keeps root pointing at the inflated layout rather than at
        // parent, as inflating with attach true would return.
        View root = inflater.inflate(R.layout.daily_weather_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyWeatherStepsBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is kept for the error message.
        int id;
        missingId: {
            // The root itself serves as dailyWeatherMain. A root that is not a FrameLayout fails
            // here with a ClassCastException before any child is looked up.
            FrameLayout dailyWeatherMain = (FrameLayout) rootView;

            // Each lookup sets id first, so a break leaves id holding exactly the child that was
            // missing. For example, with step1 present but its title absent, id ends as
            // daily_weather_step1_title.
            id = R.id.daily_weather_step1;
            ConstraintLayout dailyWeatherStep1 = ViewBindings.findChildViewById(rootView, id);
            if (dailyWeatherStep1 == null) {
                break missingId;
            }

            id = R.id.daily_weather_step1_title;
            TextView dailyWeatherStep1Title = ViewBindings.findChildViewById(rootView, id);
            if (dailyWeatherStep1Title == null) {
                break missingId;
            }

            id = R.id.daily_weather_step2;
            ConstraintLayout dailyWeatherStep2 = ViewBindings.findChildViewById(rootView, id);
            if (dailyWeatherStep2 == null) {
                break missingId;
            }

            id = R.id.daily_weather_step2_title;
            TextView dailyWeatherStep2Title = ViewBindings.findChildViewById(rootView, id);
            if (dailyWeatherStep2Title == null) {
                break missingId;
            }

            id = R.id.daily_weather_step3;
            ConstraintLayout dailyWeatherStep3 = ViewBindings.findChildViewById(rootView, id);
            if (dailyWeatherStep3 == null) {
                break missingId;
            }

            id = R.id.daily_weather_step3_title;
            TextView dailyWeatherStep3Title = ViewBindings.findChildViewById(rootView, id);
            if (dailyWeatherStep3Title == null) {
                break missingId;
            }

            // Reached only when all six children were found.
            return new DailyWeatherStepsBinding((FrameLayout) rootView, dailyWeatherMain,
                    dailyWeatherStep1, dailyWeatherStep1Title, dailyWeatherStep2,
                    dailyWeatherStep2Title, dailyWeatherStep3, dailyWeatherStep3Title);
        }
        // Turns the numeric id into its full resource name of the form package:type/entry, so the
        // message is readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
