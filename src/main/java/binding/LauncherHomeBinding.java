/*
 * Gives typed access to the views of the launcher_home layout. inflate builds the view tree from
 * R.layout.launcher_home, optionally adds it to a parent, and passes the root to bind. bind looks
 * up every required child by id in a fixed order and builds a holder whose final public fields
 * point at those views; the root itself must be a DailyWeatherLauncherHomeRootLayout. If any child
 * is absent, bind throws NullPointerException naming that id, so no partly filled binding is
 * returned. Callers either inflate through this class or call bind on a root inflated elsewhere.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.weather.chinltead.R;
import com.torvavel.weather.chinltead.view.widget.DailyWeatherLauncherHomeRootLayout;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppDragLayer;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppDropTargetBar;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppWorkspace;

/**
 * The constructor is private, so bind (directly or through inflate) is the only way to get an
 * instance. bind returns only after every lookup has succeeded, so each field of a returned
 * instance refers to a real view.
 */
public final class LauncherHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as launcherHomeRoot and
   * is typed as the custom root layout rather than plain View.
   */
  @NonNull
  private final DailyWeatherLauncherHomeRootLayout rootView;

  /**
   * appIcon1 through appIcon4 each pair with a LinearLayout found under the matching _container
   * id. The labels appLabel1 to appLabel4 are looked up by their own ids, so an icon and its label
   * are linked only by their number.
   */
  @NonNull
  public final ImageView appIcon1;

  @NonNull
  public final LinearLayout appIcon1Container;

  @NonNull
  public final ImageView appIcon2;

  @NonNull
  public final LinearLayout appIcon2Container;

  @NonNull
  public final ImageView appIcon3;

  @NonNull
  public final LinearLayout appIcon3Container;

  @NonNull
  public final ImageView appIcon4;

  @NonNull
  public final LinearLayout appIcon4Container;

  @NonNull
  public final TextView appLabel1;

  @NonNull
  public final TextView appLabel2;

  @NonNull
  public final TextView appLabel3;

  @NonNull
  public final TextView appLabel4;

  @NonNull
  public final TextView dateText;

  /**
   * Dock views follow the same numbered scheme: one CardView, then four ImageView and LinearLayout
   * pairs found under the daily_weather_dock_icon_N ids.
   */
  @NonNull
  public final CardView dockContainer;

  @NonNull
  public final ImageView dockIcon1;

  @NonNull
  public final LinearLayout dockIcon1Container;

  @NonNull
  public final ImageView dockIcon2;

  @NonNull
  public final LinearLayout dockIcon2Container;

  @NonNull
  public final ImageView dockIcon3;

  @NonNull
  public final LinearLayout dockIcon3Container;

  @NonNull
  public final ImageView dockIcon4;

  @NonNull
  public final LinearLayout dockIcon4Container;

  /**
   * dragLayer, dropTargetBar and workspace are the project's own view classes, and bind casts to
   * them at the lookup in the same way as for the framework types.
   */
  @NonNull
  public final DailyWeatherLauncherAppDragLayer dragLayer;

  @NonNull
  public final DailyWeatherLauncherAppDropTargetBar dropTargetBar;

  @NonNull
  public final LinearLayout mainAppsContainer;

  @NonNull
  public final TextView swipeUpHint;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView weatherAppButton;

  @NonNull
  public final ConstraintLayout weatherCard;

  /**
   * The six widgetPicker fields come from ids that share the daily_weather_widget_picker_ prefix.
   * Each is held as its own field, so callers reach any of them without searching the tree.
   */
  @NonNull
  public final CardView widgetPickerCard;

  @NonNull
  public final ImageButton widgetPickerClose;

  @NonNull
  public final FrameLayout widgetPickerOverlay;

  @NonNull
  public final RecyclerView widgetPickerRecycler;

  @NonNull
  public final EditText widgetPickerSearch;

  @NonNull
  public final TextView widgetPickerTitle;

  @NonNull
  public final LinearLayout widgetsContainer;

  @NonNull
  public final DailyWeatherLauncherAppWorkspace workspace;

  @NonNull
  public final LinearLayout workspacePageIndicator;

  /**
   * The workspacePreview fields likewise come from the daily_weather_workspace_preview_ ids: a
   * Button, a LinearLayout, a FrameLayout and two TextViews.
   */
  @NonNull
  public final Button workspacePreviewCancel;

  @NonNull
  public final LinearLayout workspacePreviewIndicator;

  @NonNull
  public final TextView workspacePreviewMessage;

  @NonNull
  public final FrameLayout workspacePreviewOverlay;

  @NonNull
  public final TextView workspacePreviewTitle;

  @NonNull
  public final TextView yearText;

  /**
   * This field is not found by id. bind casts the root view itself into it, so launcherHomeRoot
   * and getRoot() always return the same instance.
   */
  @NonNull
  public final DailyWeatherLauncherHomeRootLayout launcherHomeRoot;

  /**
   * The constructor only stores references and checks nothing. The parameter order must match the
   * argument list in bind exactly. Many neighbouring parameters share a type, so a swapped pair
   * would still compile and silently bind the wrong views.
   */
  private LauncherHomeBinding(@NonNull DailyWeatherLauncherHomeRootLayout rootView,
      @NonNull ImageView appIcon1, @NonNull LinearLayout appIcon1Container,
      @NonNull ImageView appIcon2, @NonNull LinearLayout appIcon2Container,
      @NonNull ImageView appIcon3, @NonNull LinearLayout appIcon3Container,
      @NonNull ImageView appIcon4, @NonNull LinearLayout appIcon4Container,
      @NonNull TextView appLabel1, @NonNull TextView appLabel2, @NonNull TextView appLabel3,
      @NonNull TextView appLabel4, @NonNull TextView dateText, @NonNull CardView dockContainer,
      @NonNull ImageView dockIcon1, @NonNull LinearLayout dockIcon1Container,
      @NonNull ImageView dockIcon2, @NonNull LinearLayout dockIcon2Container,
      @NonNull ImageView dockIcon3, @NonNull LinearLayout dockIcon3Container,
      @NonNull ImageView dockIcon4, @NonNull LinearLayout dockIcon4Container,
      @NonNull DailyWeatherLauncherAppDragLayer dragLayer,
      @NonNull DailyWeatherLauncherAppDropTargetBar dropTargetBar,
      @NonNull LinearLayout mainAppsContainer, @NonNull TextView swipeUpHint,
      @NonNull TextView timeText, @NonNull ImageView weatherAppButton,
      @NonNull ConstraintLayout weatherCard, @NonNull CardView widgetPickerCard,
      @NonNull ImageButton widgetPickerClose, @NonNull FrameLayout widgetPickerOverlay,
      @NonNull RecyclerView widgetPickerRecycler, @NonNull EditText widgetPickerSearch,
      @NonNull TextView widgetPickerTitle, @NonNull LinearLayout widgetsContainer,
      @NonNull DailyWeatherLauncherAppWorkspace workspace,
      @NonNull LinearLayout workspacePageIndicator, @NonNull Button workspacePreviewCancel,
      @NonNull LinearLayout workspacePreviewIndicator, @NonNull TextView workspacePreviewMessage,
      @NonNull FrameLayout workspacePreviewOverlay, @NonNull TextView workspacePreviewTitle,
      @NonNull TextView yearText, @NonNull DailyWeatherLauncherHomeRootLayout launcherHomeRoot) {
    this.rootView = rootView;
    this.appIcon1 = appIcon1;
    this.appIcon1Container = appIcon1Container;
    this.appIcon2 = appIcon2;
    this.appIcon2Container = appIcon2Container;
    this.appIcon3 = appIcon3;
    this.appIcon3Container = appIcon3Container;
    this.appIcon4 = appIcon4;
    this.appIcon4Container = appIcon4Container;
    this.appLabel1 = appLabel1;
    this.appLabel2 = appLabel2;
    this.appLabel3 = appLabel3;
    this.appLabel4 = appLabel4;
    this.dateText = dateText;
    this.dockContainer = dockContainer;
    this.dockIcon1 = dockIcon1;
    this.dockIcon1Container = dockIcon1Container;
    this.dockIcon2 = dockIcon2;
    this.dockIcon2Container = dockIcon2Container;
    this.dockIcon3 = dockIcon3;
    this.dockIcon3Container = dockIcon3Container;
    this.dockIcon4 = dockIcon4;
    this.dockIcon4Container = dockIcon4Container;
    this.dragLayer = dragLayer;
    this.dropTargetBar = dropTargetBar;
    this.mainAppsContainer = mainAppsContainer;
    this.swipeUpHint = swipeUpHint;
    this.timeText = timeText;
    this.weatherAppButton = weatherAppButton;
    this.weatherCard = weatherCard;
    this.widgetPickerCard = widgetPickerCard;
    this.widgetPickerClose = widgetPickerClose;
    this.widgetPickerOverlay = widgetPickerOverlay;
    this.widgetPickerRecycler = widgetPickerRecycler;
    this.widgetPickerSearch = widgetPickerSearch;
    this.widgetPickerTitle = widgetPickerTitle;
    this.widgetsContainer = widgetsContainer;
    this.workspace = workspace;
    this.workspacePageIndicator = workspacePageIndicator;
    this.workspacePreviewCancel = workspacePreviewCancel;
    this.workspacePreviewIndicator = workspacePreviewIndicator;
    this.workspacePreviewMessage = workspacePreviewMessage;
    this.workspacePreviewOverlay = workspacePreviewOverlay;
    this.workspacePreviewTitle = workspacePreviewTitle;
    this.yearText = yearText;
    this.launcherHomeRoot = launcherHomeRoot;
  }

  @Override
  @NonNull
  public DailyWeatherLauncherHomeRootLayout getRoot() {
    // Narrows the View return type of ViewBinding to the custom root layout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static LauncherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants the view attached. The parent
    // only supplies layout parameters. With true, LayoutInflater would return the parent instead
    // of the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.launcher_home, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so this overload fails exactly as bind does when
    // the layout lacks a required id.
    return bind(root);
  }

  @NonNull
  public static LauncherHomeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id below.
    int id;
    // Each step sets id before its lookup, so when a break leaves this labeled block, id still
    // holds the view that was not found. The lookups run in alphabetical order of the id names and
    // stop at the first failure. For example, with both daily_weather_date_text and
    // daily_weather_year_text absent, only the date text is reported.
    missingId: {
      id = R.id.daily_weather_app_icon_1;
      // findChildViewById is generic, so the declared type of the local decides the cast. A view
      // of another class under this id throws ClassCastException here instead of returning null.
      ImageView appIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon1 == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_icon_1_container;
      LinearLayout appIcon1Container = ViewBindings.findChildViewById(rootView, id);
      if (appIcon1Container == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_icon_2;
      ImageView appIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon2 == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_icon_2_container;
      LinearLayout appIcon2Container = ViewBindings.findChildViewById(rootView, id);
      if (appIcon2Container == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_icon_3;
      ImageView appIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon3 == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_icon_3_container;
      LinearLayout appIcon3Container = ViewBindings.findChildViewById(rootView, id);
      if (appIcon3Container == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_icon_4;
      ImageView appIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon4 == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_icon_4_container;
      LinearLayout appIcon4Container = ViewBindings.findChildViewById(rootView, id);
      if (appIcon4Container == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_label_1;
      TextView appLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (appLabel1 == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_label_2;
      TextView appLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (appLabel2 == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_label_3;
      TextView appLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (appLabel3 == null) {
        break missingId;
      }

      id = R.id.daily_weather_app_label_4;
      TextView appLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (appLabel4 == null) {
        break missingId;
      }

      id = R.id.daily_weather_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_container;
      CardView dockContainer = ViewBindings.findChildViewById(rootView, id);
      if (dockContainer == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_icon_1;
      ImageView dockIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (dockIcon1 == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_icon_1_container;
      LinearLayout dockIcon1Container = ViewBindings.findChildViewById(rootView, id);
      if (dockIcon1Container == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_icon_2;
      ImageView dockIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (dockIcon2 == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_icon_2_container;
      LinearLayout dockIcon2Container = ViewBindings.findChildViewById(rootView, id);
      if (dockIcon2Container == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_icon_3;
      ImageView dockIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (dockIcon3 == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_icon_3_container;
      LinearLayout dockIcon3Container = ViewBindings.findChildViewById(rootView, id);
      if (dockIcon3Container == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_icon_4;
      ImageView dockIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (dockIcon4 == null) {
        break missingId;
      }

      id = R.id.daily_weather_dock_icon_4_container;
      LinearLayout dockIcon4Container = ViewBindings.findChildViewById(rootView, id);
      if (dockIcon4Container == null) {
        break missingId;
      }

      id = R.id.daily_weather_drag_layer;
      DailyWeatherLauncherAppDragLayer dragLayer = ViewBindings.findChildViewById(rootView, id);
      if (dragLayer == null) {
        break missingId;
      }

      id = R.id.daily_weather_drop_target_bar;
      DailyWeatherLauncherAppDropTargetBar dropTargetBar = ViewBindings.findChildViewById(rootView, id);
      if (dropTargetBar == null) {
        break missingId;
      }

      id = R.id.daily_weather_main_apps_container;
      LinearLayout mainAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAppsContainer == null) {
        break missingId;
      }

      id = R.id.daily_weather_swipe_up_hint;
      TextView swipeUpHint = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpHint == null) {
        break missingId;
      }

      id = R.id.daily_weather_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.daily_weather_weather_app_btn;
      ImageView weatherAppButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherAppButton == null) {
        break missingId;
      }

      id = R.id.daily_weather_weather_card;
      ConstraintLayout weatherCard = ViewBindings.findChildViewById(rootView, id);
      if (weatherCard == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_picker_card;
      CardView widgetPickerCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetPickerCard == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_picker_close;
      ImageButton widgetPickerClose = ViewBindings.findChildViewById(rootView, id);
      if (widgetPickerClose == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_picker_overlay;
      FrameLayout widgetPickerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (widgetPickerOverlay == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_picker_recycler;
      RecyclerView widgetPickerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (widgetPickerRecycler == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_picker_search;
      EditText widgetPickerSearch = ViewBindings.findChildViewById(rootView, id);
      if (widgetPickerSearch == null) {
        break missingId;
      }

      id = R.id.daily_weather_widget_picker_title;
      TextView widgetPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetPickerTitle == null) {
        break missingId;
      }

      id = R.id.daily_weather_widgets_container;
      LinearLayout widgetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetsContainer == null) {
        break missingId;
      }

      id = R.id.daily_weather_workspace;
      DailyWeatherLauncherAppWorkspace workspace = ViewBindings.findChildViewById(rootView, id);
      if (workspace == null) {
        break missingId;
      }

      id = R.id.daily_weather_workspace_page_indicator;
      LinearLayout workspacePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (workspacePageIndicator == null) {
        break missingId;
      }

      id = R.id.daily_weather_workspace_preview_cancel;
      Button workspacePreviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (workspacePreviewCancel == null) {
        break missingId;
      }

      id = R.id.daily_weather_workspace_preview_indicator;
      LinearLayout workspacePreviewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (workspacePreviewIndicator == null) {
        break missingId;
      }

      id = R.id.daily_weather_workspace_preview_message;
      TextView workspacePreviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (workspacePreviewMessage == null) {
        break missingId;
      }

      id = R.id.daily_weather_workspace_preview_overlay;
      FrameLayout workspacePreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (workspacePreviewOverlay == null) {
        break missingId;
      }

      id = R.id.daily_weather_workspace_preview_title;
      TextView workspacePreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (workspacePreviewTitle == null) {
        break missingId;
      }

      id = R.id.daily_weather_year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The root is cast only after all children have been found, so a missing child is reported
      // before a wrong root type. A root that is not a DailyWeatherLauncherHomeRootLayout throws
      // ClassCastException rather than the missing-view error.
      DailyWeatherLauncherHomeRootLayout launcherHomeRoot = (DailyWeatherLauncherHomeRootLayout) rootView;

      // The same root object is passed twice, once as rootView and once as launcherHomeRoot,
      // because the constructor fills two fields from it.
      return new LauncherHomeBinding((DailyWeatherLauncherHomeRootLayout) rootView, appIcon1,
          appIcon1Container, appIcon2, appIcon2Container, appIcon3, appIcon3Container, appIcon4,
          appIcon4Container, appLabel1, appLabel2, appLabel3, appLabel4, dateText, dockContainer,
          dockIcon1, dockIcon1Container, dockIcon2, dockIcon2Container, dockIcon3,
          dockIcon3Container, dockIcon4, dockIcon4Container, dragLayer, dropTargetBar,
          mainAppsContainer, swipeUpHint, timeText, weatherAppButton, weatherCard, widgetPickerCard,
          widgetPickerClose, widgetPickerOverlay, widgetPickerRecycler, widgetPickerSearch,
          widgetPickerTitle, widgetsContainer, workspace, workspacePageIndicator,
          workspacePreviewCancel, workspacePreviewIndicator, workspacePreviewMessage,
          workspacePreviewOverlay, workspacePreviewTitle, yearText, launcherHomeRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id fails here, during binding, rather than later when a
    // field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
