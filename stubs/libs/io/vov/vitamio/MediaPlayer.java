package io.vov.vitamio;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for Vitamio's player (io.vov.vitamio), because no registry here serves Vitamio: Android's
 * own MediaPlayer does the playing.
 */
public class MediaPlayer extends android.media.MediaPlayer {
    public MediaPlayer(Context context) {
        super();
    }

    /** Playback speed, 1 for normal (Android 6.0 and later). */
    public void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            setPlaybackParams(new android.media.PlaybackParams().setSpeed(speed));
        }
    }
}
