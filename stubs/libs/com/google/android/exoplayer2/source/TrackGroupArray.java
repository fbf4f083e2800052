package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: the tracks of a media. */
public final class TrackGroupArray {
}
