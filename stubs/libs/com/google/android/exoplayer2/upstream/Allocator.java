package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: the buffer memory of a player. */
public interface Allocator {
    int getTotalBytesAllocated();
}
