/*
 * Runs the launcher's home screen: a clock, a four-slot dock and a paged workspace of app
 * shortcuts and widgets. Installed apps load on a background executor, and applyLoadedApps then
 * restores the saved layout on the UI thread, or builds a default one. workspaceItems is the model
 * behind the views on each page, and every change is written through WorkspaceStore unless
 * loadingItems is set. A widget is added in one of two ways: a size sheet leads to startWidgetBind
 * and then bind or configure activity results; a long press in the picker starts a PendingWidget
 * drag that onDragDrop turns into placeWidget. Drags go through DragController, whose workspace
 * and drop-target-bar callbacks lead to placement, removal, uninstall or restoring the source
 * view.
 */
package launcher.home;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvavel.weather.chinltead.R;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherLauncherActivity;
import com.torvavel.weather.chinltead.view.DailyWeatherLauncherWallpaperActivity;
import com.torvavel.weather.chinltead.view.widget.DailyWeatherLauncherHomeRootLayout;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppDragLayer;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppDropTargetBar;
import com.torvavel.weather.chinltead.view.workspace.DailyWeatherLauncherAppWorkspace;
import com.torvavel.weather.chinltead.view.workspace.WorkspacePage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.weather.ui.AppEntry;
import app.weather.ui.WidgetHost;

import launcher.drag.DragListener;
import launcher.drag.DragObject;
import launcher.drag.DragOptions;
import launcher.drag.FlingListener;

import picker.WidgetPreviewView;

import app.launcher.support.AppIconLoader;
import app.launcher.support.AppInfoCache;
import app.launcher.support.LauncherIconLoader;
import app.launcher.support.AppLauncher;
import app.launcher.support.SensitiveAppChecker;
import app.launcher.support.WallpaperHelper;
import util.LauncherUtils;

