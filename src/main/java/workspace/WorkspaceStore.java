/*
 * Persists the home-screen layout as one JSON array string under a single key in a private
 * SharedPreferences file, and rebuilds it on demand. saveItems turns each non-null item into an
 * object with toJson and replaces the whole stored string in one edit. loadItems parses that
 * string and rebuilds each entry through fromJson. The two converters must stay in step: every key
 * fromJson reads with a throwing getter has to be written by toJson, or every later load comes
 * back empty.
 */
package workspace;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the home-screen layout as one JSON array in private preferences. Each save replaces the
 * whole list.
 */
public class WorkspaceStore {
    private static final String PREFS_NAME = "launcher_workspace";
    private static final String KEY_ITEMS = "items";

    private final SharedPreferences prefs;

    public WorkspaceStore(Context context) {
        // The preferences come from the application context, so the Context passed in, such as an
        // activity, is not the one kept.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null. A stored list that cannot be read counts as empty.
     */
    public List<WorkspaceItem> loadItems() {
        List<WorkspaceItem> items = new ArrayList<>();
        try {
            // The "[]" default makes a store that was never saved parse as an empty array, so a
            // first run returns an empty list without reaching the catch.
            JSONArray array = new JSONArray(prefs.getString(KEY_ITEMS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                items.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException | IllegalArgumentException e) {
            // One unreadable entry discards the whole list rather than returning the entries
            // before it. For example, a third entry whose type names no enum constant makes
            // valueOf throw IllegalArgumentException, and the caller gets an empty list instead of
            // two items.
            items.clear();
        }
        return items;
    }

    public void saveItems(List<WorkspaceItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (WorkspaceItem item : items) {
                // Null entries are skipped, so a list such as [a, null, b] is stored and later
                // loaded as [a, b].
                if (item != null) {
                    array.put(toJson(item));
                }
            }
        } catch (JSONException e) {
            // If any item fails to convert, nothing is written and the previously stored list
            // stays as it was.
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadItems call right after this already sees the new list.
        prefs.edit().putString(KEY_ITEMS, array.toString()).apply();
    }

    private static JSONObject toJson(WorkspaceItem item) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", item.id);
        // The type is stored by enum constant name. Renaming a constant therefore makes every
        // saved list that uses the old name load as empty.
        json.put("type", item.type.name());
        json.put("screen", item.screenId);
        json.put("cellX", item.cellX);
        json.put("cellY", item.cellY);
        json.put("spanX", item.spanX);
        json.put("spanY", item.spanY);
        json.put("appWidgetId", item.appWidgetId);
        // putOpt leaves the key out when the value is null, which matches the optional reads in
        // fromJson.
        json.putOpt("component", item.component == null ? null : item.component.flattenToString());
        json.putOpt("providerPackage", item.providerPackage);
        json.putOpt("providerClass", item.providerClass);
        json.putOpt("label", item.label);
        return json;
    }

    private static WorkspaceItem fromJson(JSONObject json) throws JSONException {
        // id, type, screen, cell and span are required and throw JSONException when missing. A
        // missing appWidgetId reads as 0, and missing provider and label values read as null. A
        // missing component reads as an empty string, which unflattenFromString turns into null
        // because it contains no '/'.
        return new WorkspaceItem()
                .setId(json.getLong("id"))
                .setType(WorkspaceItem.ItemType.valueOf(json.getString("type")))
                .setScreenId(json.getInt("screen"))
                .setCellX(json.getInt("cellX"))
                .setCellY(json.getInt("cellY"))
                .setSpanX(json.getInt("spanX"))
                .setSpanY(json.getInt("spanY"))
                .setAppWidgetId(json.optInt("appWidgetId"))
                .setProviderPackage(json.optString("providerPackage", null))
                .setProviderClass(json.optString("providerClass", null))
                .setLabel(json.optString("label", null))
                .setComponent(ComponentName.unflattenFromString(json.optString("component", "")));
    }
}
