package j6;

import androidx.annotation.RawRes;

/**
 * Plays one raw sound resource at a time.
 */
public interface RawSoundPlayer {

    void playRawSound(@RawRes int soundResId);

    void stopRawSound();
}
