package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: a renderer of one track type (C.TRACK_TYPE_*). */
public interface Renderer {
    int getTrackType();
}
