/*
 * Displays daily forecasts in a RecyclerView, one row per day with a day name, date, condition
 * icon, high and low temperatures and a description. The day and date of each row come from
 * today's date plus the row position, not from the forecast item. The list is therefore read as
 * starting today and holding consecutive days.
 */
package app.weather.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.DailyWeatherChannel;
import com.torvavel.weather.chinltead.R;

import app.launcher.support.WeatherIconMapper;
import app.weather.WeatherData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ForecastAdapter extends BaseListAdapter<ForecastAdapter.ForecastViewHolder, WeatherData.DailyForecast> {

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat weekdayFormat;

    public ForecastAdapter(List<WeatherData.DailyForecast> forecasts) {
        // The default locale is captured at construction, so a later locale change shows only in a
        // newly created adapter.
        this.dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        this.weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        setItems(forecasts);
    }

    private void bindDate(ForecastViewHolder holder, int position) {
        Calendar calendar = Calendar.getInstance();
        // Offsets the current date by the row position; Calendar.add rolls over month and year,
        // e.g. position 2 on the second-to-last day of a year gives the first day of the next.
        calendar.add(Calendar.DAY_OF_YEAR, position);

        String dayText;
        // The first row shows a fixed string resource instead of a weekday name, read through the
        // static DailyWeatherChannel.context, which must be set before rows bind.
        if (position == 0) {
            Context context = DailyWeatherChannel.context;
            dayText = context.getString(R.string.W);
        } else {
            dayText = weekdayFormat.format(calendar.getTime());
        }
        holder.dayView.setText(dayText);

        String dateText = dateFormat.format(calendar.getTime());
        holder.dateView.setText(dateText);
    }

    private void bindForecast(ForecastViewHolder holder, WeatherData.DailyForecast item) {
        holder.iconView.setImageResource(WeatherIconMapper.getIconRes(item.getCondition()));

        // Values pass through formatTemperature, e.g. a max of 21.46 shows as H:21.5°C, with the
        // decimal separator taken from the default locale.
        holder.highView.setText(String.format("H:%s", formatTemperature(item.getMaxTemp())));
        holder.lowView.setText(String.format("L:%s", formatTemperature(item.getMinTemp())));

        holder.descriptionView.setText(item.getDescription());
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastViewHolder holder, int position) {
        WeatherData.DailyForecast item = getItem(position);

        bindDate(holder, position);
        bindForecast(holder, item);
    }

    @Override
    @NonNull
    public ForecastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.F, parent, false);
        return new ForecastViewHolder(view);
    }

    /**
     * Overridable; always one decimal place plus a Celsius suffix, with no unit conversion of the
     * input.
     */
    protected String formatTemperature(double temp) {
        return String.format(Locale.getDefault(), "%.1f°C", temp);
    }

    public void updateForecasts(List<WeatherData.DailyForecast> forecasts) {
        setItems(forecasts);
    }

    public static class ForecastViewHolder extends RecyclerView.ViewHolder {
        public TextView dayView;
        public TextView dateView;
        public ImageView iconView;
        public TextView descriptionView;
        public TextView highView;
        public TextView lowView;

        public ForecastViewHolder(View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.Z2);
            dateView = itemView.findViewById(R.id.Y2);
            iconView = itemView.findViewById(R.id.t0);
            descriptionView = itemView.findViewById(R.id.c1);
            highView = itemView.findViewById(R.id.b3);
            lowView = itemView.findViewById(R.id.c3);
        }
    }
}
