package j6;

/**
 * The system-bar chrome an activity sets up on its root view.
 */
public interface ChromeHost {

    void setupChrome();

    void applyChromeInsetsToRoot();

    int dpToPx(int dp);
}
