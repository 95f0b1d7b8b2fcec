/*
 * Binds the views of the daily_weather layout to typed final fields, so callers reach each one
 * without their own lookups. Callers either call inflate, which builds the layout from
 * R.layout.daily_weather, optionally adds it to a parent and then calls bind, or they call bind
 * directly on a view tree already built from that layout. bind finds each required child by its
 * R.id in a fixed order, stops at the first one that is absent and throws a NullPointerException
 * naming that ID. The private constructor runs only when every lookup succeeds, so an instance
 * never holds a null view. Fields are assigned once and the class keeps no other state.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Final, and only the static factories can create it because the constructor is private. Every
 * public field refers to a view found among the children of the tree that getRoot returns.
 */
public final class DailyWeatherBinding implements ViewBinding {
  /**
   * The top of the layout: the View passed to bind, cast to ConstraintLayout there. It is private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view bind finds under the R.id named daily_weather_ plus the field
   * name in snake case, unless its own comment gives another ID; for this field the ID is
   * R.id.daily_weather_btn_add. The type declared here must match the class of the view in the
   * layout, or a subclass of it.
   */
  @NonNull
  public final ImageView btnAdd;

  /**
   * An ImageButton, while btnAdd and btnSetting are ImageViews. The lookup in bind assigns the
   * result to an ImageButton local, and that assignment includes an implicit cast, so a different
   * view class under this ID throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnNextCity;

  @NonNull
  public final ImageButton btnPreviousCity;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final CardView cardAirQuality;

  @NonNull
  public final CardView cardHourlyForecast;

  @NonNull
  public final CardView cardHumidity;

  @NonNull
  public final CardView cardMainDaily;

  @NonNull
  public final CardView cardPrecipitationProbability;

  @NonNull
  public final CardView cardPressure;

  @NonNull
  public final CardView cardRainRate;

  @NonNull
  public final CardView cardUvIndex;

  @NonNull
  public final CardView cardVisibility;

  @NonNull
  public final CardView cardWeatherAlert;

  /**
   * A LineChart from the MPAndroidChart library, found under
   * R.id.daily_weather_chart_hourly_forecast.
   */
  @NonNull
  public final LineChart chartHourlyForecast;

  @NonNull
  public final GridLayout gridDetailedWeather;

  @NonNull
  public final ImageView ivDayAfterWeather;

  @NonNull
  public final ImageView ivRainIcon;

  @NonNull
  public final ImageView ivTodayWeather;

  @NonNull
  public final ImageView ivTomorrowWeather;

  @NonNull
  public final ImageView ivWeatherIcon;

  /**
   * A LinearLayout found under R.id.daily_weather_layout_hourly_items; the binding holds only this
   * container, not any children added to it later.
   */
  @NonNull
  public final LinearLayout layoutHourlyItems;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final SeekBar seekbarAirQuality;

  @NonNull
  public final TextView tvAirQualityIndex;

  @NonNull
  public final TextView tvAirQualityLevel;

  @NonNull
  public final TextView tvAlertDescription;

  /**
   * An ImageView found under R.id.daily_weather_tv_alert_title; it takes drawables, not text.
   */
  @NonNull
  public final ImageView tvAlertTitle;

  @NonNull
  public final TextView tvCityCount;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDayAfterTempRange;

  @NonNull
  public final TextView tvDayAfterWeekday;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNo2;

  @NonNull
  public final TextView tvO3;

  @NonNull
  public final TextView tvPm10;

  @NonNull
  public final TextView tvPm25;

  @NonNull
  public final TextView tvPrecipitationProbability;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvRainDays;

  @NonNull
  public final TextView tvRainDesc;

  @NonNull
  public final TextView tvRainRate;

  @NonNull
  public final TextView tvTempTrend;

  @NonNull
  public final TextView tvTempTrendDesc;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Found under R.id.daily_weather_tv_temperature_linerlayout, whose name differs from the
   * field's. Renaming either one means updating the layout, the lookup in bind and the constructor
   * together.
   */
  @NonNull
  public final LinearLayout tvTemperatureLayout;

  @NonNull
  public final TextView tvTemperatureType;

  @NonNull
  public final TextView tvTemprange;

  @NonNull
  public final TextView tvTodayTempRange;

  @NonNull
  public final TextView tvTodayWeekday;

  @NonNull
  public final TextView tvTomorrowTempRange;

  @NonNull
  public final TextView tvTomorrowWeekday;

  @NonNull
  public final TextView tvUvIndex;

