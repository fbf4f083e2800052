package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: the playback speed. */
public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
