package page;

import androidx.fragment.app.Fragment;

/**
 * A page whose host can ask it to show its data again, for example after the temperature unit
 * changed.
 */
public abstract class RefreshableFragment extends Fragment {
    public abstract void refreshWeather();
}
