/*
 * Starts other apps' activities from an app entry and tells whether this package is the home app.
 * openApp calls launchAppInfo, which passes the package and activity name to launchPackage.
 * launchPackage tries three ways in turn: the package manager's launch intent, an explicit
 * component, then a queried MAIN activity, each started as a new task. A failed launch shows a
 * toast with the app label and returns false. A successful one is followed by a local broadcast
 * carrying the package name. isDefaultLauncher checks the home role first and falls back to
 * resolving the HOME intent.
 */
package app.launcher.support;

import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.weather.ui.AppEntry;

import com.torvavel.weather.chinltead.R;

import java.util.List;

public class AppLauncher {

    // Returns a launch intent for the given resolve info.
    private static Intent createLaunchIntent(ResolveInfo resolveInfo, boolean withCategory) {
        // The component comes from the given resolved activity, and withCategory says whether that
        // activity was found by the LAUNCHER-category query, so the intent matches how it was
        // resolved.
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        if (withCategory) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        launchIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        return launchIntent;
    }

    // Launches the given app entry, showing a toast when it cannot be started.
    private static boolean launchAppInfo(Context context, AppEntry appInfo) {
        // Null input returns false with no toast, since a toast needs a context.
        if (context == null || appInfo == null) {
            return false;
        }

        String packageName = appInfo.getPackageName();
        String activityName = appInfo.getActivityName();
        String appLabel = appInfo.getLabel();
        // A null activity name is allowed, because launchPackage then skips the component
        // approach, but a null package leaves nothing to launch.
        if (packageName == null) {
            showLaunchFailedToast(context, appLabel);
            return false;
        }

        // Every exception from starting an activity ends the same way, with a toast and false; the
        // three catch blocks differ only in type.
        try {
            return launchPackage(context, packageName, activityName, appLabel);
        } catch (ActivityNotFoundException e) {
            showLaunchFailedToast(context, appLabel);
            return false;
        } catch (SecurityException e) {
            showLaunchFailedToast(context, appLabel);
            return false;
        } catch (Exception e) {
            showLaunchFailedToast(context, appLabel);
            return false;
        }
    }

    /**
     * True when this app holds the home role or, failing that, when the system's default HOME
     * activity belongs to this package; a null context gives false.
     */
    public static boolean isDefaultLauncher(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = context.getPackageName();

        if (isHomeRoleHeld(context)) {
            return true;
        }

        if (isHomeActivityOf(context, packageName)) {
            return true;
        }
        return false;
    }

    private static boolean isHomeRoleHeld(Context context) {
        try {
            // RoleManager exists only from API 29, so on older platforms this lookup can raise
            // NoClassDefFoundError; catching it lets isDefaultLauncher fall through to the HOME
            // intent check.
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            if (roleManager == null) {
                return false;
            }
            return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
        } catch (Exception | NoClassDefFoundError e) {
            return false;
        }
    }

    private static boolean isHomeActivityOf(Context context, String packageName) {
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            PackageManager packageManager = context.getPackageManager();
            // With MATCH_DEFAULT_ONLY and no default home chosen, the system can resolve to its
            // chooser activity, whose package differs, so this returns false.
            ResolveInfo resolveInfo = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo == null || resolveInfo.activityInfo == null) {
                return false;
            }
            return packageName.equals(resolveInfo.activityInfo.packageName);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openApp(Context context, AppEntry appInfo) {
        boolean opened = launchAppInfo(context, appInfo);
        // The broadcast is sent only after a launch reports success, so a failed launch gives a
        // toast but no broadcast.
        if (opened && appInfo != null) {
            sendPackageBroadcast(context, appInfo.getPackageName());
        }
        return opened;
    }

    // Launches the given intent as a new task, resetting the task if needed.
    private static void startNewTaskActivity(Context context, Intent intent) {
        // setFlags replaces any flags already on the intent, including ones from
        // getLaunchIntentForPackage; NEW_TASK is needed when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    // Queries the package manager for a launchable Intent for the given package.
    private static Intent findLaunchIntentForPackage(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Try with LAUNCHER category first.
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setPackage(packageName);
            // The query is limited to the one package, and the first match in the package
            // manager's order is taken.
            List<ResolveInfo> activities = pm.queryIntentActivities(launchIntent, 0);

            if (!activities.isEmpty()) {
                return createLaunchIntent(activities.get(0), true);
            }

            // Fallback: try without LAUNCHER category.
            launchIntent = new Intent(Intent.ACTION_MAIN);
            // This second query covers packages whose entry activity declares MAIN without the
            // LAUNCHER category.
            launchIntent.setPackage(packageName);
            activities = pm.queryIntentActivities(launchIntent, 0);

            if (!activities.isEmpty()) {
                return createLaunchIntent(activities.get(0), false);
            }
        } catch (Exception e) {
        }
        // A failed query and an empty result both give null, so launchPackage treats them the same
        // and moves on.
        return null;
    }

    private static void showLaunchFailedToast(Context context, String appLabel) {
        try {
            // A failure to show the toast is swallowed, so it cannot change the launch result.
            String label = appLabel != null ? appLabel : "Unknown";
            Toast.makeText(context, context.getString(R.string.v0, label), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    private static boolean launchPackage(Context context, String packageName, String activityName, String appLabel) {
        PackageManager pm = context.getPackageManager();

        // Approach 1: Use standard launch intent
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        // Null and empty activity names both skip the explicit-component approach.
        boolean hasActivityName = activityName != null && !activityName.isEmpty();

        // When the standard launch intent exists it is started at once and activityName is never
        // used.
        if (launchIntent != null) {
            startNewTaskActivity(context, launchIntent);
            return true;
        }

        // Approach 2: Use component name
        if (hasActivityName && launchComponent(context, packageName, activityName)) {
            return true;
        }

        // Approach 3: Query package manager for a launchable activity
        Intent alternativeLaunch = findLaunchIntentForPackage(context, packageName);
        // Example: a package with no LAUNCHER activity and no stored activity name gets null twice
        // above, but a MAIN-only activity can still be found here.
        if (alternativeLaunch != null) {
            startNewTaskActivity(context, alternativeLaunch);
            return true;
        }

        // All approaches failed
        showLaunchFailedToast(context, appLabel);
        // The toast is shown here because launchAppInfo shows one only on exceptions, and this
        // path returns false without throwing.
        return false;
    }

    // Attempts to launch a specific activity component by constructing an explicit Intent.
    private static boolean launchComponent(Context context, String packageName, String activityName) {
        try {
            // Only ActivityNotFoundException is caught; a SecurityException goes up to
            // launchAppInfo, which shows a toast and returns false without trying the third
            // approach.
            Intent componentIntent = new Intent(Intent.ACTION_MAIN);
            componentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            componentIntent.setComponent(new ComponentName(packageName, activityName));
            componentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(componentIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Activity class not found — caller will try other approaches
        }
        return false;
    }

    // Sends a local broadcast about which package is being opened.
    private static void sendPackageBroadcast(Context context, String packName) {
        // Receivers must register on the LocalBroadcastManager for this same action string and
        // read the package name from this same extra key.
        Intent broadcastIntent = new Intent("Moat");
        broadcastIntent.putExtra("Terrace", packName);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(broadcastIntent);
    }
}
