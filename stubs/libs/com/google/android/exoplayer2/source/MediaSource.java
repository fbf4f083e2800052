package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: a media to play, known by its Uri. */
public interface MediaSource {
    Uri getUri();
}
