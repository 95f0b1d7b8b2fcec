/*
 * Plays one raw audio resource at a time through the single player field. Starting a sound first
 * stops and releases any current player, then creates a new one and registers a completion
 * callback that releases it when playback ends; onDestroy releases it as well. Errors from
 * creating, starting, stopping or releasing are swallowed, so callers never see a failure, and the
 * field is reset to null even when release throws.
 */
package com.torvavel.weather.chinltead.view;

import android.media.MediaPlayer;

import androidx.annotation.RawRes;
import androidx.appcompat.app.AppCompatActivity;

import j6.RawSoundPlayer;

public class DailyWeatherLauncherBaseRawSoundActivity extends AppCompatActivity implements RawSoundPlayer {
    private MediaPlayer player;

    private void onRawSoundCompleted(MediaPlayer completedPlayer) {
        stopRawSound();
    }

    private void playRawResource(@RawRes int soundResId) {
        stopRawSound();
        // MediaPlayer.create returns null when the resource cannot be prepared; then nothing plays
        // and the field stays null.
        player = MediaPlayer.create(this, soundResId);
        if (player != null) {
            startPlayback();
        }
    }

    private void startPlayback() {
        player.setOnCompletionListener(mp -> onRawSoundCompleted(mp));
        player.start();
    }

    @Override
    public void playRawSound(@RawRes int soundResId) {
        try {
            playRawResource(soundResId);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void stopRawSound() {
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        } catch (Exception ignored) {
        } finally {
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopRawSound();
        super.onDestroy();
    }
}
