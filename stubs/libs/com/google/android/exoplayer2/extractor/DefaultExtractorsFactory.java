package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: container formats are left to Android's MediaPlayer. */
public class DefaultExtractorsFactory {
}
