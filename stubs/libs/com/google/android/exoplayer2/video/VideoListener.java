package com.google.android.exoplayer2.video;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: video size and first-frame callbacks. */
public interface VideoListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
