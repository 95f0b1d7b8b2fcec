/*
 * Holds whether an ad should play when the implementer finishes.
 */
package j6;

public interface PlayAdOnFinishListener {

    void setPlayAdOnFinish(boolean playAd);

    boolean isPlayAdOnFinish();
}
