package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: network media, read by Android's MediaPlayer. */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