import workspace.DragController;
import workspace.DragState;
import workspace.PendingRegistry;
import workspace.PendingWidget;
import workspace.WorkspaceItem;
import workspace.WorkspaceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LauncherFragment extends Fragment implements FlingListener {
    /**
     * Compile-time switch that is false; no code shown here reads it.
     */
    private static final boolean DEBUG_ENABLED = false;

    /**
     * SharedPreferences file for the first-run guide; checkGuide raises the visit count on every
     * resume and sets the shown flag once the guide has appeared.
     */
    private static final String GUIDE_PREFS_NAME = "launcher_guide_prefs";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_VISIT_COUNT = "visit_count";

    /**
     * Fraction of the default width that defaultWidgetHeight uses when a provider declares no
     * height, so a 296dp default width gives (int)(296 * 0.6) = 177dp.
     */
    private static final float HEIGHT_RATIO = 0.6f;
    /**
     * Request codes that onActivityResult uses to route the bind, configure and uninstall activity
     * results.
     */
    private static final int REQUEST_BIND_WIDGET = 100;
    private static final int REQUEST_CONFIGURE_WIDGET = 101;
    private static final int REQUEST_UNINSTALL_APP = 102;
    /**
     * Cell size in dp used both to turn a provider's default size into spans and to build the size
     * options sent to the widget; a 2x2 widget reports 148dp by 172dp.
     */
    private static final int WIDGET_CELL_WIDTH_DP = 74;
    private static final int WIDGET_CELL_HEIGHT_DP = 86;
    /**
     * getWorkspaceWidth subtracts this padding from each side, 32dp in all.
     */
    private static final int GRID_PADDING_DP = 16;
    /**
     * Width of the band at each page edge where a drag point schedules a page switch.
     */
    private static final float EDGE_SWIPE_DP = 64f;
    /**
     * How long a drag must stay inside an edge band before the page changes; leaving the band
     * cancels the switch.
     */
    private static final long PAGE_SWITCH_DELAY_MS = 450L;
    private static final int GUIDE_STEP_ONE = 1;

    private AppWidgetManager widgetManager;
    private WidgetHost widgetHost;
    private WorkspaceStore widgetStore;
    private TextView timeText;
    private TextView yearText;
    private TextView dateText;
    private ConstraintLayout rootLayout;
    private View pickerOverlay;
    private View pickerHeader;
    private EditText searchInput;
    private RecyclerView widgetList;
    private CardView clockCard;
    private TextView topBar;
    /**
     * Four-slot dock arrays filled by index 0 to 3 in bindViews; dockSlots and dockSlotIcons show
     * the dock apps, while bindMainApps hides the container, icon and label arrays.
     */
    private LinearLayout[] dockContainers = new LinearLayout[4];
    private ImageView[] dockIcons = new ImageView[4];
    private TextView[] dockLabels = new TextView[4];
    private LinearLayout[] dockSlots = new LinearLayout[4];
    private ImageView[] dockSlotIcons = new ImageView[4];
    /**
     * The latest app list; applyLoadedApps replaces it on the UI thread, and the findInstalledApp
     * lookups search it.
     */
    private List<AppEntry> installedApps = new ArrayList<>();
    /**
     * Widget views currently placed on the workspace, used by removeWidgetView and
     * removeIncompatibleWidgets.
     */
    private List<View> widgetViews = new ArrayList<>();
    private LinearLayout widgetContainer;
    private LinearLayout pageIndicator;
    private Dialog guideDialog;
    private int guideStep = GUIDE_STEP_ONE;
    private Handler clockHandler;
    private Runnable clockTicker;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver timeTickReceiver;
    /**
     * Set by uninstallApp just before the uninstall screen starts and read once when its result
     * arrives; null means no uninstall is under way.
     */
    private String uninstallingPackage;
    private View uninstallSourceView;
    /**
     * Provider waiting for a bind or configure result, paired with pendingWidgetId.
     */
    private AppWidgetProviderInfo pendingProvider = null;
    private WidgetPickerAdapter widgetAdapter;
    /**
     * True only while the system bind screen opened by startWidgetDragFromPicker is showing;
     * onActivityResult checks it to send the result to onPickerBindResult.
     */
    private boolean awaitingWidgetBind = false;
    private DailyWeatherLauncherHomeRootLayout homeRoot;
    /**
     * Widget id allocated for the bind or configure flow in progress; -1 means none.
     */
    private int pendingWidgetId = -1;
    /**
     * All providers loaded for the picker, and the subset that matches the search text; the
     * adapter reads only the filtered list.
     */
    private final List<WidgetItem> widgetItems = new ArrayList<>();
    private final List<WidgetItem> filteredWidgetItems = new ArrayList<>();
    /**
     * Widget being placed through startPendingWidget; when it is null, code looks in
     * PendingRegistry for a drag that began in the picker.
     */
    @Nullable
    private PendingWidget pendingWidget;
    /**
     * Floating bitmap of the pending widget that waits for the first touch or for an automatic
     * drag start.
     */
    @Nullable
    private ImageView dragPreview;
    private View dragTarget;
    private View cancelButton;
    private TextView actionLabel;
    private DailyWeatherLauncherAppDragLayer dragLayer;
    private DailyWeatherLauncherAppWorkspace workspace;
    private DailyWeatherLauncherAppDropTargetBar dropTargetBar;
    private DragController dragController;
    /**
     * Span chosen for the widget being added; 0 tells bindWidgetToWorkspace to work the span out
     * from the provider's size.
     */
    private int pendingSpanX = 0;
    private int pendingSpanY = 0;
    /**
     * Cell asked for by a drop, tried first by bindWidgetToWorkspace before it falls back to any
     * free cell.
     */
    private CellPosition pendingCell;
    /**
     * Size option picked in the size sheet; its values are also sent to the widget as extra
     * options.
     */
    private SpanOption pendingSpanOption;
    /**
     * True while a pending widget is being placed; it blocks enterEditMode and home swipes and
     * keeps the edit visuals on after a drag ends.
     */
    private boolean placingWidget = false;
    /**
     * True while a drag is active; exitEditMode clears it and, unless a widget is being placed,
     * restores the normal look.
     */
    private boolean editMode = false;
    /**
     * Target cell and page from the latest drag-over event; -1 in any of them means there is no
     * valid drop target, and clearDropTarget sets all three back to -1.
     */
    private int dragCellX = -1;
    private int dragCellY = -1;
    private int dragScreen = -1;
    /**
     * Buffers reused on every drag-move event so coordinate conversion allocates nothing.
     */
    private final float[] dragPoint = new float[2];
    private final int[] workspaceLocation = new int[2];
    private final int[] dragLayerLocation = new int[2];
    /**
     * Page that currently shows the drop highlight, so the highlight can be cleared when the
     * target moves or the page changes.
     */
    private WorkspacePage dragPage;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Page index waiting for the delayed switch, -1 when none; pageSwitchTask runs
     * switchToPendingPage on mainHandler.
     */
    private int pendingPage = -1;
    private final Runnable pageSwitchTask = this::switchToPendingPage;
    /**
     * Rebuilds the page dots whenever the pager settles on a new page.
     */
    private final ViewPager.OnPageChangeListener pageListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updatePageIndicator();
                }
            };
    /**
     * Model of every placed item; each placed view carries its item under the R.id.V2 tag, so
     * views and items can be matched both ways.
     */
    private final List<WorkspaceItem> workspaceItems = new ArrayList<>();
    /**
     * Last id handed out; nextItemId increments it before returning it, so ids start at 1.
     */
    private long nextItemId = 0L;
    /**
     * Set during bulk loads and default layout building so that saveWorkspace writes once at the
     * end, not once per item.
     */
    private boolean loadingItems = false;
    /**
     * Views that fade out in edit mode and fade back in afterwards.
     */
    private final List<View> animatedViews = new ArrayList<>();
    private final View.OnTouchListener workspaceTouchListener = this::onWorkspaceTouch;
    private final View.OnLongClickListener longClickListener = this::onWorkspaceLongClick;
    /**
     * Passes DragController start and end events to the fragment; the end event reads the
     * controller's current drag object.
     */
    private final DragListener dragListener = new DragListener() {
        @Override
        public void onDragStart(DragObject dragObject, DragOptions options) {
            onDragStartedInternal(dragObject);
        }

        @Override
        public void onDragEnd() {
            handleDragEnd(dragController == null ? null : dragController.getDragObject());
        }
    };
    /**
     * Four worker threads for app list loads; onDestroy shuts the pool down.
     */
    private final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(4);
    private final AppIconLoader iconLoader = AppInfoCache.getInstance();
    /**
     * True when no saved layout could be restored, so a later app list arrival tries
     * populateDefaultWorkspace again.
     */
    private boolean workspaceEmpty = false;
    /**
     * False until the saved workspace has been loaded for the current view.
     */
    private boolean workspaceLoaded = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        return inflater.inflate(R.layout.j, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All wiring happens once the view exists, because initLauncherView looks views up and
        // ties listeners to the view lifecycle.
        initLauncherView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so a wallpaper changed elsewhere shows when the user comes
        // back.
        WallpaperHelper.applyWallpaper(requireView());
        // Each resume counts as a visit toward the first-run guide check.
        checkGuide();
        startClock();
        // Picks up a widget left in PendingRegistry by another screen and starts placing it.
        checkPendingWidget();
        if (widgetHost != null) {
            try {
                // Incompatible widgets are removed before the host starts listening; any exception
                // is dropped so the rest of onResume still runs.
                removeIncompatibleWidgets();
                widgetHost.startListening();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-minute clock ticks while the screen is not visible; onResume starts a new
        // ticker.
        if (clockHandler != null && clockTicker != null) {
            clockHandler.removeCallbacks(clockTicker);
        }
        if (widgetHost != null) {
            widgetHost.stopListening();
        }
        // A placement still open when the user leaves is cancelled and its allocated widget id
        // deleted, since true is passed.
        if (placingWidget) {
            cancelPending(true);
        }
        if (isWidgetPickerVisible()) {
            closeWidgetPickerNow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks already queued still finish, but the pool takes no new loads after this.
        backgroundExecutor.shutdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing clockHandler as well stops a ticker that is already running from posting itself
        // again, since run checks the handler for null.
        if (clockHandler != null && clockTicker != null) {
            clockHandler.removeCallbacks(clockTicker);
            clockHandler = null;
            clockTicker = null;
        }
        if (packageReceiver != null) {
            // Exceptions are dropped so teardown goes on even if the receiver was never
            // registered.
            try {
                requireContext().unregisterReceiver(packageReceiver);
            } catch (Exception ignored) {
            }
            packageReceiver = null;
        }
        if (timeTickReceiver != null) {
            try {
                requireContext().unregisterReceiver(timeTickReceiver);
            } catch (Exception ignored) {
            }
            timeTickReceiver = null;
        }
        if (dragController != null) {
            // Detached so the controller no longer calls into a fragment whose views are gone.
            dragController.removeListener(dragListener);
            dragController = null;
        }
        if (workspace != null) {
            workspace.removeOnPageChangeListener(pageListener);
        }
        pageIndicator = null;
        editMode = false;
        // A page switch still scheduled would touch the destroyed workspace when it ran, so it is
        // removed here.
        cancelPendingSwitch();
        // A guide still showing would leak the window, so it is dismissed before the reference is
        // dropped.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        guideDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bind results have two sources: the picker drag flow, marked by awaitingWidgetBind, and
        // startWidgetBind, handled below.
        if (requestCode == REQUEST_BIND_WIDGET) {
            // awaitingWidgetBind is set only by startWidgetDragFromPicker. In that path the
            // allocated id is always released in onPickerBindResult, even when binding returned
            // RESULT_OK.
            if (awaitingWidgetBind) {
                onPickerBindResult(resultCode);
                return;
            }
            // The user granted binding. If the provider has a configure activity, it is launched
            // with the same id, and the early return keeps the pending state for the
            // REQUEST_CONFIGURE_WIDGET result.
            if (resultCode == Activity.RESULT_OK && pendingWidgetId != -1 && pendingProvider != null) {
                if (pendingProvider.configure != null) {
                    try {
                        Intent configureIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                        configureIntent.setComponent(pendingProvider.configure);
                        configureIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId);
                        startActivityForResult(configureIntent, REQUEST_CONFIGURE_WIDGET);
                        return;
                    } catch (Exception e) {
                        // The configure activity could not start, so the widget is placed
                        // unconfigured rather than lost.
                        bindWidgetToWorkspace(pendingWidgetId, pendingProvider, pendingSpanX, pendingSpanY, pendingCell);
                    }
                } else {
                    bindWidgetToWorkspace(pendingWidgetId, pendingProvider, pendingSpanX, pendingSpanY, pendingCell);
                }
            } else {
                // Binding was refused or the state was incomplete, so the allocated id is released
                // before the failure toast.
                if (pendingWidgetId != -1) {
                    widgetHost.deleteAppWidgetId(pendingWidgetId);
                }
                Toast.makeText(requireContext(), R.string.x1, Toast.LENGTH_SHORT).show();
            }
            // Id, provider and cell are cleared on every path that reaches here; span values are
            // reset inside bindWidgetToWorkspace when it runs.
            pendingWidgetId = -1;
            pendingProvider = null;
            pendingCell = null;
        } else if (requestCode == REQUEST_CONFIGURE_WIDGET) {
            if (resultCode == Activity.RESULT_OK && pendingWidgetId != -1) {
                // The provider recorded at bind time is preferred; if it is gone, the manager is
                // asked which provider now owns the id.
                AppWidgetProviderInfo info = pendingProvider == null
                        ? widgetManager.getAppWidgetInfo(pendingWidgetId)
                        : pendingProvider;
                if (info != null) {
                    bindWidgetToWorkspace(pendingWidgetId, info, pendingSpanX, pendingSpanY, pendingCell);
                } else {
                    widgetHost.deleteAppWidgetId(pendingWidgetId);
                    Toast.makeText(requireContext(), R.string.x1, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (pendingWidgetId != -1) {
                    widgetHost.deleteAppWidgetId(pendingWidgetId);
                }
                Toast.makeText(requireContext(), R.string.x1, Toast.LENGTH_SHORT).show();
            }
            pendingWidgetId = -1;
            pendingProvider = null;
            pendingCell = null;
            // Unlike the bind branch, this branch also clears the span and size option, so a later
            // add starts from provider defaults.
            resetPendingSpan();
        } else if (requestCode == REQUEST_UNINSTALL_APP) {
            // The package name is copied and the fields are cleared at once; the install check is
            // delayed 500ms and then done by onUninstallResult, which decides whether the package
            // really went away.
            String packageName = uninstallingPackage;
            if (packageName != null) {
                uninstallingPackage = null;
                uninstallSourceView = null;
                new Handler(Looper.getMainLooper()).postDelayed(() -> onUninstallResult(packageName), 500L);
            }
        }
    }

    private void initLauncherView(@NonNull View view) {
        // Managers and the store come first because bindViews and the app load both use them.
        widgetManager = AppWidgetManager.getInstance(requireContext());
        widgetHost = WidgetHost.getInstance(requireContext());
        // Listening starts before any host view is created, so restored widgets receive updates
        // from the start.
        widgetHost.startListening();
        widgetStore = new WorkspaceStore(requireContext());
        bindViews(view);
        bindRootClick();
        setupBackHandler();
        // The app list loads asynchronously; the saved workspace is loaded once it has arrived,
        // since saved app items are matched against it.
        reloadApps();
        updateClock();
        registerReceivers();
        // Safe after reloadApps: the load finishes on a worker thread and applyLoadedApps is
        // posted to the UI thread, so it cannot run before this method returns.
        workspaceLoaded = false;
    }

    private void bindViews(@NonNull View view) {
        // Picker views; setupWidgetPicker runs only when the layout contains the overlay.
        rootLayout = view.findViewById(R.id.T1);
        pickerOverlay = view.findViewById(R.id.n2);
        pickerHeader = view.findViewById(R.id.l2);
        searchInput = view.findViewById(R.id.p2);
        widgetList = view.findViewById(R.id.o2);
        ImageButton widgetPickerClose = view.findViewById(R.id.m2);
        if (pickerOverlay != null) {
            setupWidgetPicker(widgetPickerClose);
        }
        timeText = view.findViewById(R.id.U0);
        yearText = view.findViewById(R.id.A2);
        dateText = view.findViewById(R.id.T);
        View homeTitle = view.findViewById(R.id.S1);
        // Tapping the title opens the app drawer with false, while a tap on the root layout passes
        // true.
        homeTitle.setOnClickListener(this::onHomeTitleClick);
        // Root, clock card and top bar are tracked so edit mode can fade them out.
        trackAnimatedView(rootLayout);
        // The dock arrays are filled by slot index; hideDockSlots and bindDockApp use dockSlots
        // and dockSlotIcons without null checks, so those ids must be in the layout.
        dockContainers[0] = view.findViewById(R.id.i);
        dockContainers[1] = view.findViewById(R.id.k);
        dockContainers[2] = view.findViewById(R.id.m);
        dockContainers[3] = view.findViewById(R.id.o);
        dockIcons[0] = view.findViewById(R.id.h);
        dockIcons[1] = view.findViewById(R.id.j);
        dockIcons[2] = view.findViewById(R.id.l);
        dockIcons[3] = view.findViewById(R.id.n);
        dockLabels[0] = view.findViewById(R.id.p);
        dockLabels[1] = view.findViewById(R.id.q);
        dockLabels[2] = view.findViewById(R.id.r);
        dockLabels[3] = view.findViewById(R.id.s);
        dockSlots[0] = view.findViewById(R.id.W);
        dockSlots[1] = view.findViewById(R.id.Y);
        dockSlots[2] = view.findViewById(R.id.a0);
        dockSlots[3] = view.findViewById(R.id.c0);
        dockSlotIcons[0] = view.findViewById(R.id.V);
        dockSlotIcons[1] = view.findViewById(R.id.X);
        dockSlotIcons[2] = view.findViewById(R.id.Z);
        dockSlotIcons[3] = view.findViewById(R.id.b0);
        clockCard = view.findViewById(R.id.U);
        topBar = view.findViewById(R.id.T0);
        trackAnimatedView(clockCard);
        trackAnimatedView(topBar);
        widgetContainer = view.findViewById(R.id.s2);
        dragLayer = view.findViewById(R.id.d0);
        workspace = view.findViewById(R.id.t2);
        dropTargetBar = view.findViewById(R.id.e0);
        pageIndicator = view.findViewById(R.id.u2);
        dragTarget = view.findViewById(R.id.y2);
        cancelButton = view.findViewById(R.id.v2);
        actionLabel = view.findViewById(R.id.x2);
        // Drag wiring needs the drag layer; the workspace and the drop target bar are each
        // registered with the controller as drop targets.
        if (dragLayer != null) {
            dragController = new DragController(requireContext(), dragLayer);
            dragController.setWorkspace(workspace);
            dragController.setDropTargetBar(dropTargetBar);
            dragLayer.setDragController(dragController);
            dragController.addListener(dragListener);
            if (dropTargetBar != null) {
                dropTargetBar.setDragLayer(dragLayer);
                // Maps the bar's zones to uninstall, remove and plain drop-elsewhere handling.
                dropTargetBar.setCallbacks(new DailyWeatherLauncherAppDropTargetBar.DropTargetCallbacks() {
                    @Override
                    public void onDropOnUninstall(DragObject dragObject) {
                        onDragToUninstall(dragObject);
                    }
                    @Override
                    public void onDropOnRemove(DragObject dragObject) {
                        onDragRemoveDrop(dragObject);
                    }
                    @Override
                    public void onDropElsewhere(DragObject dragObject) {
                        onDragAborted(dragObject);
                    }
                });
                dragController.addDropTarget(dropTargetBar);
            }
            if (workspace != null) {
                // Enter and over share one handler, which recomputes the target cell on each
                // event; exit clears the highlight and target.
                workspace.setDropListener(new DailyWeatherLauncherAppWorkspace.DropListener() {
                    @Override
                    public void onDragEnter(@NonNull DragObject dragObject) {
                        onDragOverWorkspace(dragObject);
                    }
                    @Override
                    public void onDrop(@NonNull DragObject dragObject) {
                        onDragDrop(dragObject);
                    }
                    @Override
                    public void onDragOver(@NonNull DragObject dragObject) {
                        onDragOverWorkspace(dragObject);
                    }
                    @Override
                    public void onDragExit(@NonNull DragObject dragObject) {
                        clearDropTarget();
                    }
                });
                dragController.addDropTarget(workspace);
            }
            // A long press on empty space in the drag layer, a page or the home root opens the add
            // menu.
            dragLayer.setLongClickable(true);
            dragLayer.setOnLongClickListener(this::onDragLayerLongClick);
        }
        if (workspace != null) {
            setupWorkspacePager();
            workspace.setOnLongClickListener(this::onPageLongClick);
            workspace.setLongClickable(true);
        }
        // Clears any placement state left from an earlier view and hides the drop target bar; the
        // false argument keeps a registry-held widget for checkPendingWidget.
        resetWorkspaceState();
        homeRoot = view.findViewById(R.id.L2);
        if (homeRoot != null) {
            homeRoot.setOnLongClickListener(this::onHomeLongClick);
            // Left swipe moves to the next page and right swipe to the previous one;
            // updateHomeSwipe turns swipes off during drags and placement.
            homeRoot.setOnHomeSwipeListener(new DailyWeatherLauncherHomeRootLayout.HomeSwipeListener() {
                @Override
                public void onSwipeLeft() {
                    goToNextPage();
                }
                @Override
                public void onSwipeRight() {
                    goToPreviousPage();
                }
            });
            updateHomeSwipe();
        }
    }

    private void setupWorkspacePager() {
        if (workspace == null) {
            return;
        }
        // With clipToPadding off, the 24dp side padding lets neighbouring pages show at the edges,
        // with a 12dp gap between pages.
        workspace.setClipToPadding(false);
        int padding = dpToPx(24f);
        workspace.setPadding(padding, 0, padding, 0);
        workspace.setPageMargin(dpToPx(12f));
        workspace.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Removing before adding keeps the listener registered once if this setup runs again.
        workspace.removeOnPageChangeListener(pageListener);
        workspace.addOnPageChangeListener(pageListener);
        // applyPageTransform shrinks and dims pages as they move off centre.
        workspace.setPageTransformer(false, LauncherFragment::applyPageTransform);
    }

    private void setupBackHandler() {
        // Back closes the picker first, then cancels a placement in progress while the drag target
        // shows, and only otherwise goes to the activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isWidgetPickerVisible()) {
                    closeWidgetPickerNow();
                } else if (dragTarget != null && dragTarget.getVisibility() == View.VISIBLE) {
                    cancelPending(false);
                } else {
                    // The callback is turned off while forwarding so the dispatcher does not call
                    // it again, then on again for the next back.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                    setEnabled(true);
                }
            }
        };
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    private void bindRootClick() {
        rootLayout.setOnClickListener(this::onRootClick);
    }

    private void onRootClick(View view) {
        // Opens the drawer only when the host is the launcher activity; other hosts ignore the
        // tap.
        if (getActivity() instanceof DailyWeatherLauncherLauncherActivity) {
            ((DailyWeatherLauncherLauncherActivity) getActivity()).openAppDrawer(true);
        }
    }

    /**
     * Casts the host without checking, so it requires the launcher activity, unlike onRootClick.
     */
    private void onHomeTitleClick(View view) {
        ((DailyWeatherLauncherLauncherActivity) requireActivity()).openAppDrawer(false);
    }

    private void setupWidgetPicker(@Nullable ImageButton closeButton) {
        // The adapter lists filteredWidgetItems; typing in the search box filters it on each
        // change, with null text treated as empty.
        widgetAdapter = new WidgetPickerAdapter();
        widgetList.setLayoutManager(new LinearLayoutManager(getContext()));
        widgetList.setAdapter(widgetAdapter);
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onPickerCloseClick);
        }
        // Tapping the dimmed overlay outside the list closes the picker, as the close button does.
        pickerOverlay.setOnClickListener(this::onPickerDismissClick);
        if (searchInput != null) {
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    filterWidgets(s == null ? "" : s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private void onPickerCloseClick(View view) {
        closeWidgetPickerNow();
    }

    private void onPickerDismissClick(View view) {
        closeWidgetPickerNow();
    }

    private void onAddWidgetRequested() {
        showWidgetPicker();
    }

    private void showWidgetPicker() {
        openWidgetPicker();
    }

    /**
     * Drop handler for the workspace: widget drags go to placement, and app or widget drags
     * already on the workspace move to the target cell, with the source view restored on every
     * failure.
     */
    private void onDragDrop(@NonNull DragObject dragObject) {
        // These values are copied first because clearDropTarget resets them to -1, and every check
        // below relies on the copies.
        int capturedCellX = dragCellX;
        int capturedCellY = dragCellY;
        int capturedScreen = dragScreen;
        clearDropTarget();
        // Pending widgets carry their own data; the field is preferred and the registry is the
        // fallback for a drag that began in the picker.
        if (isWidgetDrag(dragObject.dragInfo)) {
            PendingWidget pending = pendingWidget != null
                    ? pendingWidget
                    : PendingRegistry.getInstance().getPending();
            if (pending != null) {
                placeSavedPending(pending, dragObject, capturedCellX, capturedCellY, capturedScreen);
            }
            return;
        }
        // Any drag without a DragState has nothing to move, so its source is just shown again.
        DragState state = getDragState(dragObject);
        if (state == null) {
            restoreDragSource(dragObject);
            return;
        }
        View item = state.view;
        WorkspaceItem workspaceItem = state.item;
        // Items dragged from the workspace may carry no item in their state; the view's tag
        // supplies it.
        if (workspaceItem == null) {
            workspaceItem = findWorkspaceItem(item);
        }
        boolean fromDrawer = state.isFromDrawer();
        if (workspace == null || workspaceItem == null) {
            restoreDragSource(dragObject);
            return;
        }
        // A drop with no valid target cell, marked by -1, leaves everything where it was.
        if (capturedCellX < 0 || capturedCellY < 0 || capturedScreen < 0) {
            restoreDragSource(dragObject);
            return;
        }
        if (fromDrawer && state.app == null) {
            restoreDragSource(dragObject);
            return;
        }
        // The drawer's source view belongs to the drawer, so a fresh workspace view is built for
        // the app.
        if (fromDrawer) {
            item = createAppView(state.app);
        }
        if (item == null) {
            restoreDragSource(dragObject);
            return;
        }
        // A drawer drop adds a new item to the model, while a moved item is already in
        // workspaceItems and only gets its view placed again; restoreDragSource then makes the old
        // source visible.
        if (fromDrawer) {
            workspaceItem.setScreenId(capturedScreen).setCellX(capturedCellX).setCellY(capturedCellY);
            addItemToWorkspace(item, workspaceItem);
        } else {
            placeItemAt(item, workspaceItem, capturedScreen, capturedCellX, capturedCellY);
            restoreDragSource(dragObject);
        }
    }

    private void onDragOverWorkspace(@Nullable DragObject dragObject) {
        // Works out the cell under the drag point on the current page and highlights it, or clears
        // the target when any input is missing.
        if (workspace == null || dragLayer == null) {
            clearDropTarget();
            return;
        }
        if (dragObject == null || !toWorkspaceLocal(dragObject.x, dragObject.y, dragPoint)) {
            clearDropTarget();
            return;
        }
        WorkspacePage page = workspace.getPage(workspace.getCurrentItem());
        if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            clearDropTarget();
            return;
        }
        float localX = dragPoint[0];
        float localY = dragPoint[1];
        int spanX;
        int spanY;
        WorkspaceItem draggingItem;
        // A pending widget uses its own span, at least 1x1; a workspace item uses its saved span,
        // and anything else counts as 1x1.
        if (dragObject.dragInfo instanceof PendingWidget) {
            PendingWidget pending = (PendingWidget) dragObject.dragInfo;
            spanX = Math.max(1, pending.spanX);
            spanY = Math.max(1, pending.spanY);
            draggingItem = null;
        } else {
            DragState state = getDragState(dragObject);
            draggingItem = findWorkspaceItem(state != null ? state.view : null);
            if (draggingItem != null) {
                spanX = draggingItem.getSpanX();
                spanY = draggingItem.getSpanY();
            } else {
                spanX = 1;
                spanY = 1;
            }
        }
        // Rows are sized as if the page held at least six rows, then scaled to 0.78 to match the
        // grid's drawn height; for a 1200px page with 3 rows, cellHeight = 1200 / 6 * 0.78 =
        // 156px.
        float cellWidth = (float) page.getWidth() / Math.max(1, page.getCountX());
        int totalRows = Math.max(page.getCountY(), 6);
        float cellHeight = page.getHeight() / Math.max(1f, totalRows) * 0.78f;
        if (cellWidth <= 0f || cellHeight <= 0f) {
            clearDropTarget();
            return;
        }
        // The index is clamped so the whole span stays inside the grid; with 250px columns, x =
        // 600 gives column 2, and a 2-wide span still fits at column 2 of 4.
        int cellX = Math.max(0, Math.min(page.getCountX() - spanX, (int) (localX / cellWidth)));
        int cellY = Math.max(0, Math.min(page.getCountY() - spanY, (int) (localY / cellHeight)));
        // Edge scrolling is checked before the fit test, so holding at an edge can change pages
        // even when the current page is full.
        handleEdgeScroll(localX, page);
        // An occupied cell is swapped for the nearest free one; if the page has no room at all,
        // the highlight is cleared and no new target is set.
        if (!canPlace(workspace.getCurrentItem(), cellX, cellY, spanX, spanY, draggingItem)) {
            CellPosition nearest = findNearestFreeCell(workspace.getCurrentItem(), cellX, cellY, spanX, spanY, draggingItem);
            if (nearest == null) {
                if (dragPage != null) {
                    dragPage.clearDropHighlight();
                }
                return;
            }
            cellX = nearest.cellX;
            cellY = nearest.cellY;
        }
        setPendingDropTarget(page, cellX, cellY, spanX, spanY);
    }

    // Switches pages after a delay when the drag point stays near a page edge
    private void handleEdgeScroll(float localX, @NonNull WorkspacePage page) {
        // A missing workspace or an unmeasured page cancels any scheduled switch.
        if (workspace == null) {
            cancelPendingSwitch();
            return;
        }
        int width = page.getWidth();
        if (width <= 0) {
            cancelPendingSwitch();
            return;
        }
        // The edge band is converted to pixels each time so it follows the current screen density.
        float edge = dpToPx(EDGE_SWIPE_DP);
        int current = workspace.getCurrentItem();
        // Near the left edge, the previous page is scheduled unless this is already the first
        // page.
        if (localX <= edge && current > 0) {
            schedulePageSwitch(current - 1);
        } else if (localX >= width - edge) {
            int lastIndex = Math.max(0, workspace.getPages().size() - 1);
            if (current >= lastIndex) {
                ensurePageCount(lastIndex + 2);
                lastIndex = Math.max(0, workspace.getPages().size() - 1);
            }
            int target = Math.min(lastIndex, current + 1);
            // If no later page exists, the target equals the current page and any pending switch
            // is dropped.
            if (target != current) {
                schedulePageSwitch(target);
            } else {
                cancelPendingSwitch();
            }
        } else {
            cancelPendingSwitch();
        }
    }

    private void onDragStartedInternal(@Nullable DragObject dragObject) {
        // A pending widget drag hides the drag target strip; enterEditMode then does nothing while
        // placingWidget is set.
        if (isWidgetDrag(dragObject == null ? null : dragObject.dragInfo)) {
            setDragTargetVisible(false);
            enterEditMode();
            return;
        }
        DragState state = getDragState(dragObject);
        // A workspace item is hidden while it is dragged so it looks lifted; a drawer source is
        // left alone because it belongs to the drawer.
        if (state != null && state.view != null && !state.isFromDrawer()) {
            state.view.setVisibility(View.INVISIBLE);
        }
        enterEditMode();
    }

    private void onDragRemoveDrop(@Nullable DragObject dragObject) {
        // The highlight is cleared before anything else, so a removal never leaves a stale drop
        // target behind.
        clearDropTarget();
        if (isWidgetDrag(dragObject == null ? null : dragObject.dragInfo)) {
            DragState state = getDragState(dragObject);
            if (state != null && state.isWidget() && state.view != null) {
                removeWidgetView(state.view);
                Toast.makeText(
                        requireContext(),
                        R.string.L1,
                        Toast.LENGTH_SHORT
                ).show();
            }
            // A pending widget dropped on remove is cancelled and its allocated id deleted.
            cancelPending(true);
            return;
        }
        DragState state = getDragState(dragObject);
        // Workspace apps and widgets are removed through removeWidgetOrApp, which also updates the
        // saved layout.
        if (state != null) {
            removeWidgetOrApp(state);
        }
    }

    private void onDragToUninstall(@Nullable DragObject dragObject) {
        clearDropTarget();
        // Pending widgets cannot be uninstalled, so this drop only cancels the placement and frees
        // the id.
        if (isWidgetDrag(dragObject == null ? null : dragObject.dragInfo)) {
            cancelPending(true);
            return;
        }
        DragState state = getDragState(dragObject);
        if (state == null) {
            return;
        }
        // The source is shown again before the dialog, so cancelling the dialog leaves the item in
        // place.
        restoreDragSource(dragObject);
        if (state.isUninstallable()) {
            showUninstallDialog(state);
        }
    }

    private void onDragAborted(@Nullable DragObject dragObject) {
        // Dropped outside any target: a pending widget is cancelled, and a workspace item goes
        // back to being visible in its old cell.
        clearDropTarget();
        if (isWidgetDrag(dragObject == null ? null : dragObject.dragInfo)) {
            cancelPending(true);
            return;
        }
        restoreDragSource(dragObject);
    }

    private void handleDragEnd(@Nullable DragObject dragObject) {
        // On end, a cancelled or failed pending widget drag frees its id; a successful one was
        // already handled by the drop callback.
        if (isWidgetDrag(dragObject == null ? null : dragObject.dragInfo)) {
            if (dragObject != null && (dragObject.cancelled || !dragObject.dropSuccess)) {
                cancelPending(true);
            }
            exitEditMode();
            return;
        }
        // A failed app or widget move shows the source again; exitEditMode runs on every path.
        if (dragObject != null && (dragObject.cancelled || !dragObject.dropSuccess)) {
            restoreDragSource(dragObject);
        }
        exitEditMode();
    }

    @Nullable
    private DragState getDragState(@Nullable DragObject dragObject) {
        // Only DragState payloads come back; pending widget drags carry a PendingWidget and give
        // null here.
        if (dragObject == null || !(dragObject.dragInfo instanceof DragState)) {
            return null;
        }
        return (DragState) dragObject.dragInfo;
    }

    private boolean isWidgetDrag(@Nullable Object dragInfo) {
        // Only pending widgets from the picker or registry count; widgets already on the workspace
        // travel as DragState.
        return dragInfo instanceof PendingWidget;
    }

    private void startPendingWidget(@NonNull PendingWidget pending) {
        // Enters placement mode: swipes off, edit visuals on, and pager scrolling disabled so a
        // touch cannot move the page under the widget.
        placingWidget = true;
        updateHomeSwipe();
        setEditMode(true);
        if (workspace != null) {
            workspace.setScrollEnabled(false);
        }
        pendingWidget = pending;
        // Automatic start needs both the flag and a bitmap to show; otherwise the user must touch
        // to begin.
        boolean autoStart = pending.autoStartDrag && pending.previewBitmap != null;
        showPendingPreview(pending, autoStart);
        if (!autoStart) {
            // Without auto start, the first touch-down on the drag target, or on the workspace
            // when there is no target, starts the preview drag.
            if (dragTarget != null) {
                dragTarget.setOnTouchListener(workspaceTouchListener);
            } else if (workspace != null) {
                workspace.setOnTouchListener(workspaceTouchListener);
            }
        } else {
            // With auto-start, startPreviewDrag runs here and again at the end. The second call
            // does nothing once the first has removed the preview, and retries if the first could
            // not start.
            startPreviewDrag();
        }
        // The cancel button stays visible throughout placement and calls cancelPending(true) when
        // tapped.
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this::onPendingCancel);
        }
        if (actionLabel != null) {
            // The action label tells the user whether the drag has begun or is waiting for a
            // touch.
            actionLabel.setText(autoStart ? R.string.X1 : R.string.J1);
        }
        if (autoStart) {
            startPreviewDrag();
        }
    }

    private void showPendingPreview(@Nullable PendingWidget pending, boolean autoStartDrag) {
        // Without a bitmap or a valid touch point, no preview is shown, and startPreviewDrag then
        // has nothing to start a drag from.
        if (pending == null || pending.previewBitmap == null || Float.isNaN(pending.touchX) || Float.isNaN(pending.touchY)) {
            return;
        }
        // An automatic drag draws its preview in the drag layer; a waiting preview goes into the
        // drag target strip when that is a ViewGroup.
        ViewGroup layer = null;
        if (autoStartDrag && dragLayer != null) {
            layer = dragLayer;
        } else if (dragTarget instanceof ViewGroup) {
            layer = (ViewGroup) dragTarget;
        } else if (dragLayer != null) {
            layer = dragLayer;
        }
        if (layer == null) {
            return;
        }
        // The drag target strip is shown only when it holds the preview.
        setDragTargetVisible(layer == dragTarget);
        // Any earlier preview is removed first, so at most one floating bitmap exists.
        removeDragPreview();
        int[] layerLocation = new int[2];
        layer.getLocationOnScreen(layerLocation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                pending.previewBitmap.getWidth(),
                pending.previewBitmap.getHeight()
        );
        // The touch point is in screen coordinates, so the layer's screen position is subtracted;
        // with the layer at x 0 and the touch at x 500, the preview's left edge sits at 500.
        float startX = pending.touchX - layerLocation[0];
        float startY = pending.touchY - layerLocation[1];
        params.leftMargin = Math.round(startX);
        params.topMargin = Math.round(startY);
        ImageView preview = new ImageView(requireContext());
        preview.setImageBitmap(pending.previewBitmap);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layer.addView(preview, params);
        dragPreview = preview;
        if (!autoStartDrag) {
            // Only a waiting preview listens for touch; an automatic one is handed straight to the
            // drag controller.
            preview.setOnTouchListener(this::onPreviewTouch);
        }
        float layerWidth = layer.getWidth();
        float layerHeight = layer.getHeight();
        // A drag target that was just made visible may not have been measured yet, so the drag
        // layer's size stands in for centring.
        if (layerWidth <= 0 && layer == dragTarget) {
            layerWidth = dragLayer == null ? 0 : dragLayer.getWidth();
        }
        if (layerHeight <= 0 && layer == dragTarget) {
            layerHeight = dragLayer == null ? 0 : dragLayer.getHeight();
        }
        if (!autoStartDrag) {
            // Slides the preview to the centre of the layer at 0.85 scale over 220ms; for a 1080px
            // layer and a 400px bitmap at margin 500, centerX is 340, so dx = -160.
            float centerX = (layerWidth - pending.previewBitmap.getWidth()) / 2f;
            float centerY = (layerHeight - pending.previewBitmap.getHeight()) / 2f;
            float dx = centerX - params.leftMargin;
            float dy = centerY - params.topMargin;
            preview.setTranslationX(0f);
            preview.setTranslationY(0f);
            preview.animate()
                    .translationX(dx)
                    .translationY(dy)
                    .scaleX(0.85f)
                    .scaleY(0.85f)
                    .setDuration(220L)
                    .start();
        } else {
            preview.setTranslationX(0f);
            preview.setTranslationY(0f);
        }
    }

    private boolean onPreviewTouch(@NonNull View preview, @NonNull MotionEvent event) {
        // Only touch-down starts the drag; other events pass through.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        startPreviewDrag();
        // The listener is removed once fired so later touches on a preview that stays cannot start
        // a second drag.
        preview.setOnTouchListener(null);
        return true;
    }

    private boolean onWorkspaceTouch(@NonNull View view, @NonNull MotionEvent event) {
        return onTouchStart(view, event);
    }

    private boolean onTouchStart(@NonNull View view, @NonNull MotionEvent event) {
        // Placement starts on touch-down anywhere on the listening surface, and that event is
        // consumed.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        startPreviewDrag();
        return true;
    }

    private void startPreviewDrag() {
        // Needs both a visible preview and a pending widget; the preview is removed only when the
        // drag really started, so a failed start can be retried by the next touch.
        if (dragPreview == null || pendingWidget == null) {
            return;
        }
        if (startPendingDrag(dragPreview, pendingWidget)) {
            removeDragPreview();
        }
    }

    private boolean startPendingDrag(@NonNull View view, @NonNull PendingWidget pending) {
        // A view with no window token is not attached, and the controller cannot start a drag from
        // it.
        if (dragController == null || view.getWindowToken() == null) {
            return false;
        }
        // The clip data holds the provider component in flattened form, or an empty string when
        // there is none.
        ClipData data = ClipData.newPlainText(
                "widget",
                pending.component == null ? "" : pending.component.flattenToString()
        );
        // The fragment is set as host and fling listener before each drag, since several code
        // paths share one controller.
        dragController.setHost(this);
        DragOptions options = new DragOptions();
        options.flingListener = this;
        boolean started = dragController.startDrag(view, pending, data, 0, options);
        if (started) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // false keeps the pending span and size option, because the drop still needs them.
            closeWidgetPicker(false);
        }
        return started;
    }

    private void removeDragPreview() {
        // Also removes the drag target's touch listener, so a touch after the drag has begun does
        // not start another.
        if (dragTarget != null) {
            dragTarget.setOnTouchListener(null);
        }
        if (dragPreview != null) {
            ViewGroup parent = (ViewGroup) dragPreview.getParent();
            if (parent != null) {
                parent.removeView(dragPreview);
            }
            dragPreview.setOnTouchListener(null);
            dragPreview = null;
        }
    }

    private void placeSavedPending(@NonNull PendingWidget pending, @NonNull DragObject dragObject, int capturedCellX, int capturedCellY, int capturedScreen) {
        // The field is preferred over the registry value; with no valid target cell, nothing is
        // placed.
        PendingWidget target = pendingWidget != null ? pendingWidget : pending;
        if (capturedCellX >= 0 && capturedCellY >= 0 && capturedScreen >= 0) {
            placeWidget(target, new CellPosition(capturedScreen, capturedCellX, capturedCellY));
        }
    }

    private void placeItemAt(@NonNull View view, @NonNull WorkspaceItem item, int screen, int cellX, int cellY) {
        if (workspace == null) {
            return;
        }
        // The model is updated first, then ensurePageCount makes sure the target page exists; for
        // screen 2 there must be three pages.
        item.setScreenId(screen).setCellX(cellX).setCellY(cellY);
        ensurePageCount(screen + 1);
        workspace.addItemView(view, item);
        // Pages created by ensurePageCount need the add-menu long-click listener too.
        refreshLongClickListeners();
        if (!loadingItems) {
            saveWorkspace();
        }
        // After the move, trailing pages beyond the highest used screen are dropped.
        trimPages();
        updatePageIndicator();
    }

    /**
     * Removes a widget starting from any of its views: the wrapper, the host view or a linked view
     * found through tags. Resolution ends at the container that carries the R.id.V2 item tag.
     */
    private void removeWidgetView(@Nullable View view) {
        if (view == null) {
            return;
        }
        View container;
        View listedView;
        // R.id.T2 points from a listed view to its container, and R.id.U2 points from a container
        // to its listed view.
        Object linkedTag = view.getTag(R.id.T2);
        if (linkedTag instanceof View) {
            container = (View) linkedTag;
            listedView = view;
        } else if (view.getTag(R.id.U2) instanceof View) {
            listedView = (View) view.getTag(R.id.U2);
            container = view;
        } else {
            container = view;
            listedView = null;
        }
        // wrapWidgetView tags the wrapper with its host view under R.id.S2 and with itself under
        // R.id.R2, so either tag leads back to the wrapper.
        if (view.getTag(R.id.S2) instanceof AppWidgetHostView) {
            container = view;
        } else if (view.getTag(R.id.R2) instanceof View) {
            container = (View) view.getTag(R.id.R2);
        }
        Object itemTag = container.getTag(R.id.V2);
        WorkspaceItem item = itemTag instanceof WorkspaceItem ? (WorkspaceItem) itemTag : null;
        // A modelled widget is removed from both the model and the list, and its id is deleted
        // from the host when it is positive.
        if (item != null) {
            removeViewFromWorkspace(container);
            if (listedView != null) {
                widgetViews.remove(listedView);
            } else {
                widgetViews.remove(container);
            }
            if (item.getType() == WorkspaceItem.ItemType.WIDGET && item.getAppWidgetId() > 0 && widgetHost != null) {
                widgetHost.deleteAppWidgetId(item.getAppWidgetId());
            }
        } else if (listedView != null) {
            removeViewFromWorkspace(container);
            widgetViews.remove(listedView);
        } else if (widgetViews.contains(view)) {
            Object tag = view.getTag();
            int appWidgetId = 0;
            if (tag instanceof Integer) {
                appWidgetId = (Integer) tag;
            } else if (view instanceof AppWidgetHostView) {
                appWidgetId = ((AppWidgetHostView) view).getAppWidgetId();
            }
            if (appWidgetId > 0 && widgetHost != null) {
                widgetHost.deleteAppWidgetId(appWidgetId);
            }
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            widgetViews.remove(view);
        } else {
            return;
        }
        Toast.makeText(
                requireContext(),
                R.string.L1,
                Toast.LENGTH_SHORT
        ).show();
        // The controller's drag state is reset so a removed view is not kept as the drag source.
        if (dragController != null) {
            dragController.resetDragState();
        }
    }

    private void removeWidgetOrApp(@Nullable DragState state) {
        if (state == null || state.view == null) {
            return;
        }
        // Widgets go through removeWidgetView so their host id is released; apps only lose their
        // view and model entry.
        if (state.isWidget()) {
            removeWidgetView(state.view);
        } else {
            removeViewFromWorkspace(state.view);
            Toast.makeText(
                    requireContext(),
                    R.string.L1,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    private void showUninstallDialog(@Nullable DragState state) {
        // Needs an app with a package name; widget drags carry no app and never reach the dialog.
        if (state == null || state.app == null || state.app.getPackageName() == null) {
            return;
        }
        AppEntry appInfo = state.app;
        // Confirm, cancel and back-dismiss each hide the drop target bar, and only confirm goes on
        // to uninstall.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.B0)
                .setMessage(getString(R.string.A0, appInfo.getLabel()))
                .setPositiveButton(R.string.I0, (dialog, which) -> onUninstallConfirmed(appInfo, state, dialog, which))
                .setNegativeButton(R.string.v, (dialog, which) -> onUninstallCancelled(dialog, which))
                .setOnCancelListener(this::onUninstallDismissed)
                .show();
    }

    private void onUninstallConfirmed(AppEntry appInfo, DragState state, DialogInterface dialog, int which) {
        if (dropTargetBar != null) {
            dropTargetBar.hide();
        }
        uninstallApp(appInfo, state.view);
    }

    private void onUninstallCancelled(DialogInterface dialog, int which) {
        if (dropTargetBar != null) {
            dropTargetBar.hide();
        }
    }

    private void onUninstallDismissed(DialogInterface dialog) {
        if (dropTargetBar != null) {
            dropTargetBar.hide();
        }
    }

    private void uninstallApp(AppEntry appInfo, @Nullable View sourceView) {
        // Entries with no package are ignored, and the launcher never offers to uninstall its own
        // package.
        if (appInfo == null || appInfo.getPackageName() == null) {
            return;
        }
        String packageName = appInfo.getPackageName();
        if (packageName.equals(requireContext().getPackageName())) {
            return;
        }
        // Recorded before any activity starts, because onActivityResult needs the package to check
        // the outcome.
        uninstallingPackage = packageName;
        uninstallSourceView = sourceView;
        try {
            ApplicationInfo info = requireContext().getPackageManager().getApplicationInfo(packageName, 0);
            // A package that cannot be found skips this check and still reaches the uninstall
            // request.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // System apps cannot be removed, so their details page is shown instead
                Toast.makeText(requireContext(), R.string.L0, Toast.LENGTH_SHORT).show();
                openAppDetails(appInfo);
                uninstallingPackage = null;
                uninstallSourceView = null;
                return;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        uninstallIntent.setData(Uri.parse("package:" + packageName));
        // EXTRA_RETURN_RESULT makes the uninstall screen report back, so onActivityResult runs
        // with REQUEST_UNINSTALL_APP.
        uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        try {
            startActivityForResult(uninstallIntent, REQUEST_UNINSTALL_APP);
        } catch (Exception e) {
            // When the uninstall screen cannot start, the app's settings page is tried, and the
            // pending uninstall state is cleared either way.
            try {
                Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                detailsIntent.setData(Uri.parse("package:" + packageName));
                startActivity(detailsIntent);
                Toast.makeText(requireContext(), R.string.K0, Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
                Toast.makeText(requireContext(), R.string.J0, Toast.LENGTH_SHORT).show();
            }
            uninstallingPackage = null;
            uninstallSourceView = null;
        }
    }

    private void onUninstallResult(String packageName) {
        // The delayed check can run after the fragment leaves, so it returns early then.
        if (!isAdded() || getContext() == null) {
            return;
        }
        // Removal is judged by asking the package manager again rather than by the result code; a
        // package still present counts as not uninstalled.
        if (!isPackageInstalled(packageName)) {
            // Workspace shortcuts for the package go first, then list entries, then a full reload
            // to rebuild the dock and list.
            removePackageItems(packageName);
            removeAppsFromList(packageName);
            Toast.makeText(requireContext(), R.string.j0, Toast.LENGTH_SHORT).show();
            reloadApps();
        } else {
            Toast.makeText(requireContext(), R.string.J0, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isPackageInstalled(@NonNull String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and that
            // exception is the false answer.
            requireContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openAppDetails(AppEntry app) {
        // Exceptions are dropped, so an app with no settings page just does nothing.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + app.getPackageName()));
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    private void ensurePageCount(int count) {
        if (workspace == null) {
            return;
        }
        workspace.ensurePageCount(count);
        // New pages need the long-click listener, and the dot count changes.
        refreshLongClickListeners();
        updatePageIndicator();
    }

    private void trimPages() {
        if (workspace == null) {
            return;
        }
        // Keeps pages up to the highest screen any item uses, and at least one page; items on
        // screens 0 and 2 keep three pages, an empty model keeps one.
        int maxScreen = -1;
        for (WorkspaceItem item : workspaceItems) {
            if (item == null) {
                continue;
            }
            maxScreen = Math.max(maxScreen, item.getScreenId());
        }
        int keepCount = Math.max(1, maxScreen + 1);
        if (workspace.getPages().size() > keepCount) {
            workspace.trimToPageCount(keepCount);
            // If the current page was trimmed away, the pager jumps without animation to the new
            // last page.
            if (workspace.getCurrentItem() >= keepCount) {
                workspace.setCurrentItem(keepCount - 1, false);
            }
            refreshLongClickListeners();
            updatePageIndicator();
        }
    }

    private boolean canPlace(int screen, int cellX, int cellY, int spanX, int spanY, @Nullable WorkspaceItem ignoreItem) {
        // The grid is fixed at 4 columns by 3 rows here; cellX 3 with spanX 2 ends at column 5 and
        // is rejected.
        if (cellX < 0 || cellY < 0 || cellX + spanX > 4 || cellY + spanY > 3) {
            return false;
        }
        for (WorkspaceItem item : workspaceItems) {
            // ignoreItem lets a dragged item overlap its own old cells, so it can be dropped back
            // where it started.
            if (item == null || item == ignoreItem) {
                continue;
            }
            if (item.getScreenId() != screen) {
                continue;
            }
            if (rectsIntersect(item.getCellX(), item.getCellY(), item.getSpanX(), item.getSpanY(), cellX, cellY, spanX, spanY)) {
                return false;
            }
        }
        return true;
    }

    private boolean rectsIntersect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Half-open rectangles: items that only share an edge do not overlap, so (0,0,2x1) and
        // (2,0,1x1) give false.
        return x1 < x2 + w2 && x1 + w1 > x2 && y1 < y2 + h2 && y1 + h1 > y2;
    }

    /**
     * Returns the first free spot scanned row by row, top to bottom and left to right, starting at
     * startSpacerRow; null means nothing fits. On an empty 4x3 page starting at row 1, a 1x1 lands
     * at (0,1).
     */
    @Nullable
    private CellPosition findFreeCell(int screen, int spanX, int spanY, int startSpacerRow, int maxX, int maxY) {
        // Occupancy is marked from the model; spans running past the grid are clipped at maxX and
        // maxY.
        boolean[][] occupied = new boolean[maxX][maxY];
        for (WorkspaceItem item : workspaceItems) {
            if (item.getScreenId() != screen) {
                continue;
            }
            for (int x = item.getCellX(); x < Math.min(maxX, item.getCellX() + item.getSpanX()); x++) {
                for (int y = item.getCellY(); y < Math.min(maxY, item.getCellY() + item.getSpanY()); y++) {
                    occupied[x][y] = true;
                }
            }
        }
        int startRow = Math.max(0, startSpacerRow);
        for (int y = startRow; y <= maxY - spanY; y++) {
            for (int x = 0; x <= maxX - spanX; x++) {
                boolean free = true;
                // For each candidate, every covered cell must be free; the inner break only leaves
                // the row loop, and the outer loop condition stops the column loop.
                for (int dx = 0; dx < spanX && free; dx++) {
                    for (int dy = 0; dy < spanY; dy++) {
                        if (occupied[x + dx][y + dy]) {
                            free = false;
                            break;
                        }
                    }
                }
                if (free) {
                    return new CellPosition(screen, x, y);
                }
            }
        }
        return null;
    }

    /**
     * Maps a page-local point to the top-left cell of a span placed there, clamped to the grid,
     * using the page's full height divided by its row count; null when the workspace or page is
     * missing or unmeasured.
     */
    @Nullable
    private CellPosition cellAtPoint(float x, float y, int spanX, int spanY) {
        if (workspace == null) {
            return null;
        }
        WorkspacePage page = workspace.getPage(workspace.getCurrentItem());
        if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            return null;
        }
        float cellWidth = page.getWidth() / (float) Math.max(1, page.getCountX());
        float cellHeight = page.getHeight() / (float) Math.max(1, page.getCountY());
        if (cellWidth <= 0f || cellHeight <= 0f) {
            return null;
        }
        int cellX = Math.max(0, Math.min(page.getCountX() - spanX, (int) (x / cellWidth)));
        int cellY = Math.max(0, Math.min(page.getCountY() - spanY, (int) (y / cellHeight)));
        return new CellPosition(workspace.getCurrentItem(), cellX, cellY);
    }

    /**
     * A page counts as empty when it has no children or none of them is visible, so a dragged item
     * hidden with INVISIBLE does not keep its page.
     */
    private boolean isPageEmpty(WorkspacePage page) {
        if (page == null) {
            return true;
        }
        int childCount = page.getChildCount();
        if (childCount == 0) {
            return true;
        }
        for (int i = 0; i < childCount; i++) {
            View child = page.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private void restoreDragSource(@Nullable DragObject dragObject) {
        // Drawer sources were never hidden, so only workspace items are made visible again.
        DragState state = getDragState(dragObject);
        if (state != null && state.view != null) {
            if (!state.isFromDrawer()) {
                state.view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void clearDropTarget() {
        // Clears the highlight and resets the target to -1 so a drop without a fresh target is
        // rejected; any pending page switch is also cancelled.
        if (dragPage != null) {
            dragPage.clearDropHighlight();
            dragPage = null;
        }
        dragCellX = -1;
        dragCellY = -1;
        dragScreen = -1;
        cancelPendingSwitch();
    }

    private void setPendingDropTarget(@NonNull WorkspacePage page, int cellX, int cellY, int spanX, int spanY) {
        // Records where the drop would land on the current page and draws the highlight there.
        dragPage = page;
        dragCellX = cellX;
        dragCellY = cellY;
        dragScreen = workspace != null ? workspace.getCurrentItem() : -1;
        page.showDropHighlight(cellX, cellY, spanX, spanY);
    }

    private void enterEditMode() {
        // Placement has its own visuals, and a second call while active is ignored.
        if (placingWidget || editMode) {
            return;
        }
        editMode = true;
        updateHomeSwipe();
        if (actionLabel != null) {
            // The action label changes to the drag hint and the placement cancel button is hidden.
            actionLabel.setText(R.string.Y1);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
        setEditMode(true);
    }

    private void exitEditMode() {
        // While a widget is being placed, the edit visuals and highlights stay on; cancelPending
        // clears them later.
        if (!editMode) {
            return;
        }
        editMode = false;
        updateHomeSwipe();
        if (!placingWidget) {
            setEditMode(false);
            clearDropTarget();
            clearAllPageHighlights();
        }
    }

    private void setEditMode(boolean active) {
        // Tracked views fade out when edit mode starts; the drag target appears, and the workspace
        // shrinks to 92% over 220ms.
        fadeAnimatedViews(!active);
        setDragTargetVisible(active);
        if (workspace != null) {
            workspace.setPreviewModeEnabled(active);
            // Cancelling first lets a quick toggle start from the current scale instead of waiting
            // for the previous animation.
            workspace.animate().cancel();
            float scale = active ? 0.92f : 1f;
            workspace.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(220L)
                    .start();
        }
    }

    private void setDragTargetVisible(boolean visible) {
        if (dragTarget == null) {
            return;
        }
        // Clickable and focusable follow visibility so the hidden strip takes no touches or focus.
        dragTarget.setVisibility(visible ? View.VISIBLE : View.GONE);
        dragTarget.setClickable(visible);
        dragTarget.setFocusable(visible);
    }

    // Maps a drag layer point into the current page, undoing the workspace scale and the vertical grid offset
    private boolean toWorkspaceLocal(float dragLayerX, float dragLayerY, float[] out) {
        // Converts a drag-layer point into the current page's coordinates; false when a view is
        // missing or the page is not measured.
        if (dragLayer == null || workspace == null || out == null) {
            return false;
        }
        WorkspacePage page = workspace.getPage(workspace.getCurrentItem());
        if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            return false;
        }
        // The page's screen position relative to the drag layer turns layer coordinates into
        // page-relative ones.
        dragLayer.getLocationOnScreen(dragLayerLocation);
        page.getLocationOnScreen(workspaceLocation);
        float workspaceLeft = workspaceLocation[0] - dragLayerLocation[0];
        float workspaceTop = workspaceLocation[1] - dragLayerLocation[1];
        float localX = (dragLayerX - workspaceLeft);
        float localY = (dragLayerY - workspaceTop);
        // A zero scale would divide by zero below, so 1 is used instead.
        float scaleX = workspace.getScaleX() == 0 ? 1f : workspace.getScaleX();
        float scaleY = workspace.getScaleY() == 0 ? 1f : workspace.getScaleY();
        float pivotX = workspace.getPivotX();
        float pivotY = workspace.getPivotY();
        // Finds the empty space above the grid: for a 1200px page with 3 rows, gridHeight =
        // (int)(1200 / 6 * 0.78) * 3 = 468, so extra = (1200 - 468) / 2 = 366.
        float scale = 0.78f;
        int totalRows = Math.max(page.getCountY(), 6);
        int gridHeight = (int) (page.getHeight() / Math.max(1f, totalRows) * scale) * page.getCountY();
        int extra = Math.max(0, (page.getHeight() - gridHeight) / 2);
        // Reverses a scale about the pivot: for scale 0.92 and pivot 500, a point at 500 gives
        // (500 - 40) / 0.92 = 500, unmoved at the pivot.
        out[0] = (localX - pivotX * (1f - scaleX)) / scaleX;
        out[1] = (localY - pivotY * (1f - scaleY)) / scaleY - extra;
        return true;
    }

    private boolean toDragLayerPoint(@NonNull View source, @NonNull MotionEvent event, float[] out) {
        // Converts a touch on source into drag-layer coordinates through both views' screen
        // positions; false without a drag layer or output array.
        if (dragLayer == null || out == null) {
            return false;
        }
        int[] sourceLocation = new int[2];
        int[] layerLocation = new int[2];
        source.getLocationOnScreen(sourceLocation);
        dragLayer.getLocationOnScreen(layerLocation);
        out[0] = event.getX() + sourceLocation[0] - layerLocation[0];
        out[1] = event.getY() + sourceLocation[1] - layerLocation[1];
        return true;
    }

    private void startWidgetBind(@NonNull AppWidgetProviderInfo info) {
        // The id is allocated before asking permission, so every path below must either place the
        // widget or hand the id to a result handler.
        int appWidgetId = widgetHost.allocateAppWidgetId();
        pendingWidgetId = appWidgetId;
        pendingProvider = info;
        // bindAppWidgetIdIfAllowed succeeds only if this launcher may already bind widgets;
        // otherwise the system bind screen asks the user.
        boolean allowed = widgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider);
        if (allowed) {
            // A provider with a configure activity is configured before placement, and its result
            // arrives as REQUEST_CONFIGURE_WIDGET.
            if (info.configure != null) {
                try {
                    Intent configureIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                    configureIntent.setComponent(info.configure);
                    configureIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    startActivityForResult(configureIntent, REQUEST_CONFIGURE_WIDGET);
                } catch (Exception e) {
                    bindWidgetToWorkspace(appWidgetId, info, pendingSpanX, pendingSpanY, pendingCell);
                }
            } else {
                bindWidgetToWorkspace(appWidgetId, info, pendingSpanX, pendingSpanY, pendingCell);
            }
            return;
        }
        // The bind screen's result returns as REQUEST_BIND_WIDGET; awaitingWidgetBind is false on
        // this path, so onActivityResult handles it itself.
        Intent bindIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
        bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
        startActivityForResult(bindIntent, REQUEST_BIND_WIDGET);
    }

    private void bindWidgetToWorkspace(int appWidgetId, AppWidgetProviderInfo info, int spanX, int spanY, @Nullable CellPosition targetCell) {
        // Creates the host view, sizes it in cells, finds a free spot and adds it as a WIDGET
        // item; on any failure the widget id is deleted.
        try {
            AppWidgetHostView hostView = widgetHost.createView(requireContext(), appWidgetId, info);
            hostView.setId(View.generateViewId());
            // Span order: the argument, then the pending span, then a size from the provider's
            // defaults, then 2; a 296dp default gives ceil(296 / 74) = 4 columns.
            int spanHorizontal = spanX > 0 ? spanX : pendingSpanX;
            if (spanHorizontal <= 0) {
                spanHorizontal = cellsForSize(defaultWidgetWidth(info), WIDGET_CELL_WIDTH_DP);
            }
            int spanVertical = spanY > 0 ? spanY : pendingSpanY;
            if (spanVertical <= 0) {
                spanVertical = cellsForSize(defaultWidgetHeight(info), WIDGET_CELL_HEIGHT_DP);
            }
            if (spanHorizontal <= 0) {
                spanHorizontal = 2;
            }
            if (spanVertical <= 0) {
                spanVertical = 2;
            }
            CellPosition position = null;
            if (targetCell != null) {
                // The target page is created before canPlace so a drop on a newly added page can
                // be tested.
                ensurePageCount(targetCell.screenId + 1);
                if (canPlace(targetCell.screenId, targetCell.cellX, targetCell.cellY, spanHorizontal, spanVertical, null)) {
                    position = targetCell;
                }
            }
            // If the requested cell does not fit, the first free spot from row 1 on any page is
            // used; that search adds a page when all are full, so it returns null only without a
            // workspace.
            if (position == null) {
                position = findFreeCellOnAnyPage(spanHorizontal, spanVertical, 1);
            }
            if (position == null) {
                Toast.makeText(
                        requireContext(),
                        R.string.H1,
                        Toast.LENGTH_SHORT
                ).show();
                widgetHost.deleteAppWidgetId(appWidgetId);
                return;
            }
            // Minimum and maximum are set to the same values so the widget lays out for exactly
            // its cell size; a 2x2 span reports 148dp by 172dp, converted to pixels.
            Bundle options = new Bundle();
            int minWidth = dpToPx(WIDGET_CELL_WIDTH_DP) * spanHorizontal;
            int minHeight = dpToPx(WIDGET_CELL_HEIGHT_DP) * spanVertical;
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, minWidth);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minHeight);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, minHeight);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN);
            // The chosen size option is passed to the widget as extra options when one was picked.
            if (pendingSpanOption != null) {
                options.putInt("nowawa_span_x", pendingSpanOption.spanX);
                options.putInt("nowawa_span_y", pendingSpanOption.spanY);
                options.putInt("nowawa_size_label", pendingSpanOption.labelRes);
            }
            widgetManager.updateAppWidgetOptions(appWidgetId, options);
            View widgetView = wrapWidgetView(hostView);
            if (widgetView != null) {
                WorkspaceItem item = new WorkspaceItem()
                        .setId(nextItemId())
                        .setType(WorkspaceItem.ItemType.WIDGET)
                        .setScreenId(position.screenId)
                        .setCellX(position.cellX)
                        .setCellY(position.cellY)
                        .setSpanX(spanHorizontal)
                        .setSpanY(spanVertical)
                        .setAppWidgetId(appWidgetId)
                        .setProviderPackage(info.provider.getPackageName())
                        .setProviderClass(info.provider.getClassName());
                // The item goes into the model and is saved; the view also joins widgetViews so
                // removal can find it.
                addItemToWorkspace(widgetView, item);
                widgetViews.add(widgetView);
                Toast.makeText(
                        requireContext(),
                        R.string.u1,
                        Toast.LENGTH_SHORT
                ).show();
                pendingCell = null;
                return;
            }
            // Wrapping gave no view, so the bound id is released.
            widgetHost.deleteAppWidgetId(appWidgetId);
        } catch (Exception e) {
            if (widgetHost != null) {
                widgetHost.deleteAppWidgetId(appWidgetId);
            }
            Toast.makeText(
                    requireContext(),
                    R.string.x1,
                    Toast.LENGTH_SHORT
            ).show();
            pendingCell = null;
        } finally {
            // The finally block resets the span, cell and size option on every path, so the next
            // add starts clean.
            resetPendingSpan();
        }
    }

    private int cellsForSize(int sizeDp, int cellSizeDp) {
        // Ceiling division with a floor of 1, and 1 for zero or negative inputs; 150dp over 74dp
        // cells is 2.03, which rounds up to 3.
        if (cellSizeDp <= 0) {
            return 1;
        }
        if (sizeDp <= 0) {
            return 1;
        }
        return Math.max(1, (int) Math.ceil((float) sizeDp / cellSizeDp));
    }

    private int defaultWidgetWidth(AppWidgetProviderInfo info) {
        // Prefers the provider's smallest resize width, then its minimum width, and falls back to
        // 296dp when neither is set.
        if (info == null) {
            return 296;
        }
        if (info.minResizeWidth > 0) {
            return info.minResizeWidth;
        }
        if (info.minWidth > 0) {
            return info.minWidth;
        }
        return 296;
    }

    private int defaultWidgetHeight(AppWidgetProviderInfo info) {
        // Falls back to 172dp with no info; with info but no heights, it uses 60% of the default
        // width.
        if (info == null) {
            return 172;
        }
        if (info.minResizeHeight > 0) {
            return info.minResizeHeight;
        }
        if (info.minHeight > 0) {
            return info.minHeight;
        }
        return (int) (defaultWidgetWidth(info) * HEIGHT_RATIO);
    }

    private void cancelPending(boolean discardPendingWidgetId) {
        // Ends placement mode: touch listeners are removed, pager scrolling comes back, trailing
        // empty pages go, edit visuals and highlights clear, and the controller is reset.
        placingWidget = false;
        updateHomeSwipe();
        if (workspace != null) {
            workspace.setOnTouchListener(null);
            workspace.setScrollEnabled(true);
        }
        if (dragTarget != null) {
            dragTarget.setOnTouchListener(null);
        }
        trimEmptyPages();
        setEditMode(false);
        removeDragPreview();
        clearDropTarget();
        clearAllPageHighlights();
        if (dragController != null) {
            dragController.resetDragState();
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton.setVisibility(View.GONE);
        }
        // A drag from the picker keeps its widget only in the registry, as in onDragDrop.
        PendingWidget pending = pendingWidget != null
                ? pendingWidget
                : PendingRegistry.getInstance().getPending();
        // With true, the allocated id is deleted so a cancelled widget does not keep a binding on
        // the host.
        if (discardPendingWidgetId && pending != null && widgetHost != null) {
            widgetHost.deleteAppWidgetId(pending.appWidgetId);
        }
        // The registry is cleared when this fragment owned the pending widget or it was discarded;
        // a registry-only widget with false survives for checkPendingWidget to pick up.
        if (pendingWidget != null || discardPendingWidgetId) {
            PendingRegistry.getInstance().clear();
            pendingWidget = null;
        }
    }

    private void resetWorkspaceState() {
        if (workspace != null) {
            // Full opacity and a hidden bar are restored before cancelPending resets the rest.
            workspace.setAlpha(1f);
        }
        if (dropTargetBar != null) {
            dropTargetBar.hide();
        }
        cancelPending(false);
    }

    private void clearAllPageHighlights() {
        if (workspace == null) {
            return;
        }
        List<WorkspacePage> pages = workspace.getPages();
        if (pages == null) {
            return;
        }
        for (WorkspacePage page : pages) {
            if (page != null) {
                page.clearDropHighlight();
            }
        }
    }

    private void cancelPendingSwitch() {
        // Resets the index as well as removing the task, so schedulePageSwitch does not treat the
        // old index as already scheduled.
        pendingPage = -1;
        mainHandler.removeCallbacks(pageSwitchTask);
    }

    private void schedulePageSwitch(int index) {
        if (workspace == null) {
            return;
        }
        // Out-of-range indexes are ignored; asking again for the index already pending keeps its
        // timer, so steady drag-move events do not keep pushing the switch back.
        if (index < 0 || index >= workspace.getPages().size()) {
            return;
        }
        if (pendingPage == index) {
            return;
        }
        // A different index restarts the full 450ms delay.
        cancelPendingSwitch();
        pendingPage = index;
        mainHandler.postDelayed(pageSwitchTask, PAGE_SWITCH_DELAY_MS);
    }

    private void goToNextPage() {
        if (workspace == null) {
            return;
        }
        int current = workspace.getCurrentItem();
        List<?> pages = workspace.getPages();
        // Stops at the last page; unlike a drag at the edge, swiping never adds a page.
        int maxIndex = pages == null ? 0 : Math.max(0, pages.size() - 1);
        if (current < maxIndex) {
            workspace.setCurrentItem(current + 1, true);
        }
    }

    /**
     * Returns true only when it moved back, so a caller can fall back to other handling on the
     * first page.
     */
    public boolean goToPreviousPage() {
        if (workspace == null) {
            return false;
        }
        int current = workspace.getCurrentItem();
        if (current > 0) {
            workspace.setCurrentItem(current - 1, true);
            return true;
        }
        return false;
    }

    public void goToFirstPage() {
        if (workspace == null) {
            return;
        }
        if (workspace.getCurrentItem() != 0) {
            workspace.setCurrentItem(0, true);
        }
    }

    public boolean isOnFirstPage() {
        // A missing workspace counts as the first page.
        return workspace == null || workspace.getCurrentItem() == 0;
    }

    private void switchToPendingPage() {
        if (workspace == null) {
            pendingPage = -1;
            return;
        }
        List<?> pages = workspace.getPages();
        // Pages may have been trimmed since the switch was scheduled, so the index is checked
        // again.
        if (pendingPage < 0 || pages == null || pendingPage >= pages.size()) {
            pendingPage = -1;
            return;
        }
        // The highlight belongs to the page being left, so it is cleared before switching.
        if (dragPage != null) {
            dragPage.clearDropHighlight();
            dragPage = null;
        }
        int targetIndex = pendingPage;
        pendingPage = -1;
        workspace.setCurrentItem(targetIndex, true);
    }

    private boolean computeDropCell(@Nullable DragObject dragObject, @Nullable WorkspaceItem item, @Nullable float[] cell) {
        // Computes the single cell under the drag point from the page's screen position, using the
        // same 0.78 row scale and centring offset as toWorkspaceLocal, and records it as the
        // current target.
        if (dragObject == null || dragLayer == null || workspace == null) {
            return false;
        }
        dragLayer.getLocationOnScreen(dragLayerLocation);
        workspace.getLocationOnScreen(workspaceLocation);
        WorkspacePage page = workspace.getPage(workspace.getCurrentItem());
        if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            return false;
        }
        int[] pageLocation = new int[2];
        page.getLocationOnScreen(pageLocation);
        float pageLocalX = dragObject.x - pageLocation[0];
        float pageLocalY = dragObject.y - pageLocation[1];
        float cellW = page.getWidth() / (float) Math.max(1, page.getCountX());
        float scaleFactor = 0.78f;
        int totalRows = Math.max(page.getCountY(), 6);
        float cellH = (page.getHeight() / Math.max(1f, totalRows)) * scaleFactor;
        int gridHeight = (int) (page.getCountY() * cellH);
        float gridOffset = Math.max(0, (page.getHeight() - gridHeight) / 2);
        // Clamped to one cell: a point past the last column maps to column countX - 1.
        int cellX = Math.max(0, Math.min(page.getCountX() - 1, (int) (pageLocalX / cellW)));
        int cellY = Math.max(0, Math.min(page.getCountY() - 1, (int) ((pageLocalY - gridOffset) / cellH)));
        if (cell != null) {
            cell[0] = cellX;
            cell[1] = cellY;
        }
        // Stores the result as the drop target just as setPendingDropTarget does, but draws no
        // highlight.
        dragCellX = cellX;
        dragCellY = cellY;
        dragScreen = workspace.getCurrentItem();
        dragPage = page;
        return true;
    }

    /**
     * Each of these long-press handlers opens the add menu and consumes the event.
     */
    private boolean onPageLongClick(View view) {
        showAddMenu();
        return true;
    }

    private boolean onDragLayerLongClick(View view) {
        showAddMenu();
        return true;
    }

    private boolean onWorkspaceLongClick(View view) {
        showAddMenu();
        return true;
    }

    private boolean onHomeLongClick(View view) {
        showAddMenu();
        return true;
    }

    private int getWorkspaceWidth() {
        // Width comes from the workspace, then the widget container, then the screen width, with
        // measured width used when layout has not run.
        int width = 0;
        if (workspace != null) {
            width = workspace.getWidth();
            if (width <= 0) {
                width = workspace.getMeasuredWidth();
            }
        } else if (widgetContainer != null) {
            width = widgetContainer.getWidth();
            if (width <= 0) {
                width = widgetContainer.getMeasuredWidth();
            }
        }
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // Subtracts 16dp on each side and keeps at least 148dp; a 1080px screen at density 3 gives
        // 1080 - 96 = 984px.
        int margin = dpToPx(GRID_PADDING_DP * 2);
        return Math.max(width - margin, dpToPx(148f));
    }

    /**
     * Places a view for an item and records the item in the model; both arguments and the
     * workspace must be present.
     */
    private void addItemToWorkspace(@Nullable View view, @Nullable WorkspaceItem item) {
        if (workspace == null || view == null || item == null) {
            return;
        }
        workspace.addItemView(view, item);
        // The tag lets findWorkspaceItem, removal and package cleanup map a view back to its item.
        view.setTag(R.id.V2, item);
        workspaceItems.add(item);
        if (!loadingItems) {
            saveWorkspace();
        }
        updatePageIndicator();
    }

    private void registerReceivers() {
        // Installs and removals made elsewhere refresh the app list; time changes refresh the
        // clock at once.
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadApps();
            }
        };
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry package: data URIs, and the filter matches them only when it
        // declares that scheme.
        packageFilter.addDataScheme("package");
        ContextCompat.registerReceiver(requireContext(), packageReceiver, packageFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateClock();
            }
        };
        IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        ContextCompat.registerReceiver(requireContext(), timeTickReceiver, timeFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void startClock() {
        // The handler is created on the calling thread, the main thread here; the first update
        // runs right away and then once a minute, alongside the TIME_TICK receiver.
        clockHandler = new Handler();
        clockTicker = new Runnable() {
            @Override
            public void run() {
                updateClock();
                if (clockHandler != null) {
                    clockHandler.postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
                }
            }
        };
        clockHandler.post(clockTicker);
    }

    private void updateClock() {
        // Returns early when any clock view is missing.
        if (timeText == null || yearText == null || dateText == null) {
            return;
        }
        Date now = new Date();
        // The time uses a 24-hour pattern and the date a month/day pattern, both in the device
        // locale.
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeText.setText(timeFormat.format(now));
        DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        DateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        yearText.setText(yearFormat.format(now));
        dateText.setText(dateFormat.format(now));
    }

    private boolean hasLocationPermission() {
        // True when either fine or coarse location has been granted.
        return ContextCompat.checkSelfPermission(requireActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireActivity(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    private void loadAppList() {
        // Runs on a worker thread; returns early if the fragment has left.
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        List<AppEntry> newAppsList = new ArrayList<>();
        Set<String> addedComponents = new HashSet<>();
        String currentPackageName = context.getPackageName();
        // Both sources share addedComponents, keyed as package/activity, so an activity found by
        // the launcher query is not added again.
        addLauncherApps(context, packageManager, currentPackageName, newAppsList, addedComponents);
        addInstalledApps(context, packageManager, currentPackageName, newAppsList, addedComponents);
        // Entries that SensitiveAppChecker flags are removed before sorting, so they appear
        // nowhere on the home screen.
        newAppsList.removeIf(app -> SensitiveAppChecker.isSensitiveApp(app.getLabel(), app.getPackageName().toLowerCase(Locale.ROOT)));
        // The list is sorted by label without regard to case.
        Collections.sort(newAppsList, LauncherFragment::compareByLabel);
        publishApps(newAppsList);
    }

    private void addLauncherApps(@NonNull Context context, @NonNull PackageManager packageManager, @NonNull String currentPackageName, @NonNull List<AppEntry> newAppsList, @NonNull Set<String> addedComponents) {
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The flags also match disabled and uninstalled packages, so the enabled check below is
        // what drops disabled activities.
        List<ResolveInfo> resolveList = packageManager.queryIntentActivities(launcherIntent,
                PackageManager.MATCH_DIRECT_BOOT_AWARE
                        | PackageManager.MATCH_DIRECT_BOOT_UNAWARE
                        | PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS
                        | PackageManager.MATCH_UNINSTALLED_PACKAGES
                        | PackageManager.MATCH_DISABLED_COMPONENTS);
        for (ResolveInfo resolve : resolveList) {
            ActivityInfo activity = resolve.activityInfo;
            if (activity == null) {
                continue;
            }
            String pkg = activity.packageName;
            String key = pkg + "/" + activity.name;
            // The launcher's own package, duplicates and disabled activities are skipped.
            if (pkg.equals(currentPackageName) || addedComponents.contains(key) || !resolve.activityInfo.enabled) {
                continue;
            }
            AppEntry info = createAppEntryFromResolve(context, packageManager, resolve);
            newAppsList.add(info);
            addedComponents.add(key);
        }
    }

    private void addInstalledApps(@NonNull Context context, @NonNull PackageManager packageManager, @NonNull String currentPackageName, @NonNull List<AppEntry> newAppsList, @NonNull Set<String> addedComponents) {
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(
                PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS
                        | PackageManager.MATCH_UNINSTALLED_PACKAGES
                        | PackageManager.MATCH_DISABLED_COMPONENTS
                        | PackageManager.GET_META_DATA);
        for (ApplicationInfo info : installedApplications) {
            // Adds packages that have a launch intent but were not found by the launcher query,
            // keyed by the launch activity's class.
            Intent launchIntent = packageManager.getLaunchIntentForPackage(info.packageName);
            if (launchIntent == null || launchIntent.getComponent() == null) {
                continue;
            }
            String pkg = info.packageName;
            String cls = launchIntent.getComponent().getClassName();
            String key = pkg + "/" + cls;
            if (pkg.equals(currentPackageName) || addedComponents.contains(key)) {
                continue;
            }
            AppEntry appInfo = createAppEntry(context, packageManager, info, cls);
            // createAppEntry returns null when label or icon loading throws, and such packages are
            // left out.
            if (appInfo != null) {
                newAppsList.add(appInfo);
                addedComponents.add(key);
            }
        }
    }

    @Nullable
    private AppEntry createAppEntry(@NonNull Context context, @NonNull PackageManager packageManager, @NonNull ApplicationInfo info, @NonNull String activityName) {
        // Any exception gives null so one bad package cannot stop the whole load.
        try {
            String pkg = info.packageName;
            String label = iconLoader.getAppLabel(context, info);
            Drawable icon = loadAppIconFromInfo(packageManager, pkg, info);
            AppEntry appInfo = new AppEntry();
            appInfo.setLabel(label);
            appInfo.setPackageName(pkg);
            appInfo.setActivityName(activityName);
            appInfo.setIcon(icon);
            fillInstallTime(packageManager, pkg, appInfo);
            return appInfo;
        } catch (Exception ignored) {
            return null;
        }
    }

    private AppEntry createAppEntryFromResolve(Context context, PackageManager packageManager, ResolveInfo resolve) {
        ActivityInfo activity = resolve.activityInfo;
        String pkg = activity.packageName;
        String cls = activity.name;
        String label = iconLoader.getActivityLabel(context, resolve);
        Drawable icon = loadAppIconWithCache(packageManager, pkg, resolve.activityInfo);
        AppEntry appInfo = new AppEntry();
        appInfo.setLabel(label);
        appInfo.setPackageName(pkg);
        appInfo.setActivityName(cls);
        appInfo.setIcon(icon);
        // An install time of 0 sorts the app last in dedupeApps, which puts the newest apps first.
        try {
            appInfo.setInstallTime(packageManager.getPackageInfo(pkg, 0).firstInstallTime);
        } catch (Exception ignored) {
            appInfo.setInstallTime(0L);
        }
        return appInfo;
    }

    private Drawable loadAppIconWithCache(PackageManager packageManager, String pkg, ActivityInfo activity) {
        // Passes the shared icon loader as a cache; loadAppIcon passes null instead.
        return LauncherIconLoader.INSTANCE.resolveActivityIcon(getContext(), packageManager, iconLoader, pkg, activity);
    }

    private Drawable loadAppIcon(PackageManager packageManager, String pkg, ActivityInfo activity) {
        return LauncherIconLoader.INSTANCE.resolveActivityIcon(getContext(), packageManager, null, pkg, activity);
    }

    private Drawable loadAppIconFromInfo(PackageManager packageManager, String pkg, ApplicationInfo info) {
        return LauncherIconLoader.INSTANCE.resolveAppIcon(getContext(), packageManager, iconLoader, pkg, info);
    }

    private void publishApps(@NonNull List<AppEntry> newAppsList) {
        // Dock and main-app candidates are resolved here, off the UI thread; views are touched
        // only in applyLoadedApps.
        if (!isAdded()) {
            return;
        }
        AppEntry[] dock = new AppEntry[4];
        fillDefaultDock(dock);
        List<AppEntry> mainApps = new ArrayList<>();
        addMainApps(mainApps, newAppsList);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Posted to the UI thread because it replaces the shared list and changes views.
        activity.runOnUiThread(() -> applyLoadedApps(newAppsList, dock, mainApps));
    }

    private void applyLoadedApps(List<AppEntry> newAppsList, AppEntry[] dock, List<AppEntry> mainApps) {
        // Runs in a set order: the new list, then a one-time layout restore that matches saved
        // apps against it, then the dock, then main apps added if missing, then defaults if the
        // layout is still empty.
        if (!isAdded()) {
            return;
        }
        installedApps.clear();
        installedApps.addAll(newAppsList);
        // The flag makes only the first list after the view is created restore the saved layout;
        // later reloads keep the current one.
        if (!workspaceLoaded) {
            workspaceLoaded = true;
            loadWorkspace();
        }
        bindDock(dock);
        bindMainApps(mainApps);
        if (workspaceEmpty) {
            populateDefaultWorkspace();
        }
    }

    private void fillInstallTime(PackageManager packageManager, String pkg, AppEntry item) {
        try {
            // Unknown packages get 0 so they sort after every app with a real install time.
            item.setInstallTime(packageManager.getPackageInfo(pkg, 0).firstInstallTime);
        } catch (Exception ignored) {
            item.setInstallTime(0L);
        }
    }

    private void fillDefaultDock(AppEntry[] dockApps) {
        // One slot each for the handlers of dial, SMS, web links and image capture; a slot stays
        // null when nothing handles its intent.
        dockApps[0] = findAppByAction(Intent.ACTION_DIAL, "Phone");
        dockApps[1] = findAppByIntent(Intent.ACTION_SENDTO, "SMS", "smsto:");
        dockApps[2] = findAppByIntent(Intent.ACTION_VIEW, "Browser", "http://");
        dockApps[3] = findAppByAction(MediaStore.ACTION_IMAGE_CAPTURE, "Camera");
    }

    private void addMainApps(List<AppEntry> mainApps, List<AppEntry> allAppsList) {
        mainApps.addAll(buildMainApps(allAppsList));
    }

    private List<AppEntry> buildMainApps(List<AppEntry> allAppsList) {
        List<AppEntry> mainApps = new ArrayList<>();
        // An empty list gives no main apps, so nothing is added to the workspace.
        if (allAppsList == null || allAppsList.isEmpty()) {
            return mainApps;
        }
        // Gallery is looked for by pick intent first, then by view intent for images.
        AppEntry gallery = findAppByIntent(Intent.ACTION_PICK, "Gallery", "image/*");
        if (gallery == null) {
            gallery = findAppByIntent(Intent.ACTION_VIEW, "Gallery", "image/*");
        }
        if (gallery != null) {
            mainApps.add(gallery);
        }
        AppEntry mail = findAppByIntent(Intent.ACTION_SENDTO, "Email", "mailto:");
        if (mail != null) {
            mainApps.add(mail);
        }
        // Music is looked for by its launcher category first, then by an audio view intent.
        AppEntry music = findAppByCategory(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC, "Music");
        if (music == null) {
            music = findAppByIntent(Intent.ACTION_VIEW, "Music", "audio/*");
        }
        if (music != null) {
            mainApps.add(music);
        }
        // Settings is looked for by its action, then by the platform settings package.
        AppEntry settings = findAppByAction(Settings.ACTION_SETTINGS, "Settings");
        if (settings == null) {
            settings = findInstalledAppByPackage("com.android.settings");
        }
        if (settings != null) {
            mainApps.add(settings);
        }
        return mainApps;
    }

    private void bindDock(AppEntry[] dockApps) {
        // All slots are hidden first; slots with a default app are bound, and fillDockFromAll
        // fills any slot left hidden.
        hideDockSlots();
        int count = 0;
        for (int i = 0; i < 4; i++) {
            AppEntry app = dockApps[i];
            if (app != null) {
                bindDockApp(i, app);
                count++;
            }
        }
        if (count < 4) {
            // Hidden slots take apps from the front of the sorted list in order; with slots 1 and
            // 3 empty, the first two apps go into slots 1 and 3.
            fillDockFromAll(count);
        }
    }

    private void hideDockSlots() {
        for (int i = 0; i < 4; i++) {
            dockSlotIcons[i].setVisibility(View.GONE);
            dockSlots[i].setVisibility(View.GONE);
        }
    }

    private void hideDockContainers() {
        for (int i = 0; i < 4; i++) {
            if (dockContainers[i] != null) {
                dockContainers[i].setVisibility(View.GONE);
            }
            if (dockIcons[i] != null) {
                dockIcons[i].setVisibility(View.GONE);
            }
            if (dockLabels[i] != null) {
                dockLabels[i].setVisibility(View.GONE);
            }
        }
    }

    private void fillDockFromAll(int alreadyFound) {
        if (installedApps.isEmpty()) {
            return;
        }
        int nextIndex = 0;
        for (int i = 0; i < 4 && nextIndex < installedApps.size(); i++) {
            if (dockSlotIcons[i].getVisibility() != View.VISIBLE && nextIndex < installedApps.size()) {
                AppEntry app = installedApps.get(nextIndex);
                nextIndex++;
                bindDockApp(i, app);
            }
        }
    }

    private void bindDockApp(int index, AppEntry app) {
        // A tap launches the app; setupAppDrag lets a long press drag the slot's app onto the
        // workspace.
        dockSlotIcons[index].setImageDrawable(app.getIcon());
        dockSlotIcons[index].setVisibility(View.VISIBLE);
        dockSlots[index].setVisibility(View.VISIBLE);
        dockSlots[index].setOnClickListener(v -> onDockAppClick(app, v));
        setupAppDrag(dockSlots[index], app);
    }

    private void onDockAppClick(AppEntry app, View view) {
        launchApp(app);
    }

    private void launchApp(AppEntry app) {
        AppLauncher.openApp(requireContext(), app);
    }

    private void bindMainApps(List<AppEntry> apps) {
        // The dock's container, icon and label views are hidden; the main apps go onto the
        // workspace instead.
        hideDockContainers();
        for (int i = 0; i < Math.min(apps.size(), 4); i++) {
            AppEntry app = apps.get(i);
            // At most four entries, and only those with both a package and an activity, since the
            // component match needs both.
            if (app != null && app.getPackageName() != null && app.getActivityName() != null) {
                addAppIfMissing(app);
            }
        }
    }

    private void addAppIfMissing(@NonNull AppEntry app) {
        // An app already on the workspace, matched by component, is not added twice.
        if (findAppItem(new ComponentName(app.getPackageName(), app.getActivityName())) != null) {
            return;
        }
        // The spot is searched from row 1 on every page; a new page is added when all are full.
        CellPosition position = findFreeCellOnAnyPage(1, 1, 1);
        if (position == null) {
            return;
        }
        View view = createAppView(app);
        if (view == null) {
            return;
        }
        addItemToWorkspace(view, createAppItem(app)
                .setId(nextItemId())
                .setScreenId(position.screenId)
                .setCellX(position.cellX)
                .setCellY(position.cellY)
                .setSpanX(1)
                .setSpanY(1));
    }

    private void populateDefaultWorkspace() {
        // Builds a first layout: page 0 gets up to eight key apps below its top row, and page 1
        // gets up to twelve more apps, newest install first.
        if (workspace == null) {
            return;
        }
        if (installedApps == null || installedApps.isEmpty()) {
            return;
        }
        // Saves are held back during the build and done once at the end.
        loadingItems = true;
        workspace.clearItems();
        workspaceItems.clear();
        // The model is cleared, so ids restart from 1.
        nextItemId = 0L;
        int screens = 2;
        ensurePageCount(screens);
        List<AppEntry> uniqueApps = dedupeApps(installedApps);
        final int colCount = 4;
        final int rowCount = 3;
        int topSpacerRows = 1;
        // The first page keeps its top row free for the clock card
        int spacerRowsForStart = Math.min(topSpacerRows, Math.max(0, rowCount - 1));
        // Three rows minus one spacer row leave 2 * 4 = 8 cells, so quickTarget is 8.
        int availableCells = Math.max(0, rowCount - spacerRowsForStart) * colCount;
        int quickTarget = Math.min(8, availableCells);
        List<AppEntry> quickLaunchApps = buildQuickLaunchApps(uniqueApps, quickTarget);
        Set<String> placedPackages = new HashSet<>();
        for (AppEntry app : quickLaunchApps) {
            // Each key app takes the next free 1x1 cell on page 0 from row 1; the loop stops when
            // the page is full.
            CellPosition cell = findFreeCell(0, 1, 1, spacerRowsForStart, colCount, rowCount);
            if (cell == null) {
                break;
            }
            if (placeAppAtPosition(app, cell)) {
                placedPackages.add(app.getPackageName());
            }
        }
        int fallbackPlaced = 0;
        int fallbackLimit = 12;
        // Apps already placed by package are skipped; the rest fill page 1's twelve cells until
        // the limit or a full page stops the loop.
        for (AppEntry app : uniqueApps) {
            if (fallbackPlaced >= fallbackLimit) {
                break;
            }
            if (app == null || TextUtils.isEmpty(app.getPackageName())) {
                continue;
            }
            if (placedPackages.contains(app.getPackageName())) {
                continue;
            }
            CellPosition cell = findFreeCell(1, 1, 1, 0, colCount, rowCount);
            if (cell == null) {
                break;
            }
            if (placeAppAtPosition(app, cell)) {
                fallbackPlaced++;
            }
        }
        loadingItems = false;
        workspace.setAlpha(1f);
        saveWorkspace();
        // Stays true when nothing could be placed, so the next app list arrival tries again.
        workspaceEmpty = workspaceItems.isEmpty();
    }

    /**
     * Returns one entry per package, with the most recently installed entry kept; ties on install
     * time are broken by label, case ignored.
     */
    @NonNull
    private List<AppEntry> dedupeApps(@NonNull List<AppEntry> apps) {
        List<AppEntry> sorted = new ArrayList<>(apps);
        sorted.sort(LauncherFragment::compareByInstallTime);
        List<AppEntry> unique = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (AppEntry app : sorted) {
            if (app == null || TextUtils.isEmpty(app.getPackageName())) {
                continue;
            }
            if (seen.add(app.getPackageName())) {
                unique.add(app);
            }
        }
        return unique;
    }

    /**
     * Collects key apps in this order: settings, browser, camera, app store, email, gallery by
     * pick, gallery by view. Then it adds installed packages from a fixed list until maxCount is
     * reached; the key-app lookups do not check maxCount.
     */
    @NonNull
    private List<AppEntry> buildQuickLaunchApps(@NonNull List<AppEntry> allApps, int maxCount) {
        List<AppEntry> quickApps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        addUniqueApp(quickApps, seen, findSettingsApp());
        addUniqueApp(quickApps, seen, findAppByIntent(Intent.ACTION_VIEW, "Browser", "http://"));
        addUniqueApp(quickApps, seen, findAppByAction(MediaStore.ACTION_IMAGE_CAPTURE, "Camera"));
        addUniqueApp(quickApps, seen, findAppStore());
        addUniqueApp(quickApps, seen, findAppByIntent(Intent.ACTION_SENDTO, "Email", "mailto:"));
        addUniqueApp(quickApps, seen, findAppByIntent(Intent.ACTION_PICK, "Gallery", "image/*"));
        addUniqueApp(quickApps, seen, findAppByIntent(Intent.ACTION_VIEW, "Gallery", "image/*"));
        List<String> priorityPackages = new ArrayList<>();
        priorityPackages.add("com.facebook.katana");
        priorityPackages.add("com.twitter.android");
        priorityPackages.add("com.zhiliaoapp.musically");
        priorityPackages.add("com.instagram.android");
        priorityPackages.add("com.snapchat.android");
        priorityPackages.add("org.telegram.messenger");
        for (String pkg : priorityPackages) {
            if (quickApps.size() >= maxCount) {
                break;
            }
            addUniqueApp(quickApps, seen, findInstalledAppByPackage(pkg));
        }
        return quickApps;
    }

    private void addUniqueApp(List<AppEntry> list, Set<String> seen, @Nullable AppEntry app) {
        // Entries with no package are skipped, and the seen set drops a second entry for the same
        // package.
        if (app == null || TextUtils.isEmpty(app.getPackageName())) {
            return;
        }
        if (seen.add(app.getPackageName())) {
            list.add(app);
        }
    }

    /**
     * Prefers whatever handles the settings action, then the first installed package from a fixed
     * list of settings package names.
     */
    @Nullable
    private AppEntry findSettingsApp() {
        AppEntry settings = findAppByAction(Settings.ACTION_SETTINGS, "Settings");
        if (settings != null) {
            return settings;
        }
        List<String> candidates = new ArrayList<>();
        candidates.add("com.android.settings");
        candidates.add("com.google.android.settings");
        candidates.add("com.miui.securitycenter");
        candidates.add("com.coloros.settings");
        candidates.add("com.huawei.systemmanager");
        for (String pkg : candidates) {
            AppEntry app = findInstalledAppByPackage(pkg);
            if (app != null) {
                return app;
            }
        }
        return null;
    }

    /**
     * Checks a fixed list of store packages in order, then whatever handles a market details URI.
     */
    @Nullable
    private AppEntry findAppStore() {
        List<String> candidates = new ArrayList<>();
        candidates.add("com.android.vending");
        candidates.add("com.huawei.appmarket");
        candidates.add("com.xiaomi.market");
        candidates.add("com.bbk.appstore");
        candidates.add("com.oppo.market");
        candidates.add("com.sec.android.app.samsungapps");
        for (String pkg : candidates) {
            AppEntry app = findInstalledAppByPackage(pkg);
            if (app != null) {
                return app;
            }
        }
        return findAppByIntent(Intent.ACTION_VIEW, "AppStore", "market://details?id=");
    }

    private boolean placeAppAtPosition(@Nullable AppEntry app, @Nullable CellPosition position) {
        // Null input or a failed view gives false, so callers count only apps that were placed.
        if (app == null || position == null) {
            return false;
        }
        View view = createAppView(app);
        if (view == null) {
            return false;
        }
        // Each placed app gets a fresh id and a 1x1 span at the given cell.
        WorkspaceItem item = createAppItem(app)
                .setId(nextItemId())
                .setScreenId(position.screenId)
                .setCellX(position.cellX)
                .setCellY(position.cellY)
                .setSpanX(1)
                .setSpanY(1);
        addItemToWorkspace(view, item);
        return true;
    }

    private AppEntry findAppByAction(String action, String appName) {
        return findAppByIntent(action, appName, null);
    }

    /**
     * Resolves the first activity that handles the intent and returns the matching installed
     * entry, or a new entry when the package is not in the list; any exception gives null.
     */
    private AppEntry findAppByIntent(String action, String appName, String dataOrType) {
        try {
            PackageManager packageManager = requireContext().getPackageManager();
            Intent intent = new Intent(action);
            if (dataOrType != null && dataOrType.endsWith("/*")) {
                intent.setType(dataOrType);
            } else if (dataOrType != null) {
                intent.setData(Uri.parse(dataOrType));
            }
            List<ResolveInfo> resolveList = packageManager.queryIntentActivities(intent, 0);
            if (resolveList.isEmpty()) {
                return null;
            }
            ActivityInfo info = resolveList.get(0).activityInfo;
            AppEntry existing = findInstalledAppByPackage(info.packageName);
            // The entry in installedApps is returned as it is, with its icon replaced by the
            // resolved activity's icon, so the shared list changes.
            if (existing != null) {
                existing.setIcon(loadAppIcon(packageManager, info.packageName, info));
                return existing;
            }
            String labelText = info.loadLabel(packageManager).toString();
            Drawable icon = loadAppIcon(packageManager, info.packageName, info);
            AppEntry appEntry = new AppEntry(labelText, info.packageName, info.name, icon);
            try {
                appEntry.setInstallTime(packageManager.getPackageInfo(info.packageName, 0).firstInstallTime);
            } catch (Exception ignored) {
                appEntry.setInstallTime(0L);
            }
            return appEntry;
        } catch (Exception e) {
            return null;
        }
    }

    private AppEntry findAppByCategory(String action, String category, String appName) {
        // Same lookup as findAppByIntent, but matched by an intent category instead of data.
        try {
            PackageManager packageManager = requireContext().getPackageManager();
            Intent intent = new Intent(action);
            if (category != null) {
                intent.addCategory(category);
            }
            List<ResolveInfo> resolveList = packageManager.queryIntentActivities(intent, 0);
            if (resolveList.isEmpty()) {
                return null;
            }
            ActivityInfo info = resolveList.get(0).activityInfo;
            AppEntry existing = findInstalledAppByPackage(info.packageName);
            if (existing != null) {
                existing.setIcon(loadAppIcon(packageManager, info.packageName, info));
                return existing;
            }
            String label = info.loadLabel(packageManager).toString();
            Drawable icon = loadAppIcon(packageManager, info.packageName, info);
            AppEntry appEntry = new AppEntry(label, info.packageName, info.name, icon);
            try {
                appEntry.setInstallTime(packageManager.getPackageInfo(info.packageName, 0).firstInstallTime);
            } catch (Exception ignored) {
                appEntry.setInstallTime(0L);
            }
            return appEntry;
        } catch (Exception e) {
            return null;
        }
    }

    private AppEntry findInstalledAppByPackage(String targetPackage) {
        // Linear scan by package name that returns the first match; a package with several
        // launchable activities gives whichever comes first in the sorted list.
        for (AppEntry appEntry : installedApps) {
            if (appEntry.getPackageName().equals(targetPackage)) {
                return appEntry;
            }
        }
        return null;
    }

    private AppEntry findInstalledApp(@Nullable ComponentName componentName) {
        // Matches both package and activity class, as a saved app item's component requires.
        if (componentName == null) {
            return null;
        }
        for (AppEntry appEntry : installedApps) {
            if (componentName.getPackageName().equals(appEntry.getPackageName())
                    && componentName.getClassName().equals(appEntry.getActivityName())) {
                return appEntry;
            }
        }
        return null;
    }

    /**
     * Searches every existing page from the first; when all are full, it adds a page and returns
     * (0, startSpacerRow) there without checking the span fits.
     */
    @Nullable
    private CellPosition findFreeCellOnAnyPage(int spanX, int spanY, int startSpacerRow) {
        if (workspace == null) {
            return null;
        }
        int pageLimit = Math.max(1, workspace.getPages().size());
        for (int page = 0; page < pageLimit; page++) {
            CellPosition cell = findFreeCell(page, spanX, spanY, startSpacerRow, 4, 3);
            if (cell != null) {
                return cell;
            }
        }
        ensurePageCount(pageLimit + 1);
        return new CellPosition(pageLimit, 0, Math.max(0, startSpacerRow));
    }

    /**
     * Tries every position the span fits on a 4x3 grid and keeps the one closest by squared
     * distance; ties go to the first found in row order. From anchor (3,2), a free (2,2) at
     * distance 1 beats (3,0) at distance 4.
     */
    @Nullable
    private CellPosition findNearestFreeCell(int screen, int anchorX, int anchorY, int spanX, int spanY, @Nullable WorkspaceItem ignoreItem) {
        CellPosition best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int y = 0; y <= 3 - spanY; y++) {
            for (int x = 0; x <= 4 - spanX; x++) {
                if (!canPlace(screen, x, y, spanX, spanY, ignoreItem)) {
                    continue;
                }
                int dx = x - anchorX;
                int dy = y - anchorY;
                int distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new CellPosition(screen, x, y);
                }
            }
        }
        return best;
    }

    private void attachTouchDelegates(View wrapper, View hostView) {
        if (wrapper == null) {
            return;
        }
        // The wrapper always gets a listener that drags itself after a long press.
        WidgetTouchListener directListener = new WidgetTouchListener(wrapper, wrapper);
        wrapper.setOnTouchListener(directListener);
        wrapper.setLongClickable(true);
        if (hostView == null || hostView == wrapper) {
            return;
        }
        // The host view gets its own listener because it takes touches before the wrapper does;
        // the wrapper stays the drag source.
        WidgetTouchListener hostListener = new WidgetTouchListener(wrapper, hostView);
        hostView.setOnTouchListener(hostListener);
        hostView.setLongClickable(true);
    }

    private float[] getViewCenter(@Nullable View view) {
        // Returns the view's centre in screen coordinates, or null with no view.
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        return new float[]{x, y};
    }

    private void setSuspended(boolean suspended) {
        // Asks the launcher activity to hold its own touch handling while a widget press may
        // become a drag; other hosts ignore it.
        if (!(getActivity() instanceof DailyWeatherLauncherLauncherActivity)) {
            return;
        }
        ((DailyWeatherLauncherLauncherActivity) getActivity()).setTouchSuspended(suspended);
    }

    private void fadeAnimatedViews(boolean show) {
        for (View view : animatedViews) {
            if (view == null) {
                continue;
            }
            // Cancelling first also stops a pending hide, since an end action does not run on a
            // cancelled animation, so a view being shown is not set to GONE later.
            view.animate().cancel();
            // Showing makes the view visible before a 200ms fade-in; hiding fades out over 150ms
            // and then sets GONE so the view stops taking touches.
            if (show) {
                view.setVisibility(View.VISIBLE);
                view.animate()
                        .alpha(1f)
                        .setDuration(200L)
                        .start();
            } else {
                view.animate()
                        .alpha(0f)
                        .setDuration(150L)
                        .withEndAction(() -> hideView(view))
                        .start();
            }
        }
    }

    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private static void applyPageTransform(View page, float position) {
        // Centre pages are full size and opacity; at an offset of 0.5, scale is 0.95 and alpha
        // 0.75; at 1 or more, scale is 0.9 and alpha 0.5.
        float scaleFactor = 1f - Math.min(1f, Math.abs(position));
        float scale = 0.9f + scaleFactor * 0.1f;
        float alpha = 0.5f + scaleFactor * 0.5f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(alpha);
    }

    private void trackAnimatedView(@Nullable View view) {
        if (view == null) {
            return;
        }
        // Starts fully opaque so the first fade-in runs from a known value.
        view.setAlpha(1f);
        animatedViews.add(view);
    }

    private WorkspaceItem createAppItem(@NonNull AppEntry app) {
        // Builds a 1x1 APP item with no id; callers set the id and cell.
        WorkspaceItem item = new WorkspaceItem()
                .setType(WorkspaceItem.ItemType.APP)
                .setLabel(app.getLabel())
                .setSpanX(1)
                .setSpanY(1);
        // The launch intent targets the exact component and adds FLAG_ACTIVITY_NEW_TASK, which a
        // start from outside an activity requires.
        if (app.getPackageName() != null && app.getActivityName() != null) {
            ComponentName component = new ComponentName(app.getPackageName(), app.getActivityName());
            item.setComponent(component);
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setComponent(component);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.setIntent(launchIntent);
        }
        return item;
    }

    @Nullable
    private WorkspaceItem findAppItem(@NonNull ComponentName component) {
        // Returns the first APP item whose component equals the given one; widgets and items
        // without a component are skipped.
        for (WorkspaceItem item : workspaceItems) {
            if (item == null) {
                continue;
            }
            if (item.getType() != WorkspaceItem.ItemType.APP) {
                continue;
            }
            ComponentName cn = item.getComponent();
            if (cn == null) {
                continue;
            }
            if (cn.equals(component)) {
                return item;
            }
        }
        return null;
    }

    private void removeAppsFromList(@Nullable String packageName) {
        if (packageName == null || installedApps == null) {
            return;
        }
        // Walks backward so each removal does not shift the entries still to be checked.
        for (int index = installedApps.size() - 1; index >= 0; index--) {
            AppEntry entry = installedApps.get(index);
            if (entry == null) {
                continue;
            }
            if (!packageName.equals(entry.getPackageName())) {
                continue;
            }
            installedApps.remove(index);
        }
    }

    private void removePackageItems(@Nullable String packageName) {
        // Removes every workspace shortcut whose component belongs to the package, then saves and
        // trims pages.
        if (packageName == null || workspace == null) {
            return;
        }
        List<WorkspaceItem> toRemove = new ArrayList<>();
        List<View> viewsToRemove = new ArrayList<>();
        for (WorkspaceItem item : workspaceItems) {
            if (item == null) {
                continue;
            }
            if (item.getType() == WorkspaceItem.ItemType.APP) {
                ComponentName cn = item.getComponent();
                if (cn != null && packageName.equals(cn.getPackageName())) {
                    toRemove.add(item);
                }
            }
        }
        // Views are found by their item tag on every page, then removed in a second loop so page
        // children are not changed while they are being walked.
        for (WorkspacePage page : workspace.getPages()) {
            if (page == null) {
                continue;
            }
            for (int index = 0; index < page.getChildCount(); index++) {
                View view = page.getChildAt(index);
                Object tag = view.getTag(R.id.V2);
                if (tag instanceof WorkspaceItem && toRemove.contains(tag)) {
                    viewsToRemove.add(view);
                }
            }
        }
        for (View view : viewsToRemove) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        workspaceItems.removeAll(toRemove);
        if (!loadingItems) {
            saveWorkspace();
        }
        trimPages();
        updatePageIndicator();
    }

    /**
     * Rebuilds the workspace from the store; returns true when at least one item could be shown.
     */
    private boolean loadSavedItems() {
        if (workspace == null || widgetStore == null) {
            return false;
        }
        List<WorkspaceItem> itemsToLoad = widgetStore.loadItems();
        if (itemsToLoad.isEmpty()) {
            return false;
        }
        // Clears the pages and model and restarts ids before the bulk add; saves stay off until
        // the end.
        loadingItems = true;
        workspace.clearItems();
        workspaceItems.clear();
        nextItemId = 0L;
        boolean addedAny = false;
        long maxItemId = 0L;
        for (WorkspaceItem item : itemsToLoad) {
            if (item == null) {
                continue;
            }
            // Items saved without an id get a new one, and the counter is raised to the largest id
            // seen afterwards, so ids 5 and 0 leave the counter at 5 and the next new id is 6.
            if (item.getId() <= 0L) {
                item.setId(nextItemId());
            }
            maxItemId = Math.max(maxItemId, item.getId());
            if (item.getType() == WorkspaceItem.ItemType.APP) {
                AppEntry appEntry = findInstalledApp(item.getComponent());
                // App items whose component is no longer installed are skipped, so uninstalled
                // apps drop out of the next save.
                if (appEntry == null) {
                    continue;
                }
                View view = createAppView(appEntry);
                if (view == null) {
                    continue;
                }
                addItemToWorkspace(view, item);
                addedAny = true;
            } else if (item.getType() == WorkspaceItem.ItemType.WIDGET) {
                View container = createWidgetView(item);
                if (container == null) {
                    // A widget whose view cannot be rebuilt has its host id released so it does
                    // not stay bound.
                    if (item.getAppWidgetId() > 0 && widgetHost != null) {
                        widgetHost.deleteAppWidgetId(item.getAppWidgetId());
                    }
                    continue;
                }
                addItemToWorkspace(container, item);
                widgetViews.add(container);
                addedAny = true;
            }
        }
        nextItemId = Math.max(nextItemId, maxItemId);
        loadingItems = false;
        refreshLongClickListeners();
        if (addedAny) {
            workspace.setAlpha(1f);
            saveWorkspace();
        } else {
            workspace.clearItems();
            workspaceItems.clear();
            saveWorkspace();
        }
        return addedAny;
    }

    private void saveWorkspace() {
        // Returns early during bulk loads and when there is no store; the list is copied so the
        // store gets a snapshot.
        if (loadingItems) {
            return;
        }
        if (widgetStore == null) {
            return;
        }
        widgetStore.saveItems(new ArrayList<>(workspaceItems));
    }

    @Nullable
    private View createWidgetView(@Nullable WorkspaceItem item) {
        // Needs a positive id that a provider is still bound to; any failure gives null, and the
        // caller then releases the id.
        if (item == null || item.getAppWidgetId() <= 0) {
            return null;
        }
        try {
            AppWidgetProviderInfo info = widgetManager.getAppWidgetInfo(item.getAppWidgetId());
            if (info == null) {
                return null;
            }
            AppWidgetHostView hostView = widgetHost.createView(requireContext(), item.getAppWidgetId(), info);
            return wrapWidgetView(hostView);
        } catch (Exception ignored) {
            return null;
        }
    }

    private long nextItemId() {
        // Increments before returning, so the first id is 1 after a reset.
        nextItemId += 1L;
        return nextItemId;
    }

    private void placeWidget(@Nullable PendingWidget pending, @Nullable CellPosition targetCell) {
        // A pending widget without provider info cannot be bound, so it is cancelled and its id
        // freed.
        if (pending == null || pending.providerInfo == null) {
            cancelPending(true);
            return;
        }
        // The pending fields are set before any activity starts, because the configure result
        // reads them in onActivityResult.
        pendingCell = targetCell;
        pendingSpanX = pending.spanX;
        pendingSpanY = pending.spanY;
        int appWidgetId = pending.appWidgetId;
        pendingWidgetId = appWidgetId;
        AppWidgetProviderInfo info = pending.providerInfo;
        pendingProvider = info;
        // With a configure activity, the placement UI ends first but the id is kept for the
        // configure result; if the activity cannot start, the widget is placed unconfigured.
        if (info.configure != null) {
            cancelPending(false);
            try {
                Intent configureIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                configureIntent.setComponent(pending.providerInfo.configure);
                configureIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pending.appWidgetId);
                startActivityForResult(configureIntent, REQUEST_CONFIGURE_WIDGET);
            } catch (Exception e) {
                bindWidgetToWorkspace(pending.appWidgetId, pending.providerInfo, pending.spanX, pending.spanY, targetCell);
            }
        } else {
            // Without configuration, the widget is placed right away and the placement UI closes
            // afterwards.
            bindWidgetToWorkspace(appWidgetId, info, pendingSpanX, pendingSpanY, targetCell);
            cancelPending(false);
        }
        // The registry and size option are cleared so checkPendingWidget does not start this
        // widget again.
        PendingRegistry.getInstance().clear();
        pendingSpanOption = null;
    }

    private void updatePageIndicator() {
        // Dots are rebuilt from scratch on each call; one page or fewer hides the indicator.
        if (pageIndicator == null || workspace == null) {
            return;
        }
        List<?> pages = workspace.getPages();
        int pageCount = pages == null ? 0 : pages.size();
        pageIndicator.removeAllViews();
        if (pageCount <= 1) {
            pageIndicator.setVisibility(View.GONE);
            return;
        }
        pageIndicator.setVisibility(View.VISIBLE);
        // Six-pixel-density dots with 6dp gaps; the current page uses a separate drawable, and
        // tapping a dot jumps to that page.
        int size = dpToPx(6);
        int gap = dpToPx(6);
        Context context = getContext();
        if (context == null) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                params.setMarginStart(gap);
            }
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == workspace.getCurrentItem()
                    ? R.drawable.b1
                    : R.drawable.l);
            final int pageIndex = i;
            dot.setOnClickListener(view -> onPageDotClick(pageIndex, view));
            pageIndicator.addView(dot);
        }
    }

    private void onPageDotClick(int pageIndex, View view) {
        if (workspace == null) {
            return;
        }
        workspace.setCurrentItem(pageIndex, true);
    }

    private void trimEmptyPages() {
        // Keeps pages up to the last one with a visible child, and at least one; with three pages
        // and only page 1 filled, two remain.
        if (workspace == null || workspace.getPages().isEmpty()) {
            return;
        }
        List<WorkspacePage> pages = workspace.getPages();
        int totalPages = pages.size();
        int lastNonEmpty = -1;
        for (int i = totalPages - 1; i >= 0; i--) {
            if (!isPageEmpty(pages.get(i))) {
                lastNonEmpty = i;
                break;
            }
        }
        int minPages = Math.max(lastNonEmpty + 1, 1);
        int extraPages = totalPages - minPages;
        if (extraPages > 0) {
            workspace.trimToPageCount(minPages);
            updatePageIndicator();
            // If the current page was removed, the pager moves to the new last page.
            if (workspace.getCurrentItem() >= minPages) {
                workspace.setCurrentItem(minPages - 1);
            }
            saveWorkspace();
        }
    }

    private void showWidgetSizePicker(@NonNull WidgetItem widget) {
        // Opens a bottom sheet with a preview, description, size chips and an add button; the
        // first size option is selected to start with.
        if (!isAdded()) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.g, null);
        FrameLayout previewContainer = dialogView.findViewById(R.id.b2);
        WidgetPreviewView previewView = new WidgetPreviewView(requireContext());
        FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        previewContainer.addView(previewView, previewParams);
        TextView titleView = dialogView.findViewById(R.id.e2);
        TextView sizeLabel = dialogView.findViewById(R.id.a2);
        TextView badgeView = dialogView.findViewById(R.id.Y1);
        TextView descView = dialogView.findViewById(R.id.Z1);
        ChipGroup sizeGroup = dialogView.findViewById(R.id.c2);
        TextView hintView = dialogView.findViewById(R.id.d2);
        Button addButton = dialogView.findViewById(R.id.X1);
        titleView.setText(widget.label);
        badgeView.setVisibility(widget.configurable ? View.VISIBLE : View.GONE);
        // Uses the provider's description, or a default string when it is empty.
        CharSequence desc = !TextUtils.isEmpty(widget.description) ? widget.description : getString(R.string.F1);
        descView.setText(desc);
        List<SpanOption> options = buildSpanOptions(widget);
        // Adds a single default-size option when none could be built.
        if (options.isEmpty()) {
            options.add(new SpanOption(widget.spanX, widget.spanY, R.string.P1));
        }
        previewView.bindWidget(widget.providerInfo, desc, options.get(0).spanX, options.get(0).spanY, widget.configurable);
        sizeLabel.setText(getString(R.string.l4, options.get(0).spanX, options.get(0).spanY));
        // A one-element array lets the chip and button lambdas share the selected index.
        final int[] selectedIndex = {0};
        sizeGroup.removeAllViews();
        // With one option, the chips and hint are hidden and that option is used.
        if (options.size() <= 1) {
            sizeGroup.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        } else {
            sizeGroup.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            for (int i = 0; i < options.size(); i++) {
                SpanOption option = options.get(i);
                Chip chip = new Chip(requireContext());
                chip.setCheckable(true);
                String chipLabel = getString(R.string.l4, option.spanX, option.spanY);
                chip.setText(getString(R.string.N1, getString(option.labelRes), chipLabel));
                chip.setChecked(i == 0);
                final int index = i;
                chip.setOnClickListener(v -> updateSpanLabel(selectedIndex, index, sizeLabel, options, previewView, widget, desc, v));
                sizeGroup.addView(chip);
            }
        }
        addButton.setOnClickListener(v -> confirmWidgetSize(options, selectedIndex, dialog, widget, v));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void updateSpanLabel(int[] selectedIndex, int index, TextView sizeLabel, List<SpanOption> options,
                          WidgetPreviewView previewView, WidgetItem widget, CharSequence desc, View view) {
        // Records the chosen option and redraws the label and preview at that size.
        selectedIndex[0] = index;
        sizeLabel.setText(getString(R.string.l4, options.get(index).spanX, options.get(index).spanY));
        previewView.bindWidget(widget.providerInfo, desc, options.get(index).spanX, options.get(index).spanY, widget.configurable);
    }

    private void confirmWidgetSize(List<SpanOption> options, int[] selectedIndex, BottomSheetDialog dialog,
                                   WidgetItem widget, View view) {
        // The picker is closed first because closeWidgetPickerNow clears pendingSpanOption;
        // setting the option after that keeps the user's choice for bindWidgetToWorkspace.
        SpanOption option = options.get(selectedIndex[0]);
        dialog.dismiss();
        closeWidgetPickerNow();
        pendingSpanOption = option;
        beginWidgetAdd(widget.providerInfo, option.spanX, option.spanY);
    }

    private List<SpanOption> buildSpanOptions(@NonNull WidgetItem widget) {
        // The default size comes first; resizable widgets also offer their minimum size, one
        // column wider and one row taller, and the insertion-ordered map keeps them in that order.
        LinkedHashMap<String, SpanOption> map = new LinkedHashMap<>();
        putSpanOption(map, widget.spanX, widget.spanY, R.string.P1);
        if (widget.resizable) {
            putSpanOption(map, widget.minSpanX, widget.minSpanY, R.string.O1);
            putSpanOption(map, Math.min(widget.spanX + 1, 4), widget.spanY, R.string.R1);
            putSpanOption(map, widget.spanX, Math.min(widget.spanY + 1, 3), R.string.Q1);
        }
        return new ArrayList<>(map.values());
    }

    private void putSpanOption(LinkedHashMap<String, SpanOption> map, int spanX, int spanY, int labelRes) {
        // Clamped to the 4x3 grid and keyed as "XxY", so an option that clamps to a size already
        // listed is dropped; widening a 4-column widget gives 4x? again and is skipped.
        int safeX = Math.max(1, Math.min(spanX, 4));
        int safeY = Math.max(1, Math.min(spanY, 3));
        String key = safeX + "x" + safeY;
        if (!map.containsKey(key)) {
            map.put(key, new SpanOption(safeX, safeY, labelRes));
        }
    }

    private void beginWidgetAdd(AppWidgetProviderInfo info, int spanX, int spanY) {
        // The span is stored first because startWidgetBind may place the widget right away.
        pendingSpanX = spanX;
        pendingSpanY = spanY;
        startWidgetBind(info);
    }

    /**
     * Fixed size choice: columns, rows, and the string resource that labels it in chips and in the
     * widget options.
     */
    private static class SpanOption {
        final int spanX;
        final int spanY;
        final int labelRes;

        SpanOption(int spanX, int spanY, int labelRes) {
            this.spanX = spanX;
            this.spanY = spanY;
            this.labelRes = labelRes;
        }
    }

    private void onPendingCancel(View view) {
        // Cancelling by button deletes the allocated id, then tells the user.
        cancelPending(true);
        Toast.makeText(
                requireContext(),
                R.string.D0,
                Toast.LENGTH_SHORT
        ).show();
    }

    @Nullable
    private WorkspaceItem findWorkspaceItem(@Nullable View view) {
        // Returns the item tagged on a placed view, or null for dock slots, drawer views and null.
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(R.id.V2);
        if (tag instanceof WorkspaceItem) {
            return (WorkspaceItem) tag;
        }
        return null;
    }

    private void refreshLongClickListeners() {
        if (workspace == null) {
            return;
        }
        // The workspace listener is set again here, replacing the one set in bindViews; both open
        // the add menu.
        workspace.setLongClickable(true);
        workspace.setOnLongClickListener(longClickListener);
        List<WorkspacePage> pages = workspace.getPages();
        if (pages == null || pages.isEmpty()) {
            return;
        }
        for (WorkspacePage page : pages) {
            if (page == null) {
                continue;
            }
            page.setLongClickable(true);
            page.setOnLongClickListener(longClickListener);
        }
    }

    public void reloadApps() {
        // Loads run on the worker pool; results reach the UI through publishApps.
        backgroundExecutor.execute(this::loadAppList);
    }

    public void closeWidgetPickerNow() {
        // Also clears the pending span and size option.
        closeWidgetPicker(true);
    }

    public boolean isWidgetPickerVisible() {
        return pickerOverlay != null && pickerOverlay.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts a drag of a drawer app onto the workspace; returns false when there is no controller
     * or the drag did not start.
     */
    public boolean dragAppFromDrawer(@NonNull AppEntry app, @NonNull View sourceView) {
        if (dragController == null) {
            return false;
        }
        // A new item with a fresh id comes with the drag; onDragDrop places it and builds a view
        // for it.
        DragState state = DragState.fromDrawer(sourceView, app, createAppItem(app).setId(nextItemId()));
        ClipData data = ClipData.newPlainText(
                "app",
                app.getPackageName() == null ? "" : app.getPackageName()
        );
        dragController.setHost(this);
        DragOptions options = new DragOptions();
        options.flingListener = this;
        boolean started = dragController.startDrag(sourceView, state, data, 0, options);
        if (started) {
            sourceView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
        return started;
    }

    private void showAddMenu() {
        // Two choices: open the wallpaper screen, or open the widget picker.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.f, null);
        dialogView.findViewById(R.id.F).setOnClickListener(view -> onWallpaperOptionClick(dialog, view));
        dialogView.findViewById(R.id.G).setOnClickListener(view -> onWidgetOptionClick(dialog, view));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void onWallpaperOptionClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        openWallpaperPicker();
    }

    private void onWidgetOptionClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        onAddWidgetRequested();
    }

    private void openWallpaperPicker() {
        startActivity(new Intent(requireContext(), DailyWeatherLauncherWallpaperActivity.class));
    }

    private void openWidgetPicker() {
        // Returns early when the overlay or manager is missing or the fragment has left.
        if (pickerOverlay == null || widgetManager == null || !isAdded()) {
            return;
        }
        pickerOverlay.setVisibility(View.VISIBLE);
        // Brought to the front so the overlay covers the workspace and dock.
        pickerOverlay.bringToFront();
        pickerOverlay.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.P));
        pickerOverlay.setOnTouchListener(null);
        pickerOverlay.setOnClickListener(this::onPickerBackgroundClick);
        if (pickerHeader != null) {
            pickerHeader.setVisibility(View.VISIBLE);
        }
        if (searchInput != null) {
            // Clearing the search runs the text watcher, which filters the old list until new
            // providers arrive.
            searchInput.setText("");
        }
        // A fresh pick starts with no span or size option carried over.
        resetPendingSpan();
        refreshWidgetProviders();
    }

    private void onPickerBackgroundClick(View view) {
        closeWidgetPickerNow();
    }

    private void refreshWidgetProviders() {
        // Loads on a plain new thread; the application context is used to load provider icons.
        if (widgetManager == null || getContext() == null) {
            return;
        }
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        Context appContext = ctx.getApplicationContext();
        new Thread(() -> loadWidgetProviders(ctx, appContext)).start();
    }

    private void loadWidgetProviders(Context context, Context appContext) {
        // Runs off the UI thread; each provider becomes a WidgetItem with label, icon, description
        // and grid spans.
        List<AppWidgetProviderInfo> providers = widgetManager.getInstalledProviders();
        PackageManager packageManager = context.getPackageManager();
        List<WidgetItem> items = new ArrayList<>();
        for (AppWidgetProviderInfo info : providers) {
            WidgetItem item = new WidgetItem();
            item.providerInfo = info;
            CharSequence label = info.loadLabel(packageManager);
            // Falls back to the provider class name when the label is null.
            item.label = label != null ? label.toString() : info.provider.getClassName();
            ComponentName provider = info.provider;
            item.packageName = provider != null ? provider.getPackageName() : "";
            try {
                // Provider icons that fail to load are replaced by the platform default app icon.
                item.icon = info.loadIcon(appContext, 0);
            } catch (Exception e) {
                item.icon = ContextCompat.getDrawable(context, android.R.drawable.sym_def_app_icon);
            }
            item.description = loadWidgetDescription(context, packageManager, info);
            // Provider sizes in dp are converted to grid cells of about 70dp
            int spanX = info.minWidth > 0 ? (info.minWidth + 30) / 70 : 1;
            int spanY = info.minHeight > 0 ? (info.minHeight + 30) / 70 : 1;
            item.spanX = Math.max(1, Math.min(spanX, 4));
            item.spanY = Math.max(1, Math.min(spanY, 3));
            // Minimum spans come from the resize minimums when set and never exceed the default
            // span.
            int minSpanX = info.minResizeWidth > 0 ? (info.minResizeWidth + 30) / 70 : item.spanX;
            int minSpanY = info.minResizeHeight > 0 ? (info.minResizeHeight + 30) / 70 : item.spanY;
            item.minSpanX = Math.max(1, Math.min(minSpanX, item.spanX));
            item.minSpanY = Math.max(1, Math.min(minSpanY, item.spanY));
            item.resizable = info.resizeMode != AppWidgetProviderInfo.RESIZE_NONE;
            item.configurable = info.configure != null;
            items.add(item);
        }
        Collections.sort(items, LauncherFragment::compareWidgetsByLabel);
        // Returns early if the fragment left during the load, so nothing is posted.
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(() -> applyWidgetItems(items));
    }

    private CharSequence loadWidgetDescription(Context context, PackageManager packageManager, AppWidgetProviderInfo info) {
        // Tries the provider component's description, then its non-localised label, then the
        // package's application label, then a default string; a failed lookup moves on to the next
        // source.
        if (info != null && info.provider != null) {
            try {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(info.provider, PackageManager.GET_META_DATA);
                CharSequence description = null;
                if (serviceInfo != null) {
                    if (serviceInfo.descriptionRes != 0) {
                        description = packageManager.getText(serviceInfo.packageName, serviceInfo.descriptionRes, serviceInfo.applicationInfo);
                    }
                    if (TextUtils.isEmpty(description)) {
                        description = serviceInfo.nonLocalizedLabel;
                    }
                }
                if (!TextUtils.isEmpty(description)) {
                    return description;
                }
            } catch (Exception ignored) {
            }
            try {
                CharSequence applicationLabel = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(info.provider.getPackageName(), 0));
                if (!TextUtils.isEmpty(applicationLabel)) {
                    return applicationLabel;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return context.getString(R.string.F1);
        }
        return context.getString(R.string.F1);
    }

    private void applyWidgetItems(List<WidgetItem> items) {
        widgetItems.clear();
        widgetItems.addAll(items);
        // Reapplies the current search so the new list matches what the user typed.
        filterWidgets(searchInput != null ? searchInput.getText().toString() : "");
    }

    private void filterWidgets(String query) {
        // Rebuilt on each call; an empty query shows everything, and otherwise it matches label or
        // package, case ignored.
        filteredWidgetItems.clear();
        if (TextUtils.isEmpty(query)) {
            filteredWidgetItems.addAll(widgetItems);
        } else {
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            for (WidgetItem item : widgetItems) {
                if (item.label.toLowerCase(Locale.getDefault()).contains(lowerQuery)
                        || item.packageName.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                    filteredWidgetItems.add(item);
                }
            }
        }
        if (widgetAdapter != null) {
            widgetAdapter.notifyDataSetChanged();
        }
    }

    private static int compareWidgetsByLabel(WidgetItem a, WidgetItem b) {
        // Compares labels with case ignored.
        return a.label.compareToIgnoreCase(b.label);
    }

    private void closeWidgetPicker(boolean clearPending) {
        if (pickerOverlay == null) {
            return;
        }
        // Resets alpha, listeners and header state so the next open starts from a known look.
        pickerOverlay.setAlpha(1f);
        pickerOverlay.setOnTouchListener(null);
        pickerOverlay.setOnClickListener(this::onPickerBackgroundClick);
        pickerOverlay.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.P));
        if (pickerHeader != null) {
            pickerHeader.setAlpha(1f);
            pickerHeader.setClickable(true);
            pickerHeader.setFocusable(true);
            pickerHeader.setVisibility(View.VISIBLE);
        }
        pickerOverlay.setVisibility(View.GONE);
        // Provider lists are emptied so a stale list never shows on the next open.
        widgetItems.clear();
        filteredWidgetItems.clear();
        if (widgetAdapter != null) {
            widgetAdapter.notifyDataSetChanged();
        }
        // startPendingDrag passes false so a drag that just started keeps its span and size
        // option.
        if (clearPending) {
            resetPendingSpan();
        }
    }

    private void updateHomeSwipe() {
        if (homeRoot == null) {
            return;
        }
        // Swipes work only when no drag or placement is under way.
        homeRoot.setHomeSwipeEnabled(!placingWidget && !editMode);
    }

    private void checkPendingWidget() {
        PendingWidget pending = PendingRegistry.getInstance().getPending();
        // Returns early when nothing is pending or a placement is already running.
        if (pending == null || placingWidget) {
            return;
        }
        startPendingWidget(pending);
    }

    private void removeIncompatibleWidgets() {
        // Checks widget views whose plain tag holds a widget id; those with no provider, or one
        // that isSupportedWidget rejects, are deleted from the host and removed from the
        // container.
        try {
            if (widgetContainer == null || widgetViews == null || widgetViews.isEmpty()) {
                return;
            }
            // A copy is walked because matching views are removed from widgetViews inside the
            // loop.
            List<View> viewsCopy = new ArrayList<>(widgetViews);
            for (View view : viewsCopy) {
                try {
                    Object tag = view.getTag();
                    if (!(tag instanceof Integer)) {
                        continue;
                    }
                    int appWidgetId = (Integer) tag;
                    AppWidgetProviderInfo info = widgetManager.getAppWidgetInfo(appWidgetId);
                    if (info != null) {
                        if (isSupportedWidget(info)) {
                            continue;
                        }
                        info.provider.getPackageName();
                    }
                    widgetHost.deleteAppWidgetId(appWidgetId);
                    widgetContainer.removeView(view);
                    widgetViews.remove(view);
                    Toast.makeText(requireContext(), "Removed incompatible widget", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void onPickerBindResult(int resultCode) {
        // Releases the allocated id whatever the result; the toast tells the user whether binding
        // was granted or failed.
        if (pendingWidgetId != -1 && widgetHost != null) {
            widgetHost.deleteAppWidgetId(pendingWidgetId);
        }
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(
                    requireContext(),
                    R.string.y1,
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            Toast.makeText(
                    requireContext(),
                    R.string.x1,
                    Toast.LENGTH_SHORT
            ).show();
        }
        // Clears the picker bind flag and pending state so the next bind result is handled by the
        // other branch.
        awaitingWidgetBind = false;
        pendingWidgetId = -1;
        pendingProvider = null;
        resetPendingSpan();
    }

    /**
     * Fixed page index and top-left cell of a placement.
     */
    private static class CellPosition {
        final int screenId;
        final int cellX;
        final int cellY;

        CellPosition(int screenId, int cellX, int cellY) {
            this.screenId = screenId;
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }

    /**
     * Wraps a host view in a padded frame that is the unit placed, tagged and dragged on the
     * workspace; null with no host view.
     */
    @Nullable
    private View wrapWidgetView(@Nullable AppWidgetHostView hostView) {
        if (hostView == null) {
            return null;
        }
        // Padding of 4dp keeps neighbouring widgets apart while the host fills the rest.
        FrameLayout container = new FrameLayout(requireContext());
        container.setClipToPadding(false);
        int pad = dpToPx(4);
        container.setPadding(pad, pad, pad, pad);
        hostView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        hostView.setPadding(0, 0, 0, 0);
        container.addView(hostView);
        // These two tags let removeWidgetView resolve the wrapper from either the host view or the
        // wrapper.
        container.setTag(R.id.S2, hostView);
        container.setTag(R.id.R2, container);
        attachTouchDelegates(container, null);
        // An error placeholder takes its touch delegate through its own API; other host views get
        // a listener attached directly.
        if (hostView instanceof WidgetHost.ErrorWidgetView) {
            WidgetHost.ErrorWidgetView errorView = (WidgetHost.ErrorWidgetView) hostView;
            errorView.setWorkspaceTouchDelegate(new WidgetTouchListener(container, hostView));
        } else {
            attachTouchDelegates(container, hostView);
        }
        return container;
    }

    private boolean isSupportedWidget(@NonNull AppWidgetProviderInfo info) {
        // One provider package is marked unsupported; any error while reading the provider counts
        // as supported.
        try {
            String packageName = info.provider.getPackageName();
            if (packageName.equals("com.google.android.deskclock")) {
                return false;
            }
        } catch (Exception ignored) {
            return true;
        }
        return true;
    }

    private void loadWorkspace() {
        // Cleared first because loadSavedItems adds each restored widget again.
        widgetViews.clear();
        boolean loaded = loadSavedItems();
        // This runs once the app list has arrived. If that list is empty, populateDefaultWorkspace
        // returns early and runs again from applyLoadedApps while workspaceEmpty stays true.
        workspaceEmpty = !loaded;
        if (!loaded) {
            populateDefaultWorkspace();
        }
        updatePageIndicator();
    }

    private static int compareByLabel(AppEntry a, AppEntry b) {
        return a.getLabel().compareToIgnoreCase(b.getLabel());
    }

    private static int compareByInstallTime(AppEntry a, AppEntry b) {
        // Newest install first, then label with case ignored, null labels counting as empty; apps
        // at 200 and 100 give 200 first.
        int timeCompare = Long.compare(b.getInstallTime(), a.getInstallTime());
        if (timeCompare != 0) {
            return timeCompare;
        }
        String labelA = a.getLabel() == null ? "" : a.getLabel();
        String labelB = b.getLabel() == null ? "" : b.getLabel();
        return labelA.compareToIgnoreCase(labelB);
    }

    /**
     * Shows filteredWidgetItems as preview cards; a tap opens the size sheet, and a long press
     * drags the widget straight from the picker.
     */
    private class WidgetPickerAdapter extends RecyclerView.Adapter<WidgetPickerAdapter.WidgetViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull WidgetViewHolder holder, int position) {
            holder.bind(filteredWidgetItems.get(position));
        }

        @NonNull
        @Override
        public WidgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a full-width preview view with wrapping height.
            WidgetPreviewView previewView = new WidgetPreviewView(parent.getContext());
            previewView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            return new WidgetViewHolder(previewView);
        }

        @Override
        public int getItemCount() {
            return filteredWidgetItems.size();
        }

        class WidgetViewHolder extends RecyclerView.ViewHolder {
            final WidgetPreviewView previewView;

            WidgetViewHolder(@NonNull View itemView) {
                super(itemView);
                previewView = (WidgetPreviewView) itemView;
            }

            void bind(WidgetItem item) {
                previewView.bindWidget(item.providerInfo, item.description, item.spanX, item.spanY, item.configurable);
                // Listeners are set again on every bind because holders are reused for other
                // items.
                previewView.setOnWidgetClickListener((view, info) -> onWidgetPick(item, view, info));
                previewView.setOnWidgetLongClickListener(view -> onWidgetLongPick(item, view));
            }

            private void onWidgetPick(WidgetItem item, WidgetPreviewView view, AppWidgetProviderInfo info) {
                showWidgetSizePicker(item);
            }

            private boolean onWidgetLongPick(WidgetItem item, WidgetPreviewView view) {
                // The long-press drag uses the provider's default span, not a size from the sheet.
                startWidgetDragFromPicker(item, item.spanX, item.spanY, view);
                return true;
            }
        }
    }

    /**
     * Picker entry for one provider, with spans already converted to grid cells by
     * loadWidgetProviders.
     */
    static class WidgetItem {
        AppWidgetProviderInfo providerInfo;
        String label;
        String packageName;
        Drawable icon;
        CharSequence description;
        int spanX;
        int spanY;
        int minSpanX;
        int minSpanY;
        boolean resizable;
        boolean configurable;

        private WidgetItem() {
        }
    }

    /**
     * Long-press detector for placed widgets: after the system long-press timeout without moving
     * past touch slop, it drags dragSource. Until then events pass through, so the widget still
     * gets taps and scrolls.
     */
    private class WidgetTouchListener implements View.OnTouchListener {
        private final View dragSource;
        private final View touchSurface;
        private final String surfaceLabel;
        private final Handler touchHandler = new Handler(Looper.getMainLooper());
        private final Runnable longPressTask;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean longPressFired;
        private boolean interceptDisallowed;

        WidgetTouchListener(@NonNull View source, @NonNull View surface) {
            this.dragSource = source;
            this.touchSurface = surface;
            this.surfaceLabel = surface.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(surface));
            // touchSlop is the platform distance a finger may drift before a press counts as a
            // move.
            this.touchSlop = ViewConfiguration.get(surface.getContext()).getScaledTouchSlop();
            this.longPressTask = this::dispatchLongPress;
        }

        private void requestDisallowIntercept(boolean disallow) {
            // Does nothing when the state is unchanged, so repeated move events do not walk the
            // parents again.
            if (interceptDisallowed == disallow) {
                return;
            }
            interceptDisallowed = disallow;
            // Every ancestor is told, so neither the pager nor outer layouts take the gesture
            // while a long press may fire.
            ViewParent parent = touchSurface.getParent();
            while (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
                parent = parent.getParent();
            }
        }

        private void dispatchLongPress() {
            longPressFired = true;
            startWidgetDrag(dragSource);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                // Touch-down starts the timer, holds the activity's touch handling and blocks
                // parent interception; the result is false here, so the widget also receives the
                // press.
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    longPressFired = false;
                    touchHandler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                    setSuspended(true);
                    requestDisallowIntercept(true);
                    return longPressFired;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    // Moving past slop means a scroll, not a long press, so the timer and both
                    // holds are released.
                    if (dx > touchSlop || dy > touchSlop) {
                        touchHandler.removeCallbacks(longPressTask);
                        setSuspended(false);
                        requestDisallowIntercept(false);
                    }
                    return longPressFired;
                case MotionEvent.ACTION_UP:
                    touchHandler.removeCallbacks(longPressTask);
                    setSuspended(false);
                    requestDisallowIntercept(false);
                    // After a long press fired, the lift is consumed so the widget does not also
                    // treat it as a click.
                    if (longPressFired) {
                        longPressFired = false;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_CANCEL:
                    // On cancel, the timer and holds are released and no event is consumed.
                    touchHandler.removeCallbacks(longPressTask);
                    longPressFired = false;
                    setSuspended(false);
                    requestDisallowIntercept(false);
                    return false;
                default:
                    return longPressFired;
            }
        }
    }

    // Starts an app drag after a long press; a plain tap still reaches the click listener
    private void setupAppDrag(@Nullable View view, @Nullable AppEntry app) {
        // Returns early with a null view or app.
        if (view == null || app == null) {
            return;
        }
        // Platform long clicks are turned off so only this timer decides when the drag starts.
        view.setLongClickable(false);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private boolean longPressFired;
            private final Handler touchHandler = new Handler(Looper.getMainLooper());
            private final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            private final Runnable longPressTask = this::dispatchLongPress;

            private void dispatchLongPress() {
                longPressFired = true;
                startAppDrag(app, view);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        longPressFired = false;
                        // The timer runs on the main looper and fires after the system long-press
                        // timeout.
                        touchHandler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - downX);
                        float dy = Math.abs(event.getY() - downY);
                        if (dx > touchSlop || dy > touchSlop) {
                            touchHandler.removeCallbacks(longPressTask);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchHandler.removeCallbacks(longPressTask);
                        if (longPressFired) {
                            longPressFired = false;
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        touchHandler.removeCallbacks(longPressTask);
                        longPressFired = false;
                        break;
                    default:
                        break;
                }
                // Events are consumed only after a long press fired, so a short tap still reaches
                // the click listener and launches the app.
                return longPressFired;
            }
        });
    }

    private void startAppDrag(AppEntry app, View view) {
        if (view == null || app == null) {
            return;
        }
        // Workspace views give their item through the tag; dock slots have none, so the state
        // carries null.
        DragState state = DragState.fromApp(view, app, findWorkspaceItem(view));
        ClipData data = ClipData.newPlainText(
                "app",
                app.getPackageName() == null ? "" : app.getPackageName()
        );
        boolean started;
        // The drag goes through the controller when there is one, and falls back to the platform
        // drag-and-drop with a shadow of the view.
        if (dragController != null) {
            dragController.setHost(this);
            DragOptions options = new DragOptions();
            options.flingListener = this;
            started = dragController.startDrag(view, state, data, 0, options);
        } else {
            started = view.startDragAndDrop(data, new View.DragShadowBuilder(view), state, 0);
        }
        if (started) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // A started drag shows the bar in its app layout, with uninstall available.
            if (dropTargetBar != null) {
                dropTargetBar.showForApp();
            }
        }
    }

    private void startWidgetDrag(@NonNull View widgetView) {
        if (dragController == null) {
            return;
        }
        // Only widgets that carry an item tag can be dragged.
        WorkspaceItem item = findWorkspaceItem(widgetView);
        if (item == null) {
            return;
        }
        DragState state = DragState.fromWidget(widgetView, item);
        CharSequence label = item.getLabel();
        ClipData data = ClipData.newPlainText(
                "widget",
                label != null ? label.toString() : item.getProviderPackage() != null ? item.getProviderPackage() : "widget"
        );
        dragController.setHost(this);
        DragOptions options = new DragOptions();
        options.flingListener = this;
        if (dragController.startDrag(widgetView, state, data, 0, options)) {
            widgetView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            if (dropTargetBar != null) {
                dropTargetBar.showForWidget();
            }
        }
    }

    /**
     * Drag completion is handled through dragListener.onDragEnd, so this fling callback does
     * nothing.
     */
    @Override
    public void onDragFinished(DragObject dragObject, boolean isFlingToDelete, boolean success) {
    }

    private View createAppView(AppEntry app) {
        // Returns null once the fragment is detached.
        if (getContext() == null) {
            return null;
        }
        // Inflated with the workspace as parent only for layout params; the caller attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.J, workspace, false);
        ImageView icon = view.findViewById(R.id.o3);
        TextView label = view.findViewById(R.id.p3);
        icon.setImageDrawable(app.getIcon());
        label.setText(app.getLabel());
        // A tap launches the app; a long press drags it through setupAppDrag.
        view.setOnClickListener(v -> onAppViewClick(app, v));
        setupAppDrag(view, app);
        return view;
    }

    private void onAppViewClick(AppEntry app, View view) {
        launchApp(app);
    }

    private void removeViewFromWorkspace(@Nullable View view) {
        // Returns early for null; otherwise the item is taken out of the model and the layout
        // saved and trimmed.
        if (view == null) {
            return;
        }
        // A view without a parent, or a dock slot (no item tag), is hidden rather than removed.
        // Its item is still dropped from the saved layout.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup && view.getTag(R.id.V2) instanceof WorkspaceItem) {
            ((ViewGroup) parent).removeView(view);
        } else {
            view.setVisibility(View.GONE);
        }
        // The item tag is read after removal because a view keeps its tags when detached.
        Object itemTag = view.getTag(R.id.V2);
        if (itemTag instanceof WorkspaceItem) {
            workspaceItems.remove(itemTag);
        }
        if (!loadingItems) {
            saveWorkspace();
        }
        trimPages();
        updatePageIndicator();
    }

    private void startWidgetDragFromPicker(@NonNull WidgetItem widget, int spanX, int spanY, @Nullable WidgetPreviewView previewView) {
        // Needs the fragment, host, manager, controller and drag layer; any missing one ends the
        // method silently.
        if (!isAdded() || widgetHost == null || widgetManager == null || dragController == null || dragLayer == null) {
            return;
        }
        // The preview starts at the raw coordinates of the last touch-down, then at the preview's
        // centre, then at the drag layer's centre.
        MotionEvent touchEvent = previewView != null ? previewView.getLastTouchDownEvent() : null;
        float[] anchor = null;
        if (previewView != null) {
            anchor = getViewCenter(previewView);
        }
        float startX;
        if (touchEvent != null) {
            startX = touchEvent.getRawX();
        } else if (anchor != null) {
            startX = anchor[0];
        } else {
            startX = dragLayer.getWidth() / 2f;
        }
        float startY;
        if (touchEvent != null) {
            startY = touchEvent.getRawY();
        } else if (anchor != null) {
            startY = anchor[1];
        } else {
            startY = dragLayer.getHeight() / 2f;
        }
        // The default-size label is recorded, so the chosen span also travels in the widget
        // options.
        pendingSpanOption = new SpanOption(spanX, spanY, R.string.P1);
        int appWidgetId = widgetHost.allocateAppWidgetId();
        boolean allowed;
        try {
            // An exception while binding counts as not allowed, which sends the user to the bind
            // screen.
            allowed = widgetManager.bindAppWidgetIdIfAllowed(appWidgetId, widget.providerInfo.provider);
        } catch (Exception e) {
            allowed = false;
        }
        // Without bind permission, the system bind screen is shown. awaitingWidgetBind routes its
        // result to onPickerBindResult.
        if (!allowed) {
            awaitingWidgetBind = true;
            pendingWidgetId = appWidgetId;
            pendingProvider = widget.providerInfo;
            pendingSpanX = spanX;
            pendingSpanY = spanY;
            Intent bindIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            bindIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, widget.providerInfo.provider);
            try {
                startActivityForResult(bindIntent, REQUEST_BIND_WIDGET);
            } catch (Exception e) {
                // If the bind screen cannot open, the flag and id are cleared and the user is
                // told.
                awaitingWidgetBind = false;
                widgetHost.deleteAppWidgetId(appWidgetId);
                pendingWidgetId = -1;
                pendingProvider = null;
                Toast.makeText(
                        requireContext(),
                        R.string.x1,
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }
            Toast.makeText(
                    requireContext(),
                    R.string.z1,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        // A blank 96dp bitmap stands in when the preview cannot be captured, so the drag always
        // has an image.
        Bitmap preview = previewView == null ? null : previewView.captureBitmap();
        if (preview == null) {
            int size = dpToPx(96);
            preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // The pending widget lives only in PendingRegistry, not in the field; onDragDrop and
        // cancelPending fall back to the registry to find it.
        PendingWidget pending = new PendingWidget(widget.providerInfo);
        pending.appWidgetId = appWidgetId;
        pending.spanX = spanX;
        pending.spanY = spanY;
        pending.previewBitmap = preview;
        pending.autoStartDrag = true;
        pending.touchX = startX;
        pending.touchY = startY;
        PendingRegistry.getInstance().setPending(pending);
        // Falls back to the list itself as drag source when no preview view was given.
        startPendingDrag(previewView == null ? widgetList : previewView, pending);
    }

    private void resetPendingSpan() {
        // Zero spans mean provider defaults on the next bind.
        pendingSpanX = 0;
        pendingSpanY = 0;
        pendingCell = null;
        pendingSpanOption = null;
    }

    private void checkGuide() {
        // Returns early when the guide is turned off.
        if (!LauncherUtils.isGuideEnabled(requireContext())) {
            return;
        }
        SharedPreferences preferences = requireContext().getSharedPreferences(GUIDE_PREFS_NAME, Context.MODE_PRIVATE);
        int visitCount = preferences.getInt(KEY_VISIT_COUNT, 0);
        boolean guideShown = preferences.getBoolean(KEY_GUIDE_SHOWN, false);
        // Every resume adds one, so the guide is shown only on the first visit and only if it was
        // never marked shown.
        int newCount = visitCount + 1;
        preferences.edit().putInt(KEY_VISIT_COUNT, newCount).apply();
        if (newCount == 1 && !guideShown) {
            // Delayed 500ms so the home screen settles first; showGuideIfAttached checks the
            // fragment is still attached.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showGuideIfAttached(preferences), 500L);
        }
    }

    private void showGuideIfAttached(SharedPreferences preferences) {
        if (isAdded() && !isDetached() && getContext() != null) {
            showGuideDialog();
            // Marked shown only after the dialog actually opened.
            preferences.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
        }
    }

    private void showGuideDialog() {
        // A dialog that is already showing is not opened a second time.
        if (guideDialog != null && guideDialog.isShowing()) {
            return;
        }
        if (!isAdded() || getContext() == null) {
            return;
        }
        // Full-screen and not cancellable, so only taps on the content advance or close it.
        guideDialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View guideView = LayoutInflater.from(requireContext()).inflate(R.layout.i, null);
        guideDialog.setContentView(guideView);
        guideDialog.setCancelable(false);
        guideDialog.setCanceledOnTouchOutside(false);
        if (guideDialog.getWindow() != null) {
            guideDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View stepOne = guideView.findViewById(R.id.N0);
        View stepTwo = guideView.findViewById(R.id.P0);
        View stepThree = guideView.findViewById(R.id.R0);
        guideStep = GUIDE_STEP_ONE;
        if (stepOne != null) {
            stepOne.setVisibility(View.VISIBLE);
        }
        if (stepTwo != null) {
            stepTwo.setVisibility(View.GONE);
        }
        if (stepThree != null) {
            stepThree.setVisibility(View.GONE);
        }
        // Each tap on the content moves one step forward; the third tap closes the guide.
        guideView.setOnClickListener(v -> onGuideClick(stepOne, stepTwo, stepThree, v));
        guideDialog.show();
    }

    private void onGuideClick(View stepOne, View stepTwo, View stepThree, View view) {
        // Steps run 1 to 2 to 3, and each step shows only its own view.
        if (guideStep == 1) {
            if (stepOne != null) {
                stepOne.setVisibility(View.GONE);
            }
            if (stepTwo != null) {
                stepTwo.setVisibility(View.VISIBLE);
            }
            if (stepThree != null) {
                stepThree.setVisibility(View.GONE);
            }
            guideStep = 2;
        } else if (guideStep == 2) {
            if (stepOne != null) {
                stepOne.setVisibility(View.GONE);
            }
            if (stepTwo != null) {
                stepTwo.setVisibility(View.GONE);
            }
            if (stepThree != null) {
                stepThree.setVisibility(View.VISIBLE);
            }
            guideStep = 3;
        } else if (guideStep == 3) {
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
                guideDialog = null;
            }
        }
    }

    private void loadWidgetListAsync(LinearLayout container, TextView loadingText, TextView noWidgetsText, AlertDialog dialog) {
        // Loads the provider list on a plain thread and fills a dialog list on the UI thread.
        new Thread(() -> loadWidgetProviderList(loadingText, noWidgetsText, container, dialog)).start();
    }

    private void loadWidgetProviderList(TextView loadingText, TextView noWidgetsText, LinearLayout container, AlertDialog dialog) {
        List<app.weather.ui.WidgetItem> entries = new ArrayList<>();
        try {
            List<AppWidgetProviderInfo> providers = widgetManager.getInstalledProviders();
            PackageManager packageManager = requireContext().getPackageManager();
            for (AppWidgetProviderInfo info : providers) {
                try {
                    // Unsupported providers and any provider that throws while loading are
                    // skipped; the rest keep their label, package, icon and info.
                    if (!isSupportedWidget(info)) {
                        continue;
                    }
                    String label = info.loadLabel(packageManager);
                    String packageName = info.provider.getPackageName();
                    Drawable icon = info.loadIcon(requireContext(), 0);
                    entries.add(new app.weather.ui.WidgetItem(label, packageName, icon, info));
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        // Posted back to the UI thread, which then changes the dialog's views.
        requireActivity().runOnUiThread(() -> showWidgetProviders(loadingText, entries, noWidgetsText, container, dialog));
    }

    private void showWidgetProviders(TextView loadingText, List<app.weather.ui.WidgetItem> entries, TextView noWidgetsText,
                                     LinearLayout container, AlertDialog dialog) {
        // The loading text is hidden; an empty result shows the no-widgets message instead of
        // rows.
        loadingText.setVisibility(View.GONE);
        if (entries.isEmpty()) {
            noWidgetsText.setVisibility(View.VISIBLE);
            return;
        }
        for (app.weather.ui.WidgetItem entry : entries) {
            View row = LayoutInflater.from(requireContext()).inflate(R.layout.l, container, false);
            ImageView iconView = row.findViewById(R.id.f2);
            TextView labelView = row.findViewById(R.id.j2);
            TextView packageView = row.findViewById(R.id.k2);
            if (entry.getIcon() != null) {
                iconView.setImageDrawable(entry.getIcon());
            }
            labelView.setText(entry.getLabel());
            packageView.setText(entry.getPackageName());
            // Tapping a row starts binding with the current pending span and closes the dialog.
            row.setOnClickListener(v -> onWidgetProviderClick(entry, dialog, v));
            container.addView(row);
        }
    }

    private void onWidgetProviderClick(app.weather.ui.WidgetItem entry, AlertDialog dialog, View view) {
        // Pending spans are zero unless set, so bindWidgetToWorkspace sizes the widget from its
        // provider.
        startWidgetBind(entry.getProviderInfo());
        dialog.dismiss();
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel; 74dp at density 2.75 is 203.5, which rounds to 204.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
