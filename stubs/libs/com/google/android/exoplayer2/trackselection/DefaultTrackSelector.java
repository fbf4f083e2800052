package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: track choice is left to Android's MediaPlayer. */
public class DefaultTrackSelector {
}
