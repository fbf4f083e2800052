package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: a playback error. */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
