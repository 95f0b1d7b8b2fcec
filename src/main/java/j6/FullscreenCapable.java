package j6;

/**
 * An activity that can lay its content under transparent system bars.
 */
public interface FullscreenCapable {

    void enterFullscreen();
}
