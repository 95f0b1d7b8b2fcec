/*
 * Wraps an Android Context and a shared Gson, and routes value lookups, reporting, class naming
 * and service retrieval through Utils.rL, passing this first and casting the returned Object.
 */
package app.ads;

import android.content.Context;

import com.google.gson.Gson;
import com.netease.nis.sdkwrapper.Utils;

// Method bodies are dispatched through the protection runtime's Utils.rL.
public class AdManager {

    private static final Gson gson = new Gson();
    private static AdManager instance;
    public final Context context;

    int lookupValue(String str) {
        return (Integer) Utils.rL(new Object[]{this, str, 314, 1776764733275L});
    }

    public static AdManager getInstance() {
        Object[] args = new Object[3];
        args[1] = 312;
        args[2] = 1776764733273L;
        return (AdManager) Utils.rL(args);
    }

    private String nameOf(Class<?> cls) {
        return (String) Utils.rL(new Object[]{this, cls, 313, 1776764733274L});
    }

    public <T> void report(T t, boolean flag) {
        Utils.rL(new Object[]{this, t, flag, 315, 1776764733276L});
    }

    /**
     * Each construction overwrites the static instance, so the manager built most recently is the
     * one stored there.
     */
    public AdManager(Context context) {
        instance = this;
        this.context = context;
    }

    /**
     * The generic cast is unchecked at runtime, so a result of the wrong type only fails where the
     * caller uses it.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> cls) throws Exception {
        return (T) Utils.rL(new Object[]{this, cls, 316, 1776764733277L});
    }
}