  @NonNull
  public final TextView tvVisibility;

  @NonNull
  public final TextView tvWinddirect;

  /**
   * A LinearLayout found under R.id.daily_weather_tv_windlayout.
   */
  @NonNull
  public final LinearLayout tvWindlayout;

  @NonNull
  public final TextView tvWindspeed;

  @NonNull
  public final TextView tvWindtemp;

  /**
   * A ConstraintLayout nested below the root, found under R.id.daily_weather_weather_info. It is
   * never rootView itself, because findChildViewById skips the view it is given and searches only
   * that view's children.
   */
  @NonNull
  public final ConstraintLayout weatherInfo;

  /**
   * Found under R.id.iv_temp_trend, which lacks the daily_weather_ prefix that most of the other
   * IDs share. The search still covers only rootView's children, so a view with the same ID in
   * another layout is not picked up.
   */
  @NonNull
  public final ImageView ivTempTrend;

  /**
   * Found under R.id.view_details_btn, which also lacks the daily_weather_ prefix. Its type is
   * ConstraintLayout, so it is a container, not a Button subclass.
   */
  @NonNull
  public final ConstraintLayout viewDetailsBtn;

  /**
   * Takes every view bind has already found, in the same order bind looks them up, and stores each
   * in its field. Parameter names carry the dailyWeather prefix of their IDs, while the fields
   * drop it. The constructor does no checks of its own, so the only safeguard is that bind calls
   * it after confirming each view is non-null. Adding a view needs a new field, a parameter here,
   * a lookup in bind and an argument in bind's call, all in matching positions.
   */
  private DailyWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dailyWeatherBtnAdd,
      @NonNull ImageButton dailyWeatherBtnNextCity, @NonNull ImageButton dailyWeatherBtnPreviousCity,
      @NonNull ImageView dailyWeatherBtnSetting, @NonNull CardView dailyWeatherCardAirQuality,
      @NonNull CardView dailyWeatherCardHourlyForecast, @NonNull CardView dailyWeatherCardHumidity,
      @NonNull CardView dailyWeatherCardMainDaily,
      @NonNull CardView dailyWeatherCardPrecipitationProbability,
      @NonNull CardView dailyWeatherCardPressure, @NonNull CardView dailyWeatherCardRainRate,
      @NonNull CardView dailyWeatherCardUvIndex, @NonNull CardView dailyWeatherCardVisibility,
      @NonNull CardView dailyWeatherCardWeatherAlert,
      @NonNull LineChart dailyWeatherChartHourlyForecast,
      @NonNull GridLayout dailyWeatherGridDetailedWeather,
      @NonNull ImageView dailyWeatherIvDayAfterWeather, @NonNull ImageView dailyWeatherIvRainIcon,
      @NonNull ImageView dailyWeatherIvTodayWeather,
      @NonNull ImageView dailyWeatherIvTomorrowWeather,
      @NonNull ImageView dailyWeatherIvWeatherIcon,
      @NonNull LinearLayout dailyWeatherLayoutHourlyItems,
      @NonNull SpinKitView dailyWeatherProgressBar,
      @NonNull SeekBar dailyWeatherSeekbarAirQuality,
      @NonNull TextView dailyWeatherTvAirQualityIndex,
      @NonNull TextView dailyWeatherTvAirQualityLevel,
      @NonNull TextView dailyWeatherTvAlertDescription, @NonNull ImageView dailyWeatherTvAlertTitle,
      @NonNull TextView dailyWeatherTvCityCount, @NonNull TextView dailyWeatherTvCondition,
      @NonNull TextView dailyWeatherTvDayAfterTempRange,
      @NonNull TextView dailyWeatherTvDayAfterWeekday, @NonNull TextView dailyWeatherTvError,
      @NonNull TextView dailyWeatherTvHumidity, @NonNull TextView dailyWeatherTvLocation,
      @NonNull TextView dailyWeatherTvNo2, @NonNull TextView dailyWeatherTvO3,
      @NonNull TextView dailyWeatherTvPm10, @NonNull TextView dailyWeatherTvPm25,
      @NonNull TextView dailyWeatherTvPrecipitationProbability,
      @NonNull TextView dailyWeatherTvPressure, @NonNull TextView dailyWeatherTvRainDays,
      @NonNull TextView dailyWeatherTvRainDesc, @NonNull TextView dailyWeatherTvRainRate,
      @NonNull TextView dailyWeatherTvTempTrend, @NonNull TextView dailyWeatherTvTempTrendDesc,
      @NonNull TextView dailyWeatherTvTemperature,
      @NonNull LinearLayout dailyWeatherTvTemperatureLinerlayout,
      @NonNull TextView dailyWeatherTvTemperatureType, @NonNull TextView dailyWeatherTvTemprange,
      @NonNull TextView dailyWeatherTvTodayTempRange,
      @NonNull TextView dailyWeatherTvTodayWeekday,
      @NonNull TextView dailyWeatherTvTomorrowTempRange,
      @NonNull TextView dailyWeatherTvTomorrowWeekday, @NonNull TextView dailyWeatherTvUvIndex,
      @NonNull TextView dailyWeatherTvVisibility, @NonNull TextView dailyWeatherTvWinddirect,
      @NonNull LinearLayout dailyWeatherTvWindlayout, @NonNull TextView dailyWeatherTvWindspeed,
      @NonNull TextView dailyWeatherTvWindtemp, @NonNull ConstraintLayout dailyWeatherWeatherInfo,
      @NonNull ImageView ivTempTrend, @NonNull ConstraintLayout viewDetailsBtn) {
    // rootView is stored as given, and getRoot returns this same instance.
    this.rootView = rootView;
    this.btnAdd = dailyWeatherBtnAdd;
    this.btnNextCity = dailyWeatherBtnNextCity;
    this.btnPreviousCity = dailyWeatherBtnPreviousCity;
    this.btnSetting = dailyWeatherBtnSetting;
    this.cardAirQuality = dailyWeatherCardAirQuality;
    this.cardHourlyForecast = dailyWeatherCardHourlyForecast;
    this.cardHumidity = dailyWeatherCardHumidity;
    this.cardMainDaily = dailyWeatherCardMainDaily;
    this.cardPrecipitationProbability = dailyWeatherCardPrecipitationProbability;
    this.cardPressure = dailyWeatherCardPressure;
    this.cardRainRate = dailyWeatherCardRainRate;
    this.cardUvIndex = dailyWeatherCardUvIndex;
    this.cardVisibility = dailyWeatherCardVisibility;
    this.cardWeatherAlert = dailyWeatherCardWeatherAlert;
    this.chartHourlyForecast = dailyWeatherChartHourlyForecast;
    this.gridDetailedWeather = dailyWeatherGridDetailedWeather;
    this.ivDayAfterWeather = dailyWeatherIvDayAfterWeather;
    this.ivRainIcon = dailyWeatherIvRainIcon;
    this.ivTodayWeather = dailyWeatherIvTodayWeather;
    this.ivTomorrowWeather = dailyWeatherIvTomorrowWeather;
    this.ivWeatherIcon = dailyWeatherIvWeatherIcon;
    this.layoutHourlyItems = dailyWeatherLayoutHourlyItems;
    this.progressBar = dailyWeatherProgressBar;
    this.seekbarAirQuality = dailyWeatherSeekbarAirQuality;
    this.tvAirQualityIndex = dailyWeatherTvAirQualityIndex;
    this.tvAirQualityLevel = dailyWeatherTvAirQualityLevel;
    this.tvAlertDescription = dailyWeatherTvAlertDescription;
    this.tvAlertTitle = dailyWeatherTvAlertTitle;
    this.tvCityCount = dailyWeatherTvCityCount;
    this.tvCondition = dailyWeatherTvCondition;
    this.tvDayAfterTempRange = dailyWeatherTvDayAfterTempRange;
    this.tvDayAfterWeekday = dailyWeatherTvDayAfterWeekday;
    this.tvError = dailyWeatherTvError;
    this.tvHumidity = dailyWeatherTvHumidity;
    this.tvLocation = dailyWeatherTvLocation;
    this.tvNo2 = dailyWeatherTvNo2;
    this.tvO3 = dailyWeatherTvO3;
    this.tvPm10 = dailyWeatherTvPm10;
    this.tvPm25 = dailyWeatherTvPm25;
    this.tvPrecipitationProbability = dailyWeatherTvPrecipitationProbability;
    this.tvPressure = dailyWeatherTvPressure;
    this.tvRainDays = dailyWeatherTvRainDays;
    this.tvRainDesc = dailyWeatherTvRainDesc;
    this.tvRainRate = dailyWeatherTvRainRate;
    this.tvTempTrend = dailyWeatherTvTempTrend;
    this.tvTempTrendDesc = dailyWeatherTvTempTrendDesc;
    this.tvTemperature = dailyWeatherTvTemperature;
    // The parameter is spelled Linerlayout and the field is tvTemperatureLayout; the call in bind
    // matches arguments to parameters by position only.
    this.tvTemperatureLayout = dailyWeatherTvTemperatureLinerlayout;
    this.tvTemperatureType = dailyWeatherTvTemperatureType;
    this.tvTemprange = dailyWeatherTvTemprange;
    this.tvTodayTempRange = dailyWeatherTvTodayTempRange;
    this.tvTodayWeekday = dailyWeatherTvTodayWeekday;
    this.tvTomorrowTempRange = dailyWeatherTvTomorrowTempRange;
    this.tvTomorrowWeekday = dailyWeatherTvTomorrowWeekday;
    this.tvUvIndex = dailyWeatherTvUvIndex;
    this.tvVisibility = dailyWeatherTvVisibility;
    this.tvWinddirect = dailyWeatherTvWinddirect;
    this.tvWindlayout = dailyWeatherTvWindlayout;
    this.tvWindspeed = dailyWeatherTvWindspeed;
    this.tvWindtemp = dailyWeatherTvWindtemp;
    this.weatherInfo = dailyWeatherWeatherInfo;
    this.ivTempTrend = ivTempTrend;
    this.viewDetailsBtn = viewDetailsBtn;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view a caller places on screen.
   * Java's covariant return types allow the narrower ConstraintLayout in place of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static DailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.daily_weather and binds it. A parent, when given, goes to the inflater only
   * so it can build layout params for the root. Attaching is done separately because inflate with
   * attachToRoot true would return the parent instead of the new root, and bind needs the root.
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DailyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_weather, parent, false);
    // The root is added after inflation, so the binding returned below still wraps the new layout
    // and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required ID is missing, so a layout without one fails here instead of
    // later, when the field is used.
    return bind(root);
  }

  /**
   * Accepts any view tree built from daily_weather, not only one made by inflate here. The view
   * passed in must be a ConstraintLayout because it is cast at the end; any other class throws
   * ClassCastException, but only after every lookup has succeeded. Each typed local adds an
   * implicit cast, so a view of the wrong class under a given ID throws ClassCastException rather
   * than producing null.
   */
  @NonNull
  public static DailyWeatherBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block gives every failed lookup one exit: each break skips the return and jumps
    // to the error code below, with id still holding the ID just tried. The label missingId and
    // the String missingId can share a name because Java keeps labels in a namespace of their own.
    missingId: {
      // id is set before each lookup, so at any break it names the view that was not found.
      // Example: if daily_weather_btn_add is present but daily_weather_btn_next_city is absent,
      // the second break leaves id holding the next_city constant, and the message names it.
      id = R.id.daily_weather_btn_add;
      ImageView dailyWeatherBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnAdd == null) {
        break missingId;
      }

      id = R.id.daily_weather_btn_next_city;
      ImageButton dailyWeatherBtnNextCity = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnNextCity == null) {
        break missingId;
      }

      id = R.id.daily_weather_btn_previous_city;
      ImageButton dailyWeatherBtnPreviousCity = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnPreviousCity == null) {
        break missingId;
      }

      id = R.id.daily_weather_btn_setting;
      ImageView dailyWeatherBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherBtnSetting == null) {
        break missingId;
      }

      // Checks run in this fixed order, so when several IDs are absent, only the earliest is
      // reported. For example, if card_pressure and tv_error are both missing, the exception names
      // card_pressure, and tv_error is reported only once the first is restored.
      id = R.id.daily_weather_card_air_quality;
      CardView dailyWeatherCardAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardAirQuality == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_hourly_forecast;
      CardView dailyWeatherCardHourlyForecast = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardHourlyForecast == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_humidity;
      CardView dailyWeatherCardHumidity = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardHumidity == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_main_daily;
      CardView dailyWeatherCardMainDaily = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardMainDaily == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_precipitation_probability;
      CardView dailyWeatherCardPrecipitationProbability = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardPrecipitationProbability == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_pressure;
      CardView dailyWeatherCardPressure = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardPressure == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_rain_rate;
      CardView dailyWeatherCardRainRate = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardRainRate == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_uv_index;
      CardView dailyWeatherCardUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardUvIndex == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_visibility;
      CardView dailyWeatherCardVisibility = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardVisibility == null) {
        break missingId;
      }

      id = R.id.daily_weather_card_weather_alert;
      CardView dailyWeatherCardWeatherAlert = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherCardWeatherAlert == null) {
        break missingId;
      }

      id = R.id.daily_weather_chart_hourly_forecast;
      LineChart dailyWeatherChartHourlyForecast = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherChartHourlyForecast == null) {
        break missingId;
      }

      id = R.id.daily_weather_grid_detailed_weather;
      GridLayout dailyWeatherGridDetailedWeather = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherGridDetailedWeather == null) {
        break missingId;
      }

      id = R.id.daily_weather_iv_day_after_weather;
      ImageView dailyWeatherIvDayAfterWeather = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherIvDayAfterWeather == null) {
        break missingId;
      }

      id = R.id.daily_weather_iv_rain_icon;
      ImageView dailyWeatherIvRainIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherIvRainIcon == null) {
        break missingId;
      }

      id = R.id.daily_weather_iv_today_weather;
      ImageView dailyWeatherIvTodayWeather = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherIvTodayWeather == null) {
        break missingId;
      }

      id = R.id.daily_weather_iv_tomorrow_weather;
      ImageView dailyWeatherIvTomorrowWeather = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherIvTomorrowWeather == null) {
        break missingId;
      }

      id = R.id.daily_weather_iv_weather_icon;
      ImageView dailyWeatherIvWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherIvWeatherIcon == null) {
        break missingId;
      }

      id = R.id.daily_weather_layout_hourly_items;
      LinearLayout dailyWeatherLayoutHourlyItems = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherLayoutHourlyItems == null) {
        break missingId;
      }

      id = R.id.daily_weather_progress_bar;
      SpinKitView dailyWeatherProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherProgressBar == null) {
        break missingId;
      }

      id = R.id.daily_weather_seekbar_air_quality;
      SeekBar dailyWeatherSeekbarAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherSeekbarAirQuality == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_air_quality_index;
      TextView dailyWeatherTvAirQualityIndex = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvAirQualityIndex == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_air_quality_level;
      TextView dailyWeatherTvAirQualityLevel = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvAirQualityLevel == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_alert_description;
      TextView dailyWeatherTvAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvAlertDescription == null) {
        break missingId;
      }

      // Looked up as an ImageView; the tv in the ID name has no effect on the class check that the
      // assignment performs.
      id = R.id.daily_weather_tv_alert_title;
      ImageView dailyWeatherTvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvAlertTitle == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_city_count;
      TextView dailyWeatherTvCityCount = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvCityCount == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_condition;
      TextView dailyWeatherTvCondition = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvCondition == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_day_after_temp_range;
      TextView dailyWeatherTvDayAfterTempRange = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvDayAfterTempRange == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_day_after_weekday;
      TextView dailyWeatherTvDayAfterWeekday = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvDayAfterWeekday == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_error;
      TextView dailyWeatherTvError = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvError == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_humidity;
      TextView dailyWeatherTvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvHumidity == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_location;
      TextView dailyWeatherTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvLocation == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_no2;
      TextView dailyWeatherTvNo2 = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvNo2 == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_o3;
      TextView dailyWeatherTvO3 = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvO3 == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_pm10;
      TextView dailyWeatherTvPm10 = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvPm10 == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_pm25;
      TextView dailyWeatherTvPm25 = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvPm25 == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_precipitation_probability;
      TextView dailyWeatherTvPrecipitationProbability = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvPrecipitationProbability == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_pressure;
      TextView dailyWeatherTvPressure = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvPressure == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_rain_days;
      TextView dailyWeatherTvRainDays = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvRainDays == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_rain_desc;
      TextView dailyWeatherTvRainDesc = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvRainDesc == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_rain_rate;
      TextView dailyWeatherTvRainRate = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvRainRate == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_temp_trend;
      TextView dailyWeatherTvTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTempTrend == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_temp_trend_desc;
      TextView dailyWeatherTvTempTrendDesc = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTempTrendDesc == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_temperature;
      TextView dailyWeatherTvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTemperature == null) {
        break missingId;
      }

      // The ID is spelled linerlayout, as in the layout; this local feeds the tvTemperatureLayout
      // field.
      id = R.id.daily_weather_tv_temperature_linerlayout;
      LinearLayout dailyWeatherTvTemperatureLinerlayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTemperatureLinerlayout == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_temperature_type;
      TextView dailyWeatherTvTemperatureType = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTemperatureType == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_temprange;
      TextView dailyWeatherTvTemprange = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTemprange == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_today_temp_range;
      TextView dailyWeatherTvTodayTempRange = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTodayTempRange == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_today_weekday;
      TextView dailyWeatherTvTodayWeekday = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTodayWeekday == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_tomorrow_temp_range;
      TextView dailyWeatherTvTomorrowTempRange = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTomorrowTempRange == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_tomorrow_weekday;
      TextView dailyWeatherTvTomorrowWeekday = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvTomorrowWeekday == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_uv_index;
      TextView dailyWeatherTvUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvUvIndex == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_visibility;
      TextView dailyWeatherTvVisibility = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvVisibility == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_winddirect;
      TextView dailyWeatherTvWinddirect = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvWinddirect == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_windlayout;
      LinearLayout dailyWeatherTvWindlayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvWindlayout == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_windspeed;
      TextView dailyWeatherTvWindspeed = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvWindspeed == null) {
        break missingId;
      }

      id = R.id.daily_weather_tv_windtemp;
      TextView dailyWeatherTvWindtemp = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherTvWindtemp == null) {
        break missingId;
      }

      id = R.id.daily_weather_weather_info;
      ConstraintLayout dailyWeatherWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherWeatherInfo == null) {
        break missingId;
      }

      // This ID and the next one lack the daily_weather_ prefix. Their constants still come from
      // R.id, and the search still covers only rootView's children.
      id = R.id.iv_temp_trend;
      ImageView ivTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTempTrend == null) {
        break missingId;
      }

      id = R.id.view_details_btn;
      ConstraintLayout viewDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many neighbours share a type,
      // such as the long runs of TextViews, so swapping two would still compile and bind a field
      // to the wrong view. The cast of rootView here is the only check on the root's class.
      return new DailyWeatherBinding((ConstraintLayout) rootView, dailyWeatherBtnAdd,
          dailyWeatherBtnNextCity, dailyWeatherBtnPreviousCity, dailyWeatherBtnSetting,
          dailyWeatherCardAirQuality, dailyWeatherCardHourlyForecast, dailyWeatherCardHumidity,
          dailyWeatherCardMainDaily, dailyWeatherCardPrecipitationProbability,
          dailyWeatherCardPressure, dailyWeatherCardRainRate, dailyWeatherCardUvIndex,
          dailyWeatherCardVisibility, dailyWeatherCardWeatherAlert, dailyWeatherChartHourlyForecast,
          dailyWeatherGridDetailedWeather, dailyWeatherIvDayAfterWeather, dailyWeatherIvRainIcon,
          dailyWeatherIvTodayWeather, dailyWeatherIvTomorrowWeather, dailyWeatherIvWeatherIcon,
          dailyWeatherLayoutHourlyItems, dailyWeatherProgressBar, dailyWeatherSeekbarAirQuality,
          dailyWeatherTvAirQualityIndex, dailyWeatherTvAirQualityLevel, dailyWeatherTvAlertDescription,
          dailyWeatherTvAlertTitle, dailyWeatherTvCityCount, dailyWeatherTvCondition,
          dailyWeatherTvDayAfterTempRange, dailyWeatherTvDayAfterWeekday, dailyWeatherTvError,
          dailyWeatherTvHumidity, dailyWeatherTvLocation, dailyWeatherTvNo2, dailyWeatherTvO3,
          dailyWeatherTvPm10, dailyWeatherTvPm25, dailyWeatherTvPrecipitationProbability,
          dailyWeatherTvPressure, dailyWeatherTvRainDays, dailyWeatherTvRainDesc,
          dailyWeatherTvRainRate, dailyWeatherTvTempTrend, dailyWeatherTvTempTrendDesc,
          dailyWeatherTvTemperature, dailyWeatherTvTemperatureLinerlayout,
          dailyWeatherTvTemperatureType, dailyWeatherTvTemprange, dailyWeatherTvTodayTempRange,
          dailyWeatherTvTodayWeekday, dailyWeatherTvTomorrowTempRange, dailyWeatherTvTomorrowWeekday,
          dailyWeatherTvUvIndex, dailyWeatherTvVisibility, dailyWeatherTvWinddirect,
          dailyWeatherTvWindlayout, dailyWeatherTvWindspeed, dailyWeatherTvWindtemp,
          dailyWeatherWeatherInfo, ivTempTrend, viewDetailsBtn);
    }
    // Reached only through a break, so id always holds an R.id constant from this class.
    // getResourceName gives the full form, for example
    // "com.torvavel.weather.chinltead:id/daily_weather_btn_add", which names the exact view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the full resource name keeps the @NonNull fields honest: a caller gets the
    // error when bind runs, not a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
