package callback;

/**
 * Receives the events of one ad: shown, or failed to show.
 */
public interface AdListener {
    void onAdShown();

    void onAdFailed();
}
