package workspace;

import androidx.annotation.Nullable;

/**
 * Holds the one widget waiting for placement, for as long as the process lives, so the launcher
 * finds it again on resume.
 */
public class PendingRegistry {
    private static final PendingRegistry INSTANCE = new PendingRegistry();

    @Nullable
    private PendingWidget pending;

    private PendingRegistry() {
    }

    public static PendingRegistry getInstance() {
        return INSTANCE;
    }

    @Nullable
    public synchronized PendingWidget getPending() {
        return pending;
    }

    public synchronized void setPending(PendingWidget pending) {
        this.pending = pending;
    }

    public synchronized void clear() {
        pending = null;
    }
}
