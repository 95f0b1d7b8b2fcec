package floating;

/**
 * Whether the floating-window service is showing its window. Only FloatingService writes it.
 */
public final class FloatingServiceState {

    public static boolean isRunning;

    private FloatingServiceState() {
    }
}
