package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: where media bytes come from. */
public interface DataSource {
    interface Factory {
    }
}
